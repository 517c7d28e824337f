/*
 * Gives typed access to fifteen views of the hole_by_hole_player_item_view layout, and keeps the
 * HoleByHolePlayerViewModel and LifecycleOwnerWrapper that feed them. An instance is obtained from
 * a static inflate or bind method. The caller then passes the view model and wrapper to abstract
 * setters that a concrete subclass implements. The views are public final fields, filled by the
 * constructor in the argument order the subclass uses.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.CenteredDrawableLeftButton;
import ca.renbedor.app.common.view.SponsorView;
import ca.renbedor.app.common.view.StrokeSelectorView;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHolePlayerViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHolePlayerItemViewBinding extends ViewDataBinding {
  /**
   * ConstraintLayout Barrier from the layout, exposed like the other views.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Plain View, typed only as View, so any view class in the layout fits.
   */
  @NonNull
  public final View bottomSeparator;

  /**
   * Typed as the app's CenteredDrawableLeftButton, so callers can use its own methods without a
   * cast.
   */
  @NonNull
  public final CenteredDrawableLeftButton customizeStatsButton;

  /**
   * ImageView, set once in the constructor.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView netScoreLabel;

  @NonNull
  public final TextView scoreType;

  /**
   * Plain View, like bottomSeparator.
   */
  @NonNull
  public final View separator;

  /**
   * Typed as the app's SponsorView, so its own methods are reachable directly.
   */
  @NonNull
  public final SponsorView sponsor;

  /**
   * RecyclerView. Nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView stats;

  @NonNull
  public final TextView strokeLabel;

  @NonNull
  public final TextView strokeReceivedLabel;

  /**
   * Typed as the app's StrokeSelectorView, so callers reach its own API without a cast.
   */
  @NonNull
  public final StrokeSelectorView strokeSelector;

  @NonNull
  public final TextView title;

  /**
   * Stored by the subclass's setViewModel; null until set.
   */
  @Bindable
  protected HoleByHolePlayerViewModel mViewModel;

  /**
   * Stored by setLifecycleOwnerWrapper; null until set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Each view argument is stored in the field of the same name, so the subclass must pass them in
   * this exact order. The views are stored as given.
   */
  protected HoleByHolePlayerItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, View bottomSeparator,
      CenteredDrawableLeftButton customizeStatsButton, ImageView image, TextView location,
      TextView name, TextView netScoreLabel, TextView scoreType, View separator,
      SponsorView sponsor, RecyclerView stats, TextView strokeLabel, TextView strokeReceivedLabel,
      StrokeSelectorView strokeSelector, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bottomSeparator = bottomSeparator;
    this.customizeStatsButton = customizeStatsButton;
    this.image = image;
    this.location = location;
    this.name = name;
    this.netScoreLabel = netScoreLabel;
    this.scoreType = scoreType;
    this.separator = separator;
    this.sponsor = sponsor;
    this.stats = stats;
    this.strokeLabel = strokeLabel;
    this.strokeReceivedLabel = strokeReceivedLabel;
    this.strokeSelector = strokeSelector;
    this.title = title;
  }

  /**
   * Left to a subclass, which decides how the view model reaches the views.
   */
  public abstract void setViewModel(@Nullable HoleByHolePlayerViewModel viewModel);

  @Nullable
  public HoleByHolePlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default component. With attachToRoot true, LayoutInflater adds the inflated layout to
   * root.
   */
  @NonNull
  public static HoleByHolePlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates this layout id with the given component and returns the binding cast to this type.
   */
  @NonNull
  @Deprecated
  public static HoleByHolePlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HoleByHolePlayerItemViewBinding>inflateInternal(inflater, R.layout.hole_by_hole_player_item_view, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false.
   */
  @NonNull
  public static HoleByHolePlayerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHolePlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoleByHolePlayerItemViewBinding>inflateInternal(inflater, R.layout.hole_by_hole_player_item_view, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static HoleByHolePlayerItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoleByHolePlayerItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the framework lookup for this layout id is cast to this type.
    return (HoleByHolePlayerItemViewBinding)bind(component, view, R.layout.hole_by_hole_player_item_view);
  }
}
