/*
 * Holds the home screen's views. inflate loads activity_home, and bind looks up the bottom
 * navigation and the fragment container, failing at once when either is absent. Owners keep the
 * binding and reach the views through its fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for activity_home: the fragment container and the bottom navigation.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Public here, so callers may pass views in directly without the lookups in bind.
   */
  public ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, then added with addView when asked, so bind gets the
    // inflated root; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break reports the view that was not found among the root's
    // descendants.
    int id; missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, bottomNavigationView,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing id's resource, for example that of fragmentContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
