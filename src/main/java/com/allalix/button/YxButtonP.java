/*
 * Makes a YxButton with the T05 text size and its own fill and text colors. The fill changes for
 * the pressed (y19) and disabled (c28) states, while the text stays c01 when pressed; no disabled
 * text color is set here, so YxButton supplies it.
 */
package com.allalix.button;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

public final class YxButtonP extends YxButton {
    public YxButtonP(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonP(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getTextsize() {
        // The whole-pixel size from T05 is widened to float to match the return type.
        return getContext().getResources().getDimensionPixelSize(R.dimen.T05);
    }

    @Override
    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.y15);
    }

    @Override
    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.y19);
    }

    @Override
    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c28);
    }

    @Override
    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    @Override
    public int getTextPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }
}
