/*
 * Holds the pop-up screen's views. inflate loads activity_popup_dialog, and bind finds
 * secondaryLayout, a plain View, and the fragment container, throwing at once when either is
 * missing. The root and both views are public fields for the owner.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

/**
 * View binding for activity_popup_dialog: the area around the pop-up and its fragment container.
 */
public final class ActivityPopupDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View secondaryLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Public, so a caller can build the binding from views it already has.
   */
  public ActivityPopupDialogBinding(@NonNull FrameLayout rootView, @NonNull View secondaryLayout,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.secondaryLayout = secondaryLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView follows only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupDialogBinding bind(@NonNull View rootView) {
    // id always holds the last lookup, so after a break it names the view that was not found.
    int id; missingId: {
      id = R.id.secondaryLayout;
      View secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The layout's root has to be a FrameLayout for this cast to succeed.
      return new ActivityPopupDialogBinding((FrameLayout) rootView, secondaryLayout,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
