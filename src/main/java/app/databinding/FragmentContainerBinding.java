/*
 * Wraps a FragmentContainerView that is the layout root and exposes it through the rootView field
 * and getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public FragmentContainerBinding(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
