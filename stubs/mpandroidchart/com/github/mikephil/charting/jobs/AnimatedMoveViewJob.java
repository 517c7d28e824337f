// Stand-in for MPAndroidChart's AnimatedMoveViewJob: pans the chart from one value position to another over a duration, when run.
package com.github.mikephil.charting.jobs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Each job is built with new and never pooled, unlike MPAndroidChart, which hands these jobs out
 * through getInstance and recycles them.
 */
public class AnimatedMoveViewJob implements Runnable, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    protected final ViewPortHandler mViewPortHandler;
    protected final float xValue;
    protected final float yValue;
    protected final Transformer mTrans;
    protected final View view;
    protected final float xOrigin;
    protected final float yOrigin;
    protected final ValueAnimator animator;

    public AnimatedMoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v,
                               float xOrigin, float yOrigin, long duration) {
        this.mViewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.mTrans = trans;
        this.view = v;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.addListener(this);
    }

    @Override
    public void run() {
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float phase = (float) animation.getAnimatedValue();
        float[] pts = {xOrigin + (xValue - xOrigin) * phase, yOrigin + (yValue - yOrigin) * phase};
        mTrans.pointValuesToPixel(pts);
        mViewPortHandler.centerViewPort(pts, view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.postInvalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
