/*
 * Binds the views of the full-screen diagram layout: a counter, a close button, a title, tabs and
 * a pager. inflate loads the layout and bind finds each view by id, so a layout that lacks any of
 * them fails at binding rather than at first use. The binding then holds direct references for its
 * owner.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.garmelia.android.rulesofgolf.common.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFullScreenDiagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carouselCounterTextView;

  @NonNull
  public final ImageButton closeBtnToolbar;

  @NonNull
  public final TextView diagramTitleTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityFullScreenDiagramBinding(@NonNull LinearLayout rootView, @NonNull TextView carouselCounterTextView, @NonNull ImageButton closeBtnToolbar, @NonNull TextView diagramTitleTextView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.carouselCounterTextView = carouselCounterTextView;
    this.closeBtnToolbar = closeBtnToolbar;
    this.diagramTitleTextView = diagramTitleTextView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand, so bind always receives the layout's
    // own root; the parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_screen_diagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenDiagramBinding bind(@NonNull View rootView) {
    // The labelled block keeps the last id tried, so any break leaves id naming the missing view;
    // findChildViewById searches the root's descendants, not the root itself.
    int id; missingId: {
      id = R.id.carouselCounterTextView;
      TextView carouselCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (carouselCounterTextView == null) {
        break missingId;
      }

      id = R.id.closeBtnToolbar;
      ImageButton closeBtnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnToolbar == null) {
        break missingId;
      }

      id = R.id.diagramTitleTextView;
      TextView diagramTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (diagramTitleTextView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout, or this cast throws.
      return new ActivityFullScreenDiagramBinding((LinearLayout) rootView, carouselCounterTextView, closeBtnToolbar, diagramTitleTextView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tabLayout, for instance, the message carries that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
