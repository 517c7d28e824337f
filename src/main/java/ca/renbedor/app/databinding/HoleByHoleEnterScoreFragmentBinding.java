/*
 * Declares the view references and bindable variables for the hole-by-hole score entry layout,
 * plus static factories that either inflate that layout or bind a view already inflated from it.
 * The constructor only stores the views a subclass hands in. Setting the lifecycle wrapper and
 * view model is left to abstract setters, while the getters return the protected fields those
 * setters write. The header field is itself a binding for an included layout, not a plain view.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHoleEnterScoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  /**
   * A nested binding, so header variables are set through it; the Impl subclass forwards its own
   * wrapper and model there.
   */
  @NonNull
  public final HoleByHoleEnterScoreHeaderBinding header;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView statsRecyclerView;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HoleByHoleEnterScoreViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable local fields to track. The view
   * arguments arrive already cast from the subclass's bindings array.
   */
  protected HoleByHoleEnterScoreFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionButton, HoleByHoleEnterScoreHeaderBinding header,
      ConstraintLayout root, RecyclerView statsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.header = header;
    this.root = root;
    this.statsRecyclerView = statsRecyclerView;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable HoleByHoleEnterScoreViewModel viewModel);

  @Nullable
  public HoleByHoleEnterScoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HoleByHoleEnterScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleEnterScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding attached to its root
    // view. root and attachToRoot follow the usual LayoutInflater rules.
    return ViewDataBinding.<HoleByHoleEnterScoreFragmentBinding>inflateInternal(inflater, R.layout.hole_by_hole_enter_score_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HoleByHoleEnterScoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleEnterScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is attached nowhere, and the root element's layout params
    // are not applied.
    return ViewDataBinding.<HoleByHoleEnterScoreFragmentBinding>inflateInternal(inflater, R.layout.hole_by_hole_enter_score_fragment, null, false, component);
  }

  @NonNull
  public static HoleByHoleEnterScoreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleEnterScoreFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from hole_by_hole_enter_score_fragment. The cast assumes the
    // view came from that layout.
    return (HoleByHoleEnterScoreFragmentBinding)bind(component, view, R.layout.hole_by_hole_enter_score_fragment);
  }
}
