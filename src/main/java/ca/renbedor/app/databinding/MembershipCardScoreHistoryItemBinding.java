/*
 * Declares the score history row binding. It holds the row's view model and a lifecycle owner
 * wrapper in @Bindable fields that the getters read back. The setters, which store the values and
 * schedule a rebind, are implemented by the concrete subclass. The static inflate and bind
 * factories target R.layout.membership_card_score_history_item; the forms without a component
 * argument supply DataBindingUtil's default component.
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
import ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardScoreHistoryItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class MembershipCardScoreHistoryItemBinding extends ViewDataBinding {
  /**
   * Protected so that the subclass setter can assign it before marking the binding dirty.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected MembershipCardScoreHistoryItemViewModel mViewModel;

  protected MembershipCardScoreHistoryItemBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * MembershipCardScoreHistoryItemBindingImpl stores the value in mLifecycleOwnerWrapper, sets a
   * dirty bit and requests a rebind. The getter below only returns the stored field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable MembershipCardScoreHistoryItemViewModel viewModel);

  @Nullable
  public MembershipCardScoreHistoryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MembershipCardScoreHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipCardScoreHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return (MembershipCardScoreHistoryItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.membership_card_score_history_item, null, false, component);
  }

  @NonNull
  public static MembershipCardScoreHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipCardScoreHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MembershipCardScoreHistoryItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.membership_card_score_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static MembershipCardScoreHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipCardScoreHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MembershipCardScoreHistoryItemBinding) bind(component, view
        , R.layout.membership_card_score_history_item);
  }
}
