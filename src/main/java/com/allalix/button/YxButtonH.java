/*
 * An outlined button variant. It overrides the solid fill colors, a stroke color and width for the
 * normal and pressed states, and the normal, pressed and disabled text colors. Each color is
 * resolved through ContextCompat, and each width through getDimensionPixelSize on the same
 * context. The short constructors go through the mask chain.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class YxButtonH extends YxButton {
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
        // The normal fill uses the c01_a00 resource, while the pressed and disabled fills use r30
        // and c28, so only the pressed and disabled states get a different fill.
        return ContextCompat.getColor(getContext(), R.color.c01_a00);
    }

    @Override
    public int getStrokeColor() {
        // The normal and pressed stroke colors are both r25, so the outline keeps its color when
        // the button is pressed.
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    @Override
    public int getStrokePressedColor() {
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    @Override
    public int getStrokePressedWidth() {
        // The pressed and normal stroke widths both read T_line, so pressing never changes the
        // outline thickness. Both are rounded to whole pixels.
        return getContext().getResources().getDimensionPixelSize(R.dimen.T_line);
    }

    @Override
    public int getStrokeWidth() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.T_line);
    }

    @Override
    public int getTextDisableColor() {
        // The disabled text uses c01, unlike the r25 used for the normal and pressed text.
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    @Override
    public int getTextPressedColor() {
        // The pressed text color equals the normal text color, so only the fill reacts to a press.
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    public YxButtonH(Context context) {
        // Mask 6 means a null AttributeSet and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public YxButtonH(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the AttributeSet and sets defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public YxButtonH(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits in mask select which of the trailing arguments fall back to their defaults
    public YxButtonH(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
