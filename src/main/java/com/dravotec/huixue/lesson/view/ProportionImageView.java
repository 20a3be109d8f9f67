/*
 * Draws an image view whose measured width and height both derive from the width it is given,
 * scaled by two ratios read from XML attributes. When a corner radius is set and fits, each draw
 * clips the canvas to a rounded rectangle before the image is painted. The ratio setters change
 * only the stored values, so they take effect on the next measure pass.
 */
package com.dravotec.huixue.lesson.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dravotec.huixue.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProportionImageView extends AppCompatImageView {
  /**
   * Sets no layout request, so the new ratio applies only when the view is next measured.
   */
  public final void setRatioWidth(float ratio) {
    this.ratioWidth = ratio;
  }

  public final void setRatioHeight(float ratio) {
    this.ratioHeight = ratio;
  }

  public ProportionImageView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public ProportionImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }

    // Runs after the field initializers, so without the attributes the ratios are 1 and the radius
    // is 0, not 12.
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ProportionImageView);
    ratioWidth = typedArray.getFloat(R.styleable.ProportionImageView_ratio_width, 1.0f);
    ratioHeight = typedArray.getFloat(R.styleable.ProportionImageView_ratio_height, 1.0f);
    cornerRadius = typedArray.getDimension(R.styleable.ProportionImageView_corner_radius, 0);
    typedArray.recycle();
  }

  public float ratioWidth = 1.0f;
  public float cornerRadius = 12.0F;

  public float ratioHeight = 1.0f;
  /**
   * Reused across draws and reset each time, so onDraw allocates no path.
   */
  public final Path clipPath = new Path();

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Height is ignored; both sizes come from the width: 300 with ratios 1 and 0.5 gives 300 by
    // 150, and the int cast truncates, so 333 by 0.5 gives 166.
    int size = MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension((int) (size * ratioWidth), (int) (size * ratioHeight));
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (canvas == null) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      throw null;
    }
    float width = getWidth();
    float height = getHeight();
    // The clip is skipped when two radii do not fit. For example, a 40-wide view with radius 24
    // draws square corners.
    if (cornerRadius > 0.0f && width >= 2 * this.cornerRadius && height > 2 * this.cornerRadius) {
      clipPath.reset();
      // Straight edges join quadratic curves whose control point is the true corner, tracing the
      // rounded rectangle clockwise from the top-left.
      clipPath.moveTo(this.cornerRadius, 0.0f);
      clipPath.lineTo(width - this.cornerRadius, 0.0f);
      clipPath.quadTo(width, 0.0f, width, this.cornerRadius);
      clipPath.lineTo(width, height - this.cornerRadius);
      clipPath.quadTo(width, height, width - this.cornerRadius, height);
      clipPath.lineTo(this.cornerRadius, height);
      clipPath.quadTo(0.0f, height, 0.0f, height - this.cornerRadius);
      clipPath.lineTo(0.0f, this.cornerRadius);
      clipPath.quadTo(0.0f, 0.0f, this.cornerRadius, 0.0f);
      // The clip must precede super.onDraw so the image itself is cut to the shape.
      canvas.clipPath(this.clipPath);
    }
    super.onDraw(canvas);
  }
}
