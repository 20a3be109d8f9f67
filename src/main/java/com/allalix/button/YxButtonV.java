/*
 * Makes a YxButton whose getStyle returns the fixed code 18. Its one-argument constructor allows
 * creation from code, passing null attributes and defStyleAttr 0.
 */
package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

public final class YxButtonV extends YxButton {
    public YxButtonV(Context context) {
        this(context, null);
    }

    public YxButtonV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButtonV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getStyle() {
        return 18;
    }
}
