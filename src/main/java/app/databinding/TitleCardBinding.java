/*
 * Binds a card whose MaterialCardView root holds one title TextView. bind looks the title up
 * beneath the root and throws naming titleTextView if it is absent; otherwise it casts the root
 * and builds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garmelia.android.rulesofgolf.common.R;

public final class TitleCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView titleTextView;

  public TitleCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCardBinding bind(@NonNull View rootView) {
    int id;
    // The block has a single lookup, so any break leaves id at R.id.titleTextView.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, or the cast throws a ClassCastException.
      return new TitleCardBinding((MaterialCardView) rootView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
