/*
 * Gives typed access to the icon dialog's five children under a LinearLayout root. inflate
 * inflates layout_icon_dialog unattached, optionally adds it to the parent, and hands the root to
 * bind. bind looks up the message, title, icon, negative button and positive button in that order,
 * and throws a NullPointerException naming the first id it cannot find. Unlike bindings with a
 * private constructor, this one's constructor and rootView are public.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

/**
 * View binding for layout_icon_dialog: the icon, title, message and the two buttons.
 */
public final class LayoutContentBinding implements ViewBinding {
  /**
   * Public and final, so callers may read the root directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView advancedModeDialogMessageTv;

  @NonNull
  public final TextView advancedModeDialogTitleTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Callable directly, which builds a binding from any five views without the lookups and checks
   * that bind performs.
   */
  public LayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advancedModeDialogMessageTv, @NonNull TextView advancedModeDialogTitleTv,
      @NonNull ImageView iconIv, @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.advancedModeDialogMessageTv = advancedModeDialogMessageTv;
    this.advancedModeDialogTitleTv = advancedModeDialogTitleTv;
    this.iconIv = iconIv;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_icon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id; missingId: {
      id = R.id.advancedModeDialogMessageTv;
      TextView advancedModeDialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (advancedModeDialogMessageTv == null) {
        break missingId;
      }

      id = R.id.advancedModeDialogTitleTv;
      TextView advancedModeDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (advancedModeDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      // The typed assignment casts the found view, so a view with this id but another class throws
      // ClassCastException instead of reaching the missing-id path.
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutContentBinding((LinearLayout) rootView, advancedModeDialogMessageTv,
          advancedModeDialogTitleTv, iconIv, negativeButton, positiveButton);
    }
    // The name is the full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
