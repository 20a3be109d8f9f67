/*
 * Restyles the inherited title bar once, at construction: dark back icon, background colour,
 * visible bottom view, title and right-title colours, and a right-title text size read from a
 * dimension resource.
 */
package com.allalix.ui2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dravotec.huixue.R;

public final class YxTitleBarB5 extends YxTitleBarB {
    /**
     * Inflation path; passes a zero style attribute so all styling runs in the three-argument
     * constructor.
     */
    public YxTitleBarB5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarB5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getLeftIconView().setImageResource(R.drawable.yx_titlebar_back_dark);
        setBackgroundColor(ContextCompat.getColor(context, R.color.c01));
        getBottomView().setVisibility(View.VISIBLE);
        getTitleView().setTextColor(ContextCompat.getColor(context, R.color.b33));
        getRightTitleView().setTextColor(ContextCompat.getColor(context, R.color.b24));
        // getDimension already returns pixels, so no second scaling is applied.
        getRightTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.T06));

    }
}
