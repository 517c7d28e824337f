/*
 * Binds the layout_loading layout, a FrameLayout root with one ContentLoadingProgressBar, to typed
 * fields. inflate creates the tree unattached, adds it to the parent on request and passes it to
 * bind. bind finds the progress bar by id or throws NullPointerException carrying its resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingView, @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id; missingId: {
      // loadingView is the root itself cast to FrameLayout, so it is the same object getRoot
      // returns. Any other root type throws ClassCastException before the progress bar is looked
      // up.
      FrameLayout loadingView = (FrameLayout) rootView;

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      // Only one child is required, so reaching the throw below always reports progressBar.
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((FrameLayout) rootView, loadingView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
