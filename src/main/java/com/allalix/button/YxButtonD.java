/*
 * A button variant that uses the same three solid-color resources as YxButtonA and also overrides
 * the text size with the T07 dimension. It is only built with an AttributeSet.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonD extends YxButton {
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

    @Override
    public float getTextsize() {
        // getDimensionPixelSize converts the dimension to a whole pixel count, so any fraction is
        // lost before the int widens to the float return type.
        return getContext().getResources().getDimensionPixelSize(R.dimen.T07);
    }

    public YxButtonD(Context context, AttributeSet attributeSet) {
        // Delegates with defStyleAttr 0, so no theme default style is applied.
        this(context, attributeSet, 0);
    }

    public YxButtonD(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
