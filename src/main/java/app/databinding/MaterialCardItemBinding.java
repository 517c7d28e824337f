/*
 * Groups a card's title, icon and subtitle views with its MaterialCardView root; it has no inflate
 * or bind, so the caller supplies every view through the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView subtitleTextView;

  public MaterialCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleTextView, @NonNull ImageView iconImageView,
      @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
  }

  /**
   * The root is returned as a MaterialCardView, so card-specific methods need no cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
