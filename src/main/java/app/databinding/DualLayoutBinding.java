/*
 * Wraps a constraint layout root and a secondary constraint layout given to the constructor.
 * getRoot returns the root, and the secondary layout is reachable as a public field.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout secondaryLayout;

  public DualLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout secondaryLayout, FragmentContainerView fragmentContainer,
      CardView secondaryCard) {
    this.rootView = rootView;
    this.secondaryLayout = secondaryLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
