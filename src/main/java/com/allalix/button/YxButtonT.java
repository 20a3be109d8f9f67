/*
 * Makes a YxButton that overrides the three fill colors and only the normal text color. Each value
 * is looked up from resources on every call.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonT extends YxButton {

    public YxButtonT(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonT(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.c29);
    }

    /**
     * The pressed fill is y15 against a normal c29. The pressed and disabled text colors are not
     * set here, so they come from YxButton.
     */
    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c28);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.c21);
    }
}
