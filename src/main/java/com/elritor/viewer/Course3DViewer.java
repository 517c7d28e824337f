/*
 * Hosts a SurfaceViewer inside a RelativeLayout so the view can be created from code or from XML.
 * Each of the four constructors calls init, which builds the viewer with this view's context and
 * adds it filling the whole layout. Callers reach the inner viewer through getViewer. When the
 * layout leaves its window, the viewer's onDestroy is called.
 */
package com.elritor.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class Course3DViewer extends RelativeLayout {

    private SurfaceViewer viewer;


    private void init()
    {
        viewer = new SurfaceViewer(getContext());
        RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView( viewer, layoutParams );
    }




    public Course3DViewer(Context context) {
        super(context);
        init();
    }

    public Course3DViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Course3DViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Course3DViewer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SurfaceViewer getViewer() {
        return viewer;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if( viewer != null )
            viewer.onDestroy();
    }
}
