/*
 * Binds a progress overlay whose FrameLayout root contains a ContentLoadingProgressBar. bind
 * checks that the bar exists and keeps the root as both rootView and progressRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

public final class ProgressBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout progressRoot;

  public ProgressBinding(FrameLayout rootView, FrameLayout progressRoot,
      ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.progressRoot = progressRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProgressBinding bind(View rootView) {
    // The root is cast before any lookup, so a root of another type throws ClassCastException
    // before the progress bar is checked.
    FrameLayout progressRoot = (FrameLayout) rootView;

    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // progressRoot fills both slots, so rootView and progressRoot are the same FrameLayout.
      return new ProgressBinding(progressRoot, progressRoot, progressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
