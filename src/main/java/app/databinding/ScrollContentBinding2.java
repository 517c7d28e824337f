/*
 * Wraps a NestedScrollView root, which getRoot returns; the root is the only view the binding
 * holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding2 implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public ScrollContentBinding2(@NonNull NestedScrollView rootView,
      @NonNull TextView sourceTextView, @NonNull ImageView quickGuideCardView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
