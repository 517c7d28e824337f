/*
 * Declares the binding type for the handicap history layout. It holds final references to seven
 * views, two of them nested EmptyViewBinding instances for the empty and error states, plus two
 * bindable variables. Setting those variables is left to a concrete subclass. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id, and
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.profile.handicaphistory.MemberHandicapHistoryViewModel;

import com.github.mikephil.charting.charts.LineChart;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HandicapHistoryActivityBinding extends ViewDataBinding {
  /**
   * emptyView and errorView are both bindings of the same included layout, and only the field
   * tells them apart.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyViewBinding errorView;

  @NonNull
  public final TextView filterButton;

  @NonNull
  public final LineChart graph;

  @NonNull
  public final TextView handicapCalculationNote;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View separator;

  @Bindable
  protected MemberHandicapHistoryViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount is the number of observed fields the subclass registers, and the view
   * arguments arrive already cast from its binding array.
   */
  protected HandicapHistoryActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewBinding emptyView, EmptyViewBinding errorView,
      TextView filterButton, LineChart graph, TextView handicapCalculationNote,
      ConstraintLayout root, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.filterButton = filterButton;
    this.graph = graph;
    this.handicapCalculationNote = handicapCalculationNote;
    this.root = root;
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable MemberHandicapHistoryViewModel viewModel);

  @Nullable
  public MemberHandicapHistoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static HandicapHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandicapHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HandicapHistoryActivityBinding>inflateInternal(inflater, R.layout.handicap_history_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HandicapHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandicapHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HandicapHistoryActivityBinding>inflateInternal(inflater, R.layout.handicap_history_activity, null, false, component);
  }

  public static HandicapHistoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HandicapHistoryActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout, which is useful when the view was created
    // without binding.
    return (HandicapHistoryActivityBinding)bind(component, view, R.layout.handicap_history_activity);
  }
}
