/*
 * Keeps a constraint layout root together with its divider and label views, all passed in by the
 * caller; no lookup or inflation happens here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final TextView label;

  public CardTextBinding(ConstraintLayout rootView, View divider,
      TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
