/*
 * Produces a recoloured copy of a bitmap icon. The source is a Drawable set directly or, failing
 * that, a drawable resource id. The result is a new ARGB_8888 bitmap where the icon's visible
 * pixels take iconTintColor and transparent ones stay transparent. Width and height can enlarge
 * the canvas so the icon sits centred in transparent space; they never shrink it.
 */
package com.dralanor.coffeeshop.view.roundedbutton;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

@SuppressWarnings("deprecation")
public class TintedDrawableBuilder {

    private final Resources resources;

    /**
     * When both are set, this takes precedence over drawableResource.
     */
    private Drawable drawable;
    private int drawableResource = 0;
    private int iconTintColor = Color.WHITE;

    private Integer width;
    private Integer height;

    public TintedDrawableBuilder(Resources resources) {
        this.resources = resources;
    }

    public TintedDrawableBuilder setDrawable(Drawable drawable) {
        this.drawable = drawable;

        return this;
    }

    public TintedDrawableBuilder setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;

        return this;
    }

    public TintedDrawableBuilder setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;

        return this;
    }

    public TintedDrawableBuilder setWidth(Integer width) {
        this.width = width;

        return this;
    }

    public TintedDrawableBuilder setHeight(Integer height) {
        this.height = height;

        return this;
    }

    /**
     * Returns null when neither a drawable nor a non-zero resource id was given.
     */
    public BitmapDrawable build() {
        if (this.drawable != null) {
            return getTintDrawable(this.drawable);
        } else if (this.drawableResource != 0) {
            return getTintDrawable(resources.getDrawable(this.drawableResource));
        }

        return null;
    }

    private BitmapDrawable getTintDrawable(Drawable drawable) {
        // The source must be a BitmapDrawable; any other Drawable type makes this cast throw
        // ClassCastException.
        Bitmap oBitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmapMutable = oBitmap;

        Paint paint = new Paint();
        // SRC_ATOP keeps the icon's alpha and replaces its colour, so the shape survives and only
        // its colour changes.
        paint.setColorFilter(new PorterDuffColorFilter(iconTintColor, PorterDuff.Mode.SRC_ATOP));

        int width = bitmapMutable.getWidth();
        int height = bitmapMutable.getHeight();

        // Requested sizes only enlarge: for a 24x24 icon, width 40 gives a 40-wide canvas, while
        // width 16 keeps 24.
        if (this.width != null && this.width > width) {
            width = this.width;
        }

        if (this.height != null && this.height > height) {
            height = this.height;
        }

        // Drawing into a new bitmap leaves the source bitmap untouched.
        bitmapMutable = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapMutable);
        // Integer division centres the icon, rounding down on odd space: canvas 41 and icon 24
        // gives offset 8.
        canvas.drawBitmap(oBitmap, (width - oBitmap.getWidth()) / 2, (height - oBitmap.getHeight()) / 2, paint);

        return new BitmapDrawable(resources, bitmapMutable);
    }
}
