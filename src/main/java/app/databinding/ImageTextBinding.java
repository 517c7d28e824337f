/*
 * Binds the image_text layout, a LinearLayout root holding an ImageView and a TextView, to typed
 * fields. Both inflate overloads inflate without attaching, add the root to the parent only when
 * asked, then pass it to bind. bind looks up each child by id and throws NullPointerException
 * naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView labelText;

  private ImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent true then calls parent.addView, so it needs
    // a non-null parent. The one-argument overload passes null with false.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching, so a break leaves id on the missing view. If
    // iconIv is found but labelText is not, the message names labelText.
    int id; missingId: {
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both
      // children were found.
      return new ImageTextBinding((LinearLayout) rootView, iconIv, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
