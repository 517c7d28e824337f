/*
 * Binds a search row on a ConstraintLayout and exposes its primary and secondary texts. bind
 * requires imageView, primaryTv and secondaryTv, in that order, beneath the root. The first
 * missing one is named in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  public SearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView primaryTextView,
      @NonNull TextView secondaryTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a missing primaryTv leaves id there, and secondaryTv
    // is never looked up.
    int id; missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The field is primaryTextView, but the layout id is primaryTv; bind uses the id.
      id = R.id.primaryTv;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTv;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast after the lookups
      // succeed.
      return new SearchItemBinding((ConstraintLayout) rootView, imageView, primaryTextView,
          secondaryTextView);
    }
    // Reached only through a break; the int id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
