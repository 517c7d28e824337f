/*
 * Binds an error panel laid out as a LinearLayout, finding a title, a message and a retry button
 * by id beneath the root. bind must receive the panel's root view, because the root doubles as the
 * button container and is cast to LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garmelia.android.rulesofgolf.common.R;

public final class ErrorStateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout buttonContainer;

  public final TextView errorText;

  public final TextView errorTitleText;

  public final MaterialButton retryButton;

  public ErrorStateBinding(LinearLayout rootView, TextView errorTitleText,
      TextView errorText, LinearLayout buttonContainer,
      MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorTitleText = errorTitleText;
    this.errorText = errorText;
    this.buttonContainer = buttonContainer;
    this.retryButton = retryButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks the title, then the message, then the retry button, and names the first one missing in
   * the thrown NullPointerException. A root that is not a LinearLayout throws ClassCastException
   * instead.
   */
  public static ErrorStateBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.errorTitleTv;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The button container is the root itself rather than a looked-up child, because the id
      // lookup only searches below the root. buttonContainer and rootView are therefore the same
      // object.
      LinearLayout buttonContainer = (LinearLayout) rootView;

      id = R.id.retryBtn;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ErrorStateBinding((LinearLayout) rootView, errorTitleText, errorText,
          buttonContainer, retryButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
