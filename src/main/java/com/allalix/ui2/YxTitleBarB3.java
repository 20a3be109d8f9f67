/*
 * Makes a YxTitleBarB with the light back icon, a y04 background, c01 title and right-title text,
 * and no bottom view. All of these are set after the base constructor returns, so they override
 * its values.
 */
package com.allalix.ui2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dravotec.huixue.R;

public final class YxTitleBarB3 extends YxTitleBarB {

    public YxTitleBarB3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarB3(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getLeftIconView().setImageResource(R.drawable.yx_titlebar_back_light);
        setBackgroundColor(ContextCompat.getColor(context, R.color.y04));
        // GONE removes the bottom view from layout entirely, so it takes no space, unlike
        // INVISIBLE.
        getBottomView().setVisibility(View.GONE);
        getTitleView().setTextColor(ContextCompat.getColor(context, R.color.c01));
        getRightTitleView().setTextColor(ContextCompat.getColor(context, R.color.c01));
    }
}
