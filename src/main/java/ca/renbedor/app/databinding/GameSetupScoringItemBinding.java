/*
 * Declares the typed binding for a single game setup scoring row: one title view and two bindable
 * variables, a GameSetupSettingRowViewModel and a LifecycleOwnerWrapper. Static factories inflate
 * game_setup_scoring_item or bind a view already inflated from it. The abstract setters are where
 * the implementation records a change and schedules a rebind.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class GameSetupScoringItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Null until setLifecycleOwnerWrapper runs. The getter returns the last stored value.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowViewModel mViewModel;
  @NonNull
  public final android.widget.TextView title;

  /**
   * Only the title is exposed as a public field; any other views in the layout stay private to the
   * implementation.
   */
  protected GameSetupScoringItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , @NonNull android.widget.TextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The implementation stores the row view model and schedules a rebind, and the getter reads it
   * back.
   */
  public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowViewModel ViewModel);
  @Nullable
  public ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GameSetupScoringItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSetupScoringItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root. If attachToRoot is false, root only provides layout
    // parameters.
    return (GameSetupScoringItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.game_setup_scoring_item, root, attachToRoot, component);
  }
  @NonNull
  public static GameSetupScoringItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSetupScoringItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the returned view has no parent.
    return (GameSetupScoringItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.game_setup_scoring_item, null, false, component);
  }
  @NonNull
  public static GameSetupScoringItemBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSetupScoringItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The base class's bind result for this layout is cast to this type.
    return (GameSetupScoringItemBinding)bind(component, view, ca.renbedor.app.R.layout.game_setup_scoring_item);
  }
}
