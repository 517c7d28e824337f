/*
 * Inflates viewholder_search_filter and exposes its check box, title and subtitle views. Both
 * inflate overloads end in bind, which finds checkBox, titleTextView and subtitleTextView in that
 * order under the root. The first one it cannot find ends the search and is reported by resource
 * name in a NullPointerException.
 */
package app.databinding;

import com.garmelia.android.rulesofgolf.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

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

  public static CheckableRowBinding inflate(LayoutInflater inflater) {
    // With no parent, the row is inflated detached and without container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  public static CheckableRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row itself; attaching happens only in the
    // step below.
    View root = inflater.inflate(R.layout.viewholder_search_filter, parent, false);
    // When attachToParent is true, parent must not be null, since the row is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckableRowBinding bind(View rootView) {
    int id;
    // If titleTextView is missing, for example, id equals R.id.titleTextView at the break, and
    // subtitleTextView is never looked up.
    missingId: {
      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // This cast fails unless the layout's root is a ConstraintLayout.
      return new CheckableRowBinding((ConstraintLayout) rootView, checkBox, titleTextView, subtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
