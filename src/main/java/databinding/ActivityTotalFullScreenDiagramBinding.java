/*
 * Binds the total full-screen diagram layout: a close button over a PhotoView. inflate loads
 * activity_total_full_screen_diagram, and bind looks up both views by id, so a missing one fails
 * at binding time with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityTotalFullScreenDiagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtnToolbar;

  @NonNull
  public final PhotoView photoView;

  /**
   * Private: only bind creates an instance, and only once both views are found.
   */
  private ActivityTotalFullScreenDiagramBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeBtnToolbar, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.closeBtnToolbar = closeBtnToolbar;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTotalFullScreenDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotalFullScreenDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters only; adding the root to it is left to
    // attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_total_full_screen_diagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTotalFullScreenDiagramBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the missing view.
    int id; missingId: {
      id = R.id.closeBtnToolbar;
      ImageButton closeBtnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnToolbar == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so it must be the layout's root type.
      return new ActivityTotalFullScreenDiagramBinding((FrameLayout) rootView, closeBtnToolbar, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
