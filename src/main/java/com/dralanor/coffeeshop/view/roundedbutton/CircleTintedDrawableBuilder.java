/*
 * Builds a two-layer LayerDrawable: an oval ring (or filled disc) underneath a tinted icon made by
 * TintedDrawableBuilder. The icon bitmap is padded out to the circumference so it sits centred.
 * The ring layer is inset by half the stroke width, rounded up, so the stroke drawn on the oval's
 * edge stays inside the bounds. Null stroke width and padding fall back to 1dp and 2dp.
 */
package com.dralanor.coffeeshop.view.roundedbutton;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.dralanor.coffeeshop.util.screen.DimenUtils;

@SuppressWarnings("deprecation")
public class CircleTintedDrawableBuilder {

    private final Resources resources;
    private int iconDrawableResource;
    /**
     * Defaults when unset: green outline ring, not filled, white icon.
     */
    private int circleColor = Color.GREEN;
    private boolean circleIsFilled = false;
    private int iconTintColor = Color.WHITE;
    /**
     * Null leaves the icon bitmap at its source size; TintedDrawableBuilder only ever enlarges.
     */
    private Integer circumference;
    private Integer stokeWidth;
    private Integer iconPadding;

    public CircleTintedDrawableBuilder(Resources resources, int iconDrawableResource) {
        this.resources = resources;
        this.iconDrawableResource = iconDrawableResource;
    }

    public CircleTintedDrawableBuilder setIconDrawableResource(int iconDrawableResource) {
        this.iconDrawableResource = iconDrawableResource;

        return this;
    }

    public CircleTintedDrawableBuilder setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        return this;
    }

    public CircleTintedDrawableBuilder setCircleIsFilled(boolean circleIsFilled) {
        this.circleIsFilled = circleIsFilled;
        return this;
    }

    public CircleTintedDrawableBuilder setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;
        return this;
    }

    public CircleTintedDrawableBuilder setCircleCircumference(Integer circumference) {
        this.circumference = circumference;

        return this;
    }

    public CircleTintedDrawableBuilder setStokeWidth(Integer width) {
        this.stokeWidth = width;

        return this;
    }

    public CircleTintedDrawableBuilder setIconPadding(Integer padding) {
        this.iconPadding = padding;

        return this;
    }

    public LayerDrawable build() {
        return getImageLayer();
    }

    private LayerDrawable getImageLayer() {
        // A stroke straddles the oval path, so half its width lies outside; for example width 3
        // gives ceil(1.5) = 2 pixels of inset, and width 1 gives 1.
        int stroke = (int) Math.ceil(getStrokeWidth() / 2f);

        BitmapDrawable icon = new TintedDrawableBuilder(resources)
                .setDrawableResource(iconDrawableResource)
                .setIconTintColor(iconTintColor)
                .setWidth(circumference)
                .setHeight(circumference)
                .build();
        // FILL_AND_STROKE fills the interior with the same circle colour as the ring.
        ShapeDrawable circle = getShapeDrawable(circleIsFilled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);

        LayerDrawable result = new LayerDrawable(new Drawable[]{circle, icon});
        // Only layer 0 (the circle) is inset; the icon layer keeps the full bounds.
        result.setLayerInset(0, stroke, stroke, stroke, stroke);

        return result;
    }

    private ShapeDrawable getShapeDrawable(Paint.Style style) {
        int padding = getIconPadding();
        int strokeWidth = getStrokeWidth();

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(circleColor);
        // LayerDrawable nests layer padding by default, so this padding pushes the icon layer
        // inward from the ring.
        circle.setPadding(padding, padding, padding, padding);
        circle.getPaint().setStyle(style);
        circle.getPaint().setStrokeWidth(strokeWidth);

        return circle;
    }

    private int getStrokeWidth() {
        // The fallback is 1dp converted to pixels for the current screen density.
        return this.stokeWidth == null ? DimenUtils.getDensityPixels(resources, 1f) : this.stokeWidth;
    }

    private int getIconPadding() {
        return this.iconPadding == null ? DimenUtils.getDensityPixels(resources, 2f) : this.iconPadding;
    }
}
