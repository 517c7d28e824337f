/*
 * Wraps a layout whose root is itself a DiagramViewPager, exposing that same view as both rootView
 * and pager.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmelia.android.rulesofgolf.common.presentation.widget.DiagramViewPager;

public final class DiagramPagerBinding implements ViewBinding {
  @NonNull
  public final DiagramViewPager rootView;

  @NonNull
  public final DiagramViewPager pager;

  public DiagramPagerBinding(@NonNull DiagramViewPager rootView,
      @NonNull DiagramViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public DiagramViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagramPagerBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check stops a null root from producing a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; the root is the pager, so any other root type fails here with a
    // ClassCastException.
    DiagramViewPager pager = (DiagramViewPager) rootView;

    return new DiagramPagerBinding((DiagramViewPager) rootView, pager);
  }
}
