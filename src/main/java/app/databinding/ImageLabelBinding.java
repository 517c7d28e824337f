/*
 * Inflates the image_label layout and binds its icon image and label text beneath a constraint
 * layout root. inflate always goes through bind, which looks up the icon first and the label
 * second. bind throws at the first of the two it cannot find.
 */
package app.databinding;

import com.garmelia.android.rulesofgolf.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImageLabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, added by hand if asked, and bound either way. parent must be
   * non-null when attachToParent is true.
   */
  public static ImageLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout still passes both lookups and only fails at the cast,
   * with ClassCastException.
   */
  public static ImageLabelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ImageLabelBinding((ConstraintLayout) rootView, iconImage, labelText);
    }
    // id holds the last id tried. With the icon present but the label absent, it is
    // R.id.labelText, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
