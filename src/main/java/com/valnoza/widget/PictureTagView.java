/*
 * Draws a tag bubble pinned to an anchor point: a white dot at the anchor and a filled
 * arrow-shaped path that holds the text and extends either right or left of it. setText must be
 * called first. It stores the text and anchor and sizes the tag from the measured text plus
 * padding, and onDraw throws if width, height and anchor are all still zero. isPointInside uses
 * the same side choice as onDraw, so taps count only inside the drawn box. A press that starts
 * inside and lifts inside, near where it started, calls the listener from setTagOnClickListener.
 * The other setters change a paint and redraw.
 */
package com.valnoza.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.MotionEventCompat;

public class PictureTagView extends View {

  /**
   * 用于绘制背景
   */
  private Paint backgroundPaint;

  /**
   * 用于绘制文字
   */
  private Paint textPaint;

  /**
   * 用于绘制圆点
   */
  private Paint circlePaint;

  /**
   * 设置文字
   */
  private String text;

  /**
   * 设置文字大小
   */
  private int textSize = 30;

  /**
   * 背景的宽度
   */
  private int tagWidth;

  /**
   * 背景的高度
   */
  private int tagHeight;

  /**
   * 标签的锚点
   */
  private float anchorX;
  private float anchorY;

  private Path tagPath;

  /**
   * Font ascent, which is negative; it is written by getFontHeight and used in onDraw to place the
   * text baseline below the tag's top edge.
   */
  private float fontAscent = 0;

  private View.OnClickListener clickListener;

  // 屏幕的宽度
  private int screenWidth;
  // 屏幕的高度
  private int screenHeight;

  /**
   * Where the current press started; ACTION_UP compares against it to tell a tap from a drag.
   */
  private float downX,downY;

  public PictureTagView(Context context) {
        this(context, null);
    }

  public PictureTagView(Context context, AttributeSet attrs) {
      this(context, attrs, -1);
  }

  public PictureTagView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
  }

  private void initPaints() {
    // Raw display size in pixels; screenWidth decides whether the tag fits to the right of the
    // anchor.
    screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    if (Build.VERSION.SDK_INT < 19) {
      screenHeight -= getStatusBarHeight();
    }
    backgroundPaint = new Paint();
    textPaint = new Paint();
    circlePaint = new Paint();
    tagPath = new Path();

    textPaint.setAntiAlias(true);
    textPaint.setTextSize(textSize);
    textPaint.setColor(0xffffffff);

    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setColor(Color.parseColor("#88000000"));
    backgroundPaint.setStyle(Paint.Style.FILL);

    circlePaint.setAntiAlias(true);
    circlePaint.setColor(0xffffffff);
    circlePaint.setStyle(Paint.Style.FILL);

    anchorX = 0f;
    anchorY = 0f;

    tagWidth = 0;
    tagHeight = 0;
  }

  private boolean isPointInside(float x, float y) {
    // Picks the same side as onDraw, then tests the rectangle of width tagWidth centred vertically
    // on anchorY on that side of the anchor.
    if (anchorX < tagWidth / 2) {
      if (tagWidth < anchorX) {
        return (x >= anchorX - tagWidth && y >= anchorY - tagHeight / 2 && x <= anchorX && y <= anchorY + tagHeight / 2);
      } else {
        return (x >= anchorX && y >= anchorY - tagHeight / 2 && x <= anchorX + tagWidth && y <= anchorY + tagHeight / 2);
      }
    } else {
      // Example: screenWidth 1080, anchorX 900, tagWidth 250 gives rightWidth 180; 250 is not
      // below 180, so the box spans x 650 to 900.
      int rightWidth = (int) (screenWidth - anchorX);
      if (tagWidth < rightWidth) {
        return (x >= anchorX && y >= anchorY - tagHeight / 2 && x <= anchorX + tagWidth && y <= anchorY + tagHeight / 2);
      } else {
        return (x >= anchorX - tagWidth && y >= anchorY - tagHeight / 2 && x <= anchorX && y <= anchorY + tagHeight / 2);
      }
    }
  }

  public int dpToPx(float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
  }

  /**
   * Uses a fresh TextPaint with the current textSize, so the width matches what textPaint draws
   * only while the two sizes agree.
   */
  public int measureText(String text) {
    TextPaint textPaint = new TextPaint();
    textPaint.setTextSize(textSize);
    return (int) textPaint.measureText(text);
  }

  public int getFontHeight() {
    Paint paint = new Paint();
    paint.setTextSize(textSize);
    Paint.FontMetrics fm = paint.getFontMetrics();
    // Side effect that onDraw relies on: setText calls this, and that call updates fontAscent for
    // the current textSize.
    fontAscent = fm.ascent;
    // Line height rounded up, e.g. ascent -28.2 and descent 7.4 give ceil(35.6) = 36.
    return (int) Math.ceil(fm.descent - fm.ascent);
  }

  public int getStatusBarHeight() {
    Resources res = getContext().getResources();
    int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
    // Looks up the platform status_bar_height dimension by name.
    return res.getDimensionPixelSize(resourceId);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Guards against drawing before setText has given the tag a size and anchor.
    if (tagWidth == 0 && tagHeight == 0 && anchorX == 0 && anchorY == 0) {
      throw new RuntimeException("please call setText");
    }
    canvas.drawCircle(anchorX, anchorY, dpToPx(3f), circlePaint);
    // 每次绘制前清空上一次的路径
    tagPath.reset();
    // The point sits at the anchor side of the shape and the 12 dp slant meets it; text starts 6
    // dp inside the far edge, or 14 dp from the anchor when the tag extends right, and 6 dp below
    // the top edge.
    if (anchorX < tagWidth / 2) {
      if (tagWidth < anchorX) {
        tagPath.moveTo(anchorX - tagWidth, anchorY - tagHeight / 2);
        tagPath.lineTo(anchorX - dpToPx(12f), anchorY - tagHeight / 2);
        tagPath.lineTo(anchorX, anchorY);
        tagPath.lineTo(anchorX - dpToPx(12f), anchorY + tagHeight / 2);
        tagPath.lineTo(anchorX - tagWidth, anchorY + tagHeight / 2);
        canvas.drawPath(tagPath, backgroundPaint);

        canvas.drawText(text, anchorX - tagWidth + dpToPx(6f), anchorY - tagHeight / 2 - fontAscent + dpToPx(6f), textPaint);
        canvas.drawCircle(anchorX - dpToPx(8f), anchorY, dpToPx(1f), circlePaint);
      } else {
        tagPath.moveTo(anchorX, anchorY);
        tagPath.lineTo(anchorX + dpToPx(12f), anchorY - tagHeight / 2);
        tagPath.lineTo(anchorX + tagWidth, anchorY - tagHeight / 2);
        tagPath.lineTo(anchorX + tagWidth, anchorY + tagHeight / 2);
        tagPath.lineTo(anchorX + dpToPx(12f), anchorY + tagHeight / 2);
        canvas.drawPath(tagPath, backgroundPaint);

        canvas.drawText(text, anchorX + dpToPx(14f), anchorY - tagHeight / 2 - fontAscent + dpToPx(6f), textPaint);
        canvas.drawCircle(anchorX + dpToPx(8f), anchorY, dpToPx(1f), circlePaint);
      }
    } else {
      // Room on the right of the anchor; the tag extends right only if its full width fits there.
      int rightWidth = (int) (screenWidth - anchorX);
      if (tagWidth < rightWidth) {
        tagPath.moveTo(anchorX, anchorY);
        tagPath.lineTo(anchorX + dpToPx(12f), anchorY - tagHeight / 2);
        tagPath.lineTo(anchorX + tagWidth, anchorY - tagHeight / 2);
        tagPath.lineTo(anchorX + tagWidth, anchorY + tagHeight / 2);
        tagPath.lineTo(anchorX + dpToPx(12f), anchorY + tagHeight / 2);
        canvas.drawPath(tagPath, backgroundPaint);

        canvas.drawText(text, anchorX + dpToPx(14f), anchorY - tagHeight / 2 - fontAscent + dpToPx(6f), textPaint);
        canvas.drawCircle(anchorX + dpToPx(8f), anchorY, dpToPx(1f), circlePaint);
      } else {
        tagPath.moveTo(anchorX - tagWidth, anchorY - tagHeight / 2);
        tagPath.lineTo(anchorX - dpToPx(12f), anchorY - tagHeight / 2);
        tagPath.lineTo(anchorX, anchorY);
        tagPath.lineTo(anchorX - dpToPx(12f), anchorY + tagHeight / 2);
        tagPath.lineTo(anchorX - tagWidth, anchorY + tagHeight / 2);
        canvas.drawPath(tagPath, backgroundPaint);

        canvas.drawText(text, anchorX - tagWidth + dpToPx(6f), anchorY - tagHeight / 2 - fontAscent + dpToPx(6f), textPaint);
        canvas.drawCircle(anchorX - dpToPx(8f), anchorY, dpToPx(1f), circlePaint);
      }

    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Uses the default measurement only; tag geometry does not affect it, so the view must be laid
    // out large enough to contain the anchor and the tag.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final int action = MotionEventCompat.getActionMasked(event);
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        downX = event.getX();
        downY = event.getY();
        //判断是否在点击范围内
        if (isPointInside(downX, downY)) {
          // Consuming the down event inside the tag makes this view receive the matching
          // ACTION_UP; outside, the superclass handles it.
          return true;
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        final float x = event.getX();
        final float y = event.getY();
        // The finger must not have moved more than one tag width or height from the press, and
        // must end inside the tag, to count as a click.
        if (Math.abs(x - downX) <= tagWidth && Math.abs(y - downY) <= tagHeight) {
          if (isPointInside(x, y)) {
            if (clickListener != null) {
              clickListener.onClick(this);
            }
            // Returns true even with no listener set, so an up inside the tag never reaches the
            // superclass.
            return true;
          }
        }
        break;
      }
    }

    return super.onTouchEvent(event);
  }

  /**
   * 设置标签的背景颜色，默认为半透明黑色
   */
  @Override
  public void setBackgroundColor(int color) {
    if (backgroundPaint != null) {
      // Colours the tag's filled path, not the View's own background.
      backgroundPaint.setColor(color);
    }
    invalidate();
  }

  public void setTagOnClickListener(View.OnClickListener onClickListener) {
    this.clickListener = onClickListener;
  }

  /**
   * 设置标签上的文字，以及锚点
   * @param text 要设置的文字
   * @param anchorX 锚点x坐标
   * @param anchorY 锚点y坐标
   */
  public void setText(String text, float anchorX, float anchorY) {
    this.text = text;
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    // Example at density 3: text width 100 gives 100 + 18 + 6 + 36 = 160 px.
    tagWidth = measureText(this.text)+dpToPx(6f)+dpToPx(2f)+dpToPx(12f);
    // Font height plus 6 dp padding above and below the text.
    tagHeight = getFontHeight() + dpToPx(12f);
    invalidate();
  }

  /**
   * 设置标签的文字颜色，默认为白色
   */
  public void setTextColor(int color) {
    if (textPaint != null) {
      textPaint.setColor(color);
    }
    invalidate();
  }

  /**
   * 设置标签的文字大小，默认为30
   */
  public void setTextSize(int textSize) {
    // Only the paint is updated; tagWidth, tagHeight and fontAscent stay as the last setText
    // computed them until setText is called again.
    this.textSize = textSize;
    if (textPaint != null) {
      textPaint.setTextSize(textSize);
    }
    invalidate();
  }
}
