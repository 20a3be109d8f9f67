/*
 * Makes a YxButton with its own text size and a full set of fill and text colors for the normal,
 * pressed and disabled states, each looked up from resources when its getter runs.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonO extends YxButton {

    /**
     * Allows the button to be created from code. It passes a null attribute set through the
     * two-argument constructor, with defStyleAttr 0.
     */
    public YxButtonO(Context context) {
        this(context, null);
    }

    public YxButtonO(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonO(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getTextsize() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.T09);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.r29);
    }

    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.r31);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    @Override
    public int getTextPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    @Override
    public int getTextDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.r32);
    }
}
