/*
 * Wraps the FrameLayout that holds the app bar's logo and returns it from getRoot. The app bar
 * binding creates it from the view it finds by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class RolexLogoContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public RolexLogoContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
