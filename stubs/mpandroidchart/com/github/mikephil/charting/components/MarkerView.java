// Stand-in for MPAndroidChart's MarkerView: a layout shown over the highlighted entry, laid out on each refresh and drawn at the entry less its offset.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** Called with the highlighted entry before drawing; lays the view out again for the new content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    public MPPointF getOffset() {
        return new MPPointF();
    }

    public void draw(Canvas canvas, float posX, float posY) {
        // Uses getOffset as it is, whereas MPAndroidChart's MarkerView shifts it to keep the
        // marker inside the chart.
        MPPointF offset = getOffset();
        int save = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureAndLayout() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
