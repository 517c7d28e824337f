/*
 * Data-binding adapter that wires a bottom navigation view to a tab bar view model. For four menu
 * positions it swaps the icon for a Lottie animation. It keeps each title in step with the view
 * model's text stream and installs a click listener from its action stream, both observed on the
 * given lifecycle owner.
 */
package ca.renbedor.app.binding

import android.view.MenuItem
import androidx.annotation.RawRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.tab.TabBarViewModel
import ca.renbedor.app.viewmodels.tab.TabButton
import ca.renbedor.app.viewmodels.tab.TabButton.COURSES
import ca.renbedor.app.viewmodels.tab.TabButton.GOLFERS
import ca.renbedor.app.viewmodels.tab.TabButton.HOME
import ca.renbedor.app.viewmodels.tab.TabButton.MORE
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object BottomNavigationViewBinding {
    /**
     * Runs when a layout sets both attributes. Menu positions 0, 1, 3 and 4 are bound to home,
     * golfers, courses and more, and position 2 is left as inflated.
     */
    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bindBottomNavigationView(
        bottomNavigationView: BottomNavigationView,
        tabBarViewModel: TabBarViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        bindMenuItem(
            HOME,
            bottomNavigationView,
            tabBarViewModel.homeButton,
            bottomNavigationView.menu.getItem(0),
            lifecycleOwnerWrapper.lifecycleOwner
        )
        bindMenuItem(
            GOLFERS,
            bottomNavigationView,
            tabBarViewModel.golfersButton,
            bottomNavigationView.menu.getItem(1),
            lifecycleOwnerWrapper.lifecycleOwner
        )
        bindMenuItem(
            COURSES,
            bottomNavigationView,
            tabBarViewModel.coursesButton,
            bottomNavigationView.menu.getItem(3),
            lifecycleOwnerWrapper.lifecycleOwner
        )
        bindMenuItem(
            MORE,
            bottomNavigationView,
            tabBarViewModel.moreButton,
            bottomNavigationView.menu.getItem(4),
            lifecycleOwnerWrapper.lifecycleOwner
        )
    }

    data class TabBarAnimation(
        @RawRes val animationFile: Int,
        val endFrame: Int
    )

    private val TAB_BAR_ANIMATION = mapOf(
        HOME to TabBarAnimation(R.raw.home_tabbar, 40),
        GOLFERS to TabBarAnimation(R.raw.myprofile_tabbar, 45),
        COURSES to TabBarAnimation(R.raw.courses_tabbar, 40),
        MORE to TabBarAnimation(R.raw.more_tabbar, 30)
    )

    private fun bindMenuItem(
        tabButton: TabButton,
        bottomNavigationView: BottomNavigationView,
        buttonViewModel: ButtonViewModel,
        menuItem: MenuItem,
        lifecycleOwner: LifecycleOwner
    ) {
        /**
         * A tab missing from the map keeps its icon from the menu resource; all four bound tabs
         * have an entry.
         */
        TAB_BAR_ANIMATION[tabButton]?.let {
            menuItem.icon = getLottieDrawable(bottomNavigationView, it)
        }

        buttonViewModel.text.observe(lifecycleOwner) { text ->
            menuItem.title = text
        }

        /**
         * Each emitted action replaces the item's listener, so only the latest action runs on
         * click.
         */
        buttonViewModel.action.observe(lifecycleOwner) { action ->
            menuItem.setOnMenuItemClickListener {
                menuItem.isChecked = true
                // Here this is the binding object, since the listener lambda has no receiver of
                // its own.
                action.execute(this)
                // Returning false leaves the click unconsumed, so the navigation view's normal
                // item selection still happens after the action.
                false
            }
        }
    }

    private fun getLottieDrawable(
        view: BottomNavigationView,
        tabBarAnimation: TabBarAnimation
    ): LottieDrawable {
        val drawable = LottieDrawable()
        // Parses the animation synchronously on the calling thread, during binding.
        val compositionResult = LottieCompositionFactory.fromRawResSync(
            view.context,
            tabBarAnimation.animationFile
        )
        // With the view as callback, the drawable's invalidations redraw the navigation view.
        drawable.callback = view

        drawable.setComposition(compositionResult.value)
        // Playback stops at this frame, for example frame 40 for the home icon.
        drawable.setMaxFrame(tabBarAnimation.endFrame)

        return drawable
    }
}
