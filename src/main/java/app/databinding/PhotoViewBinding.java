/*
 * Pairs a zoomable PhotoView with a plain fallback ImageView under one FrameLayout root. All three
 * are given to the constructor and exposed as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView fallbackImage;

  public final PhotoView photoView;

  public PhotoViewBinding(FrameLayout rootView, ImageView fallbackImage,
      PhotoView photoView) {
    this.rootView = rootView;
    this.fallbackImage = fallbackImage;
    this.photoView = photoView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
