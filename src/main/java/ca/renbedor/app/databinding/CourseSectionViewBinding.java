/*
 * Gives typed access to the views of the course_section_view layout. These are a title, a
 * RecyclerView of items, a shimmer loading view, and two included EmptyViewBinding children that
 * serve as the empty view and the error view. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.course_section_view. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views
 * through the protected constructor and handles rebinding.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class CourseSectionViewBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final EmptyViewBinding errorView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable local fields the subclass listens to. Every view
   * reference is final and assigned only here.
   */
  protected CourseSectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyViewBinding emptyView, EmptyViewBinding errorView, RecyclerView items,
      ShimmerFrameLayout loadingView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.items = items;
    this.loadingView = loadingView;
    this.title = title;
  }

  @NonNull
  public static CourseSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent gives the inflated root its layout params. attachToParent decides whether the root is
    // also added to parent.
    return ViewDataBinding.<CourseSectionViewBinding>inflateInternal(inflater, R.layout.course_section_view, parent, attachToParent, component);
  }

  @NonNull
  public static CourseSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root gets no parent layout params
    // and is not attached anywhere.
    return ViewDataBinding.<CourseSectionViewBinding>inflateInternal(inflater, R.layout.course_section_view, null, false, component);
  }

  public static CourseSectionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseSectionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a course_section_view layout. The base bind picks
    // the binding class from that layout id.
    return (CourseSectionViewBinding)bind(component, view, R.layout.course_section_view);
  }
}
