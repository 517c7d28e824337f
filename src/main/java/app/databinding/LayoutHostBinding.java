/*
 * Inflates the layout_host layout, a constraint layout root holding a fragment container, and
 * binds it through bind. Only the fragment container is found by id. The root fills both
 * constructor slots that refer to the outer layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

public final class LayoutHostBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public LayoutHostBinding(ConstraintLayout rootView, ConstraintLayout root,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand. parent must be non-null when attachToParent
   * is true.
   */
  public static LayoutHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is itself the "root" view, so only the fragment container is looked up.
   */
  public static LayoutHostBinding bind(View rootView) {
    // If R.id.fragmentContainer is not found, the exception message names it by its full resource
    // name.
    int id; missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type throws ClassCastException only
      // once the fragment container has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new LayoutHostBinding(root, root, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
