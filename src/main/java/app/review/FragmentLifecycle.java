/*
 * Contract for showing, attaching and detaching an element against a given FragmentActivity.
 */
package app.review;

import androidx.fragment.app.FragmentActivity;

/**
 * Fragment lifecycle interface
 */

public interface FragmentLifecycle {
    void showIn(FragmentActivity activity);

    void attachTo(FragmentActivity activity);

    void detachFrom(FragmentActivity activity);
}
