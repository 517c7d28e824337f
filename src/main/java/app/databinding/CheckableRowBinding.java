package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Row with a checkbox, title and subtitle in a ConstraintLayout root, built directly by the
 * caller.
 */
public final class CheckableRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  public CheckableRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox checkBox,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
