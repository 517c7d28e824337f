/*
 * Inflates viewholder_common_situations_and_recent_searches_item and exposes its remove icon and
 * text view. inflate never lets the inflater attach the view. It adds the view to parent only when
 * asked and passes it to the private bind, which requires divider, removeRecentSearchIv and
 * textView, in that order, before building the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

/**
 * Item layout for both Common situations and Recent searches.
 */
public final class CommonSituationsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView removeRecentSearchIv;

  @NonNull
  public final TextView textView;

  public CommonSituationsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView removeRecentSearchIv, @NonNull TextView textView) {
    this.rootView = rootView;
    this.removeRecentSearchIv = removeRecentSearchIv;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is required here: it supplies LayoutParams during inflation and receives the row when
   * attachToParent is true.
   */
  @NonNull
  public static CommonSituationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row itself, so bind searches the row and not the parent.
    View root = inflater.inflate(R.layout.viewholder_common_situations_and_recent_searches_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind is private, so this binding can be created only through inflate or the constructor.
   */
  @NonNull
  private static CommonSituationsItemBinding bind(@NonNull View rootView) {
    int id; missingId: {
      // divider is checked first, so a row without it throws naming divider before the other two
      // views are checked.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.removeRecentSearchIv;
      ImageView removeRecentSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (removeRecentSearchIv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new CommonSituationsItemBinding((ConstraintLayout) rootView, divider,
          removeRecentSearchIv, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
