/*
 * Builds a title bar on YxTitleBar's left and centre containers: a padded ImageView in the left
 * slot that backs out of the hosting activity, and a title TextView sized from a dimension and
 * filled from the layout's android:text. Subclasses and screens reach both views through the
 * getters to set the icon, change the title or replace the click listener.
 */
package com.allalix.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravotec.huixue.R;

/**
 * Title bar with a back icon on the left and a title in the centre (text from android:text). The
 * back icon goes back in the host activity until a screen sets its own click listener.
 */
public class YxTitleBarA extends YxTitleBar {
    private final ImageView leftIconView;
    private final TextView titleView;

    public YxTitleBarA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftIconView = new ImageView(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.yx_titlebar_icon_padding);
        leftIconView.setPadding(padding, 0, padding, 0);
        leftIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may be a wrapper such as a themed context, so the activity is
                // found by unwrapping; if none is found the click does nothing.
                Activity activity = activityOf(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        getLeftView().addView(leftIconView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleView = new TextView(context);
        // getDimension returns pixels, hence the px unit.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.yx_titlebar_title));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar);
        titleView.setText(typedArray.getText(R.styleable.YxTitleBar_android_text));
        typedArray.recycle();
        getCenterView().addView(titleView);
    }

    private static Activity activityOf(Context context) {
        // Stops at the first Activity in the wrapper chain, or at a context that wraps nothing
        // further.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
