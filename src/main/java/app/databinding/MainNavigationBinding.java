/*
 * Holds a constraint layout root and its bottom navigation view. Both are passed in by the caller,
 * along with a fragment container and a nested frame container binding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavigationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Exposed as a field so callers can reach the bottom navigation bar directly, without an id
   * lookup.
   */
  public final BottomNavigationView bottomNavigation;

  public MainNavigationBinding(ConstraintLayout rootView,
      BottomNavigationView bottomNavigation, FragmentContainerView fragmentContainer,
      FrameContainerBinding nestedNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
