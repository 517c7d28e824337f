/*
 * Declares the binding contract for the game_selector_fragment layout. Nine views from the layout
 * are exposed as public final fields, assigned once by the constructor, so a fragment can reach
 * the toolbar, both game lists, the read-rules and unlock buttons and their containers directly. A
 * lifecycle owner wrapper and a selector view model are kept as bindable variables with abstract
 * setters. The static inflate and bind overloads fall back to the default binding component, then
 * go through ViewDataBinding.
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
import ca.renbedor.app.viewmodels.game.selector.GameSelectorViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class GameSelectorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final ca.renbedor.app.common.view.Button button;

  @NonNull
  public final android.widget.LinearLayout lockedContainer;

  /**
   * Shows the locked games; the implementation fills it from the games list of the locked-games
   * view model.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView lockedGameItems;

  @NonNull
  public final ca.renbedor.app.common.view.DrawableLeftButton readRules;

  @NonNull
  public final android.widget.TextView roundType;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

  @NonNull
  public final androidx.cardview.widget.CardView unlockIcon;

  /**
   * Shows the unlocked games, filled from the selector's list view model.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView unlockedItems;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected GameSelectorViewModel mViewModel;

  /**
   * Each view argument is stored exactly as given, so callers must pass them in this parameter
   * order; the implementation casts them from its mapped binding array.
   */
  protected GameSelectorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrier,
      ca.renbedor.app.common.view.Button button, android.widget.LinearLayout lockedContainer,
      androidx.recyclerview.widget.RecyclerView lockedGameItems,
      ca.renbedor.app.common.view.DrawableLeftButton readRules,
      android.widget.TextView roundType,
      androidx.constraintlayout.widget.ConstraintLayout toolbar,
      androidx.cardview.widget.CardView unlockIcon,
      androidx.recyclerview.widget.RecyclerView unlockedItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.button = button;
    this.lockedContainer = lockedContainer;
    this.lockedGameItems = lockedGameItems;
    this.readRules = readRules;
    this.roundType = roundType;
    this.toolbar = toolbar;
    this.unlockIcon = unlockIcon;
    this.unlockedItems = unlockedItems;
  }

  public abstract void setLifecycleOwnerWrapper(LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * Every bound view on the screen, including both lists, is driven from this view model once the
   * rebind runs.
   */
  public abstract void setViewModel(GameSelectorViewModel viewModel);

  public GameSelectorViewModel getViewModel() {
    return mViewModel;
  }

  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public static GameSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates game_selector_fragment; root supplies layout params and, when attachToRoot is true,
    // also receives the inflated hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameSelectorFragmentBinding>inflateInternal(inflater, R.layout.game_selector_fragment, root, attachToRoot, component);
  }

  public static GameSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameSelectorFragmentBinding>inflateInternal(inflater, R.layout.game_selector_fragment, null, false, component);
  }

  public static GameSelectorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GameSelectorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from game_selector_fragment; the cast
    // assumes that layout.
    return (GameSelectorFragmentBinding)bind(component, view, R.layout.game_selector_fragment);
  }
}
