/*
 * Exposes the ad banner layout's title, shimmer placeholder and ad container as final fields,
 * filled once when the binding is built. Static factories either inflate ad_banner or bind a view
 * that already exists. The shorter overloads pass the library's default component to the
 * deprecated component forms, which call the library's internal inflate or bind with the layout
 * id.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.ads.AdContainer;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for ad_banner: the title, the shimmer placeholder and the container the ad view goes in. The
 * layout declares no variables.
 */
public abstract class AdBannerBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 3, which is found by the ad_container id and not through a binding
   * expression.
   */
  @NonNull
  public final AdContainer adContainer;

  @NonNull
  public final ShimmerFrameLayout adShimmer;

  @NonNull
  public final TextView adTitle;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because nothing here
   * is observed.
   */
  protected AdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdContainer adContainer, ShimmerFrameLayout adShimmer, TextView adTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adShimmer = adShimmer;
    this.adTitle = adTitle;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdBannerBinding>inflateInternal(inflater, R.layout.ad_banner, root, attachToRoot, component);
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the banner goes.
    return ViewDataBinding.<AdBannerBinding>inflateInternal(inflater, R.layout.ad_banner, null, false, component);
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the ad_banner layout for this cast to hold.
    return (AdBannerBinding)bind(component, view, R.layout.ad_banner);
  }
}
