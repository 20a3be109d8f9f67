/*
 * A button variant that uses the same solid-color resources as YxButtonA and YxButtonD but takes
 * its text size from the T05 dimension. It differs from YxButtonD only in that dimension. It is
 * only built with an AttributeSet.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonF extends YxButton {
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
        // The value is rounded to whole pixels by getDimensionPixelSize before it is widened to
        // float.
        return getContext().getResources().getDimensionPixelSize(R.dimen.T05);
    }

    public YxButtonF(Context context, AttributeSet attributeSet) {
        // Delegates with defStyleAttr 0, so styling comes only from the AttributeSet and the
        // overridden getters.
        this(context, attributeSet, 0);
    }

    public YxButtonF(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
