/*
 * Declares the binding contract for the game_rules_item layout. It holds a rules item view model
 * and a lifecycle owner wrapper as bindable variables and leaves their setters to a subclass. Its
 * static factories either inflate the layout or attach to a view that is already inflated. The
 * inflate and bind overloads without a component argument fill in DataBindingUtil's default
 * component, then pass through to the Object-taking overloads, which do the work through
 * ViewDataBinding.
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
import ca.renbedor.app.viewmodels.game.rules.subviewmodels.GameRulesItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class GameRulesItemBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected GameRulesItemViewModel mViewModel;

  protected GameRulesItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation in this document stores the wrapper, marks it dirty and requests a rebind;
   * the wrapper is then handed to both label binders.
   */
  public abstract void setLifecycleOwnerWrapper(LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(GameRulesItemViewModel viewModel);

  public GameRulesItemViewModel getViewModel() {
    return mViewModel;
  }

  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public static GameRulesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout params for the inflated item, and attachToRoot decides whether the item
    // is also added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameRulesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameRulesItemBinding>inflateInternal(inflater, R.layout.game_rules_item, root, attachToRoot, component);
  }

  public static GameRulesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameRulesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller adds it to a
    // hierarchy itself.
    return ViewDataBinding.<GameRulesItemBinding>inflateInternal(inflater, R.layout.game_rules_item, null, false, component);
  }

  public static GameRulesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameRulesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from game_rules_item; the cast assumes the
    // view came from that layout.
    return (GameRulesItemBinding)bind(component, view, R.layout.game_rules_item);
  }
}
