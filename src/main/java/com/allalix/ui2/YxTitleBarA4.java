package com.allalix.ui2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import generated.resources.ui.ColorRes;
import generated.resources.ui.DrawableIds;

public final class YxTitleBarA4 extends YxTitleBarA {

    public YxTitleBarA4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same icon, background and shown bottom view as YxTitleBarA1, plus its own title text colour.
     */
    public YxTitleBarA4(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getLeftIconView().setImageResource(DrawableIds.yx_titlebar_back_dark);
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.c01));
        getTitleView().setTextColor(ContextCompat.getColor(context, ColorRes.b33));
        View bottomView = getBottomView();
        bottomView.setVisibility(View.VISIBLE);
    }
}
