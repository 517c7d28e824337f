/*
 * Declares the view fields and the two bindable variables for a match-play player item layout,
 * plus static factories that inflate that layout or bind an existing view to it. Setters are
 * abstract and left to a subclass, while the getters return the stored fields. The inflate and
 * bind overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which take it explicitly.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayPlayerViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHoleMatchPlayPlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout profileImage;

  /**
   * Written by the subclass setter; the getter below returns it as is, so null means no view model
   * has been set.
   */
  @Bindable
  protected HoleByHoleMatchPlayPlayerViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The caller supplies views already found in the layout; this constructor only stores them in
   * the final fields.
   */
  protected HoleByHoleMatchPlayPlayerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView initials, TextView location, TextView name,
      FrameLayout profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.initials = initials;
    this.location = location;
    this.name = name;
    this.profileImage = profileImage;
  }

  public abstract void setViewModel(@Nullable HoleByHoleMatchPlayPlayerViewModel viewModel);

  @Nullable
  public HoleByHoleMatchPlayPlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static HoleByHoleMatchPlayPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleMatchPlayPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to inflateInternal together with the fixed player item
    // layout resource.
    return ViewDataBinding.<HoleByHoleMatchPlayPlayerItemBinding>inflateInternal(inflater, R.layout.hole_by_hole_match_play_player_item, root, attachToRoot, component);
  }

  @NonNull
  public static HoleByHoleMatchPlayPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleMatchPlayPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not added to
    // any container.
    return ViewDataBinding.<HoleByHoleMatchPlayPlayerItemBinding>inflateInternal(inflater, R.layout.hole_by_hole_match_play_player_item, null, false, component);
  }

  @NonNull
  public static HoleByHoleMatchPlayPlayerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHoleMatchPlayPlayerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on the view having been inflated from the player item layout, since bind looks up the
    // binding by that layout id before the cast.
    return (HoleByHoleMatchPlayPlayerItemBinding) bind(component, view, R.layout.hole_by_hole_match_play_player_item);
  }
}
