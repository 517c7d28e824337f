/*
 * Declares the views and bindable variables of the score-entry header layout: a close button, a
 * handicap label, a hole number and its prefix, under a ConstraintLayout. Subclasses must
 * implement the two setters, and the getters return the fields those setters write. Static inflate
 * and bind methods create the binding, either by inflating hole_by_hole_enter_score_header or by
 * wrapping a view already inflated from it. No view lookup happens here; every reference is
 * supplied through the constructor.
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
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHoleEnterScoreHeaderBinding extends ViewDataBinding {
  /**
   * This is the app's own Button class, not android.widget.Button; the Impl binds it through
   * ButtonBinding.bindButton.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView handicap;

  /**
   * The layout root, which the Impl takes from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView holeNumber;

  @NonNull
  public final TextView holeNumberPrefix;

  /**
   * Protected so the Impl setters can store values here before flagging a rebind and notifying
   * listeners.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HoleByHoleEnterScoreViewModel mViewModel;

  /**
   * Views are received already found and cast, and this constructor only stores them after the
   * base class records the field count.
   */
  protected HoleByHoleEnterScoreHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, TextView handicap, ConstraintLayout header,
      TextView holeNumber, TextView holeNumberPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.handicap = handicap;
    this.header = header;
    this.holeNumber = holeNumber;
    this.holeNumberPrefix = holeNumberPrefix;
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
  public static HoleByHoleEnterScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleEnterScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates hole_by_hole_enter_score_header under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<HoleByHoleEnterScoreHeaderBinding>inflateInternal(inflater, R.layout.hole_by_hole_enter_score_header, root, attachToRoot, component);
  }

  @NonNull
  public static HoleByHoleEnterScoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleEnterScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and the root element's layout params
    // are not applied.
    return ViewDataBinding.<HoleByHoleEnterScoreHeaderBinding>inflateInternal(inflater, R.layout.hole_by_hole_enter_score_header, null, false, component);
  }

  @NonNull
  public static HoleByHoleEnterScoreHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleEnterScoreHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from hole_by_hole_enter_score_header.
    return (HoleByHoleEnterScoreHeaderBinding)bind(component, view, R.layout.hole_by_hole_enter_score_header);
  }
}
