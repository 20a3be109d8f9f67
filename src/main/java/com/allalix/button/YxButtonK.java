/*
 * A button variant with the same fill colors and normal and pressed text colors as YxButtonG, plus
 * a separate disabled text color. Unlike YxButtonG, it keeps the base text size and can be built
 * from code with only a Context. Its short constructors delegate through the mask constructor.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class YxButtonK extends YxButton {
    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c28);
    }

    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.r30);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.r28);
    }

    @Override
    public int getTextDisableColor() {
        // Gives disabled text c01 instead of the r25 used when the button is enabled.
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    @Override
    public int getTextPressedColor() {
        // The pressed and normal text colors are the same, so only the fill changes from r28 to
        // r30 on press.
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    public YxButtonK(Context context) {
        // Mask 6 means a null AttributeSet and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public YxButtonK(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the AttributeSet and sets defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public YxButtonK(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits in mask select which of the trailing arguments fall back to their defaults
    public YxButtonK(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
