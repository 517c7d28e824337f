/*
 * Runs the home tab end to end under Robolectric with a paused main looper, against a local server
 * started once for the class; each test runs between AppStart.startProcess and endProcess. Tests
 * change the server's store and restore it in finally blocks, so later tests see the original
 * data. The UI tests log in through AppStart, poll with waitUntil and read the tiles of the
 * HomeFragment's view model. The last test drives HomeNearestCourseTileUseCaseImpl directly with
 * fake location and course list services.
 */
package ca.renbedor.app.home

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import ca.renbedor.app.R
import ca.renbedor.app.agreement.UserAgreementActivity
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.model.CourseList
import ca.renbedor.app.repository.CourseListRepository
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.start.AppStart
import ca.renbedor.app.usecase.homefeed.nearestcourse.HomeNearestCourseTileUseCaseImpl
import ca.renbedor.app.vmd.home.HomeFeedTile
import ca.renbedor.server.LocalServer
import ca.renbedor.server.s
import ca.renbedor.server.with
import ca.renbedor.server.without
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The home tab (HomeFragment in MainActivity's nav host) of a member logged in through the login
 * screens, against the local server replacement. The home feed itself is
 * AppStartTest.logInOpensTheHomeTab.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = AppScreens.TALL_SCREEN)
class HomeTabTest {

    /**
     * Started once for the class, before any test's process starts.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppStart.startServer()
    }

    /**
     * An empty rule launches no activity; it reaches the composition of whatever activity logIn
     * opens.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val store get() = LocalServer.store

    @Before
    fun startProcess() = AppStart.startProcess()

    @After
    fun endProcess() = AppStart.endProcess()

    /**
     * The feed's suggested golfers row (the server's suggestions, drawn with their
     * initials) follows one golfer and dismisses another, who leaves the row: each card's buttons
     * are its follow button, then its dismiss button.
     */
    @Test
    fun suggestedGolfersRowFollowsAndDismisses() {
        // The store's follow and dismissal pairs hold card ids, not usernames.
        val (sam, alex, julie) = listOf("sam", "alex", "julie").map(::cardId)
        try {
            val main = AppStart.logIn("sam", "sam-password") as MainActivity
            // Waits for both suggestions to be in the view model before touching the UI.
            AppStart.waitUntil { suggestedGolfers(main).size == 2 }
            // Cards are picked by name prefix, so each full display name need not be known.
            val (alexCard, julieCard) = listOf("Alex", "Julie").map { name -> suggestedGolfers(main).first { it.name.startsWith(name) } }
            // Initials on screen show that the row is composed, not only loaded.
            AppStart.waitUntil { compose.onAllNodesWithText(alexCard.initials).fetchSemanticsNodes().isNotEmpty() }
            // Clickable nodes beside Alex's name in the unmerged tree; index 0 is the follow
            // button.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(alexCard.name)), useUnmergedTree = true)[0].performClick()
            AppStart.waitUntil { (sam to alex) in store.follows }
            // Index 1 among Julie's card buttons is the dismiss button.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(julieCard.name)), useUnmergedTree = true)[1].performClick()
            // Waits for both the server record and Julie's card leaving the row.
            AppStart.waitUntil { (sam to julie) in store.dismissedSuggestions && suggestedGolfers(main).none { it.name.startsWith("Julie") } }
        } finally {
            // Runs even when an assertion fails midway, undoing whatever the test added to the
            // store.
            store.follows.remove(sam to alex)
            store.dismissedSuggestions.remove(sam to julie)
        }
    }

    /** A member who never chose a profile visibility is sent from the home tab to the user agreement. */
    @Test
    fun userAgreementOpensForAMemberWithoutProfileVisibility() {
        // Julie's record is replaced by a copy without the flag, and the original is put back in
        // finally.
        val index = store.members.indexOfFirst { it.s("username") == "julie" }
        val julie = store.members[index]
        store.members[index] = julie.without("profile_visibility_is_set")
        try {
            // The activity that logIn ends on shows where the member was sent.
            assertTrue(AppStart.logIn("julie", "julie-password") is UserAgreementActivity)
        } finally {
            store.members[index] = julie
        }
    }

    /**
     * A course promotion of a favourite course whose banner changes on the server shows the new
     * banner once the member comes back to the home tab.
     */
    @Test
    fun comingBackToTheHomeTabShowsTheNewBannerOfACoursePromotion() {
        val alex = cardId("alex")
        val index = store.coursePosts.indexOfFirst { it.s("banner_text") == "Twilight rates" }
        val promotion = store.coursePosts[index]
        // Course 501 becomes one of Alex's favourites for the length of the test.
        store.favourites += alex to 501
        try {
            val main = AppStart.logIn("alex", "alex-password") as MainActivity
            AppStart.waitUntil { promotionBanners(main) == listOf("Twilight rates") }
            // Changed on the server while the home tab still shows the old banner.
            store.coursePosts[index] = promotion.with("banner_text" to "Twilight rates all week")
            // Going to the profile and popping back is the return to the home tab, after which the
            // new banner is awaited.
            AppStart.navController(main).navigate(R.id.profileFragment)
            AppStart.idle()
            AppStart.navController(main).popBackStack()
            AppStart.waitUntil { promotionBanners(main) == listOf("Twilight rates all week") }
        } finally {
            store.coursePosts[index] = promotion
            store.favourites.remove(alex to 501)
        }
    }

    /** The nearest course tile asks for the device's location again each time the app comes back to the foreground. */
    @Test
    fun nearestCourseFetchesTheLocationAgainOnEachReturnToTheForeground() {
        // A behavior subject hands its current value, FOREGROUND, to the use case when it
        // subscribes.
        val applicationState = Publishers.behaviorSubject(ApplicationState.FOREGROUND)
        var locationFetches = 0
        val locationService = object : LocationService {
            override fun askForLocationPermissionIfNeeded() = Unit
            override fun locationIsAllowed(): Publisher<Boolean> = just(true)
            // Every fetch is counted and resolves at once to Location.NoValue.
            override fun fetchCurrentLocation(): Promise<Location> = Promise.resolve<Location>(Location.NoValue).also { locationFetches++ }
            override fun distanceBetweenInMeters(location1: Location.Value, location2: Location.Value) = 0.0
        }
        // Always returns an empty course list, since only location fetches are checked.
        val courseList = object : CourseListRepository {
            override fun courseList(keywords: String?, location: Location.Value): Publisher<DataState<List<CourseList>, Throwable>> =
                just(DataState.data(emptyList()))
            override fun refreshCourseList(keywords: String?, location: Location.Value) = Unit
        }
        val cancellableManager = CancellableManager()
        // Subscribing while in FOREGROUND is expected to fetch once.
        HomeNearestCourseTileUseCaseImpl(locationService, courseList, applicationState).nearestCourse(false).subscribe(cancellableManager) {}
        applicationState.value = ApplicationState.BACKGROUND
        // The switch to BACKGROUND adds no fetch, and the return to FOREGROUND adds one more,
        // giving the expected 2.
        applicationState.value = ApplicationState.FOREGROUND
        cancellableManager.cancel()
        assertEquals(2, locationFetches)
    }

    /**
     * Throws if no member has that username or the card id is missing, failing the test at once.
     */
    private fun cardId(username: String) = store.members.first { it.s("username") == username }.s("member_card_id")!!

    /**
     * Every step is null-safe, so a fragment or view model that is not ready yet gives an empty
     * list and waitUntil keeps polling.
     */
    private fun homeTiles(main: MainActivity): List<HomeFeedTile> {
        val home = ((main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? HomeFragment
        return home?.viewModelController?.viewModel?.tiles?.elements.orEmpty()
    }

    /**
     * Banner texts of the course promotion tiles, in feed order.
     */
    private fun promotionBanners(main: MainActivity) = homeTiles(main).filterIsInstance<HomeFeedTile.CoursePromoTile>().map { it.promoBanner }

    /**
     * Unlike homeTiles, this casts strictly, so it throws when the primary navigation fragment is
     * not a HomeFragment.
     */
    private fun suggestedGolfers(main: MainActivity): List<HomeFeedTile.SuggestedGolfersTile.SuggestedGolfer> {
        val home = ((main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // Flattens the golfers of every suggestion tile, keeping only SuggestedGolfer entries.
        return home.viewModelController.viewModel.tiles.elements.filterIsInstance<HomeFeedTile.SuggestedGolfersTile>()
            .flatMap { it.suggestedGolfers.elements }.filterIsInstance<HomeFeedTile.SuggestedGolfersTile.SuggestedGolfer>()
    }
}
