/*
 * Groups a header's constraint layout root with its divider and title text. All three are handed
 * to the constructor, and nothing is looked up here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final TextView titleText;

  public HeaderTextBinding(ConstraintLayout rootView, View divider,
      TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object that getRoot returns as a View.
   */
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
