/*
 * Declares the typed binding for one row of the hole values list: the hole and description labels,
 * the red dot separator, and the view model and lifecycle owner wrapper variables that
 * SkinsGameSetupInputItemBindingImpl binds. Every static inflate and bind method ends in the data
 * binding library's inflateInternal or bind call with R.layout.skins_game_setup_input_item. The
 * non-deprecated overloads differ only in supplying the default binding component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.game.skinsgamesetup.HoleValueInputTextViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class SkinsGameSetupInputItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hole;

  @NonNull
  public final ImageView redDotSeparator;

  /**
   * Held here so that getViewModel returns whatever the last setViewModel call stored; it stays
   * null until a view model is set.
   */
  @Bindable
  protected HoleValueInputTextViewModel mViewModel;

  /**
   * Written by the subclass setter and returned unchanged by getLifecycleOwnerWrapper.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected SkinsGameSetupInputItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView hole, ImageView redDotSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.hole = hole;
    this.redDotSeparator = redDotSeparator;
  }

  public abstract void setViewModel(@Nullable HoleValueInputTextViewModel viewModel);

  @Nullable
  public HoleValueInputTextViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, following LayoutInflater's
   * rule.
   */
  @NonNull
  public static SkinsGameSetupInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkinsGameSetupInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SkinsGameSetupInputItemBinding>inflateInternal(inflater, R.layout.skins_game_setup_input_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static SkinsGameSetupInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkinsGameSetupInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SkinsGameSetupInputItemBinding>inflateInternal(inflater, R.layout.skins_game_setup_input_item, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast assumes the view came from
   * skins_game_setup_input_item.
   */
  public static SkinsGameSetupInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkinsGameSetupInputItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SkinsGameSetupInputItemBinding)bind(component, view, R.layout.skins_game_setup_input_item);
  }
}
