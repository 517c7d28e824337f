/*
 * Wraps a LinearLayout root, which getRoot returns; the constructor takes further views, but the
 * root is the only one stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ShapeableImageRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView titleTextView, @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
