/*
 * A button variant that returns the fixed style code 15 from getStyle. It is only built with an
 * AttributeSet.
 */
package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

public final class YxButtonFP extends YxButton {
    @Override
    public int getStyle() {
        return 15;
    }

    public YxButtonFP(Context context, AttributeSet attributeSet) {
        // Passes defStyleAttr 0 to the three-argument constructor.
        this(context, attributeSet, 0);
    }

    public YxButtonFP(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
