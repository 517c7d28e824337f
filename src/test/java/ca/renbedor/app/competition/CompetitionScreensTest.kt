/*
 * Exercises the competition hub end to end on Robolectric. The local server starts once per class,
 * each test starts and ends an app process, and a member logs in and reaches
 * CompetitionRootActivity through HomeFragment's navigation. Most expectations come from the first
 * competition in the server's seed, so they follow the seed rather than fixed numbers; the
 * leaderboard names and flags are the exception. Server answers arrive on other threads, so every
 * check on view model state first waits with AppStart.waitUntil. Tabs are switched by calling each
 * section's tabBarButton action directly.
 */
package ca.renbedor.app.competition

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import ca.renbedor.app.home.HomeFragment
import ca.renbedor.app.loginFlow.AppSession
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.start.AppStart
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeTileContent
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardRow
import ca.renbedor.app.vmd.competition.map.content.CompetitionMapPinContent
import ca.renbedor.app.vmd.competition.navigation.CompetitionNavigationRoute
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModelImpl
import ca.renbedor.app.vmd.competition.root.Tab
import ca.renbedor.server.LocalServer
import ca.renbedor.server.list
import ca.renbedor.server.s
import com.venuenext.vnwebsdk.VNNavigationController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Competition hub: CompetitionRootActivity opened as the home tab's competition tile
 * opens it, for the member logged in, over the competitions API of the local server.
 */
@RunWith(RobolectricTestRunner::class)
class CompetitionScreensTest {
    /**
     * The server is shared by every test of the class, so it starts once before any of them runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppStart.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Paired with endProcess below so that each test runs within its own app start.
     */
    @Before
    fun startProcess() = AppStart.startProcess()

    @After
    fun endProcess() = AppStart.endProcess()

    /**
     * Read anew on each access, so every test uses the seed's first competition. Its fields are
     * read as strings with s and as nested lists with list.
     */
    private val competition get() = LocalServer.store.seed.list("competitions").first()

    /** Opens the hub as the home tab's competition tile does, through HomeFragment's navigation. */
    private fun openHub(): CompetitionRootActivity {
        val main = AppSession.logInToMain()
        // The id and type arrive from the seed as strings and are converted here. A missing field
        // fails on !!, and an unknown type name throws from valueOf.
        val data = CompetitionNavigationData(competition.s("id")!!.toInt(), CompetitionType.valueOf(competition.s("competition_type")!!), null)
        (AppSession.shownFragment(main) as HomeFragment).navigateToCompetition(data.toJson())
        // Returns the CompetitionRootActivity that the navigation above asked main to start.
        return AppSession.startNext(main, CompetitionRootActivity::class.java)
    }

    /**
     * The hub's viewModel is cast to its implementation for calls made on it directly, such as
     * navigateToRootOrderFood.
     */
    private val CompetitionRootActivity.root get() = viewModel as CompetitionRootViewModelImpl

    /**
     * Polls with a substring match, because the composition redraws only after server answers
     * arrive.
     */
    private fun waitForText(text: String) = AppStart.waitUntil {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The flag drawn for a country code (its asset name is the image's description). */
    private fun assertFlagDrawn(countryCode: String) =
        assertTrue(compose.onAllNodes(hasContentDescription("flag_${countryCode.lowercase()}")).fetchSemanticsNodes().isNotEmpty())

    private fun leaderboardRows(hub: CompetitionRootActivity): List<CompetitionLeaderboardRow.PlayerRowContent> {
        val section = hub.viewModel.leaderboardViewModel.allPlayersSection
        // rows stays null until the leaderboard has loaded. Only player rows are returned, so
        // other row kinds in the section are dropped.
        AppStart.waitUntil { section.rows != null }
        return section.rows!!.elements.filterIsInstance<CompetitionLeaderboardRow.PlayerRowContent>()
    }

    /** The hub opens on its home tab; the tab bar switches tabs and back returns home. */
    @Test
    fun hubTabs() {
        val hub = openHub()
        // The hub opens on HOME. Pressing back from LEADERBOARD returns to HOME rather than
        // closing the activity.
        assertEquals(Tab.HOME, hub.viewModel.selectedTab)
        hub.viewModel.leaderboardViewModel.tabBarButton.actionBlock()
        AppStart.waitUntil { hub.viewModel.selectedTab == Tab.LEADERBOARD }
        waitForText("Competition leaderboard title")

        hub.onBackPressedDispatcher.onBackPressed()
        AppStart.waitUntil { hub.viewModel.selectedTab == Tab.HOME }
    }

    /** The home tab's tiles: activities, leaderboard top, points of interest and news from the server, drawn. */
    @Test
    fun homeTiles() {
        val tiles = openHub().viewModel.homeViewModel.content.tiles
        // The news tile is used as the sign that the tiles have loaded. The other three kinds must
        // then be present too, in any order.
        AppStart.waitUntil { tiles.elements.any { it is CompetitionHomeTileContent.NewsTileContent } }
        val kinds = tiles.elements.map { it::class }.toSet()
        assertTrue(kinds.containsAll(listOf(CompetitionHomeTileContent.ActivitiesTileContent::class,
            CompetitionHomeTileContent.LeaderboardTileContent::class, CompetitionHomeTileContent.POITileContent::class)))
        val news = tiles.elements.filterIsInstance<CompetitionHomeTileContent.NewsTileContent>().map { it.title }
        // News titles must equal the seed's English content titles, in the same order.
        assertEquals(competition.list("content").map { it.s("title_en") }, news)
        // The tab draws the tiles: the leaderboard tile's first player.
        waitForText(tiles.elements.filterIsInstance<CompetitionHomeTileContent.LeaderboardTileContent>().single().cells.first().content.name)
        // Each section's title once: the tile draws its own.
        assertEquals(1, compose.onAllNodes(hasText("Competition leaderboard title")).fetchSemanticsNodes().size)
    }

    /** The course map opens on players and holes; a category's filter pins its points of interest. */
    @Test
    fun courseMap() {
        val hub = openHub()
        hub.viewModel.mapViewModel.tabBarButton.actionBlock()
        val map = hub.viewModel.mapViewModel
        // The id of the seed's first point-of-interest category, compared below with the map
        // filters' identifiers.
        val food = competition.list("poi_categories").first().s("id")!!
        AppStart.waitUntil { map.pins.isNotEmpty() && map.filters.elements.any { it.identifier == food } }
        // Before any filter is chosen, the map shows no point-of-interest pin.
        assertTrue(map.pins.none { it is CompetitionMapPinContent.POIContent })

        // The category's filter shows its points of interest.
        map.filters.elements.first { it.identifier == food }.action()
        AppStart.waitUntil { map.pins.any { it is CompetitionMapPinContent.POIContent } }
        val foodPlaces = competition.list("points_of_interest").count { it.s("poi_category_id") == food }
        // The POI pins must equal the seed's places in that category exactly. For example, three
        // seed places with that category id must give three POI pins.
        assertEquals(foodPlaces, map.pins.count { it is CompetitionMapPinContent.POIContent })
    }

    /** The leaderboard lists the players best first; a favourite player gets the favourites section. */
    @Test
    fun leaderboardAndFavourites() {
        val hub = openHub()
        hub.viewModel.leaderboardViewModel.tabBarButton.actionBlock()
        val rows = leaderboardRows(hub)
        // This is the order the view model ranks the players from the server, best first.
        assertEquals(listOf("R. Walsh", "L. Moreau", "B. Carter"), rows.map { it.name })
        waitForText("R. Walsh")
        assertFlagDrawn("CA")

        // The last row, B. Carter, is opened and made a favourite, so the favourites section
        // should then list only him.
        rows.last().tapAction()
        // Tapping a row sets the hub's navigationRoute to PlayerDetails; the cast fails if the
        // route is anything else.
        val details = (hub.viewModel.navigationRoute as CompetitionNavigationRoute.PlayerDetails).viewModel
        details.favoriteButton.actionBlock()
        val favourites = hub.viewModel.leaderboardViewModel.favoritePlayersSection
        AppStart.waitUntil { favourites.rows?.elements.orEmpty().isNotEmpty() }
        assertEquals(listOf("B. Carter"), favourites.rows!!.elements.filterIsInstance<CompetitionLeaderboardRow.PlayerRowContent>().map { it.name })
    }

    /** The tee times tab offers a button a round; a round lists its groups, one a time slot. */
    @Test
    fun teeTimes() {
        val hub = openHub()
        hub.viewModel.teeTimeViewModel.tabBarButton.actionBlock()
        val content = hub.viewModel.teeTimeViewModel.content
        // There is one expected button per distinct round among all players' tee times in the
        // seed.
        val rounds = competition.list("players").flatMap { it.list("tee_times") }.map { it.s("round") }.distinct()
        AppStart.waitUntil { content.roundButtons.elements.size == rounds.size }

        // Round 1 teed off on the competition's first day: its groups are listed.
        content.roundButtons.elements.first().content.actionBlock()
        AppStart.waitUntil { content.teeTimes != null }
        // These are round 1's tee times. Each distinct hour is one time slot, so two groups at the
        // same hour share a slot.
        val firstRound = competition.list("players").flatMap { it.list("tee_times") }.filter { it.s("round") == "1" }
        assertEquals(firstRound.map { it.s("hour") }.distinct().size, content.teeTimes!!.timeSlots.size)
        // The tab draws each group's players by name, with their flags.
        waitForText("Ben Carter")
        assertFlagDrawn("US")
    }

    /** A player's detail page, opened from the leaderboard, shows what the server gives for the player. */
    @Test
    fun playerDetailPage() {
        val hub = openHub()
        hub.viewModel.leaderboardViewModel.tabBarButton.actionBlock()
        // The assertion below expects this first leaderboard row to be the seed's first player.
        leaderboardRows(hub).first().tapAction()
        val route = hub.viewModel.navigationRoute
        assertTrue(route is CompetitionNavigationRoute.PlayerDetails)
        val profile = (route as CompetitionNavigationRoute.PlayerDetails).viewModel.profileSection
        AppStart.waitUntil { profile.biographyContent != null }
        assertEquals(competition.list("players").first().s("biography_en"), profile.biographyContent!!.text)
        // Only the formatted birth date and the opening parenthesis are checked; the rest of the
        // text is not compared.
        assertTrue(profile.basicInformation.elements.first().second.startsWith("January 1, 1990 ("))

        route.viewModel.closeButton.actionBlock()
        // Closing sets the route back to null, which is how the hub shows no detail page.
        AppStart.waitUntil { hub.viewModel.navigationRoute == null }
    }

    /** The More tab lists the competition's information links, primary ones first. */
    @Test
    fun moreInformation() {
        val more = openHub().viewModel.moreViewModel
        // The wait needs both sections filled, so the seed must hold at least one primary and one
        // non-primary entry.
        AppStart.waitUntil { more.mainSection.elements.isNotEmpty() && more.secondarySection.elements.isNotEmpty() }
        val info = competition.list("more_info")
        // is_primary equal to Y puts an entry in the main section, and any other value puts it in
        // the secondary one. containsAll tolerates extra entries and ignores order.
        assertTrue(more.mainSection.elements.map { it.title }.containsAll(info.filter { it.s("is_primary") == "Y" }.map { it.s("title_en") }))
        assertTrue(more.secondarySection.elements.map { it.title }.containsAll(info.filter { it.s("is_primary") != "Y" }.map { it.s("title_en") }))
    }

    /** The order food page hands the food ordering SDK its menu screen, and its order history. */
    @Test
    fun orderFood() {
        val hub = openHub()
        // The seed's competition has no mobile ordering, so the header's button opens no page: the page is opened as the root opens it.
        hub.root.navigateToRootOrderFood(hub)
        val page = (hub.viewModel.navigationRoute as CompetitionNavigationRoute.RootOrderFood).viewModel
        // The first item requests the SDK's fnb screen and the second orderHistory;
        // lastRequestedScreen holds only the latest request.
        page.items.elements[0].action()
        assertEquals("fnb", VNNavigationController.lastRequestedScreen)
        page.items.elements[1].action()
        assertEquals("orderHistory", VNNavigationController.lastRequestedScreen)
    }
}
