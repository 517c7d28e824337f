// Stand-in for alphabetsindexfastscrollrecycler's IndexFastScrollRecyclerView: a RecyclerView with an index bar of its SectionIndexer adapter's sections; touching a section scrolls to its first item.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indexBarVisible = true;
    private boolean strokeVisible = true;
    private static final float BAR_WIDTH_DP = 20f;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setColor(Color.BLACK);
        barPaint.setAlpha((int) (0.6f * 255));
        setIndexTextSize(12);
    }

    public void setIndexBarVisibility(boolean shown) {
        indexBarVisible = shown;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean shown) {
        strokeVisible = shown;
        invalidate();
    }

    /** The colour resource of the index letters. */
    public void setIndexBarTextColor(int colorResId) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    /** The opacity of the bar behind the letters, 0 (none) to 1. */
    public void setIndexBarTransparentValue(float value) {
        barPaint.setAlpha((int) (Math.max(0f, Math.min(1f, value)) * 255));
        invalidate();
    }

    /** The letter size in sp. */
    public void setIndexTextSize(int sizeSp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        invalidate();
    }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof SectionIndexer)) return new Object[0];
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null ? new Object[0] : sections;
    }

    private float barLeft() {
        return getWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BAR_WIDTH_DP, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (!indexBarVisible || sections.length == 0) return;
        float left = barLeft();
        canvas.drawRect(left, 0, getWidth(), getHeight(), barPaint);
        if (strokeVisible) {
            Paint stroke = new Paint(textPaint);
            stroke.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, 0, getWidth() - 1, getHeight() - 1, stroke);
        }
        float step = getHeight() / (float) sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), (left + getWidth()) / 2f, step * i + step / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        int action = event.getActionMasked();
        boolean onBar = indexBarVisible && sections.length > 0 && event.getX() >= barLeft();
        if (onBar && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            scrollToSection(sectionAt(event.getY(), sections.length));
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int sectionAt(float y, int count) {
        int index = (int) (y / (getHeight() / (float) count));
        return Math.max(0, Math.min(count - 1, index));
    }

    private void scrollToSection(int section) {
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        if (position < 0) return;
        stopScroll();
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
