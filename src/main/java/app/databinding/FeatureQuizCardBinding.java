/*
 * Binds a featured-quiz card whose MaterialCardView root holds a feature image, two text lines, a
 * quiz icon and an arrow. bind looks up each child by id in a fixed order, then passes the root
 * both as rootView and as quizCard. Both fields therefore refer to the same card when the binding
 * is created through bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garmelia.android.rulesofgolf.common.R;

public final class FeatureQuizCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView featureImage;

  /**
   * bind fills this from the root, but the constructor on its own accepts any card here.
   */
  public final MaterialCardView quizCard;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final ImageView quizIcon;

  public final ImageView arrowIcon;

  /**
   * The arrow view is kept as arrowIcon.
   */
  public FeatureQuizCardBinding(MaterialCardView rootView, ImageView arrowView,
      ImageView featureImage, MaterialCardView quizCard,
      TextView primaryText, TextView secondaryText,
      ImageView quizIcon) {
    this.rootView = rootView;
    this.featureImage = featureImage;
    this.quizCard = quizCard;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.quizIcon = quizIcon;
    this.arrowIcon = arrowView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated card; all five child views must exist, or the exception names the first
   * missing id. The arrow is checked and kept as arrowIcon.
   */
  public static FeatureQuizCardBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.featureQuizIv;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      // Taken from the root by cast, since the child lookup never returns the root itself. A root
      // of another type throws ClassCastException at this point, after the arrow and the image
      // have already been found.
      MaterialCardView quizCard = (MaterialCardView) rootView;

      id = R.id.featureQuizPrimaryTv;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.featureQuizSecondaryTv;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.featuredQuizIconIv;
      ImageView quizIcon = ViewBindings.findChildViewById(rootView, id);
      if (quizIcon == null) {
        break missingId;
      }

      // quizCard is the cast root, so it fills both the first and the fourth argument.
      return new FeatureQuizCardBinding(quizCard, arrowView, featureImage, quizCard,
          primaryText, secondaryText, quizIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
