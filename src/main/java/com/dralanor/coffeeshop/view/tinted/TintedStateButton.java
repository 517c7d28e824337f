/*
 * A FrameLayout that inflates a layout holding an ImageView and recolours that image to match the
 * view's drawable state. Tint colours for normal, pressed, selected and disabled states are read
 * from XML attributes in the constructor. drawableStateChanged picks one colour with priority
 * disabled, then pressed, then selected, then normal, and applies it as a SRC_ATOP colour filter.
 * setTint changes only the normal colour and refreshes the state so it shows at once.
 */
package com.dralanor.coffeeshop.view.tinted;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralanor.coffeeshop.view.R;

public class TintedStateButton extends FrameLayout {
        /**
         * An unset tint attribute reads as 0, fully transparent, which under SRC_ATOP leaves the
         * image's colours unchanged.
         */
        private final int disabledTint;
        private final int selectedTint;
        private ImageView assets;
        private final int pressedTint;
        private int tint;

        public TintedStateButton(Context context) {
            this(context, null, 0);
        }

        public TintedStateButton(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TintedStateButton(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);

            // Attaching to this view makes the inflated image a child, which the following
            // findViewById needs.
            LayoutInflater.from(getContext()).inflate(R.layout.barista_tinted_state_button, this, true);
            assets = (ImageView) findViewById(R.id.tinted_button_image);

            // With null attrs, as from the one-argument constructor, every attribute reads as its
            // default.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TintedStateButton, 0, 0);
            try {
                pressedTint = typedArray.getColor(R.styleable.TintedStateButton_image_pressed_tint, 0);
                selectedTint = typedArray.getColor(R.styleable.TintedStateButton_image_selected_tint, 0);
                disabledTint = typedArray.getColor(R.styleable.TintedStateButton_image_disabled_tint, 0);
                tint = typedArray.getColor(R.styleable.TintedStateButton_image_tint, 0);
                assets.setImageDrawable(typedArray.getDrawable(R.styleable.TintedStateButton_image_src));
                // The -1 sentinel means the layout's own image size is kept.
                int size = typedArray.getDimensionPixelSize(R.styleable.TintedStateButton_image_size, -1);
                if (size != -1) {
                    ViewGroup.LayoutParams layoutParams = assets.getLayoutParams();
                    layoutParams.height = size;
                    layoutParams.width = size;
                    assets.setLayoutParams(layoutParams);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                typedArray.recycle();
            }
        }

        @Override
        protected void drawableStateChanged() {
            super.drawableStateChanged();
            // Disabled is checked first, so a disabled button never shows the pressed or selected
            // tint.
            if (!contains(getDrawableState(), android.R.attr.state_enabled)) {
                assets.setColorFilter(disabledTint, PorterDuff.Mode.SRC_ATOP);
            } else if (contains(getDrawableState(), android.R.attr.state_pressed)) {
                assets.setColorFilter(pressedTint, PorterDuff.Mode.SRC_ATOP);
            } else if (contains(getDrawableState(), android.R.attr.state_selected)) {
                assets.setColorFilter(selectedTint, PorterDuff.Mode.SRC_ATOP);
            } else {
                assets.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
            }
        }

        /**
         * Linear scan; drawable-state arrays hold only a few entries.
         */
        public static boolean contains(int[] array, int value) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
            return false;
        }

        public void setImageResource(int resId) {
            assets.setImageResource(resId);
        }

        /**
         * Takes a colour resource id, not a colour value, and resolves it here.
         */
        public void setTint(int resId) {
            tint = getContext().getResources().getColor(resId);
            refreshDrawableState();
        }

        public void setImageDrawable(Drawable drawable) {
            assets.setImageDrawable(drawable);
        }
        
        /**
         * Any colour filter set directly on this ImageView is replaced at the next drawable-state
         * change.
         */
        public ImageView getAssets() {
            return assets;
        }
    }
