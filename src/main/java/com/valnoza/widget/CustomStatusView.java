/*
 * Draws a circular status indicator with one shared Paint. While the status is Loading, onDraw
 * paints a rotating arc whose start and sweep change a few degrees per frame, and it calls
 * invalidate itself, so it keeps redrawing without an animator. showSuccess switches to
 * LoadSuccess and runs an AnimatorSet that first drives circleProgress to trace a circle and then
 * drives successProgress to trace a checkmark. Each update invalidates, and onDraw uses
 * PathMeasure.getSegment to draw the traced fraction. Any other status draws a circle followed by
 * two diagonal strokes driven by firstStrokeProgress and secondStrokeProgress.
 */
package com.valnoza.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valnoza.R;

public class CustomStatusView extends View {
    //control status
    private StatusEnum status;

    /**
     * Notified with LoadSuccess from the animator callbacks once drawing reaches full progress;
     * while it is null, no notification is sent.
     */
    StatusChangedListener statusListener;

    /**
     * Reused for every path; onDraw switches its color to the success or failure color, and
     * nothing shown sets it back to the loading color.
     */
    private Paint paint;
    private Path circlePath;
    /**
     * Receives the partial pieces that PathMeasure.getSegment copies out of the full paths, and is
     * then drawn.
     */
    private Path segmentPath;
    /**
     * Pointed at each full path in turn with setPath, so its length always refers to the path just
     * set.
     */
    private PathMeasure pathMeasure;
    private Path successCheckPath;
    private Path failureSlashPath;
    private Path failureBackslashPath;

    //circle animator
    private ValueAnimator circleAnimator;
    //circle progress
    float circleProgress;
    //success progress
    float successProgress;
    //first dash progress
    private float firstStrokeProgress;
    //second dash progress
    private float secondStrokeProgress;

    //loading init position
    private int arcStart = -90;
    /**
     * Angles are in degrees, and -90 is the top of the oval. arcAnchor marks where the current
     * grow phase began, arcSweep is the arc length, and rotationAngle is the extra canvas rotation
     * added each frame.
     */
    private int arcAnchor = -90;
    private int arcSweep = 120;
    private int rotationAngle = 0;

    private int loadingColor;
    private int successColor;
    private int failureColor;
    private float strokeWidth;
    private float radius;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //get style attr
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomStatusView, defStyleAttr, 0);
        // The attribute indexes are 0 for loading color, 1 for stroke width, 2 for radius, 3 for
        // success color and 4 for failure color, each with a fallback when unset.
        loadingColor = typedArray.getColor(0,
                Color.parseColor("#3F51B5"));
        successColor = typedArray.getColor(3
                , Color.parseColor("#03a44e"));
        failureColor = typedArray.getColor(4,
                Color.parseColor("#de0e26"));
        // The fallbacks for getDimension are raw pixels: 6 for stroke width and 100 for radius.
        strokeWidth = typedArray.getDimension(1, 6);
        radius = typedArray.getDimension(2, 100);
        // All values are read before recycle, because the TypedArray must not be used afterwards.
        typedArray.recycle();

        // initPaint must run after the attributes are read, because it uses loadingColor and
        // strokeWidth.
        initPaint();
        initPaths();
        initCircleAnimator();
    }

    //init the paint shared by all drawn paths
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(loadingColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    //initialize paths
    private void initPaths() {
        circlePath = new Path();

        pathMeasure = new PathMeasure();
        segmentPath = new Path();

        successCheckPath = new Path();

        failureSlashPath = new Path();
        failureBackslashPath = new Path();
    }

    //init circle animator,when loading complete,the view display success or failure
    private void initCircleAnimator() {
        // Goes from 0 to 1 but is not started here; startSuccessAnimator chains it in an
        // AnimatorSet that sets its duration.
        circleAnimator = ValueAnimator.ofFloat(0, 1.0f);
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleProgress = (float) animation.getAnimatedValue();

                //success
                if (circleProgress == 1.0f && successProgress == 1.0f && statusListener != null) {
                    statusListener.onStatusChanged(StatusEnum.LoadSuccess);
                }

                invalidate();
            }
        });
    }

    //start success check animator
    private void startSuccessAnimator() {
        // A new animator is created on each call, while circleAnimator is the same instance every
        // time.
        ValueAnimator successAnimator = ValueAnimator.ofFloat(0, 1);
        successAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                successProgress = (float) animation.getAnimatedValue();
                if (successProgress == 1.0f && statusListener != null) {
                    statusListener.onStatusChanged(StatusEnum.LoadSuccess);
                }
                invalidate();
            }
        });

        //after draw the circle,then draw the success checkmark...
        AnimatorSet animatorSet = new AnimatorSet();
        // Chaining with after makes the checkmark start only when the circle animation ends.
        animatorSet.play(successAnimator).after(circleAnimator);
        // Setting the duration on the set gives each child 500 ms, so the circle and the checkmark
        // take about one second in total.
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Only stores the status; callers must invalidate or start an animator to get it drawn.
     */
    private void setStatus(StatusEnum status) {
        this.status = status;
    }

    //start and show loading
    public void showLoading() {
        // One invalidate is enough, because the Loading branch of onDraw invalidates again on
        // every frame.
        setStatus(StatusEnum.Loading);
        invalidate();
    }

    //start and show success
    public void showSuccess() {
        // The status is set before the animator starts, so the first update frame already takes
        // the success branch.
        setStatus(StatusEnum.LoadSuccess);
        startSuccessAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw loading
        if (status == StatusEnum.Loading) {
            //dynamic value for keep loading move
            if (arcStart == arcAnchor) {
                arcSweep += 6;
            }
            if (arcSweep >= 300 || arcStart > arcAnchor) {
                arcStart += 6;
                if (arcSweep > 20) {
                    arcSweep -= 6;
                }
            }

            // On the first cycle the start first exceeds -90+300 at 216. It wraps modulo 360 and
            // becomes the new anchor with sweep 20, which starts the next grow phase.
            if (arcStart > arcAnchor + 300) {
                arcStart = arcStart % 360;
                arcAnchor = arcStart;
                arcSweep = 20;
            }

            rotationAngle += 4;
            // The rotation pivots on (radius, radius), the center of the oval below. That oval
            // spans 0 to 2*radius, inset by half the stroke so the stroke stays inside.
            canvas.rotate(rotationAngle, radius, radius);
            //rectF is necessary for animate arc position
            RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, 2 * radius - strokeWidth / 2
                    , 2 * radius - strokeWidth / 2);
            canvas.drawArc(rectF, arcStart, arcSweep, false, paint);
            // This call keeps the spinner moving by scheduling the next frame.
            invalidate();
        } else {
            //drawing loading animator complete,start check the status draw the result
            if (status == StatusEnum.LoadSuccess) {
                paint.setColor(successColor);

                // The circle is centered at half the width on both axes, with its radius reduced
                // by one stroke width.
                circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius - strokeWidth, Path.Direction.CW);
                pathMeasure.setPath(circlePath, false);

                //draw the circle
                pathMeasure.getSegment(0, circleProgress * pathMeasure.getLength(), segmentPath, true);

                canvas.drawPath(segmentPath, paint);

                //circle draw not complete,do not draw the success result,return
                if (circleProgress != 1.0f) {
                    return;
                }

                // The checkmark points are fractions of the width; a width of 200 gives (68,112),
                // (96,130) and (130,66).
                successCheckPath.moveTo(getWidth() * 0.34f, getWidth() * 0.56f);
                successCheckPath.lineTo(getWidth() * 0.48f, getWidth() * 0.65f);
                successCheckPath.lineTo(getWidth() * 0.65f, getWidth() * 0.33f);

                pathMeasure.nextContour();
                pathMeasure.setPath(successCheckPath, false);
                pathMeasure.getSegment(0, successProgress * pathMeasure.getLength(), segmentPath, true);

                canvas.drawPath(segmentPath, paint);
            } else {
                //LoadFailure
                paint.setColor(failureColor);
                circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius - strokeWidth, Path.Direction.CW);
                pathMeasure.setPath(circlePath, false);

                //draw the circle
                pathMeasure.getSegment(0, circleProgress * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);

                // The first stroke is drawn only after the circle is complete.
                if (circleProgress == 1.0f) {
                    // The integer arithmetic divides before multiplying; a width of 200 gives
                    // 200/3 = 66, so this stroke runs from (132,66) to (66,132).
                    failureBackslashPath.moveTo(getWidth() / 3 * 2, getWidth() / 3);
                    failureBackslashPath.lineTo(getWidth() / 3, getWidth() / 3 * 2);

                    pathMeasure.nextContour();
                    pathMeasure.setPath(failureBackslashPath, false);
                    pathMeasure.getSegment(0, firstStrokeProgress * pathMeasure.getLength(), segmentPath, true);
                    canvas.drawPath(segmentPath, paint);
                }

                //draw the backslash
                if (firstStrokeProgress != 1.0f) {
                    return;
                }

                failureSlashPath.moveTo(getWidth() / 3, getWidth() / 3);
                failureSlashPath.lineTo(getWidth() / 3 * 2, getWidth() / 3 * 2);

                pathMeasure.nextContour();
                pathMeasure.setPath(failureSlashPath, false);
                pathMeasure.getSegment(0, secondStrokeProgress * pathMeasure.getLength(), segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        // EXACTLY uses the given size. AT_MOST and UNSPECIFIED fall through to the diameter plus
        // one stroke width; for radius 100 and stroke 6 that is 206, truncated to an int.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = (int) (radius * 2 + strokeWidth);
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = (int) (radius * 2 + strokeWidth);
        }

        setMeasuredDimension(width, height);
    }

    public void setStatusChangedListener(StatusChangedListener statusListener) {
        this.statusListener = statusListener;
    }

    //listener will be triggered when loading load complete
    public interface StatusChangedListener extends StatusChangeListener {
        public void onStatusChanged(StatusEnum status);
    }


    /**
     * Loading selects the spinner, LoadSuccess selects the circle and checkmark, and LoadFailure
     * falls to the branch that draws the circle and two strokes.
     */
    public enum StatusEnum {
        Loading,
        LoadSuccess,
        LoadFailure
    }

    /**
     * This is the same as calling showSuccess.
     */
    public void loadSuccess() {
        showSuccess();
    }
}
