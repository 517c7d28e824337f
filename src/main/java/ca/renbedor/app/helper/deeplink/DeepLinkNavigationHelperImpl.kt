/*
 * Recognises and routes two deep-link forms: URLs with the "gc" scheme, whose host names the
 * target, and links on the API host, whose last path segment names it. isDeepLink and
 * isValidDeepLink only classify a URL. navigateToUrl waits for the logged user's card id, parses
 * the URL and, on uiQueue, passes the target name to handleDeeplinkPath. That method picks a
 * handler, which reads query parameters and calls one DeepLinkNavigationDelegate method with JSON
 * data. The Ticketmaster and competition handlers first wait on repository streams, then dispatch
 * to uiQueue again before calling the delegate.
 */
package ca.renbedor.app.helper.deeplink

import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.AppConfigRepository
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionOpenAction
import ca.renbedor.app.vmd.competition.root.CompetitionOpenActionType
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationData
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import ca.renbedor.app.vmd.roundSocials.OpenAction
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData

import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.http.URLBuilder
import io.ktor.http.URLParserException

/**
 * uiQueue runs every delegate call. The repositories and localeUseCase supply the logged user, the
 * app config and the competition list that routing depends on.
 */
class DeepLinkNavigationHelperImpl(
    private val uiQueue: TrikotDispatchQueue,
    private val competitionRepository: CompetitionRepository,
    private val appConfigRepository: AppConfigRepository,
    private val tokenRepository: TokenRepository,
    private val localeUseCase: LocaleUseCase
) : DeepLinkNavigationHelper {

    /**
     * deepLinkProtocol and renbeDorHost are compared with parsed URL parts. universalLinkHost is a
     * full scheme, host and path prefix, matched only as text by isDeepLink.
     */
    companion object {
        private const val deepLinkProtocol = "gc"
        private const val renbeDorHost = "api.renbedor.ca"
        private const val universalLinkHost = "https://api.renbedor.ca/app-links/"
    }

    /**
     * Returns true when the scheme is "gc", or when the lower-cased URL starts with the
     * universal-link prefix, so an upper-case link still matches. The target name is not checked
     * here, so an unknown target still counts as a deep link. A URL that URLBuilder cannot parse
     * gives false.
     */
    override fun isDeepLink(url: String): Boolean {
        return try {
            val parsedUrl = URLBuilder(url)
            parsedUrl.protocol.name == deepLinkProtocol || url.lowercase().startsWith(
                universalLinkHost
            )
        } catch (e: URLParserException) {
            false
        }
    }

    override fun isValidDeepLink(url: String): Boolean {
        return try {
            val parsedUrl = URLBuilder(url)

            // The two matching branches are empty on purpose: a match falls through to the true
            // below, and any other URL returns false.
            if (parsedUrl.protocol.name == deepLinkProtocol && parsedUrl.host in DeepLinks.values().map { it.value }) {
            } else if (parsedUrl.host == renbeDorHost && (parsedUrl.pathSegments.lastOrNull() ?: "") in DeepLinks.values()
                    .map { it.value }
            ) {
            } else {
                return false
            }

            true
        } catch (e: URLParserException) {
            false
        }
    }

    /**
     * Does nothing unless the logged user's card id has a value, so links that arrive without a
     * logged user are dropped. The URL is parsed before the dispatch, so only parse errors are
     * caught and printed here. A URL that has neither the "gc" scheme nor the API host is ignored
     * without a message.
     */
    override fun navigateToUrl(
        url: String,
        navigationDelegate: DeepLinkNavigationDelegate
    ) {
        Promise.from(tokenRepository.loggedUserCardId)
            .onSuccess { loggedUserCardId ->
                try {
                    loggedUserCardId.value?.let {
                        val parsedUrl = URLBuilder(url)
                        uiQueue.dispatch {
                            if (parsedUrl.protocol.name == deepLinkProtocol) {
                                handleDeeplinkPath(
                                    parsedUrl.host,
                                    parsedUrl,
                                    navigationDelegate
                                )
                            } else if (parsedUrl.host == renbeDorHost) {
                                handleDeeplinkPath(
                                    parsedUrl.pathSegments.lastOrNull() ?: "",
                                    parsedUrl,
                                    navigationDelegate
                                )
                            }
                        }
                    }
                } catch (e: URLParserException) {
                    println("Invalid URL :  ${e.message ?: ""}")
                }
            }
    }

    /**
     * Matches the target name exactly against DeepLinks values. A name that matches nothing,
     * including "", calls no delegate method. Following and followers need no parameters; they
     * open the current user's list on the matching tab.
     */
    private fun handleDeeplinkPath(
        path: String,
        parsedUrl: URLBuilder,
        navigationDelegate: DeepLinkNavigationDelegate
    ) {
        if (path == DeepLinks.HOME_PATH.value) {
            navigationDelegate.navigateToHome()
        } else if (path == DeepLinks.MY_PROFILE_PATH.value) {
            navigationDelegate.navigateToMyProfile()
        } else if (path == DeepLinks.FACILITY_DETAILS_PATH.value) {
            handleCourseDetailsNavigation(parsedUrl, navigationDelegate)
        } else if (path == DeepLinks.MEMBER_PROFILE_PATH.value) {
            handleMemberProfileNavigation(parsedUrl, navigationDelegate)
        } else if (path == DeepLinks.EXTERNAL_URL.value) {
            handleExternalUrlNavigation(parsedUrl, navigationDelegate)
        } else if (path == DeepLinks.TICKETMASTER.value) {
            handleTicketmasterSDK(navigationDelegate)
        } else if (path == DeepLinks.SEARCH_GOLFERS.value) {
            navigationDelegate.navigateToSearchMembers()
        } else if (path == DeepLinks.FOLLOWING.value) {
            navigationDelegate.navigateToFollowingsFollowers(
                GolferListFollowingsNavigationData(
                    initialSelectedTab = GolferListFollowingsNavigationData.Tab.FOLLOWINGS,
                    userType = UserType.Current
                ).toJson()
            )
        } else if (path == DeepLinks.FOLLOWERS.value) {
            navigationDelegate.navigateToFollowingsFollowers(
                GolferListFollowingsNavigationData(
                    initialSelectedTab = GolferListFollowingsNavigationData.Tab.FOLLOWERS,
                    userType = UserType.Current
                ).toJson()
            )
        } else if (path == DeepLinks.ROUND_MEDIAS.value) {
            handleRoundMediasNavigation(parsedUrl, navigationDelegate)
        } else if (path == DeepLinks.COMPETITION.value) {
            handleCompetitionNavigation(parsedUrl, navigationDelegate)
        }
    }

    /**
     * Only non-pending config states reach the promise. If the config value, its next tournament
     * or that tournament's type is null, the type falls back to PGA. The delegate call is
     * dispatched to uiQueue again because it runs in the promise callback.
     */
    private fun handleTicketmasterSDK(navigationDelegate: DeepLinkNavigationDelegate) {
        Promise.from(appConfigRepository.appConfig().filter { !it.isPending() })
            .onSuccess { appConfigDataState ->
                var nextEventType = appConfigDataState.value?.nextTournament?.type ?: CompetitionType.PGA
                uiQueue.dispatch {
                    navigationDelegate.navigateToTicketmasterSDK(nextEventType)
                }
            }
    }

    /**
     * Reads the "url" query parameter and does nothing when it is missing or blank. Otherwise it
     * hands the value to the delegate unchanged.
     */
    private fun handleExternalUrlNavigation(
        parsedUrl: URLBuilder,
        navigationDelegate: DeepLinkNavigationDelegate
    ) {
        parsedUrl.parameters["url"]?.let {
            if (it.isNotBlank()) {
                navigationDelegate.navigateToUrl(it)
            }
        }
    }

    /**
     * The "id" parameter must parse as an Int. A missing id or "abc" gives null, and then no
     * navigation happens.
     */
    private fun handleCourseDetailsNavigation(
        parsedUrl: URLBuilder,
        navigationDelegate: DeepLinkNavigationDelegate
    ) {
        val facilityId = parsedUrl.parameters["id"]?.toIntOrNull()

        facilityId?.let {
            val navigationData = FacilityDetailsNavigationData(
                facilityId = facilityId,
                null
            )

            navigationDelegate.navigateToFacilityDetails(navigationData.toJson())
        }
    }

    /**
     * A non-blank "renbeDorCardId" opens that member's profile as another user, never the current
     * one.
     */
    private fun handleMemberProfileNavigation(
        parsedUrl: URLBuilder,
        navigationDelegate: DeepLinkNavigationDelegate
    ) {
        parsedUrl.parameters["renbeDorCardId"]?.let {
            if (it.isNotBlank()) {
                val navigationData = ProfileNavigationData(userType = UserType.Other(it))
                navigationDelegate.navigateToMemberProfile(navigationData.toJson())
            }
        }
    }

    /**
     * Supports two shapes, and the round shape wins. With card id "X" and roundId "12", it opens
     * score socials with scoreId "12", even if a postId is also given. A non-numeric roundId such
     * as "12a" becomes null, which leaves the post shape. That shape needs a card id, a numeric
     * postId and a homeFeedId that is present, even if blank. In both shapes, a mediaId scrolls to
     * that media; without one the screen scrolls to the bottom.
     */
    private fun handleRoundMediasNavigation(
        parsedUrl: URLBuilder,
        navigationDelegate: DeepLinkNavigationDelegate
    ) {
        val renbeDorCardId = parsedUrl.parameters["renbeDorCardId"]
        val roundId = parsedUrl.parameters["roundId"]?.toIntOrNull()
        val postId = parsedUrl.parameters["postId"]?.toIntOrNull()
        val homeFeedId = parsedUrl.parameters["homeFeedId"]
        val mediaId = parsedUrl.parameters["mediaId"]

        if (!renbeDorCardId.isNullOrBlank() && roundId != null) {
            val info = SocialBasicInfo.ScoreInfo(
                scoreId = roundId.toString(),
                memberId = renbeDorCardId
            )
            val openAction = mediaId?.let {
                OpenAction.ScrollToMedia(mediaId = it)
            } ?: OpenAction.ScrollToBottom

            navigationDelegate.navigateToRoundSocials(
                RoundSocialsNavigationData(
                    socialInfo = info,
                    openAction = openAction,
                    source = RoundSocialsSource.DEEPLINK
                ).toJson()
            )
        } else if (!renbeDorCardId.isNullOrBlank() && postId != null && homeFeedId != null) {
            val info = SocialBasicInfo.PostInfo(
                homeFeedId = homeFeedId,
                memberPostId = postId.toString(),
                memberId = renbeDorCardId
            )

            val openAction = mediaId?.let {
                OpenAction.ScrollToMedia(mediaId)
            } ?: OpenAction.ScrollToBottom

            navigationDelegate.navigateToRoundSocials(
                RoundSocialsNavigationData(
                    socialInfo = info,
                    openAction = openAction,
                    source = RoundSocialsSource.DEEPLINK
                ).toJson()
            )
        }
    }

    /**
     * Does nothing unless "competitionId" parses as an Int. Otherwise it combines the current
     * locale with the logged user, switches to that pair's competition list and keeps only
     * non-pending states. If the list value is null or has no item with that id, no navigation
     * happens.
     */
    private fun handleCompetitionNavigation(
        parsedUrl: URLBuilder,
        navigationDelegate: DeepLinkNavigationDelegate
    ) {
        val competitionId = parsedUrl.parameters["competitionId"]?.toIntOrNull()
        val poiId = parsedUrl.parameters["poiId"]?.toIntOrNull()
        val activityId = parsedUrl.parameters["activityId"]?.toIntOrNull()

        competitionId?.let {
            Promise.from(
                localeUseCase.currentLocale()
                    .safeCombine(tokenRepository.loggedUser)
                    .switchMap { (locale, user) ->
                        competitionRepository.competitionList(locale, user).filter { !it.isPending(false) }
                    }
            ).onSuccess { competitionsDataState ->
                competitionsDataState.value?.let {

                    val competition = it.firstOrNull { competitiionItem ->
                        competitiionItem.id == competitionId
                    }

                    competition?.let {
                        uiQueue.dispatch {
                            navigationDelegate.navigateToCompetition(
                                CompetitionNavigationData(
                                    competitionId = competition.id,
                                    competitionType = competition.competitionType,
                                    openAction = poiId?.let {
                                        // poiId takes precedence over activityId. With poiId=5 and
                                        // activityId=9, only the POI action is sent; with neither,
                                        // openAction is null.
                                        CompetitionOpenAction(
                                            CompetitionOpenActionType.OPEN_POI,
                                            poiId
                                        )
                                    } ?: activityId?.let {
                                        CompetitionOpenAction(
                                            CompetitionOpenActionType.OPEN_ACTIVITY,
                                            activityId
                                        )
                                    }
                                ).toJson()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each value is the exact target name looked up in the host or last path segment, and it is
     * case-sensitive. isValidDeepLink accepts every value here. A new value also needs a branch in
     * handleDeeplinkPath; without one it passes validation but opens nothing.
     */
    internal enum class DeepLinks(val value: String) {
        HOME_PATH("home"),
        MY_PROFILE_PATH("myProfile"),
        FACILITY_DETAILS_PATH("facilityDetails"),
        MEMBER_PROFILE_PATH("memberProfile"),
        EXTERNAL_URL("externalUrl"),
        TICKETMASTER("ticketmaster"),
        SEARCH_GOLFERS("searchGolfers"),
        FOLLOWING("following"),
        FOLLOWERS("followers"),
        ROUND_MEDIAS("roundMedias"),
        COMPETITION("competition")
    }
}
