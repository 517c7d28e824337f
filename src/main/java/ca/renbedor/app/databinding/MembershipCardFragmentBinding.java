/*
 * Declares the binding for the membership card fragment layout. It exposes a toolbar with a close
 * button and title, text views for the name, club and several titles, two logo images, and a score
 * history area. That area is built from a header RecyclerView and an items RecyclerView, separator
 * views, and two nested EmptyViewBinding objects for the empty and error states. The bindable
 * variables are a MembershipCardViewModel and a lifecycle owner wrapper, set through abstract
 * setters and read back by the getters. Each inflate and bind method reaches ViewDataBinding with
 * R.layout.membership_card_fragment.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class MembershipCardFragmentBinding extends ViewDataBinding {
  /**
   * Uses the app's own Button class, not the platform widget.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView effectiveDateTitle;

  @NonNull
  public final ImageView renbeDorLogo;

  @NonNull
  public final TextView handicapTitle;

  @NonNull
  public final TextView lowestHandicapTitle;

  @NonNull
  public final ImageView managementGroupLogo;

  @NonNull
  public final TextView name;

  /**
   * A nested binding rather than a plain view, so its views and variables are reached through this
   * object.
   */
  @NonNull
  public final EmptyViewBinding scoreHistoryEmptyView;

  @NonNull
  public final EmptyViewBinding scoreHistoryErrorView;

  /**
   * No adapter is set here; the header and item lists must be given adapters by the screen that
   * owns this binding.
   */
  @NonNull
  public final RecyclerView scoreHistoryHeader;

  @NonNull
  public final View scoreHistoryHeaderSeparator;

  @NonNull
  public final RecyclerView scoreHistoryItems;

  @NonNull
  public final View scoreHistoryTitleSeparator;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Null until set through the subclass setter.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until set through the subclass setter; the subclass decides how its values reach the
   * views.
   */
  @Bindable
  protected MembershipCardViewModel mViewModel;

  /**
   * Argument order must match the subclass's call. The two EmptyViewBinding arguments, the two
   * RecyclerViews and the four plain Views share types, so swapping any of them still compiles but
   * wires the wrong views.
   */
  protected MembershipCardFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, TextView clubName, TextView effectiveDateTitle,
      ImageView renbeDorLogo, TextView handicapTitle, TextView lowestHandicapTitle,
      ImageView managementGroupLogo, TextView name, EmptyViewBinding scoreHistoryEmptyView,
      EmptyViewBinding scoreHistoryErrorView, RecyclerView scoreHistoryHeader,
      View scoreHistoryHeaderSeparator, RecyclerView scoreHistoryItems,
      View scoreHistoryTitleSeparator, View separator, TextView title, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.clubName = clubName;
    this.effectiveDateTitle = effectiveDateTitle;
    this.renbeDorLogo = renbeDorLogo;
    this.handicapTitle = handicapTitle;
    this.lowestHandicapTitle = lowestHandicapTitle;
    this.managementGroupLogo = managementGroupLogo;
    this.name = name;
    this.scoreHistoryEmptyView = scoreHistoryEmptyView;
    this.scoreHistoryErrorView = scoreHistoryErrorView;
    this.scoreHistoryHeader = scoreHistoryHeader;
    this.scoreHistoryHeaderSeparator = scoreHistoryHeaderSeparator;
    this.scoreHistoryItems = scoreHistoryItems;
    this.scoreHistoryTitleSeparator = scoreHistoryTitleSeparator;
    this.separator = separator;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implements this; null is accepted by the signature.
   */
  public abstract void setViewModel(@Nullable MembershipCardViewModel viewModel);

  @Nullable
  public MembershipCardViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Supplies DataBindingUtil's default component to the deprecated overload.
   */
  @NonNull
  public static MembershipCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
    // binding typed as this class.
    return ViewDataBinding.<MembershipCardFragmentBinding>inflateInternal(inflater, R.layout.membership_card_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static MembershipCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MembershipCardFragmentBinding>inflateInternal(inflater, R.layout.membership_card_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static MembershipCardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembershipCardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from membership_card_fragment.
    return (MembershipCardFragmentBinding)bind(component, view, R.layout.membership_card_fragment);
  }
}
