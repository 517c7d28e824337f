/*
 * Joins a NavHostFragment's graph to TabBarViewModel. The view model calls the
 * TabBarNavigationDelegate methods, and each one either switches tab through navigateToTab, pushes
 * a screen with serialized arguments, or starts another activity. onCreate sets up the Compose
 * background behind the bottom bar, dispatches a first-launch deeplink, loads an interstitial ad
 * and watches the application root screen. One field holds the ad: showInterstitial takes it out
 * and requests the next, so at most one loaded ad is held at a time.
 */
package ca.renbedor.app.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import ca.renbedor.app.R
import ca.renbedor.app.ads.AdsInterstitial
import ca.renbedor.app.common.activity.BaseViewModelActivity
import ca.renbedor.app.common.activity.PermissionAwareActivity
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.golfApplication
import ca.renbedor.app.databinding.MainActivityBinding
import ca.renbedor.app.helper.deeplink.DeepLinkNavigationDelegate
import ca.renbedor.app.loginFlow.LoginFlowActivity
import ca.renbedor.app.score.ReceiveScorecardBottomSheetActivity
import ca.renbedor.app.usecase.application.ApplicationScreen
import ca.renbedor.app.viewmodels.permissions.PermissionsRationaleViewModel
import ca.renbedor.app.viewmodels.tab.TabBarNavigationDelegate
import ca.renbedor.app.viewmodels.tab.TabBarViewModel
import ca.renbedor.app.viewmodels.tab.TabBarViewModelController
import com.dralanor.trikot.streams.reactive.observe
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The tab host: home, golfers, courses and more in one navigation graph, the bottom tab bar and
 * its centre button (quick-start menu, or the ongoing round). A "deeplink" extra is handed once to
 * the home tab, which resolves it.
 */
class MainActivity :
    BaseViewModelActivity<TabBarNavigationDelegate, TabBarViewModel>(),
    TabBarNavigationDelegate,
    PermissionAwareActivity {

    /**
     * Inflated once on first access and reused afterwards.
     */
    override val binding: MainActivityBinding by lazy {
        MainActivityBinding.inflate(layoutInflater)
    }

    override val viewModelController: TabBarViewModelController by lazy {
        getViewModelController(TabBarViewModelController::class)
    }

    /**
     * Each read looks the fragment up again, so it may only be used once the layout holding
     * nav_host_fragment is attached, or the cast in navHostFragment throws.
     */
    private val navController: NavController
        get() = navHostFragment().navController

    /**
     * Loaded when the activity starts; shown by the tab bar once, then loaded again.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.bottomNavigationBackgroundShape.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MainNavigationBarBackgroundView() }
        }
        // The deeplink is consumed with the first creation only, not after a recreation.
        if (savedInstanceState == null) {
            intent.getStringExtra(EXTRA_DEEPLINK)?.let { handleDeepLink(it) }
        }
        // Runs on every creation, including recreations, so a new ad is requested each time.
        loadInterstitialAd()
        // Log out or a deleted account ends the session: back to the login flow, as the splash screen does.
        golfApplication.serviceLocator.applicationUseCase.applicationRootScreen.observe(this) {
            // Only LOGIN_FLOW triggers navigation; every other screen value is ignored here.
            if (it == ApplicationScreen.LOGIN_FLOW) startActivity(LoginFlowActivity.intent(this))
        }
    }

    /**
     * Deep links are acted on by the home tab (the graph's start destination), once its view is up;
     * the helper ignores a link it does not know and any link while no member is logged in.
     */
    private fun handleDeepLink(url: String) {
        val helper = golfApplication.serviceLocator.deepLinkNavigationHelper
        // post defers the lookup until after the current message; if no child fragment implements
        // the delegate by then, firstOrNull gives null and the link is dropped.
        binding.root.post {
            navHostFragment().childFragmentManager.fragments.filterIsInstance<DeepLinkNavigationDelegate>().firstOrNull()
                ?.let { helper.navigateToUrl(url, it) }
        }
    }

    /**
     * The cast throws if the fragment is missing or is not a NavHostFragment.
     */
    private fun navHostFragment() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun loadInterstitialAd() {
        // Each completed load overwrites interstitialAd and then tells the view model that loading
        // finished.
        val adViewModel = viewModelController.viewModel.interstitialAd
        AdsInterstitial.ad(adViewModel.adUnitId, this) { ad ->
            interstitialAd = ad
            adViewModel.loadingFinished()
        }
    }

    //region tabs
    /**
     * Shows a tab's root: the back stack is popped down to the home tab first, so Back from any
     * tab root returns home.
     */
    private fun navigateToTab(@IdRes destinationId: Int) {
        // The menu item is checked even when the tab is already shown, so the bar matches the tab;
        // ids not in the menu give null and nothing is checked.
        binding.bottomNavigation.menu.findItem(destinationId)?.isChecked = true
        // Returns early so that re-selecting the current tab does not push it again.
        if (navController.currentDestination?.id == destinationId) return
        // inclusive is true only for home. From home > courses, going to profile pops courses and
        // pushes profile onto home; going home pops home itself and pushes a fresh one.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.homeFragment, destinationId == R.id.homeFragment)
            .setLaunchSingleTop(true)
            .build()
        navController.navigate(destinationId, null, options)
    }

    override fun navigateToHome() = navigateToTab(R.id.homeFragment)

    override fun navigateToMyProfile() = navigateToTab(R.id.profileFragment)

    override fun navigateToCourses() = navigateToTab(R.id.coursesFragment)

    override fun navigateToMore() = navigateToTab(R.id.moreFragment)

    /**
     * Back on a tab root goes to the home tab; on home it leaves the app.
     */
    fun handleOnBackPressedFromRootTabFragments() {
        // On home, Back finishes the activity rather than navigating.
        if (navController.currentDestination?.id == R.id.homeFragment) {
            finish()
        } else {
            navigateToHome()
        }
    }
    //endregion

    //region screens opened over the tabs
    fun navigateToFacilityDetails(serializedData: String) {
        // The serialized data is turned into the destination's arguments bundle.
        navController.navigate(R.id.courseFragment, serializedData.bundle)
    }

    fun navigateToMemberProfile(serializedData: String) {
        navController.navigate(R.id.memberProfileFragment, serializedData.bundle)
    }

    override fun navigateToCreateStatus() {
        navController.navigate(R.id.createPostFragment)
    }

    /**
     * The scorecard a playing partner sent waits in its own bottom sheet, over the tabs.
     */
    override fun navigateToReceiveScorecard() {
        startActivity(ReceiveScorecardBottomSheetActivity.intent(this))
    }

    override fun navigateToCreateScore(serializedData: String) {
        navController.navigate(R.id.createScoreFragment, serializedData.bundle)
    }

    override fun navigateToStartRound(serializedData: String) {
        navController.navigate(R.id.startRoundFragment, serializedData.bundle)
    }

    override fun navigateToContinueRound(serializedData: String) {
        navController.navigate(R.id.action_main_to_holeByHoleFragment, serializedData.bundle)
    }

    /**
     * The quick-start menu is the start round dialog; it closes itself.
     */
    override fun toggleStartRoundButtons() {
        // The guard keeps a second dialog from being pushed while the menu is already open.
        if (navController.currentDestination?.id != R.id.startRoundDialog) {
            navController.navigate(R.id.startRoundDialog)
        }
    }

    override fun showInterstitial() {
        // The field is cleared before show, so a second call made while the ad is showing does
        // nothing until the next load completes.
        interstitialAd?.let {
            interstitialAd = null
            it.show(this)
            loadInterstitialAd()
        }
    }
    //endregion

    override fun permissionsRationaleViewModel(): PermissionsRationaleViewModel =
        viewModelController.viewModel.permissionsRationaleView

    companion object {
        /**
         * The extra's key, read by onCreate on first creation only.
         */
        private const val EXTRA_DEEPLINK = "deeplink"

        fun intent(context: Context): Intent =
            Intent(context, MainActivity::class.java).apply {
                // The tab host replaces the splash screen or the login flow.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
