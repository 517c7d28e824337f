package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding pairing an icon with a label under a ConstraintLayout root.
 */
public final class ImageLabelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView labelText;

  public ImageLabelBinding(ConstraintLayout rootView, ImageView iconImage,
      TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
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
