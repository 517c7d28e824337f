/*
 * Groups a checkbox row: a constraint layout root, a material checkbox, and primary and secondary
 * text views. All of them come in through the constructor, and nothing is looked up here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckboxItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialCheckBox checkBox;

  public final TextView primaryText;

  public final TextView secondaryText;

  public CheckboxItemBinding(ConstraintLayout rootView,
      MaterialCheckBox checkBox, TextView primaryText,
      TextView secondaryText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Same view as getRoot, typed as ConstraintLayout so callers can make constraint-specific calls
   * without a cast.
   */
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
