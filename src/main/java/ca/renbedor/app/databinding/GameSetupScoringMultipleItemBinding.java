/*
 * Declares the typed binding for a game setup row group layout: a RecyclerView of items, a
 * ConstraintLayout exposed as root, and two bindable variables, a
 * GameSetupSettingRowGroupViewModel and a LifecycleOwnerWrapper. Static factories inflate
 * game_setup_scoring_multiple_item or bind a view already inflated from it. Subclasses supply the
 * views through the constructor and implement the abstract setters.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class GameSetupScoringMultipleItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Null until its setter runs. The getter returns the last value stored.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Holds the group view model; getViewModel reads it back, and it is null until setViewModel is
     * called.
     */
    @Bindable
    protected ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel mViewModel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView items;
  /**
   * The root field is a layout view given by the subclass. The base class's own root is _root, the
   * view getRoot returns, and the two are kept separately.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  /**
   * _localFieldCount is passed to the base class as the number of observed fields. items and root
   * come from the subclass's bindings array.
   */
  protected GameSetupScoringMultipleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , @NonNull androidx.recyclerview.widget.RecyclerView items
      , @NonNull androidx.constraintlayout.widget.ConstraintLayout root
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
    this.root = root;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The implementation must store the value and schedule a rebind for the change to reach the
   * views.
   */
  public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel ViewModel);
  @Nullable
  public ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GameSetupScoringMultipleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSetupScoringMultipleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root. If attachToRoot is false, root gives only layout parameters
    // and the view stays detached.
    return (GameSetupScoringMultipleItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.game_setup_scoring_multiple_item, root, attachToRoot, component);
  }
  @NonNull
  public static GameSetupScoringMultipleItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSetupScoringMultipleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the inflated view has no parent.
    return (GameSetupScoringMultipleItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.game_setup_scoring_multiple_item, null, false, component);
  }
  @NonNull
  public static GameSetupScoringMultipleItemBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSetupScoringMultipleItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The base class's bind result for this layout is cast to this type.
    return (GameSetupScoringMultipleItemBinding)bind(component, view, ca.renbedor.app.R.layout.game_setup_scoring_multiple_item);
  }
}
