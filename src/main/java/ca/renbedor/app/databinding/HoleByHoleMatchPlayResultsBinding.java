/*
 * Declares the views and bindable variables for a match-play results layout: a separator view, a
 * RecyclerView of teams and a title. Setting the view model or lifecycle owner wrapper is abstract
 * and left to a subclass, while the getters return the stored fields. Static inflate and bind
 * methods create or attach this binding for the results layout resource, and the overloads without
 * a component pass DataBindingUtil's default component on to the deprecated ones.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayResultViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHoleMatchPlayResultsBinding extends ViewDataBinding {
  @NonNull
  public final View noWinnerSeparator;

  /**
   * Only the RecyclerView instance is held here; this class sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView teams;

  @NonNull
  public final TextView title;

  /**
   * Null until a subclass setter stores a view model; getViewModel returns it unchanged.
   */
  @Bindable
  protected HoleByHoleMatchPlayResultViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Stores the views handed in by the subclass and passes the local field count to ViewDataBinding
   * unchanged.
   */
  protected HoleByHoleMatchPlayResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View noWinnerSeparator, RecyclerView teams, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noWinnerSeparator = noWinnerSeparator;
    this.teams = teams;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable HoleByHoleMatchPlayResultViewModel viewModel);

  @Nullable
  public HoleByHoleMatchPlayResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static HoleByHoleMatchPlayResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleMatchPlayResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the fixed results layout id, so the returned binding matches this
    // layout's views.
    return ViewDataBinding.<HoleByHoleMatchPlayResultsBinding>inflateInternal(inflater, R.layout.hole_by_hole_match_play_results, root, attachToRoot, component);
  }

  @NonNull
  public static HoleByHoleMatchPlayResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleMatchPlayResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoleByHoleMatchPlayResultsBinding>inflateInternal(inflater, R.layout.hole_by_hole_match_play_results, null, false, component);
  }

  @NonNull
  public static HoleByHoleMatchPlayResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleMatchPlayResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on the view having been inflated from the results layout, since bind looks up the
    // binding by that layout id before the cast.
    return (HoleByHoleMatchPlayResultsBinding) bind(component, view, R.layout.hole_by_hole_match_play_results);
  }
}
