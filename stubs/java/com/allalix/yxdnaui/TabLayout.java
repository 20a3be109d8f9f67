// Stand-in for the yxdnaui UI kit's TabLayout (com.allalix.yxdnaui), its copy of the design library's TabLayout: the design TabLayout itself, whose Tab and OnTabSelectedListener it keeps.
package com.allalix.yxdnaui;

import android.content.Context;
import android.util.AttributeSet;

public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
