/*
 * Holds typed references to a card's image, message and title views under a MaterialCardView root.
 * bind looks each view up beneath the given root in a fixed order and stops at the first one that
 * is missing, throwing with that view's resource name. It casts the root and builds the binding
 * only when all three are found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garmelia.android.rulesofgolf.common.R;

public final class BrowseCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView browseCardImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  public BrowseCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView browseCardImageView, @NonNull TextView messageTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.browseCardImageView = browseCardImageView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseCardBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found. For example, if messageTextView is absent, id is left at R.id.messageTextView and the
    // message names that view rather than the image.
    int id; missingId: {
      id = R.id.browseCardImageView;
      ImageView browseCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (browseCardImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView; otherwise this cast throws a
      // ClassCastException, even though every lookup succeeded.
      return new BrowseCardBinding((MaterialCardView) rootView, browseCardImageView, messageTextView,
          titleTextView);
    }
    // This line is reached only through a break; getResourceName turns the int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
