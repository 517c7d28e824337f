/*
 * Declares the typed handle for the round-summary layout: public fields for its views, including
 * the included error view's own binding, the two bindable variables a subclass must accept through
 * the abstract setters, and static factories. Every factory goes through the
 * round_summary_fragment layout, either inflating it or binding an already inflated view, and the
 * overloads without a component pass DataBindingUtil's default one.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class RoundSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final Button deleteButton;

  /**
   * Holds the binding of an included layout rather than a plain view, so the error view's own
   * variables are set through this object.
   */
  @NonNull
  public final EmptyViewBinding errorView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Protected so the implementing subclass can write it from its setter; getViewModel returns
   * whatever was last stored, null before any set.
   */
  @Bindable
  protected RoundSummaryViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Each view field is assigned once from views the subclass has already looked up;
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected RoundSummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, FrameLayout contentContainer, Button deleteButton,
      EmptyViewBinding errorView, Button submitButton, TextView title, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.deleteButton = deleteButton;
    this.errorView = errorView;
    this.submitButton = submitButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RoundSummaryViewModel viewModel);

  @Nullable
  public RoundSummaryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * parent may be null; when attachToParent is true the inflated root is added to parent,
   * otherwise the caller must attach it.
   */
  @NonNull
  public static RoundSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoundSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.round_summary_fragment, parent, attachToParent, component);
  }

  /**
   * Same as inflating with a null parent and attachToParent false, so the root is attached
   * nowhere.
   */
  @NonNull
  public static RoundSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoundSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoundSummaryFragmentBinding>inflateInternal(inflater, R.layout.round_summary_fragment, null, false, component);
  }

  /**
   * view must be the root of an inflated round_summary_fragment layout, since the result is cast
   * to this type.
   */
  public static RoundSummaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundSummaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoundSummaryFragmentBinding)bind(component, view, R.layout.round_summary_fragment);
  }
}
