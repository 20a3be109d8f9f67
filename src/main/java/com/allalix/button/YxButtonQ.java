/*
 * Makes a YxButton with the T09 text size and a separate fill and text color for each state. The
 * fill is y15, y19 when pressed and y20 when disabled. The text is c01, stays the same when
 * pressed, and is y21 when disabled. Every getter looks up its resource again through the view's
 * context.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonQ extends YxButton {

    public YxButtonQ(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonQ(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getTextsize() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.T09);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.y19);
    }

    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.y20);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    @Override
    public int getTextPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    /**
     * Only the disabled state changes the text color; the normal and pressed text both return c01.
     */
    @Override
    public int getTextDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.y21);
    }
}
