/*
 * Inflates the fragment_host layout, whose root must be a FragmentContainerView, and binds it
 * without any child lookup.
 */
package app.databinding;

import com.garmelia.android.rulesofgolf.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public FragmentHostBinding(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent after inflation, so parent must be non-null when attachToParent is
   * true.
   */
  public static FragmentHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast for both constructor arguments, so no id lookup happens. A root of any other
   * type throws ClassCastException.
   */
  public static FragmentHostBinding bind(View rootView) {
    return new FragmentHostBinding((FragmentContainerView) rootView, (FragmentContainerView) rootView);
  }
}
