/*
 * Declares the handles and bindable slots for a small stat view: a title TextView and a value
 * TextView, each shown from its own LabelViewModel. The two label models and the lifecycle owner
 * wrapper can be read through getters, but only abstract setters change them, so the
 * implementation can record which one changed. The static factories inflate or bind the
 * course_handicap_small_stat_view layout through ViewDataBinding.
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

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseHandicapSmallStatViewBinding extends ViewDataBinding {
  /**
   * The implementation binds this view to mTitleViewModel.
   */
  @NonNull
  public final TextView title;

  /**
   * The implementation binds this view to mViewModel, the stat's value label.
   */
  @NonNull
  public final TextView value;

  /**
   * Each label binder call in the implementation receives this wrapper, so a change to it rebinds
   * both text views.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LabelViewModel mTitleViewModel;

  @Bindable
  protected LabelViewModel mViewModel;

  /**
   * The implementation passes its title and value views after looking them up from the bindings
   * array.
   */
  protected CourseHandicapSmallStatViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.value = value;
  }

  public LabelViewModel getTitleViewModel() {
    return mTitleViewModel;
  }

  public LabelViewModel getViewModel() {
    return mViewModel;
  }

  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * The implementation marks only the title as changed, so the value view is not rebound.
   */
  public abstract void setTitleViewModel(LabelViewModel titleViewModel);

  public abstract void setViewModel(LabelViewModel viewModel);

  @NonNull
  public static CourseHandicapSmallStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent supplies layout
    // parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapSmallStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseHandicapSmallStatViewBinding>inflateInternal(inflater, R.layout.course_handicap_small_stat_view, root, attachToRoot, component);
  }

  @NonNull
  public static CourseHandicapSmallStatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapSmallStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseHandicapSmallStatViewBinding>inflateInternal(inflater, R.layout.course_handicap_small_stat_view, null, false, component);
  }

  public static CourseHandicapSmallStatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseHandicapSmallStatViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from course_handicap_small_stat_view.
    return (CourseHandicapSmallStatViewBinding)bind(component, view, R.layout.course_handicap_small_stat_view);
  }
}
