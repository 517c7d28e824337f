package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding that keeps only its ConstraintLayout root; the inner layout, container and card are
 * not stored.
 */
public final class LayoutContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public LayoutContainerBinding(ConstraintLayout rootView,
      ConstraintLayout layoutContainer, FragmentContainerView fragmentContainer,
      CardView card) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
