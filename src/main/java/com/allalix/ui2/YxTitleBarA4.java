/*
 * Makes a YxTitleBarA with the dark back icon, a c01 background, b33 title text and a visible
 * bottom view. All four are set after the base constructor returns, so they override whatever it
 * chose.
 */
package com.allalix.ui2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dravotec.huixue.R;

public final class YxTitleBarA4 extends YxTitleBarA {

    public YxTitleBarA4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarA4(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getLeftIconView().setImageResource(R.drawable.yx_titlebar_back_dark);
        setBackgroundColor(ContextCompat.getColor(context, R.color.c01));
        getTitleView().setTextColor(ContextCompat.getColor(context, R.color.b33));
        getBottomView().setVisibility(View.VISIBLE);
    }
}
