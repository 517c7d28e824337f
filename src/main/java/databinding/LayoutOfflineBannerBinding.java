/*
 * Gives typed access to the offline banner's close icon and two texts under a ConstraintLayout
 * root. There is no inflate method: the binding is only made over a view that already exists, as
 * FragmentSearchBinding.bind does for the view under R.id.offlineBanner. A missing child therefore
 * surfaces while the whole search screen is being bound. bind and its error follow the same
 * first-missing-id rule as the other bindings.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;

/**
 * View binding for layout_offline_banner: the Search tab's offline banner (title, message and
 * close icon), included in fragment_search.
 */
public final class LayoutOfflineBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeOfflineBannerIv;

  @NonNull
  public final TextView primaryTv;

  @NonNull
  public final TextView secondaryTv;

  public LayoutOfflineBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeOfflineBannerIv, @NonNull TextView primaryTv,
      @NonNull TextView secondaryTv) {
    this.rootView = rootView;
    this.closeOfflineBannerIv = closeOfflineBannerIv;
    this.primaryTv = primaryTv;
    this.secondaryTv = secondaryTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in the order close icon, primary text, secondary text; the first one
   * not found decides the id in the message.
   */
  @NonNull
  public static LayoutOfflineBannerBinding bind(@NonNull View rootView) {
    int id; missingId: {
      id = R.id.closeOfflineBannerIv;
      ImageView closeOfflineBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (closeOfflineBannerIv == null) {
        break missingId;
      }

      id = R.id.primaryTv;
      TextView primaryTv = ViewBindings.findChildViewById(rootView, id);
      if (primaryTv == null) {
        break missingId;
      }

      id = R.id.secondaryTv;
      TextView secondaryTv = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTv == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here.
      return new LayoutOfflineBannerBinding((ConstraintLayout) rootView, closeOfflineBannerIv,
          primaryTv, secondaryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
