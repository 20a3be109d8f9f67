/*
 * Makes an outlined YxButton: it supplies fill, stroke and text colors and a stroke width, each
 * looked up from resources on every call. The stroke keeps the y15 color and the T_line width
 * whether pressed or not, so a press shows only as the fill changing from c01_a00 to y21.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonN extends YxButton {
    public YxButtonN(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonN(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.c01_a00);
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

    @Override
    public int getStrokeColor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    @Override
    public int getStrokePressedColor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    /**
     * getDimensionPixelSize turns T_line into whole pixels by rounding, and keeps any non-zero
     * size at least one pixel, so the stroke never gets a fractional width.
     */
    @Override
    public int getStrokeWidth() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.T_line);
    }

    @Override
    public int getStrokePressedWidth() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.T_line);
    }

    @Override
    public int getTextPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    @Override
    public int getTextDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }
}
