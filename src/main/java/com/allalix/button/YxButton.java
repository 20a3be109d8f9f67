package com.allalix.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.dravotec.huixue.R;

/**
 * Base of the preset buttons. The fill, stroke, text colour and text size come from the getters,
 * which each preset overrides; the constructor builds the state background (normal, pressed,
 * disabled) and the text colour list from them.
 */
public class YxButton extends AppCompatTextView {

    // Style codes 11..18 name a pair of presets each (AB, CT, DE, OQ, FP, KM, HN, V with G): the
    // first of a pair is drawn in red (r25), its twin in yellow (y15). This app's colour is red
    // (hx_primary), so a style button takes the red preset's values: fill, pressed fill, disabled
    // fill, text, pressed text, disabled text (colour ids, 0 = base value), stroke colour (0 =
    // none), text size (dimen id, 0 = from the layout).
    private static final int[][] STYLE_PRESETS = {
            {R.color.r25, R.color.r29, R.color.c28, 0, 0, 0, 0, 0},                                // 11 AB: A
            {R.color.c29, R.color.r25, R.color.c28, R.color.c21, 0, 0, 0, 0},                      // 12 CT: C
            {R.color.r25, R.color.r29, R.color.c28, 0, 0, 0, 0, R.dimen.T07},                      // 13 DE: D
            {R.color.r25, R.color.r29, R.color.r31, R.color.c01, R.color.c01, R.color.r32, 0, R.dimen.T09}, // 14 OQ: O
            {R.color.r25, R.color.r29, R.color.c28, 0, 0, 0, 0, R.dimen.T05},                      // 15 FP: F
            {R.color.r28, R.color.r30, R.color.c28, R.color.r25, R.color.r25, R.color.c01, 0, 0},  // 16 KM: K
            {R.color.c01_a00, R.color.r30, R.color.c28, R.color.r25, R.color.r25, R.color.c01, R.color.r25, 0}, // 17 HN: H
            {R.color.r28, R.color.r30, R.color.c28, R.color.r25, R.color.r25, 0, 0, R.dimen.T05},  // 18 V: G
    };

    public YxButton(Context context) {
        this(context, null);
    }

    public YxButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        float textSize = getTextsize();
        if (textSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled},
                shape(getSolidDisableColor(), getStrokeWidth(), getStrokeColor()));
        background.addState(new int[]{android.R.attr.state_pressed},
                shape(getSolidPressedColor(), getStrokePressedWidth(), getStrokePressedColor()));
        background.addState(new int[]{}, shape(getSolidcolor(), getStrokeWidth(), getStrokeColor()));
        setBackground(background);
        int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}};
        setTextColor(new ColorStateList(states,
                new int[]{getTextDisableColor(), getTextPressedColor(), getTextcolor()}));
    }

    private GradientDrawable shape(int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    private int preset(int index, int defaultRes) {
        int style = getStyle();
        int res = style >= 11 && style <= 18 ? STYLE_PRESETS[style - 11][index] : 0;
        res = res != 0 ? res : defaultRes;
        return res == 0 ? 0 : ContextCompat.getColor(getContext(), res);
    }

    /** 0: no preset style; 11..18: one of the paired presets above. */
    public int getStyle() {
        return 0;
    }

    public int getSolidcolor() {
        return preset(0, R.color.r25);
    }

    public int getSolidPressedColor() {
        return preset(1, R.color.r29);
    }

    public int getSolidDisableColor() {
        return preset(2, R.color.c28);
    }

    public int getTextcolor() {
        return preset(3, R.color.c01);
    }

    public int getTextPressedColor() {
        return preset(4, R.color.c01);
    }

    public int getTextDisableColor() {
        return preset(5, R.color.c01);
    }

    public int getStrokeColor() {
        return preset(6, 0);
    }

    public int getStrokePressedColor() {
        return getStrokeColor();
    }

    public int getStrokeWidth() {
        return getStrokeColor() == 0 ? 0 : getResources().getDimensionPixelSize(R.dimen.T_line);
    }

    public int getStrokePressedWidth() {
        return getStrokeWidth();
    }

    /** Text size in px; 0 keeps the size from the layout. */
    public float getTextsize() {
        int style = getStyle();
        int res = style >= 11 && style <= 18 ? STYLE_PRESETS[style - 11][7] : 0;
        return res == 0 ? 0f : getResources().getDimensionPixelSize(res);
    }
}
