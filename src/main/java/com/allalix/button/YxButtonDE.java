/*
 * A button variant whose only override is getStyle, which returns the fixed code 13 to YxButton.
 * Its constructors follow the mask chain into the three-argument super call.
 */
package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class YxButtonDE extends YxButton {
    @Override
    public int getStyle() {
        return 13;
    }

    public YxButtonDE(Context context) {
        // Mask 6 means a null AttributeSet and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public YxButtonDE(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the AttributeSet and sets defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public YxButtonDE(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits in mask select which of the trailing arguments fall back to their defaults
    public YxButtonDE(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
