/*
 * Extends the back-and-title bar with an empty TextView in the right container, which screens fill
 * and style through getRightTitleView.
 */
package com.allalix.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title bar A with a text on the right.
 */
public class YxTitleBarB extends YxTitleBarA {
    private final TextView rightTitleView;

    public YxTitleBarB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rightTitleView = new TextView(context);
        getRightView().addView(rightTitleView);
    }

    public TextView getRightTitleView() {
        return rightTitleView;
    }
}
