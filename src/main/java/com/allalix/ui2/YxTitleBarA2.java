/*
 * Makes a YxTitleBarA with the light back icon, an r01 background and c01 title text. These are
 * applied after the base constructor returns, so they replace its values.
 */
package com.allalix.ui2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxTitleBarA2 extends YxTitleBarA {

    public YxTitleBarA2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarA2(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getLeftIconView().setImageResource(R.drawable.yx_titlebar_back_light);
        setBackgroundColor(ContextCompat.getColor(context, R.color.r01));
        getTitleView().setTextColor(ContextCompat.getColor(context, R.color.c01));
    }
}
