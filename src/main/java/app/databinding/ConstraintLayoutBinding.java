/*
 * Inflates viewholder_loading and wraps its ConstraintLayout root. No child views are looked up,
 * so bind never throws a missing-view error; it only needs the root to be a ConstraintLayout.
 */
package app.databinding;

import com.garmelia.android.rulesofgolf.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConstraintLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and it is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintLayoutBinding bind(View rootView) {
    // A root of any other type fails this cast with a ClassCastException.
    return new ConstraintLayoutBinding((ConstraintLayout) rootView);
  }
}
