/*
 * Inflates or binds a full content screen whose FrameLayout root holds an app bar, an action
 * button, a scrolling content area, an error state, a list and a progress overlay. inflate creates
 * the view tree from the content_screen layout and hands it to bind. bind finds each child by id
 * in a fixed order and builds nested bindings for the app bar, error state and progress parts by
 * calling their own bind methods. The first absent id ends the search and raises a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garmelia.android.rulesofgolf.common.R;

public final class ContentScreenBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppBarBinding appBar;

  public final MaterialButton actionButton;

  public final RecyclerView recyclerView;

  public ContentScreenBinding(FrameLayout rootView, AppBarBinding appBar,
      MaterialButton actionButton, NestedScrollView scrollViewContent,
      ErrorStateBinding errorState, RecyclerView recyclerView,
      ProgressBinding viewProgressRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and its layout params are not
   * resolved against a parent.
   */
  public static ContentScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the root's layout params, while the
    // caller decides whether the view is added below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated content screen; the root must be a FrameLayout and every view below must
   * exist, or the exception names the first missing id.
   */
  public static ContentScreenBinding bind(View rootView) {
    int id;
    // The id assigned last before leaving this block is the one reported. The order of the checks
    // therefore decides which id is named when several views are absent.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar binding runs its own lookups, so a missing toolbar or logo container inside it
      // throws from there with that inner id, not from this method.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.errorState;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      ErrorStateBinding binding_errorState = ErrorStateBinding.bind(errorState);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewProgressRoot;
      View viewProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressRoot == null) {
        break missingId;
      }
      ProgressBinding binding_viewProgressRoot = ProgressBinding.bind(viewProgressRoot);

      return new ContentScreenBinding((FrameLayout) rootView, binding_appBar, actionButton,
          scrollViewContent, binding_errorState, recyclerView, binding_viewProgressRoot);
    }
    // getResourceName gives the full name, such as "<package>:id/recyclerView" when the list was
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
