// Stand-in for maps-utils' IconGenerator: renders a content view (optionally with a text) to a bitmap for a marker.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconGenerator {
    private final FrameLayout container;
    private View contentView;

    public IconGenerator(Context context) {
        // Starts with no background and no content, unlike maps-utils, which sets up its own
        // speech-bubble background and text view.
        container = new FrameLayout(context);
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    public void setContentView(View view) {
        container.removeAllViews();
        contentView = view;
        if (view != null) container.addView(view);
    }

    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Puts the text in the content view's first TextView, then renders. */
    public Bitmap makeIcon(CharSequence text) {
        TextView textView = firstTextView(contentView);
        if (textView != null) textView.setText(text);
        return makeIcon();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
