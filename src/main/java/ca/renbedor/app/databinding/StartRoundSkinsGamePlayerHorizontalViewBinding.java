/*
 * Describes the binding for the horizontal skins-game player row. It holds the five views the
 * layout exposes and two bindable inputs, a HoleByHoleSkinsPlayerViewModel and a
 * LifecycleOwnerWrapper. Static entry points either inflate the layout or attach to a view already
 * inflated from it. A subclass fills in the abstract setters, which store the value, mark it
 * changed and ask for a rebind. The getters here only return the stored field, so they report what
 * was last set even before any bind has run.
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

public abstract class StartRoundSkinsGamePlayerHorizontalViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HoleByHoleSkinsPlayerViewModel mViewModel;

  /**
   * Receives views that the subclass has already located in the inflated layout; _localFieldCount
   * is the number of observable fields the subclass watches and goes unchanged to ViewDataBinding.
   */
  protected StartRoundSkinsGamePlayerHorizontalViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout headerImage, ImageView image, TextView initials,
      TextView name, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.image = image;
    this.initials = initials;
    this.name = name;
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
  public static StartRoundSkinsGamePlayerHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated view is added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartRoundSkinsGamePlayerHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StartRoundSkinsGamePlayerHorizontalViewBinding>inflateInternal(inflater, R.layout.start_round_skins_game_player_horizontal_view, root, attachToRoot, component);
  }

  @NonNull
  public static StartRoundSkinsGamePlayerHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartRoundSkinsGamePlayerHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent and
    // gets no layout parameters from one.
    return ViewDataBinding.<StartRoundSkinsGamePlayerHorizontalViewBinding>inflateInternal(inflater, R.layout.start_round_skins_game_player_horizontal_view, null, false, component);
  }

  public static StartRoundSkinsGamePlayerHorizontalViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartRoundSkinsGamePlayerHorizontalViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of start_round_skins_game_player_horizontal_view; for a
    // view from another layout the result is not this binding type.
    return (StartRoundSkinsGamePlayerHorizontalViewBinding)bind(component, view, R.layout.start_round_skins_game_player_horizontal_view);
  }
}
