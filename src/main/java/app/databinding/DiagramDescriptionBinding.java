/*
 * Inflates item_diagram_description, a LinearLayout holding a carousel counter, an expand icon, a
 * diagram title and a HeightWrappingViewPager, and exposes all four. inflate inflates unattached,
 * adds the root to parent on request and hands it to the private bind. bind finds the four
 * children in order and throws with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmelia.android.rulesofgolf.common.R;
import com.garmelia.android.rulesofgolf.common.presentation.diagram.widget.HeightWrappingViewPager;

public final class DiagramDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView carouselCounterTextView;

  @NonNull
  public final ImageView carouselExpandIcon;

  @NonNull
  public final TextView diagramTitleTextView;

  /**
   * The field is typed as HeightWrappingViewPager, so callers reach that class's own methods
   * without a cast.
   */
  @NonNull
  public final HeightWrappingViewPager viewPager;

  public DiagramDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carouselCounterTextView, @NonNull ImageView carouselExpandIcon,
      @NonNull TextView diagramTitleTextView, @NonNull HeightWrappingViewPager viewPager) {
    this.rootView = rootView;
    this.carouselCounterTextView = carouselCounterTextView;
    this.carouselExpandIcon = carouselExpandIcon;
    this.diagramTitleTextView = diagramTitleTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagramDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the LinearLayout itself, and parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_diagram_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind is private, so inflate is the only path that looks these views up.
   */
  @NonNull
  private static DiagramDescriptionBinding bind(@NonNull View rootView) {
    int id; missingId: {
      id = R.id.carouselCounterTextView;
      TextView carouselCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (carouselCounterTextView == null) {
        break missingId;
      }

      id = R.id.carouselExpandIcon;
      ImageView carouselExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (carouselExpandIcon == null) {
        break missingId;
      }

      // This id is snake_case, diagram_title_text_view, unlike the other three, so the layout must
      // use exactly that id.
      id = R.id.diagram_title_text_view;
      TextView diagramTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (diagramTitleTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HeightWrappingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DiagramDescriptionBinding((LinearLayout) rootView, carouselCounterTextView,
          carouselExpandIcon, diagramTitleTextView, viewPager);
    }
    // id still holds the failed lookup's id, which is expanded here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
