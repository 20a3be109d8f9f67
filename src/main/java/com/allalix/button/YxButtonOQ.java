/*
 * Makes a YxButton that changes only getStyle, which returns the fixed code 14; colors, sizes and
 * drawing come unchanged from YxButton.
 */
package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

public final class YxButtonOQ extends YxButton {

    public YxButtonOQ(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonOQ(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getStyle() {
        return 14;
    }
}
