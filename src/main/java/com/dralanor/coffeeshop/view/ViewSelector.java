/*
 * Shows one child of a ViewAnimator, chosen by view id, by String tag, or by a caller-supplied
 * Condition. The selected_id XML attribute gives a default that is applied on attach. Once a
 * selection is made or the view is detached, currentChildIndex remembers the shown child and takes
 * precedence on later attaches. selectById and selectByTag each wrap a Condition and pass it to
 * selectByCondition, which scans the children in order.
 */
package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

public class ViewSelector extends ViewAnimator {

    /**
     * Sentinel meaning "not set" for both fields; it is also the fallback passed to getResourceId
     * when the attribute is absent.
     */
    private final static int NONE = -1;

    private Integer defaultSelectedId;
    private Integer currentChildIndex;

    public ViewSelector(Context context) {
        super(context);
        defaultSelectedId = NONE;
        currentChildIndex = NONE;
    }

    public ViewSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewSelector, 0, 0);
        defaultSelectedId = a.getResourceId(R.styleable.ViewSelector_selected_id, NONE);
        currentChildIndex = NONE;
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A remembered index wins over the XML default, so a selection made before attach, or one
        // kept from the last detach, survives.
        if (currentChildIndex != NONE) {
            setDisplayedChild(currentChildIndex);
        } else if (defaultSelectedId != NONE) {
            selectById(defaultSelectedId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The child shown now is kept, so the next attach shows it again instead of the XML
        // default.
        currentChildIndex = getDisplayedChild();
    }

    public void selectById(final int id) {
        selectByCondition(new Condition() {
            @Override
            public boolean isSatified(View child) {
                return child.getId() == id;
            }

            @Override
            public String getErrorMessage() {
                return "No view found with id=" + id;
            }
        });
    }

    public void selectByTag(final String tag) {
        selectByCondition(new Condition() {
            @Override
            public boolean isSatified(View child) {
                // Matching ignores case, and a tag that is not a String never matches.
                return child.getTag() != null && child.getTag() instanceof String && ((String) child.getTag()).equalsIgnoreCase(tag);
            }

            @Override
            public String getErrorMessage() {
                return "No view found with tag=" + tag;
            }
        });
    }

    /**
     * The first matching child wins when several match. If none matches, including when there are
     * no children, this throws IllegalArgumentException with the condition's message and leaves
     * the displayed child unchanged.
     */
    public void selectByCondition(Condition condition) {
        for (int i = 0; i < getChildCount(); ++i) {
            if (condition.isSatified(getChildAt(i))) {
                setDisplayedChild(i);
                currentChildIndex = i;
                return;
            }
        }

        throw new IllegalArgumentException(condition.getErrorMessage());
    }


    /**
     * Subclasses implement isSatified and may override getErrorMessage to get a more specific
     * exception message.
     */
    public static abstract class Condition {

        public abstract boolean isSatified(View child);

        public String getErrorMessage() {
            return "Nothing satisfies this condition";
        }
    }
}
