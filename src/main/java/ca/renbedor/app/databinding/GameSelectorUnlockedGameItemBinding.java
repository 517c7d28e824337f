/*
 * Declares the typed binding for the unlocked game item layout: its title, description and image
 * views, and its two bindable variables. Static factories either inflate
 * game_selector_unlocked_game_item or bind a view already inflated from it. Callers get an
 * instance from a factory, then supply the view model and lifecycle owner through the abstract
 * setters, which the implementation turns into a rebind.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class GameSelectorUnlockedGameItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both variables stay null until their setter runs. The getters return whatever was last
     * stored.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel mViewModel;
  @NonNull
  public final android.widget.TextView description;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.TextView title;

  /**
   * _localFieldCount goes to the base class as the number of observed fields. The three views come
   * from the implementation's bindings array.
   */
  protected GameSelectorUnlockedGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , @NonNull android.widget.TextView description
      , @NonNull android.widget.ImageView image
      , @NonNull android.widget.TextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }

  /**
   * The implementation must store the value here and schedule a rebind. The getter below only
   * reads the stored field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel ViewModel);
  @Nullable
  public ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GameSelectorUnlockedGameItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSelectorUnlockedGameItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns its binding cast to this type.
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return (GameSelectorUnlockedGameItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.game_selector_unlocked_game_item, root, attachToRoot, component);
  }
  @NonNull
  public static GameSelectorUnlockedGameItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSelectorUnlockedGameItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false gives a view with no parent and no parent layout parameters.
    return (GameSelectorUnlockedGameItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.game_selector_unlocked_game_item, null, false, component);
  }
  @NonNull
  public static GameSelectorUnlockedGameItemBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GameSelectorUnlockedGameItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    return (GameSelectorUnlockedGameItemBinding)bind(component, view, ca.renbedor.app.R.layout.game_selector_unlocked_game_item);
  }
}
