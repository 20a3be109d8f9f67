/*
 * Makes a YxButton whose getStyle returns the fixed code 16; all other behaviour comes unchanged
 * from YxButton.
 */
package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

public final class YxButtonKM extends YxButton {
    public YxButtonKM(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonKM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getStyle() {
        return 16;
    }
}
