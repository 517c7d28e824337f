/*
 * Abstract binding for the marker_player_circle layout, which exposes that layout's circular image
 * view as playerIcon. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MarkerPlayerCircleBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView playerIcon;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed fields, and playerIcon
   * must be the view already found in the inflated layout.
   */
  protected MarkerPlayerCircleBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, @NonNull final CircleImageView playerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerIcon = playerIcon;
  }

  @NonNull
  public static MarkerPlayerCircleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater: when attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkerPlayerCircleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    return ViewDataBinding.<MarkerPlayerCircleBinding>inflateInternal(inflater, R.layout.marker_player_circle, root, attachToRoot, component);
  }

  @NonNull
  public static MarkerPlayerCircleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkerPlayerCircleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<MarkerPlayerCircleBinding>inflateInternal(inflater, R.layout.marker_player_circle, null, false, component);
  }

  public static MarkerPlayerCircleBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkerPlayerCircleBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // view is expected to be the root of a marker_player_circle layout, which is what lets the
    // result be cast to this type.
    return (MarkerPlayerCircleBinding)bind(component, view, R.layout.marker_player_circle);
  }
}
