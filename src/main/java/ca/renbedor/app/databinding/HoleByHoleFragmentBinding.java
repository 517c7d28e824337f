/*
 * Holds the views and included-layout bindings of the hole-by-hole fragment layout, its two
 * bindable variables (a lifecycle owner wrapper and a HoleByHoleViewModel), and static factories
 * that either inflate that layout or attach to a view already inflated from it. The constructor
 * only stores the references it is handed. Finding them in the view tree and reacting to variable
 * changes belong to the concrete subclass that implements the two abstract setters. Callers get an
 * instance through inflate or bind and then set the variables, after which the subclass pushes
 * view model values into the views.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.common.view.DrawableLeftButton;
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

import eightbitlab.com.blurview.BlurView;

public abstract class HoleByHoleFragmentBinding extends ViewDataBinding {
  /**
   * actionButton, header, leftButton and rightButton are bindings of included layouts rather than
   * views, so their own variables and views are reached through those bindings.
   */
  @NonNull
  public final StartRoundBottomButtonViewBinding actionButton;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final BlurView blurViewOverlay;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView enterScore;

  @NonNull
  public final LinearLayout enterScoreContainer;

  @NonNull
  public final TextView finishRoundShortcutButton;

  @NonNull
  public final View handle;

  @NonNull
  public final HoleByHoleStatsHeaderBinding header;

  @NonNull
  public final RecyclerView holeButtons;

  @NonNull
  public final HoleByHolePanelPrevHoleButtonBinding leftButton;

  @NonNull
  public final DrawableLeftButton leftSecondaryButton;

  @NonNull
  public final TextView overlayLabel;

  @NonNull
  public final ProgressBar overlayLoading;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ConstraintLayout panelHeader;

  @NonNull
  public final HoleByHolePanelNextHoleButtonBinding rightButton;

  @NonNull
  public final DrawableLeftButton rightSecondaryButton;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final View separator;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HoleByHoleViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track for change listeners.
   * Every other argument is stored as is, so each must already be the matching view or included
   * binding found in the inflated layout.
   */
  protected HoleByHoleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StartRoundBottomButtonViewBinding actionButton, BlurView blurView, BlurView blurViewOverlay,
      ConstraintLayout content, Button deleteButton, TextView enterScore,
      LinearLayout enterScoreContainer, TextView finishRoundShortcutButton, View handle,
      HoleByHoleStatsHeaderBinding header, RecyclerView holeButtons,
      HoleByHolePanelPrevHoleButtonBinding leftButton, DrawableLeftButton leftSecondaryButton,
      TextView overlayLabel, ProgressBar overlayLoading, FrameLayout pageContainer,
      ConstraintLayout panel, ConstraintLayout panelHeader,
      HoleByHolePanelNextHoleButtonBinding rightButton, DrawableLeftButton rightSecondaryButton,
      CoordinatorLayout root, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.blurView = blurView;
    this.blurViewOverlay = blurViewOverlay;
    this.content = content;
    this.deleteButton = deleteButton;
    this.enterScore = enterScore;
    this.enterScoreContainer = enterScoreContainer;
    this.finishRoundShortcutButton = finishRoundShortcutButton;
    this.handle = handle;
    this.header = header;
    this.holeButtons = holeButtons;
    this.leftButton = leftButton;
    this.leftSecondaryButton = leftSecondaryButton;
    this.overlayLabel = overlayLabel;
    this.overlayLoading = overlayLoading;
    this.pageContainer = pageContainer;
    this.panel = panel;
    this.panelHeader = panelHeader;
    this.rightButton = rightButton;
    this.rightSecondaryButton = rightSecondaryButton;
    this.root = root;
    this.separator = separator;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; the getter below only
   * returns the stored field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable HoleByHoleViewModel viewModel);

  @Nullable
  public HoleByHoleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. As with LayoutInflater, root supplies layout params and
   * becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static HoleByHoleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.hole_by_hole_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HoleByHoleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HoleByHoleFragmentBinding>inflateInternal(inflater, R.layout.hole_by_hole_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the layout's root params are not resolved
   * against any container.
   */
  @NonNull
  public static HoleByHoleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.hole_by_hole_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HoleByHoleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoleByHoleFragmentBinding>inflateInternal(inflater, R.layout.hole_by_hole_fragment, null, false, component);
  }

  /**
   * The view must be the root of hole_by_hole_fragment, because the overload below looks the
   * binding up under that layout id.
   */
  public static HoleByHoleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HoleByHoleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HoleByHoleFragmentBinding)bind(component, view, R.layout.hole_by_hole_fragment);
  }
}
