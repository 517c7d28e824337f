/*
 * Wraps a FrameLayout root supplied by the caller and returns it from getRoot; there are no child
 * views to look up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public FrameContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
