/*
 * Inflates fragment_container, whose root is a FragmentContainerView, and wraps it; the single
 * inflate overload never attaches the view to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.garmelia.android.rulesofgolf.common.R;

public final class FragmentContainerBinding2 implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public FragmentContainerBinding2(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the container is returned detached, with no container-built
    // LayoutParams, for the caller to place.
    View root = inflater.inflate(R.layout.fragment_container, null, false);
    return bind(root);
  }

  @NonNull
  private static FragmentContainerBinding2 bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail here instead of
    // yielding a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a FragmentContainerView, or this cast throws.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new FragmentContainerBinding2((FragmentContainerView) rootView, fragmentContainerView
    );
  }
}
