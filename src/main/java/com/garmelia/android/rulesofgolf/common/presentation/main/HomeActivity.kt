/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs drive a Navigation component
 * controller inside the fragment container. Tab items come from an intent extra and are rendered
 * by the injected menu builder. Tab taps, restored state and deep links all end in navigateTo,
 * which builds the navigation options and decides whether the back stack is reset. In onCreate,
 * injection and the splash screen come before super.onCreate, and the controller is wired before
 * the custom item listener is installed, so that listener replaces the one NavigationUI sets.
 * Whether the user is authorized decides the settings and news tab visibility and whether the
 * survey and update prompts are collected.
 */
package com.garmelia.android.rulesofgolf.common.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.SessionMonitorBaseActivity
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem
import com.garmelia.android.rulesofgolf.common.presentation.news.list.NewsFragment
import com.garmelia.android.rulesofgolf.common.presentation.webview.WebViewFragment
import app.analytics.AnalyticsEvent2
import app.auth.AuthChecker
import app.base.LanguageViewModel
import databinding.ActivityHomeBinding
import app.di.ComponentHolder
import app.di3.SurveyViewModel
import app.extensions.openPlayStore
import app.review.FragmentLifecycle
import dialog.IconDialogFragment
import navigation.SectionsHost
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeActivity : SessionMonitorBaseActivity(), SectionsHost {

    /**
     * Reads the tab list from the KEY_BOTTOM_MENU_ITEMS extra, using the typed overload on API 33
     * and later. A missing extra yields an empty list, so the builder keeps its own items and no
     * first tab is preselected.
     */
    private val menuItemsLazy = lazy {
        intent.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra(
                KEY_BOTTOM_MENU_ITEMS,
                BottomMenuItem::class.java
            ) else @Suppress("DEPRECATION") intent.getParcelableArrayListExtra<BottomMenuItem>(
                KEY_BOTTOM_MENU_ITEMS
            )
        } ?: listOf<BottomMenuItem>()
    }
    private val menuItems: List<BottomMenuItem> by menuItemsLazy

    @Inject
    lateinit var reviewAppUtils: FragmentLifecycle

    @Inject
    lateinit var bottomMenuBuilder: BottomMenuItem.BottomMenuBuilder

    /**
     * On first access this pops the whole fragment back stack (null name, inclusive) before
     * looking up the container. If the container is not a NavHostFragment, the result is null,
     * navController is null too, and every navigateTo call does nothing.
     */
    private val navHostFragmentLazy = lazy {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? NavHostFragment
    }
    private val navHostFragment: NavHostFragment? by navHostFragmentLazy

    private val navControllerLazy = lazy { navHostFragment?.navController }
    private val navController: NavController? by navControllerLazy

    @Inject
    lateinit var sdkConfig: AuthChecker

    /**
     * Both view models come from the inherited viewModelFactory, so they share its lifetime rules
     * with other screens.
     */
    private val viewModel: LanguageViewModel by viewModels { viewModelFactory }
    val reviewViewModel: SurveyViewModel by viewModels { viewModelFactory }
    /**
     * Kept so the enabled flow collected in onCreate can toggle the news tab after the menu has
     * been built.
     */
    private var newsMenuItem: MenuItem? = null

    val binding: ActivityHomeBinding by lazy { ActivityHomeBinding.inflate(layoutInflater) }

    override fun hideBottomNavigation() {
        binding.bottomNavigationView.visibility = View.GONE
    }

    override fun showBottomNavigation() {
        binding.bottomNavigationView.visibility = View.VISIBLE
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Intent items replace the builder's defaults only when some were passed. populate must run
     * before the findItem lookups, because the menu is empty until then.
     */
    private fun setupBottomMenu() {
        val bottomNavigation = binding.bottomNavigationView
        if (menuItems.isNotEmpty()) {
            bottomMenuBuilder.withMenuItems(menuItems)
        }
        bottomMenuBuilder.populate(binding.bottomNavigationView)

        newsMenuItem = bottomNavigation.menu.findItem(R.id.fragment_news)
        val fragmentLearn = bottomNavigation.menu.findItem(R.id.fragment_learn)

        // The settings tab shows only for authorized users; findItem returns null when the builder
        // added no such tab, and the safe call skips it.
        bottomNavigation.menu.findItem(R.id.fragment_settings)?.isVisible =
            sdkConfig.isAuthorized()
        // A null tint list keeps each icon's own colours instead of the view's tint.
        bottomNavigation.itemIconTintList = null
        // This replaces the selection listener installed by NavigationUI earlier in onCreate, so
        // every tap goes through onBottomItemSelected.
        bottomNavigation.setOnItemSelectedListener { item -> onBottomItemSelected(item) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so anything the base class reads during
        // creation is already set.
        ComponentHolder.component?.inject(this)

        installSplashScreen()
        super.onCreate(savedInstanceState)

        analytics.logEvent(AnalyticsEvent2.LaunchAppEvent)

        navController?.let {
            NavigationUI.setupWithNavController(binding.bottomNavigationView, it)
        }

        setupBottomMenu()

        // Setting selectedItemId fires the item listener, so restoring a saved id or preselecting
        // the first item's idKey also navigates to that tab.
        savedInstanceState?.let { bundle ->
            binding.bottomNavigationView.selectedItemId = bundle.getInt("bottomNavSelectedItemId")
        }
            ?: also {
                menuItems.firstOrNull()?.idKey?.let {
                    binding.bottomNavigationView.selectedItemId = it
                }
            }

        // The news tab is visible only when the user is authorized and the latest emitted value is
        // true; for example, authorized with false hides it.
        lifecycleScope.launchWhenStarted {
            viewModel.enabled.collect {
                newsMenuItem?.isVisible = sdkConfig.isAuthorized() && it
            }
        }
        viewModel.stateCollector()
        // The survey prompt is collected only if the user was authorized when the screen was
        // created; each true event shows a new dialog.
        if (sdkConfig.isAuthorized()) {
            lifecycleScope.launch {
                reviewViewModel.events.collect {
                    if (it) {
                        IconDialogFragment.create(
                            R.drawable.ic_survey,
                            textProvider.getText("survey_prompt_title"),
                            textProvider.getText("survey_prompt_subtitle"),
                            textProvider.getText("survey_prompt_positive_button_title"),
                            textProvider.getText("survey_prompt_negative_button_title"),
                            OpenFormAction(this@HomeActivity),
                            ViewModelLaunchAction(this@HomeActivity)
                        ).show(
                            /* manager = */ supportFragmentManager,
                            /* tag = */ "NotificationsOnboardingDialogFragment"
                        )
                    }
                }
            }
        }

        // Deep links run after the initial tab selection, so a link's destination is opened on top
        // of that tab's navigation.
        handleIntent(intent)

        if (sdkConfig.isAuthorized()) {
            lifecycleScope.launch {
                reviewViewModel.checkAppRequiresUpdate().collect {
                    if (it) {
                        openNewVersionAvailablePrompt()
                    }
                }
            }
        }
    }

    /**
     * With more than one fragment, the default back handling runs and the last remaining fragment
     * is shown again; otherwise the activity finishes.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.size > 1) {
            super.onBackPressed()
            supportFragmentManager.fragments.lastOrNull()?.let { fragment ->
                supportFragmentManager.beginTransaction().run {
                    show(
                        fragment
                    ).commit()
                }
            }
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onCreate when the state is restored.
        outState.putInt("bottomNavSelectedItemId", binding.bottomNavigationView.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    /**
     * All navigation uses single-top launch and the default Navigation UI animations.
     */
    private fun navigateTo(destinationId: Int, args: Bundle? = null) {
        var builder =
            NavOptions.Builder().setLaunchSingleTop(true)
                .setEnterAnim(androidx.navigation.ui.R.animator.nav_default_enter_anim)
                .setExitAnim(androidx.navigation.ui.R.animator.nav_default_exit_anim)
                .setPopEnterAnim(androidx.navigation.ui.R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(androidx.navigation.ui.R.animator.nav_default_pop_exit_anim)
        // Replace new contents as the root
        if (((binding.bottomNavigationView.menu.findItem(destinationId)?.order ?: 0) and Menu.CATEGORY_SECONDARY) == 0) {
            navController?.let { navController ->
                var startDestination: NavDestination? = navController.graph
                // The start destination of a graph may itself be a nested graph, so descend until
                // a plain destination, or null, is reached.
                while (startDestination is NavGraph) {
                    val parentNavGraph = startDestination
                    startDestination = parentNavGraph.findNode(parentNavGraph.startDestinationId)
                }
                // popUpTo is not inclusive, so the start destination stays at the bottom with the
                // new tab above it.
                startDestination?.let { startDestination ->
                    builder = builder.setPopUpTo(startDestination.id, false)
                }
            }
        }
        val options = builder.build()
        try {
            // An IllegalArgumentException from navigate is caught and ignored, leaving the current
            // screen in place.
            navController?.navigate(destinationId, args, options)
        } catch (_: IllegalArgumentException) {
        }
    }

    private fun onBottomItemSelected(item: MenuItem): Boolean {
        // Each tab switch first clears the fragment manager's own back stack, separately from the
        // Navigation back stack.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        when (item.itemId) {
            R.id.fragment_settings -> {
                analytics.logEvent(AnalyticsEvent2.SettingsTabEvent)
                navigateTo(R.id.fragment_settings)
            }

            R.id.fragment_news -> {

                navigateTo(
                    R.id.fragment_news,
                    args = WebViewFragment.createArguments(
                        "https://www.news-portal.example/news/app-rules-news-landing",
                        getString(R.string.news_title),
                        true
                    )
                )
            }
            R.id.fragment_learn -> {
                analytics.logEvent(AnalyticsEvent2.LearnTabEvent)
                navigateTo(R.id.fragment_learn)
            }
            R.id.fragment_search -> {
                navigateTo(R.id.fragment_search)
            }
            R.id.fragment_browse -> {
                navigateTo(R.id.fragment_browse)
                // Opening the browse tab also attaches the injected FragmentLifecycle object to
                // this activity.
                reviewAppUtils.attachTo(this)
            }
        }
        // Returning true for every id lets the bar show the tapped item as selected.
        return true
    }

    private fun handleIntent(intent: Intent?) {
        // The intent's data URI is used first; otherwise the string extra "deepLink" is parsed as
        // a URI.
        val deepLinkUrl = intent?.data ?: intent?.extras?.getString("deepLink")?.toUri()

        // The "screen" query parameter picks the tab; missing or unknown values do nothing.
        deepLinkUrl?.getQueryParameter("screen")?.let {
            when (it) {
                BROWSE -> navigateTo(R.id.fragment_browse)
                SEARCH -> navigateTo(R.id.fragment_search)
                // A "codename" parameter becomes the news fragment's arguments; without it, null
                // arguments are passed.
                NEWS -> navigateTo(
                    R.id.fragment_news,
                    deepLinkUrl.getQueryParameter("codename")?.let { id ->
                        NewsFragment.bundle(id)
                    }
                )
                LEARN -> navigateTo(R.id.fragment_learn)
                SETTINGS -> navigateTo(R.id.fragment_settings)
            }
        }
    }

    /**
     * The positive button opens this package's store listing; the negative button only dismisses
     * the dialog.
     */
    private fun openNewVersionAvailablePrompt() {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(textProvider.getText("new_update_prompt_title"))
            setMessage(textProvider.getText("new_update_prompt_subtitle"))
            setPositiveButton(textProvider.getText("new_update_prompt_yes_button_title")) { _, _ ->
                openPlayStore(this@HomeActivity.packageName, null)
            }
            setNegativeButton(textProvider.getText("new_update_prompt_no_button_title")) { _, _ -> }
            show()
        }
    }

    companion object {

        /**
         * An intent that opens this activity; IntentUtils adds the bottom menu items.
         */
        fun getInstance(context: Context): Intent = Intent(context, HomeActivity::class.java)

        /**
         * These values are matched against the "screen" query parameter in handleIntent.
         */
        private const val NEWS = "news"
        private const val LEARN = "learn"
        private const val SETTINGS = "settings"
        private const val SEARCH = "search"
        private const val BROWSE = "browse"
        /**
         * Intent extra key for the parcelable list of bottom menu items read by menuItemsLazy.
         */
        const val KEY_BOTTOM_MENU_ITEMS = "KEY_BOTTOM_MENU_ITEMS"
    }
}
