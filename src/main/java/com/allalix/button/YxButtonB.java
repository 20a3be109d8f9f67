/*
 * A button variant that overrides the disabled, pressed and normal solid colors with color
 * resources. It has no single-argument constructor, so it can only be built with an AttributeSet,
 * as happens when a layout is inflated.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonB extends YxButton {
    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c28);
    }

    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.y19);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    public YxButtonB(Context context, AttributeSet attributeSet) {
        // Passing 0 as defStyleAttr means no theme attribute is looked up for default styling.
        this(context, attributeSet, 0);
    }

    public YxButtonB(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
