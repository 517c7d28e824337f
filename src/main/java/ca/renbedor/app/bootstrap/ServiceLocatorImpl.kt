/*
 * Builds the application's whole object graph once, inside the constructor, from the platform
 * pieces a Bootstrap supplies. It creates one shared JSON parser, then the HTTP clients, then
 * disk- or settings-backed data sources, repositories and use cases, and finally the two factories
 * that pass them on to view models. Every dependency is a property, and Kotlin runs property
 * initializers in declaration order, so each value must be declared below everything it reads.
 * Most objects exist once and the same instance goes to every consumer, notably tokenRepository,
 * localeRepository, memberRepository and jsonParser. Five properties override ServiceLocator,
 * tokenRepository is internal, and the rest are private.
 */
package ca.renbedor.app.bootstrap

import ca.renbedor.app.common.FileManagerImpl
import ca.renbedor.app.datasource.competition.AppConfigDataSource
import ca.renbedor.app.datasource.competition.CompetitionActivitiesDataSource
import ca.renbedor.app.datasource.competition.CompetitionCourseDetailsDataSource
import ca.renbedor.app.datasource.competition.CompetitionKioskInfoDataSource
import ca.renbedor.app.datasource.competition.CompetitionLeaderboardDataSource
import ca.renbedor.app.datasource.competition.CompetitionListDataSource
import ca.renbedor.app.datasource.competition.CompetitionMoreInfoDataSource
import ca.renbedor.app.datasource.competition.CompetitionPOICategoriesDataSource
import ca.renbedor.app.datasource.competition.CompetitionPOIDataSource
import ca.renbedor.app.datasource.competition.CompetitionPlayerDetailsDataSource
import ca.renbedor.app.datasource.competition.CompetitionPlayerLocationsDataSource
import ca.renbedor.app.datasource.competition.CompetitionSocialFeedDataSource
import ca.renbedor.app.datasource.competition.CompetitionTeeTimesDataSource
import ca.renbedor.app.datasource.course.CourseDataSource
import ca.renbedor.app.datasource.course.CoursePostsDataSource
import ca.renbedor.app.datasource.course.FacilityPostDataSource
import ca.renbedor.app.datasource.coursefavorite.CourseFavoritesDataSource
import ca.renbedor.app.datasource.courselist.CourseListDataSource
import ca.renbedor.app.datasource.facility.FacilityDetailsDataSource
import ca.renbedor.app.datasource.facility.FacilityListDataSource
import ca.renbedor.app.datasource.friend.FriendsDataSource
import ca.renbedor.app.datasource.friend.FriendsSuggestionsDataSource
import ca.renbedor.app.datasource.halloffame.HallOfFameCourseItemsDataSource
import ca.renbedor.app.datasource.halloffame.HallOfFameSectionItemsDataSource
import ca.renbedor.app.datasource.halloffame.HallOfFameSectionsDataSource
import ca.renbedor.app.datasource.healthstats.QueryHealthStatsDataSource
import ca.renbedor.app.datasource.homefeed.HomeFeedDataSource
import ca.renbedor.app.datasource.homefeed.PageableHomeFeedDataSource
import ca.renbedor.app.datasource.locale.LocaleDataSource
import ca.renbedor.app.datasource.media.MemberMediasDataSource
import ca.renbedor.app.datasource.media.ScoreMediasDataSource
import ca.renbedor.app.datasource.member.MemberDataSource
import ca.renbedor.app.datasource.member.handicaphistory.MemberHandicapHistoryDataSource
import ca.renbedor.app.datasource.member.roundcount.MemberRoundCountDataSource
import ca.renbedor.app.datasource.member.scorehistory.MemberScoreHistoryDataSource
import ca.renbedor.app.datasource.member.statistics.MemberScoreStatisticsSummaryDataSource
import ca.renbedor.app.datasource.score.ScoreDetailsDataSource
import ca.renbedor.app.datasource.search.GolferSearchDataSource
import ca.renbedor.app.datasource.social.SocialLikesDataSource
import ca.renbedor.app.datasource.social.SocialPostDataSource
import ca.renbedor.app.datasource.social.SocialScoreDataSource
import ca.renbedor.app.factory.ViewModelControllerFactoryImpl
import ca.renbedor.app.helper.deeplink.DeepLinkNavigationHelperImpl
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.http.CompetitionsApiHeaderProvider
import ca.renbedor.app.http.RenbeDorAnalyticsApi
import ca.renbedor.app.http.RenbeDorApi
import ca.renbedor.app.http.RenbeDorApiHeaderProvider
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.RenbeDorApiV2NotAuthenticated
import ca.renbedor.app.http.RenbeDorHttpHeaderProvider
import ca.renbedor.app.http.golfHttpClient
import ca.renbedor.app.http.GolfNetAdminApi
import ca.renbedor.app.http.GolfNetAdminHttpHeaderProvider
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.http.GolfNetAuthenticatedHttpHeaderProvider
import ca.renbedor.app.http.GolfNetAuthenticationApi
import ca.renbedor.app.http.GolfNetScoringApi
import ca.renbedor.app.http.IGolfApi
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.repository.competition.impl.CompetitionFavoritesPlayerRepositoryImpl
import ca.renbedor.app.repository.competition.impl.CompetitionOnboardingRepositoryImpl
import ca.renbedor.app.repository.competition.impl.CompetitionRepositoryImpl
import ca.renbedor.app.repository.impl.AdvancedStatsSettingsRepositoryImpl
import ca.renbedor.app.repository.impl.AnalyticsRepositoryImpl
import ca.renbedor.app.repository.impl.AppConfigRepositoryImpl
import ca.renbedor.app.repository.impl.ApplicationRepositoryImpl
import ca.renbedor.app.repository.impl.CourseFavoritesRepositoryImpl
import ca.renbedor.app.repository.impl.CourseListRepositoryImpl
import ca.renbedor.app.repository.impl.CoursePostRepositoryImpl
import ca.renbedor.app.repository.impl.CourseRepositoryImpl
import ca.renbedor.app.repository.impl.CreatePostRepositoryImpl
import ca.renbedor.app.repository.impl.CreateScoreInputRepositoryImpl
import ca.renbedor.app.repository.impl.DismissedSuggestedGolfersRepositoryImpl
import ca.renbedor.app.repository.impl.EditMemberScoreHistoryRepositoryImpl
import ca.renbedor.app.repository.impl.FacilityDetailsRepositoryImpl
import ca.renbedor.app.repository.impl.FacilityListRepositoryImpl
import ca.renbedor.app.repository.impl.FiltersRepositoryImpl
import ca.renbedor.app.repository.impl.FriendRepositoryImpl
import ca.renbedor.app.repository.impl.GolferSearchRepositoryImpl
import ca.renbedor.app.repository.impl.HallOfFameRepositoryImpl
import ca.renbedor.app.repository.impl.HealthStatsRepositoryImpl
import ca.renbedor.app.repository.impl.HoleByHoleScoreRepositoryImpl
import ca.renbedor.app.repository.impl.HomeFeedRepositoryImpl
import ca.renbedor.app.repository.impl.IGolfRepositoryImpl
import ca.renbedor.app.repository.impl.KioskSettingsRepositoryImpl
import ca.renbedor.app.repository.impl.LikeRepositoryImpl
import ca.renbedor.app.repository.impl.LocaleRepositoryImpl
import ca.renbedor.app.repository.impl.MemberHandicapHistoryRepositoryImpl
import ca.renbedor.app.repository.impl.MemberRepositoryImpl
import ca.renbedor.app.repository.impl.PromotionalDialogRepositoryImpl
import ca.renbedor.app.repository.impl.RoundCountRepositoryImpl
import ca.renbedor.app.repository.impl.ScoreChangedRepositoryImpl
import ca.renbedor.app.repository.impl.ScoreHistoryRepositoryImpl
import ca.renbedor.app.repository.impl.ScoreRepositoryImpl
import ca.renbedor.app.repository.impl.ScoreStatisticsSummaryRepositoryImpl
import ca.renbedor.app.repository.impl.SettingsRepositoryImpl
import ca.renbedor.app.repository.impl.SocialScoreRepositoryImpl
import ca.renbedor.app.repository.impl.TabNavigationInterstitialAdRepositoryImpl
import ca.renbedor.app.repository.impl.TokenRepositoryImpl
import ca.renbedor.app.repository.impl.UserPreferenceRepositoryImpl
import ca.renbedor.app.repository.impl.WelcomeScreenRepositoryImpl
import ca.renbedor.app.service.OneSignalCommonService
import ca.renbedor.app.service.location.LocationServiceCommonImpl
import ca.renbedor.app.usecase.UseCaseFactoryImpl
import ca.renbedor.app.usecase.analytics.AnalyticsUseCaseImpl
import ca.renbedor.app.usecase.application.ApplicationUseCaseImpl
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCaseImpl
import ca.renbedor.app.usecase.course.favorites.FavoritesCoursesUseCaseImpl
import ca.renbedor.app.usecase.course.handicap.CourseHandicapUseCaseImpl
import ca.renbedor.app.usecase.course.post.FacilityPostUseCaseImpl
import ca.renbedor.app.usecase.course.search.CourseSearchUseCaseImpl
import ca.renbedor.app.usecase.course.userpreference.UserPreferenceUseCaseImpl
import ca.renbedor.app.usecase.createaccount.CheckUsernameUseCaseImpl
import ca.renbedor.app.usecase.facility.FacilityListUseCaseImpl
import ca.renbedor.app.usecase.facility.FacilitySearchUseCaseImpl
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsUseCaseImpl
import ca.renbedor.app.usecase.facility.nearest.NearestFacilitiesUseCaseImpl
import ca.renbedor.app.usecase.game.GameSetupUseCaseImpl
import ca.renbedor.app.usecase.game.MatchPlaySetupUseCaseImpl
import ca.renbedor.app.usecase.game.SkinsSetupUseCaseImpl
import ca.renbedor.app.usecase.handicap.CourseHandicapCalculatorUseCaseImpl
import ca.renbedor.app.usecase.home.TabNavigationInterstitialAdUseCaseImpl
import ca.renbedor.app.usecase.locale.LocaleUseCaseImpl
import ca.renbedor.app.usecase.location.LocationPermissionUseCaseImpl
import ca.renbedor.app.usecase.login.LoginUseCaseImpl
import ca.renbedor.app.usecase.logout.LogoutUseCaseImpl
import ca.renbedor.app.usecase.member.DeleteMemberUseCaseImpl
import ca.renbedor.app.usecase.member.MemberProfileUseCaseImpl
import ca.renbedor.app.usecase.member.MembershipUseCaseImpl
import ca.renbedor.app.usecase.member.UpdateMemberUseCaseImpl
import ca.renbedor.app.usecase.member.handicaphistory.MemberHandicapHistoryUseCaseImpl
import ca.renbedor.app.usecase.member.scorehistory.MemberScoreHistoryUseCaseImpl
import ca.renbedor.app.usecase.ongoinground.OngoingRoundUseCaseImpl
import ca.renbedor.app.usecase.promotional.PromotionalDialogUseCaseImpl
import ca.renbedor.app.usecase.reportmaperror.ReportMapErrorUseCaseImpl
import ca.renbedor.app.usecase.resetpassword.ResetPasswordUseCaseImpl
import ca.renbedor.app.usecase.resetusername.ResetUsernameUseCaseImpl
import ca.renbedor.app.usecase.score.holebyhole.CreateHoleByHoleScoreUseCaseImpl
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCaseImpl
import ca.renbedor.app.usecase.score.summary.roundsummary.RoundSummaryUseCaseImpl
import ca.renbedor.app.usecase.score.summary.scoresummary.EditScoreSummaryUseCaseImpl
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryUseCaseImpl
import ca.renbedor.app.usecase.stats.AdvancedStatsSettingsUseCaseImpl
import ca.renbedor.app.usecase.welcome.WelcomeScreenUseCaseImpl
import ca.renbedor.app.viewmodels.achievement.factory.AchievementContentFactoryImpl

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.OperationDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.russhwolf.settings.Settings

import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * The Bootstrap is a plain constructor parameter, not a property, so only property initializers
 * can read it. The compiler rejects a direct reference to a property declared further down, but a
 * value reached indirectly before its initializer has run is still unset. This is why the
 * declaration order below has to follow the dependencies.
 */
class ServiceLocatorImpl(bootstrap: Bootstrap) : ServiceLocator {
    /**
     * Every API client, data source and repository that takes a jsonParser gets this one instance.
     * Changing any flag here changes decoding for every request and every disk read at once.
     */
    private val jsonParser: Json = Json {
        serializersModule = SerializersModule {
            // The fallback only takes effect where HomeFeedItem is decoded polymorphically.
            // Without it, a class discriminator that matches no registered subclass makes the
            // whole decode throw.
            polymorphic(HomeFeedItem::class) {
                // Unrecognized feed item types are decoded as HomeFeedItem.Unknown
                defaultDeserializer { HomeFeedItem.Unknown.serializer() }
            }
        }
        // If a response carries properties that the model class lacks, they are skipped instead of
        // failing the decode. This lets the server add fields without breaking older clients.
        ignoreUnknownKeys = true
        // Lenient mode accepts relaxed JSON syntax, such as unquoted keys and string values, which
        // the strict parser would reject.
        isLenient = true
        // Accepts NaN and Infinity as floating-point values, which standard JSON does not allow.
        allowSpecialFloatingPointValues = true
    }.also {
        // Constructing the locator also assigns this parser to the library-wide HttpConfiguration.
        // Because this is a plain global assignment, each new ServiceLocatorImpl overwrites the
        // value left by the previous one.
        HttpConfiguration.json = it
    }

    /**
     * Built from the bootstrap and passed to holeByHoleScoreRepository, useCaseFactory and
     * viewModelControllerFactory, which share this single instance.
     */
    private val featureFlags = FeatureFlagsImpl(bootstrap)
    /**
     * KWord is assigned as the I18N instance, so every consumer here that takes i18N receives that
     * same object.
     */
    private val i18N: I18N = KWord
    /**
     * One formatter factory serves the iGolf client, the score and handicap history use cases,
     * useCaseFactory and viewModelControllerFactory.
     */
    private val dateFormatterFactory = DateFormatterFactory()

    /**
     * The UI-thread queue is handed only to deepLinkNavigationHelper and
     * viewModelControllerFactory.
     */
    private val uiQueue: TrikotDispatchQueue = UIThreadDispatchQueue()
    /**
     * This field holds bootstrap.settings. The onboarding and dismissed-golfers repositories read
     * bootstrap.settings directly, which is the same object.
     */
    private val settings: Settings = bootstrap.settings
    /**
     * Only viewModelControllerFactory reads this provider.
     */
    private val buildConfigProvider: BuildConfigProvider = bootstrap.buildConfigProvider

    /**
     * File operations get their own OperationDispatchQueue, separate from uiQueue. The single
     * manager is shared by the hole-by-hole and edited-history score repositories and by
     * viewModelControllerFactory.
     */
    private val fileManager = FileManagerImpl(OperationDispatchQueue())

    private val localeDataSource = LocaleDataSource()
    /**
     * This repository feeds the HTTP headers for renbeDorApi and several use cases, so the
     * locale they use comes from one place.
     */
    private val localeRepository = LocaleRepositoryImpl(localeDataSource)
    /**
     * The locale use case wraps the same shared repository. It is passed to membershipUseCase and
     * deepLinkNavigationHelper.
     */
    private val localeUseCase = LocaleUseCaseImpl(localeRepository)
    /**
     * Needs only i18N, and viewModelControllerFactory is its only consumer.
     */
    private val achievementContentFactory = AchievementContentFactoryImpl(i18N)

    /**
     * The authentication client is built with a base URL and the parser but no header provider.
     * The admin header provider, tokenRepository, the username check and both reset use cases all
     * reuse this one instance.
     */
    private val golfNetAuthenticationApi = GolfNetAuthenticationApi(bootstrap.environment.golfNetBaseUrl, jsonParser)
    /**
     * Admin headers are produced through the authentication client, using the admin username and
     * password taken from the environment. This keeps admin calls on separate credentials from the
     * signed-in member's token.
     */
    private val golfNetAdminHttpHeaderProvider = GolfNetAdminHttpHeaderProvider(
        golfNetAuthenticationApi,
        bootstrap.environment.golfNetAdminUsername,
        bootstrap.environment.golfNetAdminPassword
    )
    /**
     * The admin client is passed to nothing in this class except useCaseFactory.
     */
    private val golfNetAdminApi = GolfNetAdminApi(
        bootstrap.environment.golfNetBaseUrl,
        jsonParser,
        golfNetAdminHttpHeaderProvider
    )

    /**
     * Competition endpoints share renbeDorApiBaseUrl with the analytics and V2 clients. Their
     * headers come from a provider built only from the environment API token, not from member
     * credentials in secure storage.
     */
    private val competitionsApi = CompetitionsApi(
        baseUrl = bootstrap.environment.renbeDorApiBaseUrl,
        headerProvider = CompetitionsApiHeaderProvider(apiToken = bootstrap.environment.renbeDorApiToken),
        jsonParser = jsonParser
    )

    /**
     * Analytics takes two header providers: one built from the environment API token and one built
     * from secure storage and the parser. These are the same two provider types that renbeDorApiV2
     * receives.
     */
    private val renbeDorAnalyticsApi = RenbeDorAnalyticsApi(
        baseUrl = bootstrap.environment.renbeDorApiBaseUrl,
        headerProvider = CompetitionsApiHeaderProvider(apiToken = bootstrap.environment.renbeDorApiToken),
        memberHeaderProvider = RenbeDorApiHeaderProvider(bootstrap.secureStorage, jsonParser),
        jsonParser = jsonParser
    )

    /**
     * This client installs only JSON content negotiation and no Auth plugin. Requests sent through
     * it carry no bearer handling, which is what tokenRepository and resetPasswordUseCase receive
     * it for.
     */
    private val renbeDorApiV2NotAuthenticated = RenbeDorApiV2NotAuthenticated(
        baseUrl = bootstrap.environment.renbeDorApiBaseUrl,
        httpClient = golfHttpClient {
            install(ContentNegotiation) {
                json(jsonParser)
            }
        }
    )

    /**
     * This is internal rather than private so code outside the class can reach it. It must stay
     * declared before renbeDorApiV2 and everything else that receives it, because those
     * initializers read it at construction time.
     */
    internal val tokenRepository = TokenRepositoryImpl(
        secureStorage = bootstrap.secureStorage,
        settings = settings,
        json = jsonParser,
        golfNetAuthenticationApi = golfNetAuthenticationApi,
        renbeDorApiV2 = renbeDorApiV2NotAuthenticated
    )

    /**
     * This is the authenticated V2 client. It must be a different instance from the one in
     * renbeDorApiV2NotAuthenticated so that login and token refresh calls never carry bearer
     * handling.
     */
    private val renbeDorV2ApiHttpClient = golfHttpClient {
        // Bodies are decoded with the shared parser, the same way the unauthenticated client
        // decodes them.
        install(ContentNegotiation) {
            json(jsonParser)
        }
        // With a bearer provider installed, the Ktor Auth plugin attaches an Authorization bearer
        // header to requests. When it has no tokens cached, it asks loadTokens for them.
        install(Auth) {
            bearer {
                // loadTokens runs when a request needs tokens, not while this initializer runs.
                // That makes it possible to call back into the locator here, even though the
                // lambda is created during construction.
                loadTokens {
                    // The qualified this@ServiceLocatorImpl names the locator rather than the
                    // receiver of the bearer configuration block. Whatever syncBearerTokens
                    // returns is what the plugin sends.
                    this@ServiceLocatorImpl.syncBearerTokens()
                }
            }
        }
    }

    /**
     * The same header providers are created again here as new instances. renbeDorApiV2 also
     * keeps tokenRepository directly.
     */
    private val renbeDorApiV2 = RenbeDorApiV2(
        baseUrl = bootstrap.environment.renbeDorApiBaseUrl,
        appConfigHeaderProvider = CompetitionsApiHeaderProvider(apiToken = bootstrap.environment.renbeDorApiToken),
        headerProvider = RenbeDorApiHeaderProvider(bootstrap.secureStorage, jsonParser),
        httpClient = renbeDorV2ApiHttpClient,
        nativeFileUploader = bootstrap.nativeFileUploader,
        tokenRepository = tokenRepository,
        jsonParser = jsonParser
    )

    /**
     * A single publisher instance goes to courseFavoritesRepository, nearestCoursesUseCase,
     * favoritesCoursesUseCase and useCaseFactory, so all of them hold the same object.
     */
    private val applicationStatePublisher = ApplicationStatePublisher()

    /**
     * One header provider, built on the shared tokenRepository, is given to both golfNetApi and
     * golfNetScoringApi. Any change to how it builds headers affects both clients.
     */
    private val golfNetAuthenticatedHttpHeaderProvider = GolfNetAuthenticatedHttpHeaderProvider(tokenRepository)
    /**
     * Besides the common header provider, golfNetApi also gets a proxy base URL and
     * tokenRepository itself. It feeds the course list, favorites, facility, course, score
     * history, statistics, round count, handicap history and score details data sources, as well
     * as membershipUseCase and useCaseFactory.
     */
    private val golfNetApi = GolfNetApi(
        baseUrl = bootstrap.environment.golfNetBaseUrl,
        golfNetProxyBaseUrl = bootstrap.environment.golfNetProxyBaseUrl,
        headerProvider = golfNetAuthenticatedHttpHeaderProvider,
        tokenRepository = tokenRepository,
        jsonParser = jsonParser
    )
    /**
     * The scoring client shares the header provider and tokenRepository with golfNetApi. Only the
     * hole-by-hole, edited-history and score repositories use it.
     */
    private val golfNetScoringApi = GolfNetScoringApi(
        baseUrl = bootstrap.environment.golfNetBaseUrl,
        headerProvider = golfNetAuthenticatedHttpHeaderProvider,
        tokenRepository = tokenRepository,
        jsonParser = jsonParser
    )
    /**
     * Headers for renbeDorApi are taken from localeRepository, unlike the token-based providers
     * above.
     */
    private val renbeDorHttpHeaderProvider = RenbeDorHttpHeaderProvider(localeRepository)
    /**
     * Unlike the V2, competitions and analytics clients, this one uses renbeDorBaseUrl instead of
     * renbeDorApiBaseUrl. It serves the facility post source, the course posts source and map
     * error reports.
     */
    private val renbeDorApi = RenbeDorApi(
        baseUrl = bootstrap.environment.renbeDorBaseUrl,
        jsonParser = jsonParser,
        headerProvider = renbeDorHttpHeaderProvider
    )

    /**
     * Most data sources in this class are built the same way: an API client, bootstrap.diskStorage
     * and the shared parser. A repository then wraps each source.
     */
    private val courseListDataSource = CourseListDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    private val courseListRepository = CourseListRepositoryImpl(courseListDataSource)

    private val courseFavoritesDataSource = CourseFavoritesDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    /**
     * Besides its data source, the favorites repository also receives golfNetApi and the shared
     * publisher directly.
     */
    private val courseFavoritesRepository = CourseFavoritesRepositoryImpl(courseFavoritesDataSource, golfNetApi, applicationStatePublisher)

    /**
     * The field named coursePostDataSource holds a FacilityPostDataSource, and it is passed below
     * as facilityPostDataSource.
     */
    private val coursePostDataSource = FacilityPostDataSource(renbeDorApi, bootstrap.diskStorage, jsonParser)
    private val coursePostsDataSource = CoursePostsDataSource(renbeDorApi, bootstrap.diskStorage, jsonParser)

    /**
     * The post repository is shared by the nearest, favorites, search and list facility use cases,
     * by the post use case and by useCaseFactory. It must therefore be declared before all of
     * them.
     */
    private val coursePostRepository = CoursePostRepositoryImpl(
        facilityPostDataSource = coursePostDataSource,
        coursePostsDataSource = coursePostsDataSource,
        localeRepository = localeRepository
    )
    /**
     * Handed to viewModelControllerFactory under the parameter name facilityPostUseCase.
     */
    private val coursePostUseCase = FacilityPostUseCaseImpl(coursePostRepository)

    /**
     * The welcome screen repository reads from the competitions API. Its use case must exist
     * before applicationUseCase, which receives it.
     */
    private val welcomeScreenRepository = WelcomeScreenRepositoryImpl(competitionsApi = competitionsApi)
    /**
     * Combines i18N, the shared locale repository and the welcome screen repository.
     */
    private val welcomeScreenUseCase = WelcomeScreenUseCaseImpl(i18N, localeRepository, welcomeScreenRepository)
    /**
     * User preferences are stored in the Settings instance. createHoleByHoleScoreUseCase,
     * userPreferenceUseCase and useCaseFactory share this repository.
     */
    private val userPreferenceRepository = UserPreferenceRepositoryImpl(settings)
    /**
     * Login depends only on tokenRepository.
     */
    private val loginUseCase = LoginUseCaseImpl(tokenRepository)

    /**
     * The iGolf client is built from the date formatter factory and from the bootstrap's crypto
     * and iGolf configuration. It takes neither the shared parser nor an environment base URL
     * here.
     */
    private val iGolfApi = IGolfApi(dateFormatterFactory, bootstrap.crypto, bootstrap.iGolfConfiguration)

    /**
     * applicationRepository and kioskSettingsRepository are both built on the same Settings
     * instance.
     */
    private val applicationRepository = ApplicationRepositoryImpl(settings)
    private val kioskSettingsRepository = KioskSettingsRepositoryImpl(settings)
    /**
     * One of the ServiceLocator overrides. The same instance is also passed to
     * viewModelControllerFactory, so both consumers see one object.
     */
    override val applicationUseCase = ApplicationUseCaseImpl(tokenRepository, welcomeScreenUseCase, applicationRepository)
    private val analyticsRepository = AnalyticsRepositoryImpl(
        renbeDorAnalyticsApi = renbeDorAnalyticsApi
    )
    /**
     * Public analytics entry point that combines tokenRepository with the analytics repository.
     */
    override val analyticsUseCase = AnalyticsUseCaseImpl(
        tokenRepository = tokenRepository,
        analyticsRepository = analyticsRepository
    )

    /**
     * Twelve competition data sources are created inline and are reachable only through this
     * repository. Every one uses competitionsApi, and all but playerLocationsDataSource also take
     * disk storage and the parser.
     */
    private val competitionRepository = CompetitionRepositoryImpl(
        competitionListDataSource = CompetitionListDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        poiCategoriesDataSource = CompetitionPOICategoriesDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        poiDataSource = CompetitionPOIDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        activitiesDataSource = CompetitionActivitiesDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        courseDetailsDataSource = CompetitionCourseDetailsDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        playerLocationsDataSource = CompetitionPlayerLocationsDataSource(competitionsApi),
        playerDetailsDataSource = CompetitionPlayerDetailsDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        leaderboardDataSource = CompetitionLeaderboardDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        teeTimesDataSource = CompetitionTeeTimesDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        moreInfoDataSource = CompetitionMoreInfoDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        socialFeedDataSource = CompetitionSocialFeedDataSource(competitionsApi, bootstrap.diskStorage, jsonParser),
        kioskInfoDataSource = CompetitionKioskInfoDataSource(competitionsApi, bootstrap.diskStorage, jsonParser)
    )

    /**
     * Logout depends only on tokenRepository, the same instance that login receives.
     */
    private val logoutUseCase = LogoutUseCaseImpl(tokenRepository)

    /**
     * The username check talks only to the authentication client.
     */
    private val checkUsernameUseCase = CheckUsernameUseCaseImpl(golfNetAuthenticationApi)

    /**
     * Password reset uses the unauthenticated V2 client, as tokenRepository does, along with the
     * authentication client, tokenRepository and the parser.
     */
    private val resetPasswordUseCase = ResetPasswordUseCaseImpl(
        golfNetAuthenticationApi = golfNetAuthenticationApi,
        renbeDorApiV2 = renbeDorApiV2NotAuthenticated,
        tokenRepository = tokenRepository,
        jsonParser = jsonParser
    )

    private val resetUsernameUseCase = ResetUsernameUseCaseImpl(golfNetAuthenticationApi)

    /**
     * Both location objects wrap bootstrap.locationService. The common wrapper goes to the course
     * search, facility search and facility list use cases. The permission, nearest and favorites
     * use cases and useCaseFactory take the raw service instead.
     */
    private val locationServiceCommon = LocationServiceCommonImpl(bootstrap.locationService)
    private val locationPermissionUseCase = LocationPermissionUseCaseImpl(bootstrap.locationService)

    private val facilityListDataSource = FacilityListDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    private val facilityListRepository = FacilityListRepositoryImpl(facilityListDataSource)
    /**
     * The field nearestCoursesUseCase is passed to viewModelControllerFactory as
     * nearestFacilitiesUseCase. Its facilityListRepository is the same instance that the facility
     * search and list use cases receive.
     */
    private val nearestCoursesUseCase = NearestFacilitiesUseCaseImpl(
        locationService = bootstrap.locationService,
        facilityListRepository = facilityListRepository,
        coursePostRepository = coursePostRepository,
        applicationStatePublisher = applicationStatePublisher
    )

    /**
     * Course search pairs the common location wrapper with the course list repository.
     */
    private val courseSearchUseCase = CourseSearchUseCaseImpl(locationServiceCommon, courseListRepository)
    private val courseDataSource = CourseDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    private val courseRepository = CourseRepositoryImpl(courseDataSource)
    private val facilityDetailDataSource = FacilityDetailsDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    private val facilityDetailRepository = FacilityDetailsRepositoryImpl(facilityDetailDataSource)
    /**
     * Favorites need tokenRepository and the shared publisher in addition to location, the
     * favorites repository and the post repository.
     */
    private val favoritesCoursesUseCase = FavoritesCoursesUseCaseImpl(
        locationService = bootstrap.locationService,
        courseFavoritesRepository = courseFavoritesRepository,
        coursePostRepository = coursePostRepository,
        tokenRepository = tokenRepository,
        applicationStatePublisher = applicationStatePublisher
    )

    /**
     * Member data and member media both come from the V2 client.
     */
    private val memberDataSource = MemberDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    private val mediasDataSource = MemberMediasDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    /**
     * Besides its two sources, the repository keeps renbeDorApiV2 and competitionsApi directly.
     * This one instance is passed to the details, score, handicap, social, game setup and
     * OneSignal code below and to useCaseFactory.
     */
    private val memberRepository = MemberRepositoryImpl(
        memberDataSource,
        mediasDataSource,
        renbeDorApiV2,
        competitionsApi
    )
    /**
     * Passed to viewModelControllerFactory as memberProfileUseCase.
     */
    private val memberUseCase =
        MemberProfileUseCaseImpl(memberRepository, tokenRepository)
    private val memberScoreStatisticsSummaryDataSource =
        MemberScoreStatisticsSummaryDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    private val memberScoreStatisticsSummaryRepository =
        ScoreStatisticsSummaryRepositoryImpl(memberScoreStatisticsSummaryDataSource)


    private val memberRoundCountDataSource = MemberRoundCountDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    private val memberRoundCountRepository = RoundCountRepositoryImpl(memberRoundCountDataSource)

    /**
     * FiltersRepositoryImpl takes no dependencies. The single instance goes to
     * scoreChangedRepository, memberScoreHistoryUseCase and useCaseFactory.
     */
    private val filtersRepository = FiltersRepositoryImpl()

    private val userPreferenceUseCase = UserPreferenceUseCaseImpl(userPreferenceRepository)
    /**
     * The course and facility details use cases take the same i18N, tokenRepository and
     * memberRepository. They differ only in whether they get the course repository or the facility
     * details repository.
     */
    private val courseDetailsUseCase = CourseDetailsUseCaseImpl(
        i18N = i18N,
        tokenRepository = tokenRepository,
        memberRepository = memberRepository,
        courseRepository = courseRepository
    )

    private val facilityDetailsUseCase = FacilityDetailsUseCaseImpl(
        i18N = i18N,
        tokenRepository = tokenRepository,
        memberRepository = memberRepository,
        facilityDetailsRepository = facilityDetailRepository
    )
    private val memberScoreHistoryDataSource = MemberScoreHistoryDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    private val scoreHistoryRepository = ScoreHistoryRepositoryImpl(memberScoreHistoryDataSource)
    /**
     * Health stats come from the V2 client, while the score history source just above reads
     * golfNetApi.
     */
    private val queryHealthStatsDataSource = QueryHealthStatsDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    private val healthStatsRepository = HealthStatsRepositoryImpl(queryHealthStatsDataSource)
    /**
     * Collects the member, history, statistics, round count, health stats, filters and token
     * repositories into one dependency. It must be declared before the hole-by-hole,
     * edited-history and score repositories, which all receive it.
     */
    private val scoreChangedRepository = ScoreChangedRepositoryImpl(
        memberRepository = memberRepository,
        scoreHistoryRepository = scoreHistoryRepository,
        scoreStatisticsSummaryRepository = memberScoreStatisticsSummaryRepository,
        roundCountRepository = memberRoundCountRepository,
        healthStatsRepository = healthStatsRepository,
        filtersRepository = filtersRepository,
        tokenRepository = tokenRepository
    )

    /**
     * Takes both the scoring client and the V2 client, disk storage, the parser, the file manager
     * and the feature flags. createHoleByHoleScoreUseCase, ongoingRoundUseCase,
     * roundSummaryUseCase and useCaseFactory share this one instance.
     */
    private val holeByHoleScoreRepository = HoleByHoleScoreRepositoryImpl(
        golfNetScoringApi = golfNetScoringApi,
        renbeDorApiV2 = renbeDorApiV2,
        scoreChangedRepository = scoreChangedRepository,
        applicationRepository = applicationRepository,
        memberRepository = memberRepository,
        diskStorage = bootstrap.diskStorage,
        jsonParser = jsonParser,
        fileManager = fileManager,
        tokenRepository = tokenRepository,
        featureFlags = featureFlags
    )

    /**
     * Score media are read through the V2 client, and only the edited-history repository uses this
     * source.
     */
    private val scoreMediasDataSource = ScoreMediasDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    /**
     * Shared by scoreSummaryUseCase, editScoreSummaryUseCase and useCaseFactory. The shared
     * fileManager and scoreChangedRepository must already exist when this line runs.
     */
    private val editMemberScoreHistoryRepository = EditMemberScoreHistoryRepositoryImpl(
        scoreMediasDataSource = scoreMediasDataSource,
        diskStorage = bootstrap.diskStorage,
        jsonParser = jsonParser,
        tokenRepository = tokenRepository,
        scoreChangedRepository = scoreChangedRepository,
        scoringApi = golfNetScoringApi,
        renbeDorApiV2 = renbeDorApiV2,
        fileManager = fileManager
    )

    /**
     * Wraps iGolfApi. createHoleByHoleScoreUseCase and useCaseFactory receive this repository.
     */
    private val iGolfRepository = IGolfRepositoryImpl(
        iGolfApi = iGolfApi
    )

    /**
     * Starting a hole-by-hole score combines course, score, member, token, user preference and
     * iGolf repositories.
     */
    private val createHoleByHoleScoreUseCase = CreateHoleByHoleScoreUseCaseImpl(
        courseRepository = courseRepository,
        holeByHoleScoreRepository = holeByHoleScoreRepository,
        memberRepository = memberRepository,
        tokenRepository = tokenRepository,
        userPreferenceRepository = userPreferenceRepository,
        iGolfRepository = iGolfRepository
    )

    private val deleteMemberUseCase = DeleteMemberUseCaseImpl(memberRepository, tokenRepository)

    /**
     * Besides tokenRepository and history, this use case receives the shared filters and locale
     * repositories and the date formatter factory.
     */
    private val memberScoreHistoryUseCase = MemberScoreHistoryUseCaseImpl(
        i18N = i18N,
        tokenRepository = tokenRepository,
        scoreHistoryRepository = scoreHistoryRepository,
        memberRepository = memberRepository,
        filtersRepository = filtersRepository,
        dateFormatterFactory = dateFormatterFactory,
        localeRepository = localeRepository
    )

    /**
     * Home feed pages are read from the V2 client with disk storage and the parser.
     */
    private val homeFeedDataSource =
        HomeFeedDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)

    /**
     * The pageable source wraps homeFeedDataSource and receives tokenRepository.loggedUserCardId.
     * That property is read when this line runs, so tokenRepository has to be initialized before
     * this point.
     */
    private val pageableHomeFeedDataSource =
        PageableHomeFeedDataSource(
            homeFeedDataSource = homeFeedDataSource,
            renbeDorCardIdPublisher = tokenRepository.loggedUserCardId
        )

    /**
     * The home feed repository also takes courseRepository. createPostRepository comes after it
     * because it receives this instance.
     */
    private val homeFeedRepository =
        HomeFeedRepositoryImpl(
            dataSource = pageableHomeFeedDataSource,
            courseRepository = courseRepository
        )

    /**
     * Built on disk storage, the parser and tokenRepository. Only useCaseFactory receives it.
     */
    private val settingsRepository = SettingsRepositoryImpl(
        diskStorage = bootstrap.diskStorage,
        jsonParser = jsonParser,
        tokenRepository = tokenRepository
    )

    /**
     * Reads score details through golfNetApi. Only scoreRepository uses this source.
     */
    private val scoreDetailsDataSource = ScoreDetailsDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)

    /**
     * Takes the same first five dependencies as holeByHoleScoreRepository and adds the score
     * details source. It is then handed only to useCaseFactory.
     */
    private val scoreRepository = ScoreRepositoryImpl(
        golfNetScoringApi = golfNetScoringApi,
        renbeDorApiV2 = renbeDorApiV2,
        scoreChangedRepository = scoreChangedRepository,
        applicationRepository = applicationRepository,
        memberRepository = memberRepository,
        scoreDetailsDataSource = scoreDetailsDataSource
    )

    /**
     * Creating posts needs the V2 client, the member repository and the home feed repository.
     */
    private val createPostRepository =
        CreatePostRepositoryImpl(
            renbeDorApiV2 = renbeDorApiV2,
            memberRepository = memberRepository,
            homeFeedRepository = homeFeedRepository
        )

    /**
     * The three hall-of-fame sources share the V2 client, disk storage and the parser. One
     * repository combines them, and only useCaseFactory receives it.
     */
    private val hallOfFameCourseItemsDataSource = HallOfFameCourseItemsDataSource(
        renbeDorApiV2,
        bootstrap.diskStorage,
        jsonParser
    )
    private val hallOfFameSectionsDataSource = HallOfFameSectionsDataSource(
        renbeDorApiV2,
        bootstrap.diskStorage,
        jsonParser
    )
    private val hallOfFameSectionItemsDataSource = HallOfFameSectionItemsDataSource(
        renbeDorApiV2,
        bootstrap.diskStorage,
        jsonParser
    )
    private val hallOfFameRepository = HallOfFameRepositoryImpl(
        hallOfFameCourseItemsDataSource,
        hallOfFameSectionsDataSource,
        hallOfFameSectionItemsDataSource
    )

    /**
     * Membership takes environment and crypto straight from the bootstrap, alongside golfNetApi,
     * tokenRepository and localeUseCase.
     */
    private val membershipUseCase = MembershipUseCaseImpl(golfNetApi, tokenRepository, localeUseCase, bootstrap.crypto, bootstrap.environment)
    private val updateMemberUseCase = UpdateMemberUseCaseImpl(memberRepository, tokenRepository)
    /**
     * The ongoing round use case reads only holeByHoleScoreRepository.
     */
    private val ongoingRoundUseCase = OngoingRoundUseCaseImpl(holeByHoleScoreRepository)
    private val friendsDataSource = FriendsDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    /**
     * friendRepository must be declared before scoreSummaryUseCase, which receives it. It is also
     * passed to useCaseFactory.
     */
    private val friendRepository = FriendRepositoryImpl(tokenRepository, friendsDataSource, renbeDorApiV2)

    /**
     * roundSummaryUseCase and scoreSummaryUseCase each build their own NumberFormatter with the
     * same argument, rather than sharing one instance.
     */
    private val roundSummaryUseCase = RoundSummaryUseCaseImpl(
        holeByHoleScoreRepository = holeByHoleScoreRepository,
        memberRepository = memberRepository,
        i18N = i18N,
        numberFormatter = NumberFormatter(1L),
        localeRepository = localeRepository
    )
    /**
     * Score summaries read edited history, member and friend data, health stats and the locale
     * repository.
     */
    private val scoreSummaryUseCase = ScoreSummaryUseCaseImpl(
        i18N = i18N,
        tokenRepository = tokenRepository,
        editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
        memberRepository = memberRepository,
        friendRepository = friendRepository,
        numberFormatter = NumberFormatter(1L),
        localeRepository = localeRepository,
        healthStatsRepository = healthStatsRepository
    )
    /**
     * Editing a summary depends only on the edited-history repository.
     */
    private val editScoreSummaryUseCase = EditScoreSummaryUseCaseImpl(editMemberScoreHistoryRepository = editMemberScoreHistoryRepository)

    /**
     * The handicap calculator combines member, course and token data. courseHandicapUseCase, on
     * the next line, reads facility details only.
     */
    private val courseHandicapCalculatorUseCase = CourseHandicapCalculatorUseCaseImpl(memberRepository, courseRepository, tokenRepository)
    private val courseHandicapUseCase = CourseHandicapUseCaseImpl(facilityDetailRepository)
    /**
     * Promotional dialog state is stored on disk through the shared parser. Its use case also
     * reads bootstrap.deviceInformation.
     */
    private val promotionalDialogRepository =
        PromotionalDialogRepositoryImpl(
            diskStorage = bootstrap.diskStorage,
            jsonParser = jsonParser
        )

    private val promotionalDialogUseCase =
        PromotionalDialogUseCaseImpl(
            promotionalDialogRepository = promotionalDialogRepository,
            deviceInformation = bootstrap.deviceInformation
        )

    private val memberHandicapHistoryDataSource =
        MemberHandicapHistoryDataSource(golfNetApi, bootstrap.diskStorage, jsonParser)
    /**
     * The handicap history repository wraps its data source but also holds disk storage, the
     * parser and tokenRepository itself.
     */
    private val memberHandicapHistoryRepository =
        MemberHandicapHistoryRepositoryImpl(
            tokenRepository = tokenRepository,
            dataSource = memberHandicapHistoryDataSource,
            diskStorage = bootstrap.diskStorage,
            jsonParser = jsonParser
        )

    /**
     * Formats handicap history with i18N and the date formatter factory, and reads member data as
     * well.
     */
    private val memberHandicapHistoryUseCase =
        MemberHandicapHistoryUseCaseImpl(
            i18N = i18N,
            memberRepository = memberRepository,
            memberHandicapHistoryRepository = memberHandicapHistoryRepository,
            dateFormatterFactory = dateFormatterFactory
        )

    /**
     * Advanced stats settings are kept on disk, together with tokenRepository.
     */
    private val advancedStatsSettingsRepository =
        AdvancedStatsSettingsRepositoryImpl(tokenRepository, bootstrap.diskStorage, jsonParser)
    private val advancedStatsUseCase =
        AdvancedStatsSettingsUseCaseImpl(advancedStatsSettingsRepository)

    /**
     * The interstitial ad repository takes no dependencies, and its use case wraps only that
     * repository.
     */
    private val homeInterstitialAdRepository = TabNavigationInterstitialAdRepositoryImpl()
    private val homeInterstitialAdUseCase =
        TabNavigationInterstitialAdUseCaseImpl(homeInterstitialAdRepository)

    /**
     * Map error reports go through renbeDorApi together with bootstrap.nativeMapType.
     */
    private val reportMapErrorUseCase =
        ReportMapErrorUseCaseImpl(
            nativeMapType = bootstrap.nativeMapType,
            renbeDorApi = renbeDorApi
        )

    /**
     * The facility search and list use cases take the same three inputs.
     */
    private val facilitySearchUseCase = FacilitySearchUseCaseImpl(locationServiceCommon, facilityListRepository, coursePostRepository)
    private val facilityListUseCase = FacilityListUseCaseImpl(locationServiceCommon, facilityListRepository, coursePostRepository)

    /**
     * The golfer search and likes sources take only the V2 client. The suggestions source also
     * takes disk storage and the parser.
     */
    private val golferSearchDataSource = GolferSearchDataSource(renbeDorApiV2)
    private val socialLikesDataSource = SocialLikesDataSource(renbeDorApiV2)
    private val friendsSuggestionsDataSource = FriendsSuggestionsDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    /**
     * Golfer search combines the search and suggestions sources with tokenRepository and the V2
     * client.
     */
    private val golferSearchRepository = GolferSearchRepositoryImpl(tokenRepository, golferSearchDataSource, friendsSuggestionsDataSource, renbeDorApiV2)
    /**
     * Dismissed suggestions are stored in bootstrap.settings, using the parser, tokenRepository
     * and the V2 client.
     */
    private val dismissedSuggestedGolfersRepository = DismissedSuggestedGolfersRepositoryImpl(bootstrap.settings, jsonParser, tokenRepository, renbeDorApiV2)

    /**
     * Match play setup and general game setup take the same two repositories. Skins setup
     * additionally takes i18N and courseRepository.
     */
    private val matchPlaySetupUseCase = MatchPlaySetupUseCaseImpl(
        tokenRepository = tokenRepository,
        memberRepository = memberRepository
    )

    private val skinsSetupUseCase = SkinsSetupUseCaseImpl(
        i18N = i18N,
        tokenRepository = tokenRepository,
        memberRepository = memberRepository,
        courseRepository = courseRepository
    )

    private val startRoundSelectTeeUseCase = StartRoundTeeUseCaseImpl(
        courseRepository = courseRepository
    )

    private val gameSetupUseCase = GameSetupUseCaseImpl(
        tokenRepository = tokenRepository,
        memberRepository = memberRepository
    )

    /**
     * Competition onboarding is stored in bootstrap.settings. Favorite players are stored on disk
     * with the parser.
     */
    private val competitionOnboardingRepository =
        CompetitionOnboardingRepositoryImpl(settings = bootstrap.settings)
    private val competitionFavoritesPlayerRepository = CompetitionFavoritesPlayerRepositoryImpl(
        diskStorage = bootstrap.diskStorage,
        jsonParser = jsonParser
    )

    /**
     * likeRepository is the only owner of socialLikesDataSource.
     */
    private val likeRepository = LikeRepositoryImpl(
        renbeDorApiV2 = renbeDorApiV2,
        likesDataSource = socialLikesDataSource
    )
    private val socialScoreDataSource = SocialScoreDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    private val socialPostDataSource = SocialPostDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    /**
     * Social scores and posts are read through their sources and the V2 client, with
     * tokenRepository and memberRepository.
     */
    private val socialScoreRepository = SocialScoreRepositoryImpl(
        socialScoreDataSource = socialScoreDataSource,
        socialPostDataSource = socialPostDataSource,
        renbeDorApiV2 = renbeDorApiV2,
        tokenRepository = tokenRepository,
        memberRepository = memberRepository
    )

    /**
     * Wraps bootstrap.oneSignalService together with tokenRepository and memberRepository.
     */
    private val oneSignalCommonService = OneSignalCommonService(tokenRepository, memberRepository, bootstrap.oneSignalService)

    private val appConfigDataSource = AppConfigDataSource(renbeDorApiV2, bootstrap.diskStorage, jsonParser)
    /**
     * App configuration is read from the V2 client. Its repository also keeps the Settings
     * instance.
     */
    private val appConfigRepository = AppConfigRepositoryImpl(appConfigDataSource, settings)
    /**
     * The deep link helper uses uiQueue along with the competition, app config and token
     * repositories and localeUseCase. It must precede viewModelControllerFactory, which receives
     * it.
     */
    override val deepLinkNavigationHelper = DeepLinkNavigationHelperImpl(uiQueue, competitionRepository, appConfigRepository, tokenRepository, localeUseCase)
    /**
     * Takes no dependencies, and only useCaseFactory receives it.
     */
    private val createScoreInputRepository = CreateScoreInputRepositoryImpl()

    /**
     * Receives most of the repositories above, several API clients and the whole bootstrap, so it
     * must be declared after all of them. It is then passed into viewModelControllerFactory.
     */
    override val useCaseFactory = UseCaseFactoryImpl(
        i18N = i18N,
        localeRepository = localeRepository,
        competitionRepository = competitionRepository,
        onboardingRepository = competitionOnboardingRepository,
        competitionFavoritesPlayerRepository = competitionFavoritesPlayerRepository,
        locationService = bootstrap.locationService,
        holeByHoleScoreRepository = holeByHoleScoreRepository,
        deviceInformation = bootstrap.deviceInformation,
        tokenRepository = tokenRepository,
        editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
        dateFormatterFactory = dateFormatterFactory,
        kioskSettingsRepository = kioskSettingsRepository,
        memberRepository = memberRepository,
        scoreHistoryRepository = scoreHistoryRepository,
        filtersRepository = filtersRepository,
        scoreStatisticsSummaryRepository = memberScoreStatisticsSummaryRepository,
        roundCountRepository = memberRoundCountRepository,
        courseListRepository = courseListRepository,
        courseFavoritesRepository = courseFavoritesRepository,
        coursePostRepository = coursePostRepository,
        golfNetApi = golfNetApi,
        golfNetAdminApi = golfNetAdminApi,
        applicationStatePublisher = applicationStatePublisher,
        bootstrap = bootstrap,
        golferSearchRepository = golferSearchRepository,
        friendRepository = friendRepository,
        dismissedSuggestedGolfersRepository = dismissedSuggestedGolfersRepository,
        scoreRepository = scoreRepository,
        courseRepository = courseRepository,
        homeFeedRepository = homeFeedRepository,
        likeRepository = likeRepository,
        socialScoreRepository = socialScoreRepository,
        jsonParser = jsonParser,
        renbeDorAnalyticsApi = renbeDorAnalyticsApi,
        createPostRepository = createPostRepository,
        appConfigRepository = appConfigRepository,
        healthStatsRepository = healthStatsRepository,
        createScoreInputRepository = createScoreInputRepository,
        userPreferenceRepository = userPreferenceRepository,
        iGolfRepository = iGolfRepository,
        settingsRepository = settingsRepository,
        hallOfFameRepository = hallOfFameRepository,
        featureFlags = featureFlags
    )

    /**
     * The final property, which depends on every use case above and on useCaseFactory. fileManager
     * and dateFormatterFactory are passed by position after named arguments. Kotlin allows that
     * only when every earlier argument sits in its own position, so i18N, uiQueue and these two
     * must remain the first four parameters of ViewModelControllerFactoryImpl, in that order.
     */
    override val viewModelControllerFactory = ViewModelControllerFactoryImpl(
        i18N = i18N,
        uiQueue = uiQueue,
        fileManager,
        dateFormatterFactory,
        loginUseCase = loginUseCase,
        logoutUseCase = logoutUseCase,
        checkUsernameUseCase = checkUsernameUseCase,
        resetPasswordUseCase = resetPasswordUseCase,
        resetUsernameUseCase = resetUsernameUseCase,
        locationPermissionUseCase = locationPermissionUseCase,
        nearestFacilitiesUseCase = nearestCoursesUseCase,
        courseSearchUseCase = courseSearchUseCase,
        courseDetailsUseCase = courseDetailsUseCase,
        facilityDetailsUseCase = facilityDetailsUseCase,
        facilityPostUseCase = coursePostUseCase,
        favoritesCoursesUseCase = favoritesCoursesUseCase,
        userPreferenceUseCase = userPreferenceUseCase,
        memberProfileUseCase = memberUseCase,
        deleteMemberUseCase = deleteMemberUseCase,
        membershipUseCase = membershipUseCase,
        createHoleByHoleScoreUseCase = createHoleByHoleScoreUseCase,
        memberScoreHistoryUseCase = memberScoreHistoryUseCase,
        updateMemberUseCase = updateMemberUseCase,
        ongoingRoundUseCase = ongoingRoundUseCase,
        roundSummaryUseCase = roundSummaryUseCase,
        scoreSummaryUseCase = scoreSummaryUseCase,
        editScoreSummaryUseCase = editScoreSummaryUseCase,
        courseHandicapCalculatorUseCase = courseHandicapCalculatorUseCase,
        courseHandicapUseCase = courseHandicapUseCase,
        promotionalDialogUseCase = promotionalDialogUseCase,
        memberHandicapHistoryUseCase = memberHandicapHistoryUseCase,
        advancedStatsSettingsUseCase = advancedStatsUseCase,
        homeInterstitialAdUseCase = homeInterstitialAdUseCase,
        applicationUseCase = applicationUseCase,
        reportMapErrorUseCase = reportMapErrorUseCase,
        facilitySearchUseCase = facilitySearchUseCase,
        facilityListUseCase = facilityListUseCase,
        matchPlaySetupUseCase = matchPlaySetupUseCase,
        skinsSetupUseCase = skinsSetupUseCase,
        startRoundTeeUseCase = startRoundSelectTeeUseCase,
        gameSetupUseCase = gameSetupUseCase,
        welcomeScreenUseCase = welcomeScreenUseCase,
        useCaseFactory = useCaseFactory,
        jsonParser = jsonParser,
        buildConfigProvider = buildConfigProvider,
        permissionService = bootstrap.permissionService,
        deepLinkNavigationHelper = deepLinkNavigationHelper,
        achievementContentFactory = achievementContentFactory,
        featureFlags = featureFlags
    )
}
