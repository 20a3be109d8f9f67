/*
 * A button variant that uses the same solid-color resources as YxButtonB, with the text size set
 * from the T07 dimension. It is only built with an AttributeSet.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonE extends YxButton {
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

    @Override
    public float getTextsize() {
        // The int pixel size from getDimensionPixelSize is rounded to whole pixels, then widened
        // to float, so the text size never has a fractional part.
        return getContext().getResources().getDimensionPixelSize(R.dimen.T07);
    }

    public YxButtonE(Context context, AttributeSet attributeSet) {
        // Delegates with defStyleAttr 0, so no theme default style is applied.
        this(context, attributeSet, 0);
    }

    public YxButtonE(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
