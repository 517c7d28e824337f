/*
 * Provider that always returns the one Activity given at construction, which may be null.
 */
package com.dralanor.gokillswitch.internal;

import android.app.Activity;

public class FinalActivityProvider implements Provider<Activity> {

    private final Activity activity;

    public FinalActivityProvider(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity get() {
        return this.activity;
    }
}
