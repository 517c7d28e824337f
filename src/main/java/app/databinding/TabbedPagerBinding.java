/*
 * Holds a tabbed screen: a constraint layout root with title, subtitle and icon views, a TabLayout
 * and a ViewPager. All of them are supplied to the constructor and exposed as public fields, so
 * callers reach the tabs and the pager directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TabLayout tabLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final ViewPager viewPager;

  public TabbedPagerBinding(ConstraintLayout rootView, TextView titleText,
      ImageView iconImage, TextView subtitleText, TabLayout tabLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
