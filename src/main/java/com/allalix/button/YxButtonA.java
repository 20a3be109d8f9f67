/*
 * A button variant that changes only the three solid fill colors of YxButton: the disabled,
 * pressed and normal colors. Each one is read from a color resource with ContextCompat.getColor
 * using the view's own context. The one- and two-argument constructors pass through the mask
 * constructor, which fills in the defaults and then reaches the three-argument constructor that
 * calls super.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class YxButtonA extends YxButton {
    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c28);
    }

    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.r29);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    public YxButtonA(Context context) {
        // Mask 6 has bits 2 and 4 set, so the mask constructor replaces the null AttributeSet with
        // null again and the 0 defStyleAttr with 0.
        this(context, null, 0, 6, null);
    }

    public YxButtonA(Context context, AttributeSet attributeSet) {
        // Mask 4 has only bit 4 set, so the AttributeSet passed in is kept and defStyleAttr
        // becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public YxButtonA(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits in mask select which of the trailing arguments fall back to their defaults
    public YxButtonA(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
