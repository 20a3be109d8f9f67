package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import generated.resources.button.ButtonColorRes;
import generated.resources.button.ButtonDimenRes;

/**
 * Overrides all three fill states, all three text states and the text size. No stroke value is set
 * here.
 */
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
        return getContext().getResources().getDimensionPixelSize(ButtonDimenRes.T09);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), ButtonColorRes.y15);
    }

    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), ButtonColorRes.y19);
    }

    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), ButtonColorRes.y20);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), ButtonColorRes.c01);
    }

    @Override
    public int getTextPressedColor() {
        return ContextCompat.getColor(getContext(), ButtonColorRes.c01);
    }

    /**
     * Disabled text has its own colour instead of the normal text colour.
     */
    @Override
    public int getTextDisableColor() {
        return ContextCompat.getColor(getContext(), ButtonColorRes.y21);
    }
}
