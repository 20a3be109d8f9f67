/*
 * Makes a YxTitleBarB with the dark back icon, a c01 background, a visible bottom view and a right
 * title sized from T06. The one-argument constructor allows creation from code with null
 * attributes.
 */
package com.allalix.ui2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dravotec.huixue.R;

public final class YxTitleBarB2 extends YxTitleBarB {

    public YxTitleBarB2(Context context) {
        this(context, null);
    }

    public YxTitleBarB2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarB2(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getLeftIconView().setImageResource(R.drawable.yx_titlebar_back_dark);
        setBackgroundColor(ContextCompat.getColor(context, R.color.c01));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size as is, without
        // scaling it again as sp.
        getRightTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.T06));
        getBottomView().setVisibility(View.VISIBLE);
    }
}
