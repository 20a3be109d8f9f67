/*
 * Makes a YxButton with its own fill and text colors for the normal, pressed and disabled states.
 * Each getter looks up its R.color resource through ContextCompat.getColor with the view's current
 * context on every call, so no color is stored in a field.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonM extends YxButton {
    public YxButtonM(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonM(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.y22);
    }

    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.y21);
    }

    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c28);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    /**
     * Returns the same y15 resource as getTextcolor, so pressing changes only the fill (y22 to
     * y21), not the text.
     */
    @Override
    public int getTextPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    @Override
    public int getTextDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }
}
