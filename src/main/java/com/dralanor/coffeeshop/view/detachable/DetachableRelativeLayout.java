/*
 * A RelativeLayout that makes the ViewGroup detach and attach calls public, so a child can be
 * taken out of the layout and put back later, with a listener told of each step.
 * detachViewFromParent saves the child's layout params in one field and reattachViewToParent uses
 * them up, so each reattach needs a detach before it. Each change requests layout and invalidates,
 * so the parent redraws with or without the child. generateLayoutParams builds params that place a
 * view over where another view shows on screen.
 */
package com.dralanor.coffeeshop.view.detachable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class DetachableRelativeLayout extends RelativeLayout {
    public DetachableRelativeLayout(Context context) {
        super(context);
    }

    public DetachableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetachableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Params of the most recently detached child. There is a single slot, so a second detach
     * before a reattach overwrites the first child's params.
     */
    private ViewGroup.LayoutParams detachedViewLayoutParams;

    @SuppressWarnings("deprecation")
    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
        requestLayout();
        invalidate();

        detachedViewLayoutParams = child.getLayoutParams();
        if (detachableListener != null) {
            detachableListener.onViewDetached(child);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
        requestLayout();
        invalidate();

        if (detachableListener != null) {
            detachableListener.onViewAttached(child);
        }
    }

    /**
     * Puts the child back at index with the params it had when detached. Because the field is
     * cleared afterwards, a second reattach without a new detach throws.
     */
    public void reattachViewToParent(View child, int index) {
        if (detachedViewLayoutParams == null) {
            throw new IllegalStateException("Cannot call reattachViewToParent without calling detachViewFromParent first");
        }

        super.attachViewToParent(child, index, detachedViewLayoutParams);
        requestLayout();
        invalidate();
        // The listener is notified once below for this reattach.
        detachedViewLayoutParams = null;

        if (detachableListener != null) {
            detachableListener.onViewAttached(child);
        }
    }

    private DetachableListener detachableListener;

    public void setDetachableListener(DetachableListener detachableListener) {
        this.detachableListener = detachableListener;
    }

    /**
     * Margins are the origin's visible position relative to the attachment view's. For example, an
     * origin at (300, 500) and an attachment at (0, 200) on screen give leftMargin 300 and
     * topMargin 300. Width and height come from the visible rectangle and replace MATCH_PARENT, so
     * a partly clipped origin gets a smaller size.
     */
    public static LayoutParams generateLayoutParams(View originView, View attachmentView) {
        Rect originFrame = new Rect();
        originView.getGlobalVisibleRect(originFrame);

        Rect attachmentFrame = new Rect();
        attachmentView.getGlobalVisibleRect(attachmentFrame);

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.leftMargin = originFrame.left - attachmentFrame.left;
        layoutParams.topMargin = originFrame.top - attachmentFrame.top;
        layoutParams.width = originFrame.width();
        layoutParams.height = originFrame.height();

        return layoutParams;
    }

    public interface DetachableListener {
        void onViewDetached(View view);
        void onViewAttached(View view);
    }
}
