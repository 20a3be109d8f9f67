/*
 * Restyles the inherited title bar at construction and puts a down-arrow drawable to the right of
 * the title; setTitleShow later swaps that drawable between up and down arrows through the
 * parent's setTitleDrawableRight.
 */
package com.allalix.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dravotec.huixue.R;

public final class YxTitleBarH1 extends YxTitleBarH {

    public YxTitleBarH1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarH1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getLeftIconView().setImageResource(R.drawable.yx_titlebar_back_dark);
        setBackgroundColor(ContextCompat.getColor(context, R.color.c01));
        getBottomView().setVisibility(View.VISIBLE);
        Drawable drawableRight = ContextCompat.getDrawable(context, R.drawable.xqfx_nav_arrow_down);
        if (drawableRight != null) {
            // setCompoundDrawables draws nothing without bounds, so the minimum size is set here;
            // a null drawable just leaves the right slot empty.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        getTitleView().setCompoundDrawables(null, null, drawableRight, null);
    }

    public final void setTitleShow(boolean isShow) {
        setTitleDrawableRight(isShow ? R.drawable.xqfx_nav_arrow_up : R.drawable.xqfx_nav_arrow_down);
    }

}
