/*
 * Describes the binding for the vertical skins-game player card. It holds seven views, including
 * an icon, a location label and a profile image frame, plus the same two bindable inputs as the
 * horizontal row, a HoleByHoleSkinsPlayerViewModel and a LifecycleOwnerWrapper. A subclass
 * supplies the setters, which store the value, mark it changed and request a rebind, and the
 * getters return the stored field as last set. The static methods inflate
 * start_round_skins_game_player_vertical_view or attach to a view already inflated from it.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsPlayerViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class StartRoundSkinsGamePlayerVerticalViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout profileImage;

  @NonNull
  public final TextView score;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HoleByHoleSkinsPlayerViewModel mViewModel;

  /**
   * Several arguments share a type (icon and image, and four TextViews), so the caller must keep
   * this order or views land in the wrong fields without any cast error; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected StartRoundSkinsGamePlayerVerticalViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ImageView image, TextView initials, TextView location,
      TextView name, FrameLayout profileImage, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.initials = initials;
    this.location = location;
    this.name = name;
    this.profileImage = profileImage;
    this.score = score;
  }

  public abstract void setViewModel(@Nullable HoleByHoleSkinsPlayerViewModel viewModel);

  @Nullable
  public HoleByHoleSkinsPlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static StartRoundSkinsGamePlayerVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the new view to root, otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartRoundSkinsGamePlayerVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StartRoundSkinsGamePlayerVerticalViewBinding>inflateInternal(inflater, R.layout.start_round_skins_game_player_vertical_view, root, attachToRoot, component);
  }

  @NonNull
  public static StartRoundSkinsGamePlayerVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartRoundSkinsGamePlayerVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root view carries no parent layout parameters.
    return ViewDataBinding.<StartRoundSkinsGamePlayerVerticalViewBinding>inflateInternal(inflater, R.layout.start_round_skins_game_player_vertical_view, null, false, component);
  }

  public static StartRoundSkinsGamePlayerVerticalViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartRoundSkinsGamePlayerVerticalViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of the vertical player layout; for another layout's view
    // the result is not this binding type.
    return (StartRoundSkinsGamePlayerVerticalViewBinding)bind(component, view, R.layout.start_round_skins_game_player_vertical_view);
  }
}
