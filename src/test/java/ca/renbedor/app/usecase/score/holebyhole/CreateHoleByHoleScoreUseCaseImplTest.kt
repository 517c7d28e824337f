/*
 * Creates match play and skins rounds through CreateHoleByHoleScoreUseCaseImpl, wired by hand over
 * a fresh UseCaseTestGraph. Each test then reads the stored round back from the hole-by-hole score
 * repository to check its game state and players. Each test logs in first, and all repositories
 * share the graph's token repository, disk storage and JSON. Collaborators that the tested paths
 * must not touch are throwing proxies. GPS download is always off, which leaves the
 * IGolfRepository proxy unused.
 */
package ca.renbedor.app.usecase.score.holebyhole

import android.app.Application
import ca.renbedor.app.bootstrap.FeatureFlagsImpl
import ca.renbedor.app.common.FileManagerImpl
import ca.renbedor.app.datasource.course.CourseDataSource
import ca.renbedor.app.datasource.media.MemberMediasDataSource
import ca.renbedor.app.datasource.member.MemberDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.http.CompetitionsApiHeaderProvider
import ca.renbedor.app.http.GolfNetAuthenticatedHttpHeaderProvider
import ca.renbedor.app.http.GolfNetScoringApi
import ca.renbedor.app.model.GameSetupScoringSettings
import ca.renbedor.app.model.GameSetupScoringType
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.MatchPlayGameType
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.SkinsGameGameType
import ca.renbedor.app.repository.IGolfRepository
import ca.renbedor.app.repository.ScoreChangedRepository
import ca.renbedor.app.repository.impl.ApplicationRepositoryImpl
import ca.renbedor.app.repository.impl.CourseRepositoryImpl
import ca.renbedor.app.repository.impl.HoleByHoleScoreRepositoryImpl
import ca.renbedor.app.repository.impl.MemberRepositoryImpl
import ca.renbedor.app.repository.impl.UserPreferenceRepositoryImpl
import ca.renbedor.app.usecase.UseCaseTestGraph
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.game.MatchPlayTeamViewData
import ca.renbedor.app.usecase.login.LoginUseCaseImpl
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.OperationDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Game formats: a match play or skins round set up on the local server's Maple Ridge
 * course (Blue tee) for the member and a guest, with the holes the game covers and the member's
 * maximum score of each hole from the tee details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateHoleByHoleScoreUseCaseImplTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = UseCaseTestGraph.startServer()
    }

    // Without GPS download no course-data call is made, and starting a round reports no score change; these fail if they ever are.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call to ${method.name}")
        } as T

    /**
     * Each test instance gets a new graph, and so new repositories.
     */
    private val graph = UseCaseTestGraph()
    private val env = graph.bootstrap.environment
    /**
     * The member repository joins data sources over the member API client with a CompetitionsApi
     * client given the environment's API token.
     */
    private val memberRepository = MemberRepositoryImpl(
        MemberDataSource(graph.renbeDorApiV2, graph.bootstrap.diskStorage, graph.json),
        MemberMediasDataSource(graph.renbeDorApiV2, graph.bootstrap.diskStorage, graph.json),
        graph.renbeDorApiV2,
        CompetitionsApi(env.renbeDorApiBaseUrl, CompetitionsApiHeaderProvider(env.renbeDorApiToken), graph.json)
    )
    /**
     * Score changes go to a throwing proxy, so starting a round must not report one. Every other
     * dependency is real.
     */
    private val holeByHoleScoreRepository = HoleByHoleScoreRepositoryImpl(
        golfNetScoringApi = GolfNetScoringApi(env.golfNetBaseUrl, GolfNetAuthenticatedHttpHeaderProvider(graph.tokenRepository), graph.tokenRepository, graph.json),
        renbeDorApiV2 = graph.renbeDorApiV2,
        scoreChangedRepository = unused<ScoreChangedRepository>(),
        applicationRepository = ApplicationRepositoryImpl(graph.bootstrap.settings),
        memberRepository = memberRepository,
        diskStorage = graph.bootstrap.diskStorage,
        jsonParser = graph.json,
        fileManager = FileManagerImpl(OperationDispatchQueue()),
        tokenRepository = graph.tokenRepository,
        featureFlags = FeatureFlagsImpl(graph.bootstrap)
    )
    private val useCase = CreateHoleByHoleScoreUseCaseImpl(
        courseRepository = CourseRepositoryImpl(CourseDataSource(graph.golfNetApi, graph.bootstrap.diskStorage, graph.json)),
        holeByHoleScoreRepository = holeByHoleScoreRepository,
        memberRepository = memberRepository,
        tokenRepository = graph.tokenRepository,
        userPreferenceRepository = UserPreferenceRepositoryImpl(graph.bootstrap.settings),
        iGolfRepository = unused<IGolfRepository>()
    )
    /**
     * An anonymous guest built from a display name. Its uniqueId is what the player lists are
     * checked against.
     */
    private val guest = StartRoundPlayerViewData.buildAnonymous("Pat Guest")

    @Before
    fun logIn() {
        LoginUseCaseImpl(graph.tokenRepository).login("alex", "alex-password", CancellableManager()).await().getOrThrow()
    }

    /**
     * Reads the round through the same repository the use case was given. The !! fails the test if
     * no round was stored.
     */
    private fun startedRound(): HoleByHoleScore = holeByHoleScoreRepository.holeByHoleScore().await().getOrThrow().value!!

    @Test
    fun aBackNineMatchPlayCoversHolesTenToEighteenForTheMemberAgainstTheGuest() {
        useCase.createHoleByHoleMatchPlayGame(
            courseId = 501, teeId = 5011, roundType = RoundType.OUT_NINE, downloadGpsData = false,
            teams = listOf(MatchPlayTeamViewData(listOf(StartRoundPlayerViewData.buildAnonymous("Alex"))), MatchPlayTeamViewData(listOf(guest))),
            scoringSettings = GameSetupScoringSettings.AUTOMATIC, scoringType = GameSetupScoringType.GROSS, gameSettings = null
        ).await().getOrThrow()

        val round = startedRound()
        assertEquals(HoleByHoleGameType.MATCH_PLAY, round.gameType)
        assertEquals(MatchPlayGameType.AUTOMATIC_GROSS_COMBINED, round.matchPlay?.gameType)
        // With RoundType.OUT_NINE, the match covers holes 10 to 18, and none of them has a winner
        // yet.
        assertEquals((10..18).toList(), round.matchPlay?.missingHoleWinners())
        // Players follow the team order: the first team's player is asserted to carry id 1000001,
        // and the guest comes second.
        assertEquals(listOf("1000001", guest.uniqueId), round.playerList.map { it.uniqueId })
        // The member's maximum on each hole is par + 2 + the handicap strokes the tee details give it; the guest has none.
        val member = round.playerList[0].scoreList
        assertEquals((10..18).toList(), member.map { it.number })
        // Every member hole needs handicap strokes from the tee details and a maximum of par + 2 +
        // those strokes. For example, par 4 with 1 stroke gives 7.
        assertTrue(member.all { it.handicapStroke != null && it.maxScore == it.par + 2 + it.handicapStroke!! })
        // The guest has a score entry for each of the nine holes but no maximum on any of them.
        assertEquals(List(9) { null }, round.playerList[1].scoreList.map { it.maxScore })
    }

    @Test
    fun aNetSkinsGameCoversEveryHoleForBothPlayersAndAGameWithoutScoringTypeIsRefused() {
        // friendsViewData holds only the guest, yet winners() below lists players 0 and 1, so the
        // round has two players.
        useCase.createHoleByHoleSkinsGame(
            courseId = 501, teeId = 5011, roundType = RoundType.EIGHTEEN_HOLES, friendsViewData = listOf(guest), downloadGpsData = false,
            skinAmounts = (1..18).associateWith { 2 }, scoringSettings = GameSetupScoringSettings.AUTOMATIC, scoringType = GameSetupScoringType.NET
        ).await().getOrThrow()

        val skins = startedRound().skinsGame!!
        // NET scoring with AUTOMATIC settings gives AUTOMATIC_NET_SCORE.
        assertEquals(SkinsGameGameType.AUTOMATIC_NET_SCORE, skins.gameType)
        // The full round leaves all 18 holes without a winner.
        assertEquals((1..18).toList(), skins.missingHoleWinners(RoundType.EIGHTEEN_HOLES))
        // No skin won yet: both players tie at nothing.
        assertEquals(listOf(0, 1), skins.winners())

        // The same setup again, with no scoring type and no skin amounts, must come back as a
        // failure from await.
        val refused = useCase.createHoleByHoleSkinsGame(
            courseId = 501, teeId = 5011, roundType = RoundType.EIGHTEEN_HOLES, friendsViewData = listOf(guest), downloadGpsData = false,
            skinAmounts = emptyMap(), scoringSettings = GameSetupScoringSettings.AUTOMATIC, scoringType = null
        ).await()
        assertTrue(refused.isFailure)
    }
}
