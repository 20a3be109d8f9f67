// Stand-in for the CC LiveModule's ReplayDocComponent: the area that shows the recording's documents
// (the stand-in recording has none, so it stays a plain area).
package com.bokecc.livemodule.replay.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReplayDocComponent extends FrameLayout {
    public ReplayDocComponent(Context context) {
        super(context);
    }

    public ReplayDocComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
