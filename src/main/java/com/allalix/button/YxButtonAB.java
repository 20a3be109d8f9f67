/*
 * A button variant whose only override is getStyle, which returns the fixed code 11 to YxButton.
 * Its constructors follow the same mask chain as the other variants and end in the three-argument
 * super call.
 */
package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class YxButtonAB extends YxButton {
    @Override
    public int getStyle() {
        return 11;
    }

    public YxButtonAB(Context context) {
        // Mask 6 turns the AttributeSet into null and defStyleAttr into 0 before delegating.
        this(context, null, 0, 6, null);
    }

    public YxButtonAB(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the AttributeSet and only turns defStyleAttr into 0.
        this(context, attributeSet, 0, 4, null);
    }

    public YxButtonAB(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits in mask select which of the trailing arguments fall back to their defaults
    public YxButtonAB(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
