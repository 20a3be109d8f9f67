/*
 * Builds a text view's background and text colors from custom XML attributes at construction, and
 * centers a left compound drawable together with its text when drawn. The constructor turns the
 * solid, stroke and corner attributes into GradientDrawables through createGradientDrawable. It
 * combines them into a state list only when a pressed or disabled look differs from the normal
 * one. onDraw relies on the gravity the constructor chose: with a declared left drawable, content
 * starts at the left and the canvas is shifted to center it.
 */
package com.allalix.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dravotec.huixue.R;

public final class YxTextView extends AppCompatTextView {
    public YxTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YxTextView);
        // The background is built only when solid_color is set; otherwise setBackground is not
        // called here.
        if (typedArray.hasValue(R.styleable.YxTextView_solid_color)) {
            int color = typedArray.getColor(R.styleable.YxTextView_solid_color, Color.GRAY);
            // Pressed and disabled values fall back to their normal counterparts, so an unset
            // state attribute means the same as normal. The stroke width defaults to 0, and each
            // corner falls back to corners_radius.
            int pressedColor = typedArray.getColor(R.styleable.YxTextView_solid_pressedColor, color);
            int disableColor = typedArray.getColor(R.styleable.YxTextView_solid_disableColor, color);
            int strokeColor = typedArray.getColor(R.styleable.YxTextView_stroke_color, Color.GRAY);
            int strokePressedColor = typedArray.getColor(R.styleable.YxTextView_stroke_pressedColor, strokeColor);
            int strokeDisableColor = typedArray.getColor(R.styleable.YxTextView_stroke_disableColor, strokeColor);
            int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.YxTextView_stroke_width, 0);
            int strokePressedWidth = typedArray.getDimensionPixelSize(R.styleable.YxTextView_stroke_pressedWidth, strokeWidth);
            int strokeDisableWidth = typedArray.getDimensionPixelSize(R.styleable.YxTextView_stroke_disableWidth, strokeWidth);
            float radius = typedArray.getDimension(R.styleable.YxTextView_corners_radius, 0);
            float topLeftRadius = typedArray.getDimension(R.styleable.YxTextView_corners_topLeftRadius, radius);
            float topRightRadius = typedArray.getDimension(R.styleable.YxTextView_corners_topRightRadius, radius);
            float bottomLeftRadius = typedArray.getDimension(R.styleable.YxTextView_corners_bottomLeftRadius, radius);
            float bottomRightRadius = typedArray.getDimension(R.styleable.YxTextView_corners_bottomRightRadius, radius);
            GradientDrawable normal = createGradientDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, color, strokeWidth, strokeColor);
            GradientDrawable pressed = null;
            GradientDrawable disable = null;
            // A pressed drawable is made only if at least one of its three values differs from
            // normal. For example, a red solid_color with no pressed attributes leaves pressed
            // null.
            if (pressedColor != color || strokePressedWidth != strokeWidth || strokePressedColor != strokeColor) {
                pressed = createGradientDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, pressedColor, strokePressedWidth, strokePressedColor);
            }
            if (disableColor != color || strokeDisableWidth != strokeWidth || strokeDisableColor != strokeColor) {
                disable = createGradientDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, disableColor, strokeDisableWidth, strokeDisableColor);
            }
            if (pressed == null && disable == null) {
                setBackground(normal);
            } else {
                // StateListDrawable uses the first entry whose states match, so the order sets
                // precedence: pressed, then selected, then not-enabled, with the empty array last
                // as the catch-all. When a pressed drawable exists, a view that is both pressed
                // and disabled therefore shows it.
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
                if (pressed != null) {
                    drawable.addState(new int[]{android.R.attr.state_selected}, pressed);
                }
                if (disable != null) {
                    drawable.addState(new int[]{-android.R.attr.state_enabled}, disable);
                }
                drawable.addState(new int[]{}, normal);
                setBackground(drawable);
            }
        }
        // The ColorStateList is built only when a pressed or disabled text color is given;
        // otherwise android:textColor is left to the superclass.
        if (typedArray.hasValue(R.styleable.YxTextView_textPressedColor)
                || typedArray.hasValue(R.styleable.YxTextView_textDisableColor)) {
            int textColor = typedArray.getColor(R.styleable.YxTextView_android_textColor, Color.GRAY);
            int textPressedColor = typedArray.getColor(R.styleable.YxTextView_textPressedColor, textColor);
            int textDisableColor = typedArray.getColor(R.styleable.YxTextView_textDisableColor, textColor);
            // Disabled is checked before pressed, so a disabled view keeps textDisableColor even
            // while touched; the empty state last matches everything else.
            int[][] states = new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_pressed}, new int[]{}};
            int[] colors = new int[]{textDisableColor, textPressedColor, textColor};
            setTextColor(new ColorStateList(states, colors));
        }
        // Clickable is forced on so the view enters the pressed state, which lets the pressed
        // background and text colors show.
        setClickable(true);
        // With a declared drawableLeft, gravity centers only vertically and onDraw does the
        // horizontal centering; without one, CENTER centers the text itself.
        setGravity(typedArray.hasValue(R.styleable.YxTextView_android_drawableLeft) ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        typedArray.recycle();
    }

    /**
     * Builds one rounded rectangle with the given fill and border. The radii array holds an x and
     * a y value per corner, both set equal.
     */
    public final GradientDrawable createGradientDrawable(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius,
                                                         int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // corner radii go clockwise: top-left, top-right, bottom-right, bottom-left
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null != canvas) {
            Drawable[] drawables = getCompoundDrawables();
            // getCompoundDrawables returns left, top, right and bottom in that order, so index 0
            // is the left drawable.
            Drawable drawable = drawables[0];
            if (drawable != null) {
                // center the left drawable and the text together horizontally
                Paint paint = getPaint();
                float textWidth = paint.measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawable.getIntrinsicWidth();
                float contentWidth = textWidth + drawableWidth + drawablePadding;
                // The shift is half the spare width. In a 300 px view with 100 px of text, a 40 px
                // icon and 10 px padding, content is 150 px, so the canvas moves right by 75 px
                // before the superclass draws.
                canvas.translate((getWidth() - contentWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
