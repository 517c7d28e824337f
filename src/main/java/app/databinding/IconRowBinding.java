/*
 * Holds an icon row: a constraint layout root, an icon image and a label text, all given by the
 * caller. The icon and the label are exposed as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView labelText;

  public IconRowBinding(ConstraintLayout rootView, View backgroundView, ImageView iconImage,
      TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
