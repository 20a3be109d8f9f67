/*
 * A button variant that overrides the solid disabled, pressed and normal colors, the normal and
 * pressed text colors, and the text size, which comes from the T05 dimension. It is only built
 * with an AttributeSet.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonG extends YxButton {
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
    public int getTextPressedColor() {
        // Both the pressed and the normal text color return r25, so the text color does not change
        // when the button is pressed. Only the fill changes, from r28 to r30.
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    @Override
    public float getTextsize() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.T05);
    }

    public YxButtonG(Context context, AttributeSet attributeSet) {
        // Passes defStyleAttr 0, so no theme default style is applied.
        this(context, attributeSet, 0);
    }

    public YxButtonG(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
