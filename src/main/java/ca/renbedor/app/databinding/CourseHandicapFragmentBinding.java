/*
 * Gives the course handicap screen typed handles to its views, two bindable slots and static
 * factories that build the binding from the course_handicap_fragment layout. A subclass looks up
 * every view once and passes it to the constructor, which stores it in a final public field so
 * callers reach views without searching the tree. The lifecycle owner wrapper and the screen's
 * view model are read through the getters here, but the setters are abstract, so the subclass
 * decides how a change is recorded and when views are rebound. Each static factory ends in
 * ViewDataBinding's internal inflate or bind call for that layout.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class CourseHandicapFragmentBinding extends ViewDataBinding {
  /**
   * The implementation binds this button to the header's handicap percentage button model.
   */
  @NonNull
  public final Button handicapButton;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Shows the tee rows: the implementation gives it the view model's tees list and the
   * course_handicap_tee_item_view row layout.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ConstraintLayout memberSearch;

  @NonNull
  public final ImageView memberSearchIcon;

  @NonNull
  public final LinearLayout memberSearchImageText;

  @NonNull
  public final TextView memberSearchTitle;

  @NonNull
  public final TextView playerHandicap;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView title;

  /**
   * Sent along with a view model to each binder call in the implementation; it stays null until
   * the setter runs.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected CourseHandicapViewModel mViewModel;

  /**
   * Views arrive already resolved, in parameter order; the int is the count of observed local
   * fields, and the implementation passes zero.
   */
  protected CourseHandicapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button handicapButton, ConstraintLayout header, RecyclerView list, TextView listTitle,
      ConstraintLayout memberSearch, ImageView memberSearchIcon,
      LinearLayout memberSearchImageText, TextView memberSearchTitle, TextView playerHandicap,
      TextView playerName, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handicapButton = handicapButton;
    this.header = header;
    this.list = list;
    this.listTitle = listTitle;
    this.memberSearch = memberSearch;
    this.memberSearchIcon = memberSearchIcon;
    this.memberSearchImageText = memberSearchImageText;
    this.memberSearchTitle = memberSearchTitle;
    this.playerHandicap = playerHandicap;
    this.playerName = playerName;
    this.title = title;
  }

  public CourseHandicapViewModel getViewModel() {
    return mViewModel;
  }

  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind in one call.
   */
  public abstract void setLifecycleOwnerWrapper(LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(CourseHandicapViewModel viewModel);

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static CourseHandicapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * An explicit component replaces the default one for every binding adapter this layout calls.
   */
  @NonNull
  @Deprecated
  public static CourseHandicapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseHandicapFragmentBinding>inflateInternal(inflater, R.layout.course_handicap_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout parameters are applied.
   */
  @NonNull
  public static CourseHandicapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseHandicapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseHandicapFragmentBinding>inflateInternal(inflater, R.layout.course_handicap_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static CourseHandicapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseHandicapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from course_handicap_fragment, the layout id passed to
    // the base bind.
    return (CourseHandicapFragmentBinding)bind(component, view, R.layout.course_handicap_fragment);
  }
}
