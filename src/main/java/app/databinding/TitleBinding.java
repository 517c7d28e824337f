package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a single title under a ConstraintLayout root.
 */
public final class TitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleText;

  public TitleBinding(ConstraintLayout rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  /**
   * Same object as getRoot(), typed as ConstraintLayout.
   */
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
