// Stand-in for PhotoView: an ImageView that keeps a zoom scale and shows its image at that scale (no pinch gestures).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        // This stub takes any value, while PhotoView throws IllegalArgumentException for a scale
        // outside its min-max range.
        scale = newScale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
