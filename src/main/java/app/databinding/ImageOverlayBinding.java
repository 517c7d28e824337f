/*
 * Wraps a FrameLayout root for an image overlay, built by the caller and returned from getRoot; no
 * views are found by id here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ImageOverlayBinding(FrameLayout rootView, ImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
