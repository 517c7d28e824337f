package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a bare ConstraintLayout with no child views, so the root is the only thing it exposes.
 */
public final class ConstraintLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
