/*
 * Declares the binding contract for one locked game row, inflated from
 * game_selector_locked_game_item. It exposes the row's image view as a public field. A game item
 * view model and a lifecycle owner wrapper are held as bindable variables whose setters a subclass
 * provides. The inflate and bind overloads add DataBindingUtil's default component, then inflate
 * or attach through ViewDataBinding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class GameSelectorLockedGameItemBinding extends ViewDataBinding {
  /**
   * The row image, assigned once in the constructor and declared non-null.
   */
  @NonNull
  public final android.widget.ImageView image;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected GameSelectorGameItemViewModel mViewModel;

  /**
   * The image is expected to belong to the view hierarchy this binding wraps; it is stored as
   * given.
   */
  protected GameSelectorLockedGameItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setLifecycleOwnerWrapper(LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * The selector screen builds its locked-games rows from this layout, passing
   * game_selector_locked_game_item to bindItemsWithLayout.
   */
  public abstract void setViewModel(GameSelectorGameItemViewModel viewModel);

  public GameSelectorGameItemViewModel getViewModel() {
    return mViewModel;
  }

  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public static GameSelectorLockedGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameSelectorLockedGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies layout params, and attachToRoot decides whether the inflated row is also added
    // to root.
    return ViewDataBinding.<GameSelectorLockedGameItemBinding>inflateInternal(inflater, R.layout.game_selector_locked_game_item, root, attachToRoot, component);
  }

  public static GameSelectorLockedGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameSelectorLockedGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached row with no parent to take layout params from.
    return ViewDataBinding.<GameSelectorLockedGameItemBinding>inflateInternal(inflater, R.layout.game_selector_locked_game_item, null, false, component);
  }

  public static GameSelectorLockedGameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameSelectorLockedGameItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an existing row view; the cast assumes the view was inflated from
    // game_selector_locked_game_item.
    return (GameSelectorLockedGameItemBinding)bind(component, view, R.layout.game_selector_locked_game_item);
  }
}
