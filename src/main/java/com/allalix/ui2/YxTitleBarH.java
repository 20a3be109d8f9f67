/*
 * Adds a way to show a drawable to the right of the inherited title.
 */
package com.allalix.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

/**
 * Title bar A whose title carries a drawable on its right.
 */
public class YxTitleBarH extends YxTitleBarA {

    public YxTitleBarH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleDrawableRight(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable gets its minimum
            // size; a null drawable clears the right slot.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        getTitleView().setCompoundDrawables(null, null, drawable, null);
    }
}
