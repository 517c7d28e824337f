/*
 * Binds a search-result row on a ConstraintLayout and exposes its divider, title, subtitle and
 * value texts and its trailing icon. bind requires ten views in a fixed order, including three
 * Barriers, a leading icon and a Space, so the row is rejected unless all ten are present. The
 * root is cast only after every lookup succeeds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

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

  /**
   * This is the view with id iconImageView; the leadingIcon that bind also requires is a separate
   * view and has no field.
   */
  @NonNull
  public final ImageView iconImageView;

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

  /**
   * Binds a viewholder_search row (SearchResultsAdapter); a missing view throws a
   * NullPointerException that names its id.
   */
  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the first missing view in the sequence is the one named. A
    // row lacking both spacer and valueBarrier reports spacer, because it is checked first.
    int id; missingId: {
      id = R.id.titleBarrier;
      // Barrier is a ConstraintHelper, which is a View, so it is found by id like any ordinary
      // child.
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitleBarrier;
      Barrier subtitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBarrier == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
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

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.valueBarrier;
      Barrier valueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (valueBarrier == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all ten lookups pass.
      return new DetailRowBinding((ConstraintLayout) rootView, titleBarrier, divider,
          subtitleBarrier, leadingIcon, titleTextView, subtitleTextView, valueTextView, spacer,
          iconImageView, valueBarrier);
    }
    // Reached only by a break; getResourceName expands the int id held in id into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
