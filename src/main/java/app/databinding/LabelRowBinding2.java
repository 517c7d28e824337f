package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root holding one label text view, built directly by the caller.
 */
public final class LabelRowBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTextView;

  public LabelRowBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
