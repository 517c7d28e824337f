// Stand-in for MPAndroidChart's LineChart: keeps its data, axes, view port (zoom, pan, visible range), marker and highlight; drags pan, taps highlight; the drawing is plain (lines, points, labels, marker).
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View directly and draws everything itself, whereas MPAndroidChart's LineChart is a
 * ViewGroup built on BarLineChartBase and its renderers.
 */
public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final List<Runnable> pendingJobs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private Highlight highlighted;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float minOffset = 15f;
    private final float[] extraOffsets = new float[4];
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float downX;
    private float downY;
    private float lastX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public LineData getData() { return data; }
    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public Highlight getHighlighted() { return highlighted; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public float getMinOffset() { return minOffset; }
    public void setMinOffset(float offset) { minOffset = offset; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        calculateOffsets();
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    /** Recomputes the axis ranges, the content area and the zoom the visible range allows. */
    public void notifyDataSetChanged() {
        if (data == null || data.getEntryCount() == 0) return;
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        calculateOffsets();
        applyVisibleRange();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        applyVisibleRange();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
        applyVisibleRange();
    }

    /** Zooms in until no more than the maximum x range shows, and no further than the minimum. */
    private void applyVisibleRange() {
        float range = xAxis.mAxisRange;
        if (range <= 0f) return;
        float minScale = Math.max(1f, range / visibleXRangeMaximum);
        float maxScale = visibleXRangeMinimum > 0f ? Math.max(1f, range / visibleXRangeMinimum) : Float.MAX_VALUE;
        float scaleX = Math.min(Math.max(viewPortHandler.getScaleX(), minScale), maxScale);
        viewPortHandler.setScale(scaleX, viewPortHandler.getScaleY());
    }

    /** Pans so that the given x value is at the left edge of the content. */
    public void moveViewToX(float xValue) {
        addViewportJob(() -> {
            float[] pts = {xValue, 0f};
            leftTransformer.pointValuesToPixel(pts);
            viewPortHandler.centerViewPort(pts, this);
        });
    }

    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) {
        return getTransformer(axis).getValuesByTouchPoint(x, y);
    }

    /** Runs the job once the chart has a size. */
    public void addViewportJob(Runnable job) {
        if (viewPortHandler.hasChartDimens()) post(job);
        else pendingJobs.add(job);
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void calculateOffsets() {
        float labelSpace = px(Math.max(xAxis.getTextSize(), axisLeft.getTextSize())) * 1.5f;
        float left = px(minOffset + extraOffsets[0]) + (axisLeft.isEnabled() ? labelSpace * 2f : 0f);
        float top = px(minOffset + extraOffsets[1]);
        float right = px(minOffset + extraOffsets[2]) + (axisRight.isEnabled() ? labelSpace * 2f : 0f);
        float bottom = px(minOffset + extraOffsets[3]) + (xAxis.isEnabled() ? labelSpace : 0f);
        viewPortHandler.restrainViewPort(left, top, right, bottom);
        leftTransformer.prepareMatrixValuePx(xAxis.mAxisMinimum, xAxis.mAxisRange, axisLeft.mAxisRange, axisLeft.mAxisMinimum);
        rightTransformer.prepareMatrixValuePx(xAxis.mAxisMinimum, xAxis.mAxisRange, axisRight.mAxisRange, axisRight.mAxisMinimum);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
        calculateOffsets();
        applyVisibleRange();
        if (viewPortHandler.hasChartDimens()) {
            for (Runnable job : pendingJobs) post(job);
            pendingJobs.clear();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    viewPortHandler.setTranslation(viewPortHandler.getTransX() + event.getX() - lastX, viewPortHandler.getTransY());
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (highlightPerTapEnabled && Math.hypot(event.getX() - downX, event.getY() - downY) <= slop) {
                    highlightAt(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /** Highlights the entry nearest the tapped x; tapping the highlighted entry again clears it. */
    private void highlightAt(float x, float y) {
        if (data.getDataSets().isEmpty()) return;
        MPPointD values = getValuesByTouchPoint(x, y, YAxis.AxisDependency.LEFT);
        Entry entry = data.getDataSets().get(0).getEntryForXValue((float) values.x);
        if (entry == null) return;
        if (highlighted != null && highlighted.getX() == entry.getX()) {
            highlighted = null;
        } else {
            highlighted = new Highlight(entry.getX(), entry.getY(), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) return;
        int save = canvas.save();
        canvas.clipRect(viewPortHandler.contentLeft(), viewPortHandler.contentTop(),
                viewPortHandler.contentRight(), viewPortHandler.contentBottom());
        for (LineDataSet set : data.getDataSets()) {
            float[] pts = new float[set.getEntryCount() * 2];
            for (int i = 0; i < set.getEntryCount(); i++) {
                pts[2 * i] = set.getEntries().get(i).getX();
                pts[2 * i + 1] = set.getEntries().get(i).getY();
            }
            leftTransformer.pointValuesToPixel(pts);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(px(set.getLineWidth()));
            for (int i = 2; i + 1 < pts.length; i += 2) canvas.drawLine(pts[i - 2], pts[i - 1], pts[i], pts[i + 1], paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i + 1 < pts.length; i += 2) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(pts[i], pts[i + 1], px(set.getCircleRadius()), paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(pts[i], pts[i + 1], px(set.getCircleHoleRadius()), paint);
            }
        }
        canvas.restoreToCount(save);
        drawXLabels(canvas);
        drawMarker(canvas);
    }

    /**
     * Puts one label at each whole x, always below the content, and ignores label count,
     * granularity, position and rotation. MPAndroidChart spaces labels by label count and
     * granularity and honours position and rotation.
     */
    private void drawXLabels(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(px(xAxis.getTextSize()));
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int x = (int) Math.ceil(xAxis.mAxisMinimum); x <= xAxis.mAxisMaximum; x++) {
            float[] pt = {x, 0f};
            leftTransformer.pointValuesToPixel(pt);
            if (pt[0] < viewPortHandler.contentLeft() || pt[0] > viewPortHandler.contentRight()) continue;
            canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), pt[0],
                    viewPortHandler.contentBottom() + paint.getTextSize() + px(xAxis.getYOffset()), paint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlighted == null) return;
        LineDataSet set = data.getDataSets().get(highlighted.getDataSetIndex());
        Entry entry = set.getEntryForXValue(highlighted.getX());
        if (entry == null) return;
        float[] pt = {entry.getX(), entry.getY()};
        leftTransformer.pointValuesToPixel(pt);
        highlighted.setDraw(pt[0], pt[1]);
        marker.refreshContent(entry, highlighted);
        marker.draw(canvas, pt[0], pt[1]);
    }
}
