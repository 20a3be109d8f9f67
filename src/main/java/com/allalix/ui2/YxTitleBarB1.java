/*
 * Makes a YxTitleBarB with the dark back icon, a c01 background and a visible bottom view. These
 * calls run after the base constructor returns, so they override whatever it set.
 */
package com.allalix.ui2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dravotec.huixue.R;

public final class YxTitleBarB1 extends YxTitleBarB {

    public YxTitleBarB1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarB1(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getLeftIconView().setImageResource(R.drawable.yx_titlebar_back_dark);
        setBackgroundColor(ContextCompat.getColor(context, R.color.c01));
        getBottomView().setVisibility(View.VISIBLE);
    }
}
