/*
 * Exercises the profile screens of a logged-in seed member through their view models rather than
 * their views. Each test logs in with AppSession, navigates MainActivity to a profile destination,
 * takes the shown ProfileFragment and polls its view model until the server's data has loaded.
 * Tests that add scores, friend requests or profile changes to the shared store undo them in
 * finally blocks. Text waits go through the Compose rule's semantics tree, and activities a screen
 * starts are reached with AppStart.follow.
 */
package ca.renbedor.app.profile

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.ViewModelDialogFragment
import ca.renbedor.app.courses.AppScreens
import ca.renbedor.app.loginFlow.AppSession
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.profile.edit.EditProfileActivity
import ca.renbedor.app.start.AppStart
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import ca.renbedor.app.vmd.profile.ProfileTabContent
import ca.renbedor.app.vmd.profile.ProfileViewModel
import ca.renbedor.app.vmd.profile.edit.EditProfileViewModel
import ca.renbedor.server.LocalServer
import ca.renbedor.server.arr
import ca.renbedor.server.i
import ca.renbedor.server.list
import ca.renbedor.server.obj
import ca.renbedor.server.s
import ca.renbedor.server.with
import com.github.mikephil.charting.charts.LineChart
import java.time.LocalDate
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
 * Profile and golfers: alex logged in against the local server, the profile screens
 * opened as MainActivity and ProfileFragment open them.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppStart.startServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun startProcess() = AppStart.startProcess()

    @After
    fun endProcess() = AppStart.endProcess()

    /**
     * Reads the store on every call, so later calls see what the app saved.
     */
    private fun member(username: String) = LocalServer.store.members.first { it.s("username") == username }

    /**
     * onAllNodes with fetchSemanticsNodes gives an empty list rather than throwing, so it can be
     * polled.
     */
    private fun waitForText(text: String) = AppStart.waitUntil {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun shownProfile(main: MainActivity, destination: Int): ProfileFragment {
        AppSession.waitForDestination(main, destination)
        // Throws ClassCastException if the nav host shows another fragment type.
        return AppSession.shownFragment(main) as ProfileFragment
    }

    /**
     * Every test reads the screen's state through this view model.
     */
    private val ProfileFragment.profile: ProfileViewModel get() = viewModelController.viewModel

    /**
     * The GOLFERS tab shows the member's own profile with the handicap cell and the
     * statistics summary: percentages up to 100%, averages to one decimal.
     */
    @Test
    fun myProfileTab() {
        val main = AppSession.logInToMain()
        main.navigateToMyProfile()
        val profile = shownProfile(main, R.id.profileFragment).profile
        // The member's first and last name from the store, once shown, signal that the profile has
        // loaded.
        waitForText(member("alex").let { "${it.s("first_name")} ${it.s("last_name")}" })
        // The handicap cell can be present while still loading; only a loaded one counts.
        AppStart.waitUntil { profile.tabContent.elements.any { it is ProfileTabContent.HandicapCell && !it.isLoading } }
        var values = emptyList<String>()
        AppStart.waitUntil {
            // Flattens the items of all summary cells and keeps the loaded ones that contain a
            // digit, such as 45% or 3.2, which drops placeholders. Polling stops once a percentage
            // is among them.
            values = profile.tabContent.elements.filterIsInstance<ProfileTabContent.StatisticsSummaryCell>()
                .flatMap { it.statsItem.elements }.filter { !it.isLoading }.map { it.value }.filter { it.any(Char::isDigit) }
            values.any { it.endsWith("%") }
        }
        // Percentages run from 0 to 100 with up to one decimal and a % sign; other values are
        // whole numbers with up to one decimal. So 100%, 45.5% and 12.3 match, while 105% and 7.25
        // do not.
        assertTrue(values.toString(), values.all { Regex("(100|\\d{1,2})(\\.\\d)?%|\\d+(\\.\\d)?").matches(it) })
    }

    /** The statistics filter's last year gives that year's round count and figures only. */
    @Test
    fun lastYearsStatistics() {
        // A round of last year at par on every hole, on the tee of the member's last score.
        val latest = LocalServer.store.memberScores(member("alex").s("member_card_id")!!).first()
        // tee returns a pair, and its second part carries the holes list.
        val holes = LocalServer.store.tee(latest.i("teeCode")!!)!!.second.list("holes")
        // A new id keeps the added round from replacing the latest one. The date is midnight one
        // year before today, in ISO form. Each hole is played at par with two putts and the green
        // in regulation.
        val lastYear = latest.with("id" to LocalServer.store.newId(), "date" to "${LocalDate.now().minusYears(1)}T00:00:00",
            "holeByHoleScores" to arr(holes.map { obj("number" to it.i("number"), "gross" to it.i("par"), "putts" to 2, "gir" to true) }))
        // Added to the store before login so the app fetches it; finally removes it again.
        LocalServer.store.scores += lastYear
        try {
            val main = AppSession.logInToMain()
            main.navigateToMyProfile()
            val fragment = shownProfile(main, R.id.profileFragment)
            var header: ProfileTabContent.SectionHeader? = null
            AppStart.waitUntil {
                header = fragment.profile.tabContent.elements.filterIsInstance<ProfileTabContent.SectionHeader>()
                    .firstOrNull { it.identifier == "STATISTICS_SUMMARY_HEADER" }
                header != null
            }
            // The header's filter button opens the filter dialog; its action is called directly.
            header!!.filterButton.actionBlock()
            AppStart.waitUntil { fragment.parentFragmentManager.fragments.any { it is ViewModelDialogFragment } }
            val dialog = fragment.parentFragmentManager.fragments.filterIsInstance<ViewModelDialogFragment>().single()
            AppScreens.tapText(dialog.requireView(), "Profile page statistics filter dialog last year option title")
            var values = emptyMap<String, String>()
            AppStart.waitUntil {
                values = fragment.profile.tabContent.elements.filterIsInstance<ProfileTabContent.StatisticsSummaryCell>()
                    .flatMap { it.statsItem.elements }.filter { !it.isLoading }.associate { it.identifier to it.value }
                // Only the added round falls within last year, so the count reads 1 once the
                // filter has applied.
                values["ROUND"] == "1"
            }
            // Gross equal to par on every hole makes each par-type average equal its par, shown
            // with one decimal: 3.0, 4.0 and 5.0.
            assertEquals(listOf("3.0", "4.0", "5.0"), listOf(values["PAR3"], values["PAR4"], values["PAR5"]))
        } finally {
            LocalServer.store.scores.remove(lastYear)
        }
    }

    /** Another golfer's profile (friends-only, not followed): private, with the follow button sending the request. */
    @Test
    fun anotherGolfersProfileAndFollow() {
        // The card ids of the viewer and the viewed member. The friend request is stored as the
        // pair (viewer, viewed).
        val alex = member("alex").s("member_card_id")!!
        val sam = member("sam").s("member_card_id")!!
        try {
            val main = AppSession.logInToMain()
            // The member profile destination takes UserType.Other with the viewed member's card
            // id, serialised to JSON.
            main.navigateToMemberProfile(ProfileNavigationData(UserType.Other(sam)).toJson())
            val summary = shownProfile(main, R.id.memberProfileFragment).profile.summary
            waitForText(member("sam").let { "${it.s("first_name")} ${it.s("last_name")}" })
            // privateInfo being set, with loading finished, is the state of a profile the viewer
            // may not see.
            AppStart.waitUntil { summary.privateInfo != null && !summary.isLoading }

            // On this private profile the summary's action button is the follow button, and
            // calling its action sends the request.
            summary.actionButton.actionBlock()
            AppStart.waitUntil { (alex to sam) in LocalServer.store.friendRequests }
        } finally {
            // Removed so the pair does not carry over into later tests.
            LocalServer.store.friendRequests.remove(alex to sam)
        }
    }

    /** The handicap cell opens the history graph, one point a revision the server gives. */
    @Test
    fun handicapHistoryGraph() {
        val main = AppSession.logInToMain()
        main.navigateToMyProfile()
        val profile = shownProfile(main, R.id.profileFragment).profile
        AppStart.waitUntil { profile.tabContent.elements.any { it is ProfileTabContent.HandicapCell && !it.isLoading } }
        // tapAction is nullable, so !! makes a missing action fail here.
        profile.tabContent.elements.filterIsInstance<ProfileTabContent.HandicapCell>().first().tapAction!!()

        val history = AppStart.follow(main) as HandicapHistoryActivity
        val graph = history.findViewById<LineChart>(R.id.graph)
        // The chart's data is set once the history arrives from the server.
        AppStart.waitUntil { graph.data != null }
        // The graph opens on this year: a point for each score from the third on (an index needs three).
        val dated = LocalServer.store.memberScores(member("alex").s("member_card_id")!!).reversed()
        // memberScores lists the newest first, so reversed puts the oldest first. Indices from 2
        // on are counted when their date starts with this year: with five scores and the last
        // three from this year, indices 2, 3 and 4 give 3 points.
        val expected = (2 until dated.size).count { dated[it].s("date")!!.startsWith(LocalDate.now().year.toString()) }
        assertEquals(expected, graph.data.entryCount)
    }

    /** Edit profile saves the changed city and visibility to the member's profile on the server. */
    @Test
    fun editProfileSaves() {
        val card = member("alex").s("member_card_id")!!
        // The full record before the test, which finally puts back whole.
        val before = member("alex")
        try {
            val main = AppSession.logInToMain()
            main.navigateToMyProfile()
            shownProfile(main, R.id.profileFragment).navigateToEditProfile()
            val edit = AppStart.follow(main) as EditProfileActivity
            // The screen is driven through its view model, not through its views.
            val viewModel: EditProfileViewModel = edit.viewModel
            waitForText("Edit profile save button")
            // The edits wait for the loaded first name, so they apply to the form that the
            // server's profile filled.
            AppStart.waitUntil { viewModel.firstNameTextField.text == "Alex" }

            viewModel.cityTextField.onValueChange("Kanata")
            viewModel.profileVisibility.friendsOnlyVisibility.actionBlock()
            viewModel.saveButton.actionBlock()
            AppStart.waitUntil { member("alex").s("city") == "Kanata" }
            assertEquals("friends-only", member("alex").s("profile_visibility"))
            // The activity closes itself after a successful save.
            AppStart.waitUntil { edit.isFinishing }
        } finally {
            // The block returns the earlier record, so every field is restored at once.
            LocalServer.store.replaceMember(card) { before }
        }
    }
}
