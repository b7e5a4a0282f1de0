/*
 * Draws a gauge: a 270 degree track starting at 135 degrees, a progress arc over it, and a points
 * number and a title centred below the middle. Every geometry value and text size is recomputed in
 * onMeasure from the measured height, using a margin of one twelfth of it. Callers set max,
 * progress and points text and then call animateToProgress. The animation grows the sweep a step
 * at a time and requests a layout at each step, so onMeasure reruns with the current values.
 * Attributes must be read before the paints are built, because the bar width taken from the layout
 * decides the stroke width.
 */
package com.tormelor.cobs.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tormelor.cobs.R;

import app.styles.StyleableIds;

/**
 * Gauge view that draws progress along a 270 degree arc,
 * with the points text and a title inside it.
 */
public class CobsSeekArc extends View {

    private Context context;

    // Working vars
    private float progressValue;
    private float maxValue;
    /**
     * Degrees of the progress arc, from 0 to totalSweep; only updateSweep changes it.
     */
    private float sweepAngle = 0;
    private String pointsText;
    private float pointsY;
    private float pointsX;
    private String title;
    private float titleY;
    private float titleX;

    // Paints
    private Paint progressPaint, backgroundPaint, pointsPaint, titlePaint, labelPaint;

    // Magic numbers
    private final float totalSweep = 270;
    private final float startAngle = 135;

    // Bar width
    private float strokeWidth;
    /**
     * True when the layout gave a bar width; initPaints then keeps it instead of the default
     * dimension.
     */
    private boolean hasCustomBarWidth;

    // Margin
    private int margin;

    private int measuredWidth;
    private int measuredHeight;

    private float arcTop, arcLeft, arcRight, arcBottom;
    private RectF arcRect = new RectF();

    public CobsSeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initPaints(context);
    }

    // Init all paints
    private void initPaints(Context context) {
        if (!hasCustomBarWidth) {
            strokeWidth = context.getResources().getDimension(R.dimen.seek_arc_bar_width);
        }

        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(R.color.pale_pink));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(context.getResources().getColor(R.color.burgundy));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        pointsPaint = new Paint();
        pointsPaint.setColor(context.getResources().getColor(R.color.burgundy));
        pointsPaint.setAntiAlias(true);
        pointsPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        final Typeface mindsetFont = Typeface.createFromAsset(getContext()
                .getAssets(), "fonts/mindset_regular.otf");
        pointsPaint.setTypeface(mindsetFont);
        pointsPaint.setStrokeWidth(1);

        titlePaint = new Paint();
        titlePaint.setColor(context.getResources().getColor(R.color.burgundy));
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTypeface(mindsetFont);
        titlePaint.setStrokeWidth(1);

        labelPaint = new Paint();
        labelPaint.setColor(context.getResources().getColor(R.color.burgundy));
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTypeface(mindsetFont);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableIds.seekArc, 0, 0);

        // -1 marks a missing attribute. A present value is read as an integer and used as the
        // stroke width in pixels.
        strokeWidth = a.getInt(0, -1);

        if (strokeWidth != -1) {
            hasCustomBarWidth = true;
        }

        a.recycle();
    }

    /**
     * Starts the title at 100dp converted to pixels and shrinks it one pixel at a time until its
     * bounds fit a square of six margins, or the size reaches 1. With a margin of 50 that square
     * is 300 by 300. The baseline is 1.8 title heights below pointsY, so setTextSizeForPoints must
     * run first.
     */
    private void layoutTitle() {
        float titleSizer = 100;
        float titleSizePrecise = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleSizer, context
                .getResources()
                .getDisplayMetrics());
        titlePaint.setTextSize(titleSizePrecise);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        title = context.getResources().getString(R.string.gauge_title);

        Rect titleBounds = new Rect();
        titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
        float availableWidth = margin * 6;
        float availableHeight = margin * 6;

        while (titleSizePrecise > 1
                && (titleBounds.width() > availableWidth || titleBounds.height() > availableHeight)) {
            titleSizePrecise -= 1;
            titlePaint.setTextSize(titleSizePrecise);
            titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
        }

        titleY = (float) (pointsY + titleBounds.height() * 1.8);
    }

    // Update the sweep angle based on progress
    void updateSweep(int progress) {
        // Progress is an int and maxValue a float, so this is float division: progress 50 of max
        // 200 gives 50 / 200 * 270 = 67.5 degrees.
        sweepAngle = (progress / maxValue * totalSweep);

        // Constrain the sweep
        if (sweepAngle > totalSweep) {
            sweepAngle = totalSweep;
        }
    }

    //Set font size for points which are large
    private void setTextSizeForPoints(String text) {
        // The text is sized with the same shrink loop as the title, but its box is six margins
        // wide and three margins tall.
        pointsText = text;
        if (text == null || text.isEmpty()) {
            // A null or empty text is drawn as "0".
            pointsText = "0";
        }
        float pointsSizer = 100;
        float pointsSizePrecise = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pointsSizer, context
                .getResources()
                .getDisplayMetrics());
        pointsPaint.setTextSize(pointsSizePrecise);
        pointsPaint.setTextAlign(Paint.Align.CENTER);

        Rect pointsBounds = new Rect();
        pointsPaint.getTextBounds(pointsText, 0, pointsText.length(), pointsBounds);
        float availableWidth = margin * 6;
        float availableHeight = margin * 3;

        while (pointsSizePrecise > 1
                && (pointsBounds.width() > availableWidth || pointsBounds.height() > availableHeight)) {
            pointsSizePrecise -= 1;
            pointsPaint.setTextSize(pointsSizePrecise);
            pointsPaint.getTextBounds(pointsText, 0, pointsText.length(), pointsBounds);
        }

        // The baseline sits at seven margins, for example 350 px in a 600 px tall view.
        pointsY = margin * 7;
    }
    /**
     * Animate the gauge to the progressValue value. Animation duration is proportional to the sweep
     * to animate over
     */
    public void animateToProgress() {
        // The animation is given the target progress value, not an angle.
        final Animation animation = new SweepAnimation(this, progressValue);
        // Duration is the share of max out of 1000 ms, so 150 of 300 runs for 500 ms. It expects a
        // positive max set beforehand.
        animation.setDuration((long) (progressValue / maxValue * 1000));
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so that the progress arc, which starts at the same angle,
        // paints over it.
        canvas.drawArc(arcRect, startAngle, totalSweep, false, backgroundPaint);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
        if (pointsText != null) {
            canvas.drawText(pointsText, pointsX, pointsY, pointsPaint);
        }
        if (title != null) {
            canvas.drawText(title, titleX, titleY, titlePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // This is integer division, so a 600 px tall view gives a margin of 50.
        margin = (measuredHeight / 12);
        // The arc box is inset by the stroke width on the sides and pushed down by one margin. Its
        // bottom lies at the height plus the margin minus the stroke width, so the open gap of the
        // arc faces the bottom.
        arcTop = (float) (margin + strokeWidth);
        arcLeft = strokeWidth;
        arcRight = measuredWidth - strokeWidth;
        arcBottom = measuredHeight + margin - strokeWidth;
        arcRect.set(arcLeft, arcTop, arcRight, arcBottom);

        // Both texts are centre-aligned, so this x is their middle.
        pointsX = measuredWidth / 2;
        setTextSizeForPoints(pointsText);
        titleX = measuredWidth / 2;
        layoutTitle();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgress(int progress) {
        // Zero and negative values are stored as 0. The value is read only by the next
        // animateToProgress.
        if (progress > 0) {
            this.progressValue = progress;
        } else {
            this.progressValue = 0;
        }
    }

    public float getMax() {
        return this.maxValue;
    }

    public void setMax(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setPointsText(String pointsText) {
        // Takes effect at the next onMeasure, where the text is sized; a null or empty value then
        // shows "0".
        this.pointsText = pointsText;
    }

    /**
     * The Animation class that animates the progress for the gauge
     */
    private static class SweepAnimation extends Animation {
        private float sweepAngle;
        private CobsSeekArc arc;

        public SweepAnimation(CobsSeekArc arc, float sweepAngle) {
            this.sweepAngle = sweepAngle;
            this.arc = arc;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // interpolatedTime runs from 0 to 1, so the progress passed on climbs to the target
            // and is cut to whole units: a target of 150 at time 0.5 gives 75.
            final float angle = sweepAngle * interpolatedTime;
            arc.updateSweep((int) angle);
            // Each frame reruns onMeasure, which also re-sizes both texts.
            arc.requestLayout();
        }
    }
}
