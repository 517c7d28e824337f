/*
 * Builds the view models for the home feed tiles: ads, the nearest course, competitions, a round
 * in progress, sponsor posts, course promotions, score and status posts, suggested golfers, the
 * membership pitch and the yearly recap. Each create method takes plain view data and returns a
 * HomeFeedTile. Its texts come from i18N, and most of its images and buttons are created with the
 * injected cancellableManager. Tap actions call the navigationDelegate function only when the tap
 * happens, so a tile never keeps a delegate, and a tap does nothing once that function returns
 * null. Score and status tiles share buildSocialContent for their like and comment controls, and
 * both nearest-course buttons share showCoursePickerDialog.
 */
package ca.renbedor.app.vmd.home.factory

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.analytics.FriendActionSource
import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.helper.deeplink.DeepLinkNavigationHelper
import ca.renbedor.app.helper.placeholder.vmdCoursePlaceholderFromId
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.competition.CompetitionStatus
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.resource.GolfColor
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsTargetingPropertiesViewData
import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import ca.renbedor.app.usecase.homefeed.HomeFeedSocialContentViewData
import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData
import ca.renbedor.app.usecase.member.MembershipUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.usecase.settings.SettingsUseCase
import ca.renbedor.app.usecase.suggestedgolfers.DismissedSuggestedGolfersUseCase
import ca.renbedor.app.viewmodels.achievement.factory.AchievementContentFactory
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.viewmodels.ads.AdsCustomTargeting
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationData
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreNavigationData
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.extensions.withGolferFriendship
import ca.renbedor.app.vmd.golferlist.GolferFriendshipButtonStyle
import ca.renbedor.app.vmd.golferlist.GolferFriendshipTextContent
import ca.renbedor.app.vmd.home.GolferProfileImage
import ca.renbedor.app.vmd.home.HomeCompetitionTileCountdownContent
import ca.renbedor.app.vmd.home.HomeCompetitionTileWinnerContent
import ca.renbedor.app.vmd.home.HomeFeedTile
import ca.renbedor.app.vmd.home.HomeNavigationDelegate
import ca.renbedor.app.vmd.home.HomeScoreTileCommentContent
import ca.renbedor.app.vmd.home.PromotionalTileHeader
import ca.renbedor.app.vmd.home.ScoreTileHeader
import ca.renbedor.app.vmd.home.ScoreTileMediaContent
import ca.renbedor.app.vmd.home.ScoreTileScoreCell
import ca.renbedor.app.vmd.home.SocialContainer
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import ca.renbedor.app.vmd.roundSocials.OpenAction
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.analytics.trackEvent
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDColor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.soywiz.klock.DateTimeTz
import kotlin.math.floor
import kotlin.random.Random

/**
 * Holds the collaborators that tile actions need. uiQueue is used to post UI work from
 * asynchronous callbacks. cancellableManager is handed to the components created here, so
 * cancelling it stops the bindings it owns across the tiles this instance has built. The use cases
 * are only called from button actions, never while a tile is being built.
 */
class HomeFeedTileFactoryImpl(
    private val i18N: I18N,
    private val bottomSheetFactory: BottomSheetFactory,
    private val friendActionsUseCase: FriendActionsUseCase,
    private val dismissedSuggestedGolfersUseCase: DismissedSuggestedGolfersUseCase,
    private val settingsUseCase: SettingsUseCase,
    private val uiQueue: TrikotDispatchQueue,
    private val deepLinkNavigationHelper: DeepLinkNavigationHelper,
    private val cancellableManager: CancellableManager,
    private val achievementContentFactory: AchievementContentFactory
) : HomeFeedTileFactory {

    /**
     * Wraps one medium-rectangle ad slot in a feed tile. The tile identifier is the size, then the
     * translated ad unit text, then index. For index 3 it ends in 3, so two ads at different feed
     * positions get different identities. The inner AdContent identifier has an "AdCell_" prefix
     * and no index. loadingFailed is passed to the ad content unchanged, and the targeting
     * properties are built with the fixed section name homeFeedSection.
     */
    override fun createAdTile(
        screenName: String,
        adUnitId: String,
        adsTargetingProperties: AdsTargetingPropertiesViewData?,
        index: Int,
        loadingFailed: () -> Unit,
        onItemSeen: () -> Unit
    ): HomeFeedTile.AdTile {
        val adSize = AdSize.MEDIUM_RECTANGLE
        return HomeFeedTile.AdTile(
            identifier = "$adSize${i18N.get(KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX)}$index",
            onItemSeen,
            AdContent(
                identifier = "AdCell_$adSize${i18N.get(KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX)}",
                adUnitId = adUnitId,
                adSize = AdSize.MEDIUM_RECTANGLE,
                title = VMDComponents.Text.withContent(
                    i18N.get(KWordTranslation.AD_TITLE),
                    cancellableManager = cancellableManager
                ),
                targetingProperties = AdsCustomTargeting.buildTargetingProperties(
                    i18N,
                    adsTargetingProperties,
                    screenName = "homeFeedSection"
                ),
                loadingFailed = loadingFailed
            )
        )
    }

    /**
     * Builds the tile for the closest facility, with a start-round button on the left and a
     * post-score button on the right. Both buttons branch on the size of coursesData in the same
     * way. One course navigates straight to that course. More than one opens the course picker. An
     * empty list makes the tap do nothing. Only the start-round button logs an analytics event,
     * and it logs it before checking the course count, so the event is sent even when the list is
     * empty.
     */
    override fun createNearestCourseTile(
        viewData: HomeFeedTileViewData.NearestCourseTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        onItemSeen: () -> Unit
    ): HomeFeedTile.NearestCourseTile {
        // facilityId holds viewData.name, which serves as both the tile identifier and the
        // displayed name, so two facilities with the same name would share one identity.
        val facilityId = viewData.name
        val locNearestTooltip = i18N.get(KWordTranslation.HOME_NEAREST_TOOLTIP)
        val courseImageUrl = viewData.courseImageUrl
        val vmdCoursePlaceHolder = viewData.vmdCourseImagePlaceHolder
        // The remote course image gets the placeholder carried by the view data, while the logo
        // below gets the fixed light loading placeholder.
        val courseImage = VMDComponents.Image.remote(
            courseImageUrl,
            vmdCoursePlaceHolder,
            cancellableManager = cancellableManager
        )
        val logoUrl = viewData.courseLogoUrl
        val logoImage = VMDComponents.Image.remote(
            logoUrl,
            VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
            cancellableManager = cancellableManager
        )
        // Joins city and region with a comma. City "Toronto" with region "ON" gives "Toronto, ON".
        // A null region gives "Toronto". A null city gives an empty string even when a region is
        // present.
        val location = "${viewData.city?.let { "$it${viewData.region?.let { ", $it" } ?: ""}" } ?: ""}"
        val locStartRound = i18N.get(KWordTranslation.HOME_NEAREST_START_ROUND_BUTTON)
        // The action closes over viewData, so taps use the course list captured when the tile was
        // built, not any later data.
        val startRoundButton = VMDComponents.Button.withText(locStartRound, cancellableManager) {
            setAction {
                AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickHomeOpenNearestCourseStartRound, just(emptyMap()))
                // Each coursesData entry pairs a course id (first) with its display title
                // (second). The id is what StartRoundNavigationData is built from.
                if (viewData.coursesData.size == 1) {
                    navigationDelegate()?.navigateToStartRound(StartRoundNavigationData(viewData.coursesData[0].first).toJson())
                } else if (viewData.coursesData.size > 1) {
                    // The "startRound" prefix ends up in each picker button's action id, so the
                    // chosen entry records both the course and which of the two buttons opened the
                    // picker.
                    showCoursePickerDialog(viewData, "startRound", navigationDelegate)
                }
            }
        }
        // Post score uses the same one-versus-many rule as start round, but navigates to score
        // creation and sends no analytics event.
        val locPostScore = i18N.get(KWordTranslation.HOME_NEAREST_POST_SCORE_BUTTON)
        val postScoreButton = VMDComponents.Button.withText(locPostScore, cancellableManager) {
            setAction {
                if (viewData.coursesData.size == 1) {
                    navigationDelegate()?.navigateToCreateScore(CreateScoreNavigationData(viewData.coursesData[0].first).toJson())
                } else if (viewData.coursesData.size > 1) {
                    // The "postScore" prefix separates these picker choices from those opened by
                    // the start-round button.
                    showCoursePickerDialog(viewData, "postScore", navigationDelegate)
                }
            }
        }
        // tintColor is the grey background color only when a logo URL exists. Without a logo it
        // stays null.
        return HomeFeedTile.NearestCourseTile(
            identifier = facilityId,
            info = locNearestTooltip,
            onItemSeen = onItemSeen,
            backgroundImage = courseImage,
            logo = logoImage,
            name = facilityId,
            location = location,
            leftActionButton = startRoundButton,
            rightActionButton = postScoreButton,
            tintColor = if (viewData.courseLogoUrl == null) null else VMDColor(r = GolfColor.BACKGROUND_GREY.red, g = GolfColor.BACKGROUND_GREY.green, b = GolfColor.BACKGROUND_GREY.blue)
        )
    }

    /**
     * Builds a competition tile whose body depends on status. UPCOMING gets a countdown and a date
     * range, IN_PROGRESS gets the translated now-live label, and FINAL gets the winner block. The
     * action button logs a status-specific analytics event and then opens the competition. The
     * identifier concatenates the id with the competition name.
     */
    override fun createCompetitionTile(
        viewData: HomeFeedTileViewData.CompetitionTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        now: DateTimeTz,
        locale: ca.renbedor.app.model.Locale,
        onItemSeen: () -> Unit
    ): HomeFeedTile.CompetitionTile {
        // diff is the time span from now to the start date. Its days, hours and minutes read as
        // whole-span totals, not as parts of a clock, which is why they are floored here and
        // subtracted below.
        val diff = viewData.startDate - now
        val days = floor(diff.days)
        val hours = floor(diff.hours)
        val minutes = floor(diff.minutes)
        // The countdown turns those totals into remainders. For a span of 1 day, 3 h, 20 min and
        // 15 s: days is 1. numberOfHours is floor(27.34 − 24) = 3. The hours total floors to 27,
        // so numberOfMinutes is floor(1640.25 − 1620) = 20. The minutes total is 1640, so
        // numberOfSeconds is 98415 − 98400 = 15.
        return HomeFeedTile.CompetitionTile(
            identifier = viewData.id.toString() + viewData.competitionName,
            onItemSeen = onItemSeen,
            competitionType = viewData.competitionType,
            hasGradient = viewData.competitionImage != null,
            image = VMDComponents.Image.remote(
                viewData.competitionImage,
                VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_1,
                cancellableManager = cancellableManager
            ),
            countdown = if (viewData.status == CompetitionStatus.UPCOMING) HomeCompetitionTileCountdownContent(
                numberOfDays = floor(diff.days).toInt().toString(),
                numberOfHours = floor(diff.hours - days * 24).toInt().toString(),
                numberOfMinutes = floor(diff.minutes - hours * 60).toInt().toString(),
                numberOfSeconds = floor(diff.seconds - minutes * 60).toInt().toString(),
                daysLabel = i18N.get(KWordTranslation.COMPETITION_DAYS).uppercase(),
                hoursLabel = i18N.get(KWordTranslation.COMPETITION_HOURS).uppercase(),
                minutesLabel = i18N.get(KWordTranslation.COMPETITION_MINUTES).uppercase(),
                secondsLabel = i18N.get(KWordTranslation.COMPETITION_SECONDS).uppercase(),
                date = if (viewData.startDate.month == viewData.endDate.month) {
                    // Used when start and end fall in the same month: day numbers 12 and 15 become
                    // "12-15", plus the month name in the given locale. Only the month is
                    // compared, not the year.
                    i18N.t(
                        KWordTranslation.COMPETITION_DATE_TILE_1_MONTH,
                        Pair("days", "${viewData.startDate.format("d")}-${viewData.endDate.format("d")}"),
                        Pair("month", viewData.startDate.month.localName(locale.toKlockLocale()))
                    )
                } else {
                    // Used when the months differ. Start and end each get their own month name and
                    // day number, so the translation can place all four pieces.
                    i18N.t(
                        KWordTranslation.COMPETITION_DATE_2_MONTHS,
                        Pair("month_start", viewData.startDate.month.localName(locale.toKlockLocale())),
                        Pair("month_end", viewData.endDate.month.localName(locale.toKlockLocale())),
                        Pair("day_start", viewData.startDate.format("d")),
                        Pair("day_end", viewData.endDate.format("d"))
                    )
                }
            ) else null,
            nowLive = if (viewData.status == CompetitionStatus.IN_PROGRESS) i18N.get(KWordTranslation.COMPETITION_NOW_LIVE) else null,
            winner = if (viewData.status == CompetitionStatus.FINAL) {
                // Because the analytics when below covers exactly UPCOMING, IN_PROGRESS and FINAL,
                // exactly one of countdown, nowLive and winner is non-null. A missing winner name
                // shows as "N/A".
                HomeCompetitionTileWinnerContent(
                    icon = VMDGolfImageResource.TOURNAMENT_WINNER_LOGO,
                    winner = viewData.winnerName ?: "N/A",
                    winnerLabel = i18N.get(KWordTranslation.COMPETITION_WINNER).uppercase()
                )
            } else null,
            tournamentLogo = viewData.vmdLogo,
            tournamentName = viewData.competitionName.uppercase(),
            actionButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    i18N.get(KWordTranslation.OPEN_COMPETITION_SECTION_BUTTON),
                    image = VMDGolfImageResource.BUTTON_RIGHT_ARROW
                ), cancellableManager = cancellableManager
            ).apply {
                // The action reads viewData.status when tapped, but the value was captured at
                // build time. The event therefore matches the status the tile was drawn with.
                setAction {
                    // This when is used as a value, so it must be exhaustive. Adding a status
                    // value makes it fail to compile until a branch is added here.
                    val analyticsEvent = when (viewData.status) {
                        CompetitionStatus.UPCOMING -> AnalyticsEvents.clickHomeTournamentBefore
                        CompetitionStatus.IN_PROGRESS -> AnalyticsEvents.clickHomeTournamentDuring
                        CompetitionStatus.FINAL -> AnalyticsEvents.clickHomeTournamentAfter
                    }
                    AnalyticsConfiguration.analyticsManager.trackEvent(analyticsEvent, emptyMap())
                    // Opens the competition by id and type. The third navigation argument is
                    // passed as null.
                    navigationDelegate()?.navigateToCompetition(
                        CompetitionNavigationData(viewData.id, viewData.competitionType, null).toJson()
                    )
                }
            }
        )
    }

    /**
     * Builds the resume-round tile. The subtitle fills current_hole_number and
     * current_hole_yardage from the next hole's number and yards. The identifier is the constant
     * "gameInProgress", which does not depend on view data, so a rebuilt tile keeps the same
     * identity. A tap logs the resume event and continues the round with the no-GPS warning turned
     * off.
     */
    override fun createGameInProgressTile(
        viewData: HomeFeedTileViewData.GameInProgressTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        onItemSeen: () -> Unit
    ): HomeFeedTile.GameInProgressTile {
        return HomeFeedTile.GameInProgressTile(
            identifier = "gameInProgress",
            onItemSeen = onItemSeen,
            icon = VMDGolfImageResource.CONTINUE_ROUND_ICON,
            title = i18N.get(KWordTranslation.HOME_GAME_IN_PROGRESS),
            subTitle1 = viewData.courseName,
            subTitle2 = i18N.t(KWordTranslation.CONTINUE_ROUND_SUB_TITLE, Pair("current_hole_number", viewData.nextHoleNumber), Pair("current_hole_yardage", viewData.nextHoleYards)),
            chevron = VMDGolfImageResource.CHEVRON_RIGHT,
            tapAction = {
                Analytics.trackEvent(AnalyticsEvents.clickResumeGameOnHomeTile)
                navigationDelegate()?.navigateToContinueRound(
                    HoleByHoleNavigationData(showNoGPSWarning = false).toJson()
                )
            }
        )
    }

    /**
     * Builds a sponsor post tile. The header shows the author's logo and name, with fallbacks. The
     * body shows media thumbnails, a title and text. A button appears only when the post carries a
     * link. The tile identifier is the post id from the view data.
     */
    override fun createPromotionalTile(
        viewData: HomeFeedTileViewData.SponsorPostTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        onItemSeen: () -> Unit
    ): HomeFeedTile.PromotionalTile {
        val authorLogoUrl = viewData.authorLogoUrl
        return HomeFeedTile.PromotionalTile(
            identifier = viewData.id,
            onItemSeen = onItemSeen,
            header = PromotionalTileHeader(
                icon = authorLogoUrl?.let {
                    // A remote logo is used only when authorLogoUrl is non-null. Otherwise a
                    // bundled logo image is shown, and a missing author name falls back to the
                    // translated post title.
                    VMDComponents.Image.remote(
                        it,
                        VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                        cancellableManager = cancellableManager
                    )
                } ?: VMDComponents.Image.local(VMDGolfImageResource.HOME_GOLF_CANADA_LOGO, cancellableManager = cancellableManager),
                title = viewData.authorName ?: i18N.get(KWordTranslation.HOME_POST_TILE_TITLE),
                subtitle = viewData.date
            ),
            images = viewData.medias.map {
                // Media whose MIME type starts with "image/" load from url. Anything else, such as
                // "video/mp4", loads its thumbnailUrl, so videos appear as still frames here.
                val isImage = it.mimeType.startsWith("image/")
                VMDComponents.Image.remote(
                    if (isImage) it.url else it.thumbnailUrl,
                    cancellableManager = cancellableManager
                )
            },
            title = viewData.title,
            body = viewData.text,
            button = viewData.link?.let { link ->
                VMDComponents.Button.withText(link.displayName.uppercase(), cancellableManager) {
                    // The action logs the post click first, then routes by link type. Deep links
                    // are checked before being followed, and every other URL is handed to the
                    // delegate as an external link.
                    setAction {
                        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickHomeGCPost, emptyMap())
                        // isDeepLink only says the URL belongs to the app's link scheme.
                        // isValidDeepLink then decides whether the helper can actually route it.
                        if (deepLinkNavigationHelper.isDeepLink(link.url)) {
                            if (deepLinkNavigationHelper.isValidDeepLink(link.url)) {
                                // The helper needs the delegate itself, so a null delegate skips
                                // navigation entirely rather than calling the helper.
                                navigationDelegate()?.let { del ->
                                    deepLinkNavigationHelper.navigateToUrl(link.url, del)
                                }
                            } else {
                                // A deep link that cannot be routed shows an error toast instead
                                // of failing silently.
                                navigationDelegate()?.showToast(i18N.get(KWordTranslation.HOME_INVALID_DEEP_LINK), ToastStyle.ERROR)
                            }
                        } else {
                            // Non-deep links go to navigateToUrl on the delegate unchanged.
                            navigationDelegate()?.navigateToUrl(link.url)
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds a course promotion tile. It shows the promotion label, the course image and logo, the
     * name and location. A tap logs the promo click and opens facility details. The identifier
     * joins courseId and the course name. The navigation data passes both placeholder forms and
     * the image URL, so the details screen can show the same image.
     */
    override fun createCoursePromoTile(
        viewData: HomeFeedTileViewData.CoursePromoTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        onItemSeen: () -> Unit
    ): HomeFeedTile.CoursePromoTile {
        return HomeFeedTile.CoursePromoTile(
            identifier = viewData.courseId.toString() + viewData.name,
            onItemSeen = onItemSeen,
            promoBanner = viewData.promotionLabel,
            image = VMDComponents.Image.remote(
                viewData.courseImageUrl,
                viewData.vmdCourseImagePlaceHolder,
                cancellableManager = cancellableManager
            ),
            courseLogo = VMDComponents.Image.remote(
                viewData.courseLogoUrl,
                VMDGolfImageResource.COURSE_LOGO_PLACE_HOLDER,
                cancellableManager = cancellableManager
            ),
            name = viewData.name,
            location = viewData.cityAndRegion,
            actionLabel = i18N.get(KWordTranslation.HOME_COURSE_PROMO_ACTION_BUTTON),
            tapAction = {
                AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickHomePromoCourse, emptyMap())
                navigationDelegate()?.navigateToFacilityDetails(
                    FacilityDetailsNavigationData(
                        facilityId = viewData.facilityId,
                        name = viewData.name,
                        placeholder = viewData.courseImagePlaceHolder,
                        vmdPlaceholder = viewData.vmdCourseImagePlaceHolder,
                        imageUrl = viewData.courseImageUrl
                    ).toJson()
                )
            }
        )
    }

    /**
     * Builds a tile for a posted score. The header opens the golfer's profile. The score cell
     * shows holes, tee and score, with the differential prefixed by its translated label and
     * uppercased, so a diff of "12.4" becomes the label, a space and "12.4". Every other tap opens
     * round socials for this score. The routes differ only in the open action: null for the whole
     * tile and the score cell, ScrollToMedia for a photo, and whatever buildSocialContent passes
     * for the social controls.
     */
    override fun createScoreTile(
        viewData: HomeFeedTileViewData.ScoreTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        uiQueue: TrikotDispatchQueue,
        onItemSeen: () -> Unit
    ): HomeFeedTile.ScoreTile {
        // The identifier is the score id as text, so each score gets one tile identity.
        return HomeFeedTile.ScoreTile(
            identifier = viewData.scoreId.toString(),
            onItemSeen = onItemSeen,
            header = ScoreTileHeader(
                golferImage = GolferProfileImage(
                    VMDComponents.Image.remote(
                        viewData.memberImageUrl ?: "",
                        VMDImageResource.None,
                        cancellableManager = cancellableManager
                    ),
                    viewData.memberInitials
                ),
                title = viewData.memberName,
                tapAction = {
                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickHomeLatestScoreProfile, emptyMap())
                    if (viewData.userType == UserType.Current) {
                        // The current user goes to their own profile screen rather than the member
                        // profile.
                        navigationDelegate()?.navigateToMyProfile()
                    } else {
                        // Other golfers go to the member profile, with their user type serialized
                        // as the navigation payload.
                        navigationDelegate()?.navigateToMemberProfile(
                            ProfileNavigationData(viewData.userType).toJson()
                        )
                    }
                }
            ),
            date = viewData.playedOnDate,
            courseName = viewData.courseName,
            scoreCell = ScoreTileScoreCell(
                numberOfHoles = viewData.numberOfHoles?.uppercase(),
                teeInfo = viewData.teeInfo?.uppercase(),
                score = viewData.score,
                diff = viewData.diff?.let { "${i18N.get(KWordTranslation.SCORE_DIFFERENTIAL)} $it" }?.uppercase(),
                arrowIcon = VMDGolfImageResource.BUTTON_ARROW_BLACK,
                tapAction = {
                    navigationDelegate()?.navigateToRoundSocials(
                        RoundSocialsNavigationData(
                            SocialBasicInfo.ScoreInfo(
                                viewData.scoreId.toString(),
                                viewData.renbeDorCardId
                            ),
                            null,
                            source = RoundSocialsSource.HOME,
                            dateInUnixMillis = viewData.playedOnDateEpoch
                        ).toJson()
                    )
                }
            ),
            images = viewData.medias.map {
                // Images load their url and videos their thumbnailUrl. Videos also get a play
                // icon. Each media cell draws a new Random integer for its course placeholder on
                // every build.
                val isImage = it.mimeType.startsWith("image/")
                // The media cell identifier is the media id, which is also passed to ScrollToMedia
                // so round socials can scroll to the tapped item.
                ScoreTileMediaContent(
                    identifier = it.id.toString(),
                    image = VMDComponents.Image.remote(
                        if (isImage) it.url else it.thumbnailUrl,
                        vmdCoursePlaceholderFromId(Random.nextInt()),
                        cancellableManager = cancellableManager
                    ),
                    playIcon = if (isImage) null else VMDGolfImageResource.PLAY_VIDEO_ICON,
                    tapAction = {
                        navigationDelegate()?.navigateToRoundSocials(
                            RoundSocialsNavigationData(
                                SocialBasicInfo.ScoreInfo(
                                    viewData.scoreId.toString(),
                                    viewData.renbeDorCardId
                                ),
                                OpenAction.ScrollToMedia(it.id.toString()),
                                source = RoundSocialsSource.HOME,
                                dateInUnixMillis = viewData.playedOnDateEpoch
                            ).toJson()
                        )
                    }
                )
            },
            courseImage = VMDComponents.Image.remote(
                viewData.courseImageUrl,
                viewData.courseImagePlaceHolder,
                cancellableManager = cancellableManager
            ),
            achievementContent = achievementContentFactory.createSingleFromList(viewData.achievements),
            socialContent = buildSocialContent(viewData.socialContent, navigationDelegate) { scrollToCommentBehaviour ->
                navigationDelegate()?.navigateToRoundSocials(
                    RoundSocialsNavigationData(
                        SocialBasicInfo.ScoreInfo(
                            viewData.scoreId.toString(),
                            viewData.renbeDorCardId
                        ),
                        scrollToCommentBehaviour,
                        source = RoundSocialsSource.HOME,
                        dateInUnixMillis = viewData.playedOnDateEpoch
                    ).toJson()
                )
            },
            tapAction = {
                navigationDelegate()?.navigateToRoundSocials(
                    RoundSocialsNavigationData(
                        SocialBasicInfo.ScoreInfo(
                            viewData.scoreId.toString(),
                            viewData.renbeDorCardId
                        ),
                        null,
                        source = RoundSocialsSource.HOME,
                        dateInUnixMillis = viewData.playedOnDateEpoch
                    ).toJson()
                )
            }
        )
    }

    /**
     * Builds a tile for a text status post, with the same header and media behavior as the score
     * tile. Round socials is opened with PostInfo, built from the home feed id, the post id and
     * the card id, instead of a score. Social controls are built only when socialContent is
     * present, otherwise they stay null.
     */
    override fun createStatusUpdateTile(
        viewData: HomeFeedTileViewData.StatusUpdateTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        uiQueue: TrikotDispatchQueue,
        onItemSeen: () -> Unit
    ): HomeFeedTile.StatusTile {
        // The tile identifier is the post id, not the home feed id that PostInfo also carries.
        return HomeFeedTile.StatusTile(
            identifier = viewData.id,
            onItemSeen = onItemSeen,
            header = ScoreTileHeader(
                golferImage = GolferProfileImage(
                    VMDComponents.Image.remote(
                        viewData.memberImageUrl ?: "",
                        VMDImageResource.None,
                        cancellableManager = cancellableManager
                    ),
                    viewData.memberInitials
                ),
                title = viewData.memberName,
                tapAction = {
                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickHomeLatestScoreProfile, emptyMap())
                    if (viewData.userType == UserType.Current) {
                        // Same profile routing as the score tile: the current user goes to their
                        // own profile.
                        navigationDelegate()?.navigateToMyProfile()
                    } else {
                        // Other users go to the member profile built from their user type.
                        navigationDelegate()?.navigateToMemberProfile(
                            ProfileNavigationData(viewData.userType).toJson()
                        )
                    }
                }
            ),
            message = viewData.text,
            date = viewData.date,
            images = viewData.medias.map {
                // Image media use url and other media use thumbnailUrl. Unlike the score tile, no
                // placeholder is given for these images.
                val isImage = it.mimeType.startsWith("image/")
                // Tapping a media cell opens round socials scrolled to that media id, using
                // dateEpoch as the post's timestamp.
                ScoreTileMediaContent(
                    identifier = it.id.toString(),
                    image = VMDComponents.Image.remote(
                        if (isImage) it.url else it.thumbnailUrl,
                        cancellableManager = cancellableManager
                    ),
                    playIcon = if (isImage) null else VMDGolfImageResource.PLAY_VIDEO_ICON,
                    tapAction = {
                        navigationDelegate()?.navigateToRoundSocials(
                            RoundSocialsNavigationData(
                                SocialBasicInfo.PostInfo(
                                    viewData.homeFeedId,
                                    viewData.id,
                                    viewData.renbeDorCardId
                                ),
                                OpenAction.ScrollToMedia(it.id.toString()),
                                source = RoundSocialsSource.HOME,
                                dateInUnixMillis = viewData.dateEpoch
                            ).toJson()
                        )
                    }
                )
            },
            socialContent = viewData.socialContent?.let { buildSocialContent(it, navigationDelegate) { scrollToCommentBehaviour ->
                navigationDelegate()?.navigateToRoundSocials(
                    RoundSocialsNavigationData(
                        SocialBasicInfo.PostInfo(
                            viewData.homeFeedId,
                            viewData.id,
                            viewData.renbeDorCardId
                        ),
                        scrollToCommentBehaviour,
                        source = RoundSocialsSource.HOME,
                        dateInUnixMillis = viewData.dateEpoch
                    ).toJson()
                )
            } },
            tapAction = {
                navigationDelegate()?.navigateToRoundSocials(
                    RoundSocialsNavigationData(
                        SocialBasicInfo.PostInfo(
                            viewData.homeFeedId,
                            viewData.id,
                            viewData.renbeDorCardId
                        ),
                        null,
                        source = RoundSocialsSource.HOME,
                        dateInUnixMillis = viewData.dateEpoch
                    ).toJson()
                )
            }
        )
    }

    /**
     * Builds the like, comment, last-comment and add-comment controls shared by score and status
     * tiles. The like button and last comment are kept live by binding reactive streams from
     * socialContent. The three comment controls only call roundSocialOpenAction, so the caller
     * decides which round socials screen to open. Error toasts are posted through the uiQueue
     * given to the constructor.
     */
    private fun buildSocialContent(
        socialContent: HomeFeedSocialContentViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        roundSocialOpenAction: (OpenAction) -> Unit
    ): SocialContainer {
        // Both counters start at "0" with the plain icon. That text is what shows until the bound
        // streams emit.
        return SocialContainer(
            likeButton = VMDComponents.Button.withTextImage(
                VMDTextImagePairContent("0", VMDGolfImageResource.LIKE_ICON),
                cancellableManager
            ).apply {
                // Combines liked and likesCount into one content. liked true with a count of "4"
                // shows "4" next to the filled icon, and liked false shows the outline icon. The
                // count is passed through as text without formatting.
                bindContent(
                    socialContent.liked.safeCombine(
                        socialContent.likesCount
                    ).map { (liked, likesCount) ->
                        VMDTextImagePairContent(
                            likesCount,
                            if (liked) VMDGolfImageResource.LIKE_FILLED_ICON else VMDGolfImageResource.LIKE_ICON
                        )
                    }
                )
                // The tap only starts the like or unlike through likeTappedAction. The displayed
                // state changes when the liked and likesCount streams emit, not here.
                setAction {
                    // Only failures are handled. A successful toggle shows nothing extra.
                    socialContent.likeTappedAction().onError {
                        // The error handler may run off the UI thread, so the toast is dispatched
                        // onto uiQueue before touching the delegate.
                        uiQueue.dispatch {
                            navigationDelegate()?.showToast(
                                i18N.get(KWordTranslation.LIKE_UNLIKE_ERROR), ToastStyle.ERROR
                            )
                        }
                    }
                }
            },
            commentButton = VMDComponents.Button.withTextImage(
                VMDTextImagePairContent("0", VMDGolfImageResource.COMMENTS_ICON),
                cancellableManager
            ).apply {
                // The comment count streams straight into the button text and keeps the comments
                // icon.
                bindContent(
                    socialContent.commentsCount.map { VMDTextImagePairContent(it, VMDGolfImageResource.COMMENTS_ICON) }
                )
                // Opens round socials scrolled to the end of the comments.
                setAction {
                    roundSocialOpenAction(OpenAction.ScrollToBottom)
                }
            },
            lastComment = VMDButtonViewModelImpl(
                cancellableManager,
                HomeScoreTileCommentContent.empty()
            ).apply {
                // The last-comment row is hidden whenever the optional comment holds no value.
                // This keeps the empty content set below from being shown.
                bindHidden(
                    socialContent.lastComment.map { it.value == null }
                )
                // When a comment exists it is mapped to the golfer image, initials, name and
                // message. Otherwise the empty content is kept so the binding always has a value.
                bindContent(
                    socialContent.lastComment.map { optionLastComment ->
                        optionLastComment.value?.let {
                            // Inside apply, this.cancellableManager is the button view model's own
                            // manager, not the factory field, so the comment image is tied to that
                            // button.
                            HomeScoreTileCommentContent(
                                golferImage = GolferProfileImage(
                                    VMDComponents.Image.remote(
                                        it.golferImageUrl,
                                        cancellableManager = this.cancellableManager
                                    ),
                                    it.golferInitials
                                ),
                                golferName = it.golferName,
                                message = it.message
                            )
                        } ?: HomeScoreTileCommentContent.empty()
                    }
                )
                // Tapping the last comment also scrolls round socials to the bottom, the same as
                // the comment counter.
                setAction { roundSocialOpenAction(OpenAction.ScrollToBottom) }
            },
            addCommentButton = VMDComponents.Button.withTextImage(
                VMDTextImagePairContent(
                    i18N.get(KWordTranslation.HOME_SCORE_TILE_ADD_A_COMMENT),
                    VMDGolfImageResource.COMMENTS_ICON
                ),
                cancellableManager
            ).apply {
                // Opens round socials with the text field focused, so the user can start typing a
                // comment.
                setAction {
                    roundSocialOpenAction(OpenAction.FocusOnTextField)
                }
            }
        )
    }

    /**
     * Builds the horizontal suggested-golfers tile. Each golfer becomes an item with a photo, a
     * friendship button, a dismiss button and a profile tap. A ViewAllGolfers item is always
     * appended last, so an empty golfers list still yields one element. The hide button, the list
     * and the dismiss buttons each get a new CancellableManager instead of the injected one.
     */
    override fun createSuggestedGolfersTile(
        golfers: List<GolferViewData>,
        navigationDelegate: () -> HomeNavigationDelegate?,
        onItemSeen: () -> Unit
    ): HomeFeedTile.SuggestedGolfersTile = HomeFeedTile.SuggestedGolfersTile(
        identifier = "SuggestedFriendsTile",
        title = i18N.get(KWordTranslation.HOME_SUGGESTED_FRIENDS_TITLE),
        subTitle = i18N.get(KWordTranslation.HOME_SUGGESTED_FRIENDS_SUBTITLE),
        hideButton = VMDComponents.Button.withText(
            text = i18N.get(KWordTranslation.HOME_SUGGESTED_FRIENDS_HIDE),
            cancellableManager = CancellableManager()
        ).apply {
            // Hiding is persisted through settings. The tile itself does not remove anything here.
            setAction {
                // Turns the suggested-golfers row off in settings.
                settingsUseCase.setSuggestedGolfersRowVisibility(false)
            }
        },
        suggestedGolfers = VMDComponents.List.empty<HomeFeedTile.SuggestedGolfersTile.SuggestedGolferItem>(cancellableManager = CancellableManager()).also { list ->
            list.setElements(
                golfers.map { golfer ->
                    HomeFeedTile.SuggestedGolfersTile.SuggestedGolfer(
                        identifier = golfer.uniqueId,
                        initials = golfer.initial.uppercase(),
                        photo = VMDComponents.Image.remote(
                            url = golfer.photoUrl,
                            cancellableManager = cancellableManager,
                        ),
                        name = golfer.name,
                        actionButton = golfer.primaryAction(
                            i18N = i18N,
                            uiQueue = uiQueue,
                            friendActionsUseCase = friendActionsUseCase,
                            bottomSheetFactory = bottomSheetFactory,
                            navigationDelegate = navigationDelegate,
                            source = FriendActionSource.HOME_SUGGESTED_GOLFERS,
                        )?.let { onActionClicked ->
                            VMDComponents.Button.withGolferFriendship(
                                i18N = i18N,
                                action = golfer.action,
                                cancellableManager = cancellableManager,
                            ) {
                                // primaryAction may return no handler, in which case no button is
                                // built. A button that was built is also dropped by takeIf while
                                // the golfer is loading, and the loading indicator shows instead.
                                setAction(onActionClicked)
                            }
                        }.takeIf { !golfer.isLoading },
                        showLoadingIndicator = golfer.isLoading,
                        dismissButton = VMDComponents.Button.withImage(
                            image = VMDGolfImageResource.CLOSE_ICON,
                            cancellableManager = CancellableManager()
                        ).apply {
                            // Dismissing records the golfer's card id as dismissed through the use
                            // case. The list is not changed directly here.
                            setAction {
                                // Golfers without a memberCardId cannot be dismissed, and their
                                // tap does nothing.
                                golfer.memberCardId?.let {
                                    dismissedSuggestedGolfersUseCase.addToDismissedGolfers(memberCardId = it)
                                }
                            }
                        },
                        tapAction = {
                            golfer.memberCardId?.let {
                                // Navigation needs both a card id and a live delegate, and stops
                                // silently if either is missing.
                                navigationDelegate()?.let { delegate ->
                                    // Pass current user type when it's me
                                    val profileJson: String = if (golfer.isCurrentMember) {
                                        // The current member is routed with UserType.Current, so
                                        // the card id is not used for them.
                                        ProfileNavigationData(UserType.Current).toJson()
                                    } else {
                                        // Anyone else is routed with UserType.Other wrapping their
                                        // card id.
                                        ProfileNavigationData(UserType.Other(it)).toJson()
                                    }
                                    // Both cases go through navigateToMemberProfile, unlike the
                                    // score tiles, which call navigateToMyProfile for the current
                                    // user.
                                    delegate.navigateToMemberProfile(profileJson)
                                }
                            }
                        }

                    )
                } + listOf(
                    HomeFeedTile.SuggestedGolfersTile.ViewAllGolfers(
                        identifier = "ViewAllGolfers",
                        tapAction = {
                            navigationDelegate()?.navigateToSearchMembers()
                        },
                        title = i18N.get(KWordTranslation.HOME_SUGGESTED_FRIENDS_VIEW_ALL_TITLE),
                        subtitle = i18N.get(KWordTranslation.HOME_SUGGESTED_FRIENDS_VIEW_ALL_DESCRIPTION),
                        actionButton = VMDButtonViewModelImpl(
                            cancellableManager = cancellableManager,
                            content = GolferFriendshipTextContent(
                                text = i18N.get(KWordTranslation.HOME_SUGGESTED_FRIENDS_VIEW_ALL_BUTTON).uppercase(),
                                style = GolferFriendshipButtonStyle.RED
                            )
                        ).apply {
                            setAction {
                                navigationDelegate()?.navigateToSearchMembers()
                            }
                        }
                    )
                )
            )
        },
        onItemSeen = onItemSeen,
    )

    /**
     * Builds the membership promotion as a PromotionalTile with the constant identifier
     * "become_member_tile". It uses local images and translated texts only, and no view data. The
     * membershipUseCase argument is not read while building.
     */
    override fun createBecomeMemberTile(
        navigationDelegate: () -> HomeNavigationDelegate?,
        membershipUseCase: MembershipUseCase,
        uiQueue: TrikotDispatchQueue,
        onItemSeen: () -> Unit
    ): HomeFeedTile.PromotionalTile {
        // The header passes null as its subtitle, so no date line is shown, unlike sponsor posts.
        return HomeFeedTile.PromotionalTile(
            identifier = "become_member_tile",
            onItemSeen = onItemSeen,
            header = PromotionalTileHeader(
                VMDComponents.Image.local(VMDGolfImageResource.HOME_GOLF_CANADA_LOGO, cancellableManager = cancellableManager),
                i18N.get(KWordTranslation.HOME_MEMBERSHIP_TILE_HEADER_TITLE),
                null
            ),
            images = listOf(
                VMDComponents.Image.local(VMDGolfImageResource.HOME_MEMBERSHIP_TILE_IMAGE, cancellableManager = cancellableManager)
            ),
            title = i18N.get(KWordTranslation.HOME_MEMBERSHIP_TILE_FOOTER_TITLE),
            body = i18N.get(KWordTranslation.HOME_MEMBERSHIP_TILE_FOOTER_BODY),
            button = VMDComponents.Button.withText(
                text = i18N.get(KWordTranslation.HOME_MEMBERSHIP_TILE_ACTION_TITLE),
                cancellableManager = cancellableManager
            ) {
                // The click is logged immediately, and navigation is then deferred onto the
                // uiQueue argument.
                setAction {
                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickHomeBecomeMember, emptyMap())
                    // This uses the method's uiQueue parameter, which shadows the constructor
                    // field of the same name.
                    uiQueue.dispatch {
                        navigationDelegate()?.navigateToMembershipBenefits()
                    }
                }
            }
        )
    }

    /**
     * Builds the yearly recap tile. Translated texts are uppercased, and the year from the view
     * data is the subtitle. The identifier is the constant "myGolfYearTile".
     */
    override fun createMyGolfYearTile(
        viewData: HomeFeedTileViewData.MyGolfYearTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        onItemSeen: () -> Unit
    ): HomeFeedTile.MyGolfYearTile {
        // Sponsor logo and background are bundled images, so only the year and the URL come from
        // viewData.
        return HomeFeedTile.MyGolfYearTile(
            identifier = "myGolfYearTile",
            onItemSeen = onItemSeen,
            sponsor = i18N.get(KWordTranslation.HOME_MY_GOLF_YEAR_SPONSOR_TEXT).uppercase(),
            sponsorLogo = VMDComponents.Image.local(image = VMDGolfImageResource.MY_GOLF_YEAR_SPONSOR_LOGO, cancellableManager = cancellableManager),
            title = i18N.get(KWordTranslation.HOME_MY_GOLF_YEAR_TITLE).uppercase(),
            subtitle = viewData.year,
            bgImage = VMDComponents.Image.local(image = VMDGolfImageResource.BG_GOLF_BALL, cancellableManager = cancellableManager),
            actionButton = VMDComponents.Button.withTextImage(
                VMDTextImagePairContent(
                    text = i18N.get(KWordTranslation.HOME_MY_GOLF_YEAR_ACTION_BUTTON).uppercase(),
                    image = VMDGolfImageResource.CIRCLE_ARROW_RIGHT
                ),
                cancellableManager = cancellableManager
            ).apply {
                // The button logs its click and then opens viewData.url through the delegate's
                // external URL navigation.
                setAction {
                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickHomeMyGolfYear, emptyMap())
                    // No deep-link check is made here, unlike the sponsor post button.
                    navigationDelegate()?.navigateToUrl(viewData.url)
                }
            }
        )
    }

    /**
     * Shows a picker dialog with one button per entry in coursesData, in list order. It is called
     * only from the nearest-course buttons, and only when there is more than one course.
     */
    private fun showCoursePickerDialog(
        viewData: HomeFeedTileViewData.NearestCourseTileViewData,
        idPrefix: String,
        navigationDelegate: () -> HomeNavigationDelegate?
    ) {
        // The dialog data is serialized to JSON for the delegate. A null delegate means no dialog.
        navigationDelegate()?.showDialog(
            DialogNavigationData(
                style = DialogStyle.PICKER,
                titleImage = GolfImageResource.COURSE_DETAILS_START_ROUND_BUTTON_ICON,
                title = i18N.get(KWordTranslation.SELECT_COURSE_PICKER_TITLE),
                message = null,
                buttons = viewData.coursesData.map {
                    // Each button shows the course title and carries the action id prefix, then
                    // "|", then the course id. Picking course 42 from post score gives
                    // "postScore|42".
                    DialogButton(
                        title = it.second,
                        actionId = "$idPrefix|${it.first}"
                    )
                }
            ).toJson()
        )
    }
}
