package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Detail row binding. The constructor accepts barriers, a leading icon and a spacer, but keeps
 * only the divider, three texts and the trailing icon.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * All eleven parameters are non-null, so callers must pass even the views that are not stored.
   */
  public DetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier titleBarrier,
      @NonNull View divider, @NonNull Barrier subtitleBarrier, @NonNull ImageView leadingIcon,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView,
      @NonNull TextView valueTextView, @NonNull Space spacer, @NonNull ImageView iconImageView,
      @NonNull Barrier valueBarrier) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.valueTextView = valueTextView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
