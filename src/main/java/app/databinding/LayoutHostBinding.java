package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding that keeps only rootView; the root and fragmentContainer arguments are not stored.
 */
public final class LayoutHostBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public LayoutHostBinding(ConstraintLayout rootView, ConstraintLayout root,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
