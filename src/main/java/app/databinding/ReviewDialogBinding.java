/*
 * Binds the layout_review_app_dialog layout, a LinearLayout root with a title TextView, two
 * ImageButtons and two MaterialButtons, to typed fields. inflate creates the tree unattached, adds
 * it to the parent only on request and hands it to bind. bind resolves the five children by id in
 * a fixed order and throws NullPointerException naming the first one absent. A binding that gets
 * built therefore has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;
import com.google.android.material.button.MaterialButton;

public final class ReviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advancedModeDialogTitleTv;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  private ReviewDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView advancedModeDialogTitleTv, @NonNull ImageButton backBtn, @NonNull ImageButton closeBtn, @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.advancedModeDialogTitleTv = advancedModeDialogTitleTv;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This binding inflates layout_review_app_dialog, a name that does not follow the class name.
    // attachToParent true needs a non-null parent for parent.addView.
    View root = inflater.inflate(R.layout.layout_review_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogBinding bind(@NonNull View rootView) {
    // Order is title, back, close, negative, positive. If closeBtn and positiveButton are both
    // missing, the break happens at closeBtn and the message names only it.
    int id; missingId: {
      id = R.id.advancedModeDialogTitleTv;
      TextView advancedModeDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (advancedModeDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up but cast directly. A root that is not a
      // LinearLayout throws ClassCastException only after all five children were found.
      return new ReviewDialogBinding((LinearLayout) rootView, advancedModeDialogTitleTv, backBtn, closeBtn, negativeButton, positiveButton);
    }
    // id holds the lookup that failed, and getResourceName turns it into the full resource name
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
