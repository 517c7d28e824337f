/*
 * Holds typed references to an app bar layout, its logo container and its toolbar, built by bind
 * from a view tree that is already inflated. The logo container is wrapped in its own binding, so
 * callers reach its frame through rolexLogoContainer.rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.garmelia.android.rulesofgolf.common.R;

public final class AppBarBinding implements ViewBinding {
  public final AppBarLayout rootView;

  public final RolexLogoContainerBinding rolexLogoContainer;

  public final MaterialToolbar toolbar;

  public AppBarBinding(AppBarLayout rootView,
      RolexLogoContainerBinding rolexLogoContainer, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rolexLogoContainer = rolexLogoContainer;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the logo container, then the toolbar, below rootView, which must itself be an
   * AppBarLayout or the last cast throws ClassCastException. For example, if the toolbar is
   * absent, id still holds R.id.toolbar when the block is left, so the message ends with that id's
   * resource name, such as "<package>:id/toolbar".
   */
  public static AppBarBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.rolexLogoContainer;
      // The container must be a FrameLayout, or the cast two lines down throws ClassCastException.
      View rolexLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rolexLogoContainer == null) {
        break missingId;
      }
      RolexLogoContainerBinding binding_rolexLogoContainer =
          new RolexLogoContainerBinding((FrameLayout) rolexLogoContainer);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarBinding((AppBarLayout) rootView, binding_rolexLogoContainer, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
