/*
 * Binds the layout_error layout: its LinearLayout root, two TextViews and a MaterialButton become
 * typed fields. inflate builds the view tree without attaching, adds it to the parent only when
 * asked, and hands it to bind. bind resolves the three children by id in order and throws
 * NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final MaterialButton retryButton;

  private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorView, @NonNull TextView errorText, @NonNull TextView errorTitleTv, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.errorText = errorText;
    this.errorTitleTv = errorTitleTv;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because parent.addView is called on it. The
    // one-argument overload avoids this by passing null with false.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    int id; missingId: {
      // errorView is the root itself, so errorView and getRoot return the same LinearLayout. A
      // root of another type throws ClassCastException here, before any child lookup.
      LinearLayout errorView = (LinearLayout) rootView;

      // Lookups run errorText, errorTitleTv, retryButton. If the last two are both absent, id
      // still holds errorTitleTv when the block is left, so only that one is named.
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorTitleTv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new LayoutErrorBinding((LinearLayout) rootView, errorView, errorText, errorTitleTv, retryButton);
    }
    // getResourceName turns the numeric id that failed into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
