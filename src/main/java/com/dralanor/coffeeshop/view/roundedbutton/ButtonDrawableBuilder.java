/*
 * Assembles a StateListDrawable for a round icon button, one circle-and-icon drawable per view
 * state. Each withState call returns a StateBuilderWrapper that configures its own
 * CircleTintedDrawableBuilder. That wrapper is added to the shared states list only when withState
 * or build is called on the wrapper itself. At that moment it reads circumference, stroke width
 * and icon padding from the outer builder, so those setters must run before the chain is finished.
 * StateListDrawable uses the first entry whose state set matches, so states are kept in call order
 * and a catch-all like NORMAL_STATE belongs last.
 */
package com.dralanor.coffeeshop.view.roundedbutton;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ButtonDrawableBuilder {

    public final static int[] PRESSED_STATE = {android.R.attr.state_pressed};
    /**
     * An empty state set matches every view state, so an entry with it shadows any entries added
     * after it.
     */
    public final static int[] NORMAL_STATE = {};

    /**
     * Entries added by StateBuilderWrapper.addSelf, in call order; this order becomes the
     * StateListDrawable's matching order.
     */
    private final List<State> states = new ArrayList<State>();
    private final Resources resources;
    private final int iconDrawableResource;
    /**
     * These stay null unless set; null is passed down so CircleTintedDrawableBuilder falls back to
     * its own defaults.
     */
    private Integer circumference;
    private Integer iconPadding;
    private Integer strokeWidth;

    public ButtonDrawableBuilder(Resources resources, int iconDrawableResource) {
        this.resources = resources;
        this.iconDrawableResource = iconDrawableResource;
    }

    public ButtonDrawableBuilder(Resources resources) {
        // Icon resource 0 yields no icon bitmap unless a wrapper calls setIcon.
        this(resources, 0);
    }

    /**
     * The wrapper returned here is not recorded until its own withState or build is called.
     */
    public ButtonDrawableBuilder.StateBuilderWrapper withState(int[] state) {
        return new StateBuilderWrapper(state, true);
    }

    public ButtonDrawableBuilder.StateBuilderWrapper withState(int[] state, boolean condition) {
        return new StateBuilderWrapper(state, condition);
    }

    public ButtonDrawableBuilder setCircleCircumference(int circleCircumference) {
        this.circumference = circleCircumference;
        return this;
    }

    public ButtonDrawableBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;

        return this;
    }

    public ButtonDrawableBuilder setIconPadding(Integer padding) {
        this.iconPadding = padding;

        return this;
    }

    /**
     * Adds only entries already recorded; a wrapper still open is not included unless its own
     * build is used.
     */
    public StateListDrawable build() {
        StateListDrawable d = new StateListDrawable();
        for (State state : states) {
            d.addState(state.state, state.drawable);
        }

        return d;
    }

    private static class State {
        int[] state;
        Drawable drawable;

        private State(int[] state, Drawable drawable) {
            this.state = state;
            this.drawable = drawable;
        }
    }

    /**
     * Fluent step for one state: setters configure the drawable, and withState or build records it
     * and moves on.
     */
    public class StateBuilderWrapper {
        private final int[] state;
        private final CircleTintedDrawableBuilder wrapperBuilder;
        private final boolean condition;

        private StateBuilderWrapper(int[] state, boolean condition) {
            this.state = state;
            this.condition = condition;
            // Each wrapper gets a fresh builder, so colours set for one state do not carry into
            // the next.
            this.wrapperBuilder = new CircleTintedDrawableBuilder(resources, iconDrawableResource);
        }

        public StateBuilderWrapper setCircleColor(int circleColor) {
            wrapperBuilder.setCircleColor(circleColor);

            return this;
        }

        public StateBuilderWrapper setCircleIsFilled(boolean circleIsFilled) {
            wrapperBuilder.setCircleIsFilled(circleIsFilled);
            return this;
        }

        public StateBuilderWrapper setIconTintColor(int iconTintColor) {
            wrapperBuilder.setIconTintColor(iconTintColor);

            return this;
        }

        public StateBuilderWrapper setIcon(int iconResource) {
            wrapperBuilder.setIconDrawableResource(iconResource);

            return this;
        }

        public StateBuilderWrapper withState(int[] state) {
            return withState(state, true);
        }

        public StateBuilderWrapper withState(int[] state, boolean condition) {
            // Records this state before starting the next, which keeps entries in the order
            // written.
            addSelf();
            return new StateBuilderWrapper(state, condition);
        }

        public StateListDrawable build() {
            addSelf();
            return ButtonDrawableBuilder.this.build();
        }

        /**
         * When condition is false the state is skipped entirely, so a caller can include states
         * conditionally without breaking the chain.
         */
        private void addSelf() {
            if (condition) {
                states.add(new State(this.state, wrapperBuilder
                        .setCircleCircumference(circumference)
                        .setStokeWidth(strokeWidth)
                        .setIconPadding(iconPadding)
                        .build()));
            }
        }
    }
}
