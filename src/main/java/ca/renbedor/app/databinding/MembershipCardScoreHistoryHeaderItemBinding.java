/*
 * Declares the binding for the score history header row: one public TextView, header, taken from
 * the inflated view, plus static inflate and bind factories. Each factory without a component
 * argument passes DataBindingUtil's default component to the deprecated overload. That overload
 * inflates or binds R.layout.membership_card_score_history_header_item and casts the result to
 * this type.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class MembershipCardScoreHistoryHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  /**
   * _localFieldCount tells the base type how many observable fields the concrete binding watches.
   */
  protected MembershipCardScoreHistoryHeaderItemBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  @NonNull
  public static MembershipCardScoreHistoryHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipCardScoreHistoryHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return (MembershipCardScoreHistoryHeaderItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.membership_card_score_history_header_item, null, false, component);
  }

  @NonNull
  public static MembershipCardScoreHistoryHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipCardScoreHistoryHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return (MembershipCardScoreHistoryHeaderItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.membership_card_score_history_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static MembershipCardScoreHistoryHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipCardScoreHistoryHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MembershipCardScoreHistoryHeaderItemBinding) bind(component, view
        , R.layout.membership_card_score_history_header_item);
  }

}
