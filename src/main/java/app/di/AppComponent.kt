/*
 * Builds the app's object graph by hand when the component is constructed, then hands finished
 * objects to activities, fragments and the worker injector. The init block runs four wiring phases
 * in a fixed order, and each phase assigns lateinit Provider fields from generated factories. Data
 * flows from the modules (base URLs, context, preferences) through interceptors and OkHttp clients
 * into the API objects. From there it passes into one remote data source, the DAOs and
 * repositories, and finally the use-case factories behind the view-model map. The inject methods
 * and the create* helpers run only after construction, so they may read any field.
 */
package app.di

import app.usecase.AnalyticsUseCase2
import app.usecase.SessionConfigUseCase
import app.quiz.QuizViewModel
import app.quiz.QuizViewModelFactory
import app.usecase.StoreSessionFactory
import app.search.ListingFactory
import app.search.SearchViewModel2
import app.repository.ConfigDao
import app.analytics.QuizLengthListener
import com.garmelia.android.rulesofgolf.common.presentation.main.HomeActivity
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthChecker
import app.base.ItemFactory as LanguageViewModelFactory
import app.base.LanguageViewModel
import app.injection.ViewModelFactory2
import app.review.FragmentLifecycle
import app.review.ReviewPrompter
import app.usecase.PairDispatcherFactoryA as LanguageFlowUseCaseFactory
import kotlinx.coroutines.CoroutineDispatcher
import android.content.Context
import app.definitions.data.ControllerFactory as ExpertModeRepositoryFactory
import app.definitions.data.DialogFactory2 as NewsRepositoryFactory
import app.definitions.data.ExpertModeRepositoryImpl
import app.definitions.data.NewsRepository
import app.definitions.data.RepositoryFactory as SearchRepositoryFactory
import app.definitions.data.SearchRepositoryImpl
import app.di2.CacheStaleFactory
import app.di2.CacheTtlFactory
import app.expert.Lifecycle2
import app.model.AnnotationContent
import app.model.NewsItem
import app.api.CallAdapterFactory
import app.cache.ItemCache
import app.definitions.data.ContainerFactory as VeldeNixRepositoryFactory
import app.definitions.data.DetailFactory as RuleRepositoryFactory
import app.definitions.data.NavigationFactory as QuizRepositoryFactory
import app.definitions.data.ScreenFactory as DefinitionRepositoryFactory
import app.definitions.data.ScreenStateFactory as VideoRepositoryFactory
import app.definitions.data.SettingsFactory as LanguageRepositoryFactory
import app.definitions.data.ViewFactory as TranslationSyncerFactory
import app.di2.CacheExpiryFactory
import app.di2.CacheMaxAgeFactory
import app.di2.ConfigDaoFactory
import app.di2.DefinitionDao2Factory
import app.di2.DefinitionDaoFactory
import app.di2.ItemDaoFactory
import app.di2.LanguageDaoFactory
import app.di2.LinkDao2Factory
import app.di2.LinkDaoFactory
import app.di2.LocalizedTextDaoFactory
import app.di2.PageDaoFactory
import app.di2.ProvideAnswerDaoFactory
import app.di2.ProvideBookmarkDaoFactory
import app.di2.ProvideQueryDaoFactory
import app.di2.ProvideRuleDaoFactory
import app.di2.ProvideSettingsDaoFactory
import app.di2.ProvideTopicDaoFactory
import app.di2.QuestionDao2Factory
import app.di2.QuizDao3Factory
import app.di2.QuizDaoFactory
import app.di2.ScoreDaoFactory
import app.definitions.data.DefinitionRepository
import app.definitions.data.LanguageRepository
import app.definitions.data.QuizRepositoryImpl
import app.definitions.data.RuleRepositoryImpl
import app.definitions.data.TranslationSyncer
import app.definitions.data.VeldeNixRepository
import app.definitions.data.VideoRepositoryImpl
import app.injection.MapWorkerFactory
import app.injection.WorkerFactory2
import app.model.Definition
import app.model.Rule
import app.repository.LookupDao
import app.repository.NameWriter
import app.repository.QueryDao
import app.repository.RecordDao
import app.repository.ResultDao
import app.repository.SearchDao
import app.repository.StatusDao
import com.garmelia.android.rulesofgolf.common.presentation.work.UpdateLocalDataWork
import com.garmelia.android.rulesofgolf.common.presentation.work.UpdateLocalDataWorkFactory
import app.api.AnalyticsApi2 as CoveoAnalyticsApi
import app.api.AuthApi as VideosApi
import app.api.ContentApi as RestApi
import app.api.DeliveryApi as MiddlewareApi
import app.api.FirebaseApi as GoogleAnalyticsApi
import app.api.SearchApi as CoveoApi
import app.di2.AnalyticsApiFactory
import app.di2.ApiModule
import app.di2.CacheModule
import app.di2.CacheTimeoutFactory
import app.di2.ClientInterceptorFactory
import app.di2.ClientInterceptorProviderFactory
import app.di2.CoveoApiFactory
import app.di2.DeliveryBaseUrlFactory
import app.di2.GoogleAnalyticsApiFactory
import app.di2.HttpCacheFactory
import app.di2.LoggingInterceptorFactory
import app.di2.MiddlewareApiFactory
import app.di2.MiddlewareBaseUrlFactory
import app.di2.NetworkModule
import app.di2.OkHttpClientWithAuthFactory
import app.di2.OkHttpClientWithCacheFactory
import app.di2.OkHttpClientWithInterceptorFactory
import app.di2.OkHttpClientWithLoggingFactory
import app.di2.OkHttpClientWithLoggingOnlyFactory
import app.di2.OkHttpClientWithRetryFactory
import app.di2.ProvideDatabaseFactory
import app.di2.ProvideGsonFactory
import app.di2.QuestionDaoFactory
import app.di2.RestApiFactory
import app.di2.SearchBaseUrlFactory
import app.di2.SessionEventsDaoFactory
import app.di2.SessionEventsDatabaseFactory
import app.di2.TextApiFactory
import app.di2.VideosApiFactory
import app.expert.LabeledNode
import app.injection.PreferencesStore
import app.network.ArticleContentRepository
import app.network.NetworkStatusProvider
import app.network.RepositoryFactory as ArticleContentRepositoryFactory
import app.prefs.Preferences
import app.quiz.data.QuestionDao
import app.quiz.data.SettingDao
import app.session.ApiKeyInterceptor
import app.session.AuthInterceptor
import app.session.CacheInterceptor
import app.session.ClientInterceptor
import app.session.OfflineCacheInterceptor
import app.session.SessionFactory as OfflineCacheInterceptorFactory
import app.session.TokenFactory as AuthInterceptorFactory
import app.text.FlowSource
import app.text.Settings2
import app.translations.TextProvider
import com.google.gson.Gson
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import com.garmelia.android.rulesofgolf.common.data.local.database.SessionEventsDatabase
import com.garmelia.android.rulesofgolf.common.domain.license.LicenseChecker
import com.garmelia.android.rulesofgolf.common.presentation.work.WorkerInjector
import dagger.internal.DoubleCheck
import java.io.File
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Hand-built dependency graph behind AppComponent2, wired from the generated factories of the
 * modules. Each field is assigned exactly once, during construction, and read by later wiring steps
 * and by the screens. Fields wrapped in DoubleCheck.provider hold one instance per component. The
 * rest are bare factories, so each get() builds a new object. The screens' view models and use
 * cases (AppComponentScreens.kt) join this graph as they compile.
 */
@Suppress("UNCHECKED_CAST")
class AppComponent(
    cacheModule: CacheModule, apiModule: ApiModule, networkModule: NetworkModule, val
    appModule: AppModule
) : AppComponent2 {

    /**
     * All provider fields are lateinit. Reading one before its assignment throws
     * UninitializedPropertyAccessException. This is why the assignment order below matters.
     */
    lateinit var contentBaseUrlProvider: Provider<String>
    /**
     * One logging interceptor, shared by every OkHttp client built here: content, search,
     * middleware, search analytics, videos and events.
     */
    lateinit var loggingInterceptorProvider: Provider<HttpLoggingInterceptor>
    /**
     * Only the content client's factory receives this interceptor.
     */
    lateinit var cacheInterceptorProvider: Provider<CacheInterceptor>
    /**
     * Every preference store, both databases, the network status source and the HTTP cache
     * directory are derived from this context provider.
     */
    lateinit var contextProvider: Provider<Context>
    /**
     * Read by the offline cache interceptor, by the search view model's factory and by the quiz
     * fragment's injection.
     */
    lateinit var networkStatusProvider: Provider<NetworkStatusProvider>
    /**
     * Bare factory. Only the memoized content client takes it, so in practice one interceptor
     * instance ends up inside that client.
     */
    lateinit var offlineCacheInterceptorProvider: Provider<OfflineCacheInterceptor>
    lateinit var okHttpClientProvider: Provider<OkHttpClient>
    lateinit var gsonProvider: Provider<Gson>
    lateinit var databaseProvider: Provider<RogDatabase>
    /**
     * The text DAO. The text provider reads through it and the translation syncer writes through
     * it, so both work on the same table access object.
     */
    lateinit var localizedTextDaoProvider: Provider<QuestionDao>
    /**
     * Shared preferences object, read by the preferences store, the local-data work factory and
     * every review prompter created by createSdkFacade.
     */
    lateinit var preferencesProvider: Provider<Preferences>
    lateinit var preferencesStoreProvider: Provider<PreferencesStore>
    lateinit var sdkLanguageProvider: Provider<SdkLanguage>
    /**
     * Text lookup used by the call adapter, several repositories, view-model factories and every
     * inject method.
     */
    lateinit var textProviderProvider: Provider<TextProvider>
    /**
     * Passed to every API factory except the videos one.
     */
    lateinit var callAdapterFactoryProvider: Provider<CallAdapterFactory>
    lateinit var contentApiProvider: Provider<RestApi>
    lateinit var searchBaseUrlProvider: Provider<String>
    lateinit var apiKeyInterceptorProvider: Provider<ApiKeyInterceptor>
    lateinit var searchApiProvider: Provider<CoveoApi>
    /**
     * The middleware API's base URL. The content API takes contentBaseUrlProvider instead, which
     * comes from DeliveryBaseUrlFactory.
     */
    lateinit var deliveryBaseUrlProvider: Provider<String>
    lateinit var clientInterceptorProvider: Provider<ClientInterceptor>
    lateinit var deliveryOkHttpClientProvider: Provider<OkHttpClient>
    lateinit var deliveryApiProvider: Provider<MiddlewareApi>
    lateinit var analyticsApiProvider: Provider<CoveoAnalyticsApi>
    /**
     * Token preferences shared by the auth interceptor of the videos client and by the video
     * repository.
     */
    lateinit var tokenStoreProvider: Provider<LabeledNode>
    lateinit var authInterceptorProvider: Provider<AuthInterceptor>
    lateinit var authApiProvider: Provider<VideosApi>
    /**
     * The single remote data source over all five APIs. Every repository and several search use
     * cases read from it.
     */
    lateinit var remoteDataSourceProvider: Provider<ArticleContentRepository>
    lateinit var rulesRepositoryProvider: Provider<RuleRepositoryImpl>
    lateinit var definitionsRepositoryProvider: Provider<DefinitionRepository>
    lateinit var quizRepositoryProvider: Provider<QuizRepositoryImpl>
    lateinit var languageRepositoryProvider: Provider<LanguageRepository>
    lateinit var videoRepositoryProvider: Provider<VideoRepositoryImpl>
    lateinit var veldeNixRepositoryProvider: Provider<VeldeNixRepository>
    lateinit var translationRepositoryProvider: Provider<TranslationSyncer>
    /**
     * Bare factory, handed to the worker injector as the only entry of its worker map.
     */
    lateinit var updateLocalDataWorkFactoryProvider: Provider<WorkerFactory2>
    lateinit var licenseCheckerProvider: Provider<LicenseChecker>
    lateinit var sessionEventDaoProvider: Provider<SettingDao>
    lateinit var sessionTrackerProvider: Provider<Settings2>
    /**
     * Bare factory. Each get() wraps the shared session tracker in a new object; only
     * HomeActivity's injection reads it.
     */
    lateinit var sessionRepositoryProvider: Provider<FlowSource>
    lateinit var eventsApiProvider: Provider<GoogleAnalyticsApi>
    /**
     * The analytics logger given to every screen's injection and to each review prompter.
     */
    lateinit var loggerProvider: Provider<QuizLengthListener>
    lateinit var newsRepositoryProvider: Provider<NewsRepository>
    lateinit var searchRepositoryProvider: Provider<SearchRepositoryImpl>
    lateinit var expertModeRepositoryProvider: Provider<ExpertModeRepositoryImpl>
    lateinit var surveyRepositoryProvider: Provider<Lifecycle2>
    lateinit var sdkConfigHolderProvider: Provider<AuthChecker>
    /**
     * The ViewModelProvider.Factory every screen receives. Memoized, so all screens share one
     * factory object backed by viewModelProviders.
     */
    lateinit var mapProvider: Provider<ViewModelProvider.Factory>
    /** The expert-mode flag the rule screen reads (whether clarifications are offered). */
    lateinit var localStoreProvider: Provider<app.expert.Toggle>

    /**
     * The view models by class, as the view-model factory builds them (one new instance per
     * lookup); initializeScreens puts one entry per view model.
     */
    val viewModelProviders = mutableMapOf<Class<out ViewModel>, Provider<ViewModel>>()

    /**
     * The phase order is required, because each phase reads lateinit fields that an earlier phase
     * assigned. Reordering would throw UninitializedPropertyAccessException during construction.
     */
    init {
        // Runs first: every later phase passes at least contextProvider, gsonProvider or a
        // repository provider set here.
        initializeCore(cacheModule, apiModule, networkModule, appModule)
        // Needs contextProvider, loggingInterceptorProvider, gsonProvider and
        // callAdapterFactoryProvider from initializeCore.
        initializeExtra(cacheModule, networkModule, appModule)
        // Must precede initializeScreens, which casts newsRepositoryProvider,
        // searchRepositoryProvider and expertModeRepositoryProvider into use-case factories.
        initializeRepositories(cacheModule, appModule)
        // Runs last, so only the inject methods and the create* helpers depend on its fields, and
        // those are called after construction completes.
        initializeScreens(appModule)
    }

    /**
     * Network and content wiring. Each statement may only pass providers that are already assigned
     * above it. A new binding has to go below everything it depends on.
     */
    fun initializeCore(
        cacheModule: CacheModule,
        apiModule: ApiModule,
        networkModule: NetworkModule,
        appModule: AppModule
    ) {
        // DoubleCheck.provider calls its factory only on the first get() and caches that result.
        // Objects are therefore built lazily, but the lateinit fields passed as arguments are read
        // right away, which is why order matters here.
        contentBaseUrlProvider = DoubleCheck.provider(DeliveryBaseUrlFactory(networkModule))
        loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory(networkModule))
        // Memoized cache-timeout interceptor, built from the network module alone and used only by
        // the content client.
        cacheInterceptorProvider = DoubleCheck.provider(CacheTimeoutFactory(networkModule))
        // The unchecked cast only retypes the provider at compile time. Because generics are
        // erased, a wrong type would show up as a ClassCastException where the value is used, not
        // here.
        contextProvider = DoubleCheck.provider(ContextFactory(appModule)) as Provider<Context>
        // Requires contextProvider from the line above. One network status source per component.
        networkStatusProvider = DoubleCheck.provider(ContextSingletonFactory(appModule, contextProvider))
        offlineCacheInterceptorProvider = OfflineCacheInterceptorFactory(networkStatusProvider)
        // A local provider, because only the HTTP cache below needs the directory. Memoizing it
        // gives the cache one fixed directory.
        val cacheDirectoryProvider: Provider<File> =
            DoubleCheck.provider(NetworkCacheDirFactory(appModule, contextProvider))
        // The disk cache is memoized, so only one Cache object is ever opened on that directory,
        // by the content client.
        val httpCacheProvider: Provider<Cache> =
            DoubleCheck.provider(HttpCacheFactory(networkModule, cacheDirectoryProvider))
        // Shared client for the content API. It combines logging, cache and offline-cache
        // interceptors with the disk cache. The other APIs build separate clients with their own
        // interceptors and do not reuse this one.
        okHttpClientProvider = DoubleCheck.provider(
            OkHttpClientWithCacheFactory(
                networkModule,
                loggingInterceptorProvider,
                cacheInterceptorProvider,
                offlineCacheInterceptorProvider,
                httpCacheProvider
            )
        )
        // A single Gson instance is shared by every Retrofit API factory here.
        gsonProvider = DoubleCheck.provider(ProvideGsonFactory(apiModule))
        // One database instance per component. Every content DAO is derived from it. Session
        // events use their own database.
        databaseProvider = DoubleCheck.provider(ProvideDatabaseFactory(cacheModule, contextProvider))
        // Taken from the shared database and assigned before textProviderProvider, which receives
        // it.
        localizedTextDaoProvider = DoubleCheck.provider(QuestionDaoFactory(cacheModule, databaseProvider))
        // Must be assigned before preferencesStoreProvider on the next statement, which takes it
        // as an argument.
        preferencesProvider = DoubleCheck.provider(RogPreferencesFactory(appModule, contextProvider))
        // The preferences store wraps the context and preferences above. The text provider and the
        // language repository both read it.
        preferencesStoreProvider =
            DoubleCheck.provider(LanguageUtilsFactory(appModule, contextProvider, preferencesProvider))
        // The same unchecked cast pattern as contextProvider. One SDK language value per
        // component, read only by the text provider.
        sdkLanguageProvider = DoubleCheck.provider(LanguageFactory(appModule)) as Provider<SdkLanguage>
        // Text lookup depends on the text DAO, the preferences store and the SDK language. All
        // three must already be set. The call adapter, repositories and view models take this
        // provider.
        textProviderProvider = DoubleCheck.provider(
            TranslationsRepositoryFactory(appModule, localizedTextDaoProvider, preferencesStoreProvider, sdkLanguageProvider)
        )
        // Depends on the text provider, so each API built with this adapter factory indirectly
        // pulls in the database, preferences store and SDK language on first use.
        callAdapterFactoryProvider = DoubleCheck.provider(TextApiFactory(networkModule, textProviderProvider))
        // The content API combines the content base URL, the shared cached client, Gson and the
        // call adapter factory. The first get() builds it and every later get() returns the same
        // object.
        contentApiProvider = DoubleCheck.provider(
            RestApiFactory(
                networkModule,
                contentBaseUrlProvider,
                okHttpClientProvider,
                gsonProvider,
                callAdapterFactoryProvider
            )
        )
        // Search base URL, memoized and used only by the search API below.
        searchBaseUrlProvider = DoubleCheck.provider(SearchBaseUrlFactory(networkModule))
        // One API-key interceptor instance for the middleware client; the search and search
        // analytics clients share the client interceptor.
        apiKeyInterceptorProvider = DoubleCheck.provider(ClientInterceptorProviderFactory(networkModule))
        // Shared by the search and search analytics clients. The middleware client uses the
        // API-key interceptor instead.
        clientInterceptorProvider = DoubleCheck.provider(ClientInterceptorFactory(networkModule))
        // A local client for search only. It uses logging plus the client headers and has neither
        // the HTTP cache nor the offline interceptor.
        val searchOkHttpClientProvider = DoubleCheck.provider(
            OkHttpClientWithRetryFactory(networkModule, loggingInterceptorProvider, clientInterceptorProvider)
        )
        // Search API over the search-only client. Like the content API, it shares Gson and the
        // call adapter factory.
        searchApiProvider = DoubleCheck.provider(
            CoveoApiFactory(
                networkModule,
                searchBaseUrlProvider,
                searchOkHttpClientProvider,
                gsonProvider,
                callAdapterFactoryProvider
            )
        )
        // Memoized middleware base URL, read only by the middleware API on the following
        // statement.
        deliveryBaseUrlProvider = DoubleCheck.provider(MiddlewareBaseUrlFactory(networkModule))
        // The middleware client adds the API-key interceptor instead of the client one.
        deliveryOkHttpClientProvider = DoubleCheck.provider(
            OkHttpClientWithInterceptorFactory(networkModule, loggingInterceptorProvider, apiKeyInterceptorProvider)
        )
        // Middleware API over its own client. Its base URL comes from deliveryBaseUrlProvider, not
        // the content URL.
        deliveryApiProvider = DoubleCheck.provider(
            MiddlewareApiFactory(
                networkModule,
                deliveryBaseUrlProvider,
                deliveryOkHttpClientProvider,
                gsonProvider,
                callAdapterFactoryProvider
            )
        )
        // The search analytics client has the same interceptors as search, as its own instance.
        val analyticsOkHttpClientProvider = DoubleCheck.provider(
            OkHttpClientWithAuthFactory(networkModule, loggingInterceptorProvider, clientInterceptorProvider)
        )
        // Unlike the content, search and middleware APIs, no base URL provider is passed here.
        analyticsApiProvider = DoubleCheck.provider(
            AnalyticsApiFactory(networkModule, analyticsOkHttpClientProvider, gsonProvider, callAdapterFactoryProvider)
        )
        // Memoized token store over the context. The auth interceptor and the video repository
        // share it, so tokens written by one are visible to the other.
        tokenStoreProvider = DoubleCheck.provider(VideoAuthTokensPreferencesFactory(appModule, contextProvider))
        // Not memoized, like the offline interceptor. The memoized videos client fetches it once,
        // so a single interceptor ends up in use.
        authInterceptorProvider = AuthInterceptorFactory(tokenStoreProvider)
        // Videos client: logging plus the auth interceptor, with neither the cache nor the client
        // headers.
        val authOkHttpClientProvider = DoubleCheck.provider(
            OkHttpClientWithLoggingFactory(networkModule, loggingInterceptorProvider, authInterceptorProvider)
        )
        // The videos API is built without the call adapter factory, unlike the other APIs above.
        authApiProvider = DoubleCheck.provider(VideosApiFactory(networkModule, authOkHttpClientProvider, gsonProvider))
        // Aggregates the five API providers into one remote source. The cast retypes the factory's
        // provider to the repository interface the repositories expect.
        remoteDataSourceProvider = DoubleCheck.provider(
            ArticleContentRepositoryFactory(
                contentApiProvider,
                searchApiProvider,
                deliveryApiProvider,
                analyticsApiProvider,
                authApiProvider
            )
        ) as Provider<ArticleContentRepository>
        // Every content DAO is memoized and drawn from the one databaseProvider.
        val rulesDaoProvider = DoubleCheck.provider(LocalizedTextDaoFactory(cacheModule, databaseProvider))
        // This link DAO is also passed to the definitions repository below, so both repositories
        // use one instance.
        val ruleLinkDaoProvider = DoubleCheck.provider(LinkDao2Factory(cacheModule, databaseProvider))
        // Memoized DAO from the shared database, passed only to the rules repository.
        val ruleTextDaoProvider = DoubleCheck.provider(ScoreDaoFactory(cacheModule, databaseProvider))
        val diagramDaoProvider = DoubleCheck.provider(QuizDaoFactory(cacheModule, databaseProvider))
        val videoInfoDaoProvider = DoubleCheck.provider(LinkDaoFactory(cacheModule, databaseProvider))
        // Also handed to the video repository, so rules and videos share this DAO instance.
        val videoDaoProvider = DoubleCheck.provider(DefinitionDaoFactory(cacheModule, databaseProvider))
        // The in-memory rule cache, one per component because it is memoized. It is cast to the
        // element type the rules repository expects.
        val ruleCacheProvider = DoubleCheck.provider(CacheExpiryFactory(cacheModule)) as Provider<ItemCache<Rule>>
        // One rules repository per component. It is shared by the rule, search, quiz and worker
        // bindings.
        rulesRepositoryProvider = DoubleCheck.provider(
            RuleRepositoryFactory(
                remoteDataSourceProvider,
                rulesDaoProvider,
                ruleLinkDaoProvider,
                ruleTextDaoProvider,
                diagramDaoProvider,
                videoInfoDaoProvider,
                videoDaoProvider,
                ruleCacheProvider,
                textProviderProvider
            )
        )
        // Definition links are shared between the rules and definitions repositories.
        val definitionDaoProvider = DoubleCheck.provider(DefinitionDao2Factory(cacheModule, databaseProvider))
        // Memoized link DAO for definitions, used only by the definitions repository.
        val definitionLinkDaoProvider = DoubleCheck.provider(ProvideBookmarkDaoFactory(cacheModule, databaseProvider))
        // The definition cache; same pattern as the rule cache, but built from CacheMaxAgeFactory.
        val definitionCacheProvider =
            DoubleCheck.provider(CacheMaxAgeFactory(cacheModule)) as Provider<ItemCache<Definition>>
        // The definitions repository reads the shared remote source, the definition DAO, the rule
        // link DAO shared with rules, its own link DAO and its cache.
        definitionsRepositoryProvider = DoubleCheck.provider(
            DefinitionRepositoryFactory(
                remoteDataSourceProvider,
                definitionDaoProvider,
                ruleLinkDaoProvider,
                definitionLinkDaoProvider,
                definitionCacheProvider
            )
        )
        // Quizzes, questions, answers, entry points and app links all share the one database.
        quizRepositoryProvider = DoubleCheck.provider(
            QuizRepositoryFactory(
                remoteDataSourceProvider,
                DoubleCheck.provider(QuizDao3Factory(cacheModule, databaseProvider)),
                DoubleCheck.provider(QuestionDao2Factory(cacheModule, databaseProvider)),
                DoubleCheck.provider(ProvideAnswerDaoFactory(cacheModule, databaseProvider)),
                DoubleCheck.provider(ItemDaoFactory(cacheModule, databaseProvider)),
                DoubleCheck.provider(ConfigDaoFactory(cacheModule, databaseProvider))
            )
        )
        // The language repository is read by almost every use case, so it must be assigned
        // before them.
        languageRepositoryProvider = DoubleCheck.provider(
            LanguageRepositoryFactory(
                remoteDataSourceProvider,
                DoubleCheck.provider(LanguageDaoFactory(cacheModule, databaseProvider)),
                preferencesStoreProvider
            )
        )
        // The language repository is passed viewed as StatusDao. That is the same cast every
        // status-reading use case uses, and it is why this binding must follow
        // languageRepositoryProvider.
        videoRepositoryProvider = DoubleCheck.provider(
            VideoRepositoryFactory(
                languageRepositoryProvider as Provider<StatusDao>,
                remoteDataSourceProvider,
                DoubleCheck.provider(PageDaoFactory(cacheModule, databaseProvider)),
                videoDaoProvider,
                tokenStoreProvider,
                textProviderProvider
            )
        )
        // The visual finder's repository: the remote source plus four memoized DAOs from the
        // shared database.
        veldeNixRepositoryProvider = DoubleCheck.provider(
            VeldeNixRepositoryFactory(
                remoteDataSourceProvider,
                DoubleCheck.provider(ProvideQueryDaoFactory(cacheModule, databaseProvider)),
                DoubleCheck.provider(ProvideTopicDaoFactory(cacheModule, databaseProvider)),
                DoubleCheck.provider(ProvideRuleDaoFactory(cacheModule, databaseProvider)),
                DoubleCheck.provider(ProvideSettingsDaoFactory(cacheModule, databaseProvider))
            )
        )
        // Translations write into the same text DAO that the text provider reads.
        translationRepositoryProvider =
            DoubleCheck.provider(TranslationSyncerFactory(remoteDataSourceProvider, localizedTextDaoProvider))
        // Not memoized: each lookup of the worker map builds a new work factory over the shared
        // repositories.
        updateLocalDataWorkFactoryProvider = UpdateLocalDataWorkFactory(
            rulesRepositoryProvider as Provider<QueryDao>,
            definitionsRepositoryProvider as Provider<SearchDao>,
            quizRepositoryProvider as Provider<RecordDao>,
            languageRepositoryProvider as Provider<StatusDao>,
            videoRepositoryProvider as Provider<ResultDao>,
            veldeNixRepositoryProvider as Provider<LookupDao>,
            translationRepositoryProvider as Provider<NameWriter>,
            preferencesProvider
        ) as Provider<WorkerFactory2>
    }

    /**
     * Licence, session and analytics wiring. It reads fields set by initializeCore, such as
     * contextProvider, loggingInterceptorProvider and gsonProvider.
     */
    fun initializeExtra(cacheModule: CacheModule, networkModule: NetworkModule, appModule: AppModule) {
        // Memoized: the licence is read from the resource the host passed, once per component.
        licenseCheckerProvider = DoubleCheck.provider(LicenseManagerFactory(appModule))
        // A second database, separate from the content one, holding only session events.
        val sessionEventsDatabaseProvider: Provider<SessionEventsDatabase> =
            DoubleCheck.provider(SessionEventsDatabaseFactory(cacheModule, contextProvider))
        // Memoized DAO for the session events database, read only by the session tracker.
        sessionEventDaoProvider =
            DoubleCheck.provider(SessionEventsDaoFactory(cacheModule, sessionEventsDatabaseProvider))
        // Memoized, so the session repository and the analytics use cases share one tracker.
        sessionTrackerProvider = DoubleCheck.provider(
            SessionMonitorPreferencesFactory(appModule, contextProvider, sessionEventDaoProvider)
        )
        // Bare factory over the memoized tracker. Each get() builds a new session repository, but
        // all of them share one tracker.
        sessionRepositoryProvider = SessionRepositoryFactory(appModule, sessionTrackerProvider)
        // Events client with the logging interceptor only.
        val eventsOkHttpClientProvider =
            DoubleCheck.provider(OkHttpClientWithLoggingOnlyFactory(networkModule, loggingInterceptorProvider))
        // Events API with Gson and the call adapter factory, but with no base URL provider passed.
        // Both createLocalStore and createSyncStore read it.
        eventsApiProvider = DoubleCheck.provider(
            GoogleAnalyticsApiFactory(networkModule, eventsOkHttpClientProvider, gsonProvider, callAdapterFactoryProvider)
        )
        // Not memoized: each get() reads the analytics logger the host handed to the module.
        loggerProvider = StoreFactory(appModule) as Provider<QuizLengthListener>
    }

    /**
     * Builds a new SessionConfigUseCase (retry of the stored session events) on every call, over
     * the component-wide events API and session tracker.
     */
    fun createLocalStore(): SessionConfigUseCase {
        // Version name and IO dispatcher come from static factory calls, while the API and tracker
        // come from memoized providers. Every instance therefore shares the same API and tracker.
        return SessionConfigUseCase(
            VersionNameFactory.provideVersionName(appModule),
            eventsApiProvider.get(),
            sessionTrackerProvider.get(),
            IoDispatcherFactory.provideIoDispatcher()
        )
    }

    /**
     * Same construction as createLocalStore, but returns AnalyticsUseCase2 (sending new session
     * events).
     */
    fun createSyncStore(): AnalyticsUseCase2 {
        // Called once per HomeActivity injection, so each activity gets its own use case over the
        // shared events API and tracker.
        return AnalyticsUseCase2(
            VersionNameFactory.provideVersionName(appModule),
            eventsApiProvider.get(),
            sessionTrackerProvider.get(),
            IoDispatcherFactory.provideIoDispatcher()
        )
    }

    /**
     * The repositories only the screens' use cases read: news (with its item and tag caches),
     * search (with the recent searches store), expert mode and surveys. One instance each.
     */
    fun initializeRepositories(cacheModule: CacheModule, appModule: AppModule) {
        // The two caches are memoized inline, and their casts fix the element types to news items
        // and annotation tags.
        newsRepositoryProvider = DoubleCheck.provider(
            NewsRepositoryFactory(
                remoteDataSourceProvider,
                DoubleCheck.provider(CacheStaleFactory(cacheModule)) as Provider<ItemCache<NewsItem>>,
                DoubleCheck.provider(CacheTtlFactory(cacheModule)) as Provider<ItemCache<AnnotationContent.Tag>>
            )
        )
        // Recent searches are stored in preferences serialized with the shared Gson, and the
        // search repository reads them alongside the remote source.
        searchRepositoryProvider = DoubleCheck.provider(
            SearchRepositoryFactory(
                remoteDataSourceProvider,
                DoubleCheck.provider(RecentSearchesPreferencesFactory(appModule, contextProvider, gsonProvider))
            )
        )
        // The expert-mode repository wraps its own memoized expert-mode preferences. That object
        // is distinct from localStoreProvider and from the one created in the fragment injections.
        expertModeRepositoryProvider = DoubleCheck.provider(
            ExpertModeRepositoryFactory(DoubleCheck.provider(ExpertModePreferencesFactory(appModule, contextProvider)))
        )
        // Memoized survey preferences over the context.
        surveyRepositoryProvider = DoubleCheck.provider(SurveyPreferencesFactory(appModule, contextProvider))
    }

    /**
     * The screens' part (first written in AppComponentScreens.kt): what the screens inject and
     * their view models. It reads fields set by initializeCore and initializeExtra.
     */
    fun initializeScreens(appModule: AppModule) {
        // One dispatcher holder, passed to every use-case factory in this phase.
        val ioDispatcherProvider = IoDispatcherFactory.Holder.instance as Provider<CoroutineDispatcher>
        // Bare factory. HomeActivity reads it once per injection and hands the same value to its
        // bottom menu builder.
        sdkConfigHolderProvider = BooleanProviderFactory(appModule) as Provider<AuthChecker>
        // The memoized factory reads the map on each lookup, so entries put below are all seen.
        mapProvider = DoubleCheck.provider(ViewModelFactory2 { viewModelProviders }) as Provider<ViewModelProvider.Factory>
        // The language view model gets a new language flow use case per creation, over the shared
        // language repository.
        viewModelProviders[LanguageViewModel::class.java] = LanguageViewModelFactory(
            LanguageFlowUseCaseFactory(languageRepositoryProvider as Provider<StatusDao>, ioDispatcherProvider)
                as Provider<app.usecase.LanguageFlowUseCase>
        ) as Provider<ViewModel>
        // The expert-mode repository viewed as a flag store. It is reused by the expert-mode,
        // video sections, home menu and settings view models.
        val flagStoreProvider = expertModeRepositoryProvider as Provider<app.repository.FlagStore>
        // The four settings use cases all read the one flag store, so an update made through one
        // is seen by the others.
        viewModelProviders[app.expertmode.ExpertModeViewModel::class.java] = app.expertmode.PlayerFactory(
            app.usecase.PairDispatcherFactoryJ(flagStoreProvider, ioDispatcherProvider) as Provider<app.usecase.SettingsUseCase2>,
            app.usecase.PairDispatcherFactoryC(flagStoreProvider, ioDispatcherProvider) as Provider<app.usecase.UpdateSettingsUseCase>,
            app.usecase.PairDispatcherFactoryH(flagStoreProvider, ioDispatcherProvider) as Provider<app.usecase.ObserveSettingsUseCase>,
            app.usecase.ResolverDispatcherFactory(flagStoreProvider, ioDispatcherProvider) as Provider<app.usecase.SettingsFlowUseCase>
        ) as Provider<ViewModel>
        // Quiz view model over quiz and language repositories viewed as record and status DAOs.
        viewModelProviders[QuizViewModel::class.java] = QuizViewModelFactory(
            StoreSessionFactory(quizRepositoryProvider as Provider<RecordDao>, languageRepositoryProvider as Provider<StatusDao>, ioDispatcherProvider)
        ) as Provider<ViewModel>
        // The search repository viewed as ConfigDao. Several search use cases below take it.
        val configDaoProvider = searchRepositoryProvider as Provider<ConfigDao>
        // The language repository as StatusDao. Nearly every use case below takes this provider.
        val statusDaoProvider = languageRepositoryProvider as Provider<StatusDao>
        // The quiz result screen's featured quiz and promoted app (no generated factory: built here).
        val recordDaoProvider = quizRepositoryProvider as Provider<RecordDao>
        // Built by a lambda, so each get() creates a new view model and calls each use-case
        // factory's get() once. The view model never shares use cases with another instance.
        viewModelProviders[app.home.HomeViewModel2::class.java] = Provider {
            app.home.HomeViewModel2(
                app.usecase.StoreHandlerFactory(recordDaoProvider, statusDaoProvider, ioDispatcherProvider).get(),
                app.usecase.StoreSessionProviderFactory(recordDaoProvider, statusDaoProvider, ioDispatcherProvider).get()
            )
        }
        // The search view model takes the widest set of use cases: search-repository ones,
        // repository-wide rule search, remote-source search and logging, plus network status,
        // text, version name and name.
        viewModelProviders[SearchViewModel2::class.java] = ListingFactory(
            app.usecase.TripleDispatcherFactoryE(configDaoProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.SearchUseCase2>,
            app.usecase.TripleDispatcherFactoryI(configDaoProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.ContentUseCase>,
            app.usecase.CacheSessionFactory(configDaoProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.CommonSituationsFlow>,
            app.usecase.PairDispatcherFactoryD(configDaoProvider, ioDispatcherProvider) as Provider<app.usecase.SearchUseCase>,
            app.usecase.CacheDispatcherFactory(configDaoProvider, ioDispatcherProvider) as Provider<app.usecase.ObserveByCodeUseCase>,
            app.usecase.GatewayRepositoryFactory(
                rulesRepositoryProvider as Provider<QueryDao>, definitionsRepositoryProvider as Provider<SearchDao>,
                statusDaoProvider, veldeNixRepositoryProvider as Provider<LookupDao>, ioDispatcherProvider
            ) as Provider<app.usecase.RulesSearchUseCase>,
            app.usecase.GatewayHandlerFactory(rulesRepositoryProvider as Provider<QueryDao>, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.DetailUseCase>,
            app.usecase.TripleDispatcherFactoryG(remoteDataSourceProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.SaveDocumentPositionUseCase>,
            app.usecase.TripleDispatcherFactoryJ(remoteDataSourceProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.SearchUseCase3>,
            app.usecase.LocalConfigSessionFactory(remoteDataSourceProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.SuggestionsFlow>,
            app.usecase.LocalConfigRouterFactory(remoteDataSourceProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.SearchLogUseCase>,
            app.usecase.RemoteConfigHandlerFactory(remoteDataSourceProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.SearchUseCase4>,
            app.usecase.LocalConfigHandlerFactory(remoteDataSourceProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.SearchLogFlow>,
            networkStatusProvider, textProviderProvider,
            VersionNameFactory(appModule), NameFactory(appModule) as Provider<String>
        ) as Provider<ViewModel>
        // The video sections view model mixes video, quiz and expert-mode sources.
        // StoreHandlerFactory is the same factory HomeViewModel2 uses, here typed as a
        // rule-section use case.
        viewModelProviders[app.progress.VideoSectionsViewModel::class.java] = app.progress.ProgressFactory(
            app.usecase.PairDispatcherFactoryL(videoRepositoryProvider as Provider<ResultDao>, ioDispatcherProvider) as Provider<app.usecase.QuickGuideUseCase>,
            app.usecase.TripleDispatcherFactoryK(quizRepositoryProvider as Provider<RecordDao>, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.QuizUseCase>,
            app.usecase.PairDispatcherFactoryJ(expertModeRepositoryProvider as Provider<app.repository.FlagStore>, ioDispatcherProvider) as Provider<app.usecase.SettingsUseCase2>,
            app.usecase.StoreHandlerFactory(quizRepositoryProvider as Provider<RecordDao>, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.RuleSectionUseCase>
        ) as Provider<ViewModel>
        // The video player view model takes one video use case over the video repository.
        viewModelProviders[app.session2.VideoPlayerViewModel::class.java] = app.session2.SessionHandlerFactory(
            app.usecase.PairDispatcherFactoryK(videoRepositoryProvider as Provider<ResultDao>, ioDispatcherProvider) as Provider<app.usecase.VideoUseCase>
        ) as Provider<ViewModel>
        // Same shape for the video section list: one use case from the shared video repository.
        viewModelProviders[app.playback.VideoSectionViewModel::class.java] = app.playback.PlaybackFactory(
            app.usecase.PairDispatcherFactoryM(videoRepositoryProvider as Provider<ResultDao>, ioDispatcherProvider) as Provider<app.usecase.VideoListUseCase>
        ) as Provider<ViewModel>
        // The videos view model's search use case also reads the shared video repository.
        viewModelProviders[app.account.VideosViewModel::class.java] = app.account.AccountFactory(
            app.usecase.PairDispatcherFactoryI(videoRepositoryProvider as Provider<ResultDao>, ioDispatcherProvider) as Provider<app.usecase.SearchVideosUseCase>
        ) as Provider<ViewModel>
        // The rules list, a rule's screen (its rules and the content behind a link) and its sections.
        localStoreProvider = DoubleCheck.provider(ExpertModePreferencesFactory(appModule, contextProvider))
        // The rules repository viewed as QueryDao, reused by the rules list, rule and sections
        // view models.
        val queryDaoProvider = rulesRepositoryProvider as Provider<QueryDao>
        // A bare factory shared by the rule and sections view models. Each view model still gets
        // its own use case on each get().
        val ruleSearchUseCaseProvider =
            app.usecase.GatewaySessionFactory(queryDaoProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.RuleSearchUseCase>
        // The rules list reads both a single rule and the rule list through the shared rules
        // repository.
        viewModelProviders[rules.list.RulesListViewModel::class.java] = rules.list.SearchFactory(
            app.usecase.TripleDispatcherFactoryC(queryDaoProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.GetRuleUseCase>,
            app.usecase.TripleDispatcherFactoryL(queryDaoProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.RulesUseCase2>
        ) as Provider<ViewModel>
        // Link resolution needs rules, definitions and language together, so a rule's links can
        // open either kind of content.
        viewModelProviders[app.rules.ui.RulesViewModel::class.java] = app.rules.ui.SearchPresenterFactory(
            ruleSearchUseCaseProvider,
            app.usecase.QuadDispatcherFactoryA(
                queryDaoProvider, definitionsRepositoryProvider as Provider<SearchDao>, statusDaoProvider, ioDispatcherProvider
            ) as Provider<app.usecase.ResolveLinkUseCase>
        ) as Provider<ViewModel>
        // The sections view model needs only the rule search use case above.
        viewModelProviders[sections.SectionsViewModel::class.java] = sections.SessionFactory(ruleSearchUseCaseProvider) as Provider<ViewModel>
        // The visual rules finder: its areas, a list level of situations, a situation's content page.
        val lookupDaoProvider = veldeNixRepositoryProvider as Provider<LookupDao>
        // The finder's area list reads the visual finder repository together with the language.
        viewModelProviders[app.report.VeldeNixViewModel::class.java] = app.report.ReportFactory(
            app.usecase.ClientSessionFactory(lookupDaoProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.ObserveLanguageUseCase>
        ) as Provider<ViewModel>
        // A list level of situations uses the rule lookup use case over the same repository.
        viewModelProviders[app.notify.VeldeNixViewModel::class.java] = app.notify.NotifierFactory(
            app.usecase.ClientSessionProviderFactory(lookupDaoProvider, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.RuleLookupUseCase>
        ) as Provider<ViewModel>
        // A situation's page combines finder, video and rules data. It also takes the same detail
        // use case factory the search view model uses.
        viewModelProviders[veldenix.VeldeNixViewModel::class.java] = veldenix.LedgerFactory(
            app.usecase.ClientMapperSessionFactory(
                lookupDaoProvider, videoRepositoryProvider as Provider<ResultDao>, rulesRepositoryProvider as Provider<QueryDao>,
                statusDaoProvider, ioDispatcherProvider
            ) as Provider<app.usecase.VeldeNixUseCase>,
            app.usecase.GatewayHandlerFactory(rulesRepositoryProvider as Provider<QueryDao>, statusDaoProvider, ioDispatcherProvider) as Provider<app.usecase.DetailUseCase>
        ) as Provider<ViewModel>
        // The browse tab, the definitions list, a definition's screen and the clarifications list.
        val searchDaoProvider = definitionsRepositoryProvider as Provider<SearchDao>
        // The browse tab combines finder data, language and the expert-mode flag. The second use
        // case reads only the language.
        viewModelProviders[app.content.HomeMenuViewModel::class.java] = app.content.ContentRepositoryFactory(
            app.usecase.QuadDispatcherFactoryC(
                veldeNixRepositoryProvider as Provider<LookupDao>, statusDaoProvider, flagStoreProvider, ioDispatcherProvider
            ) as Provider<app.usecase.ObserveVeldeNixSettingsUseCase>,
            app.usecase.SessionDispatcherFactory(statusDaoProvider, ioDispatcherProvider)
        ) as Provider<ViewModel>
        // The definitions list reads the definitions repository as a SearchDao, together with the
        // language.
        viewModelProviders[app.definitions.ui.DefinitionsViewModel::class.java] = app.definitions.ui.SettingsFactory(
            app.usecase.RepositorySessionFactory(searchDaoProvider, statusDaoProvider, ioDispatcherProvider)
        ) as Provider<ViewModel>
        // A definition's screen resolves links with the same four-source factory as the rule
        // screen, so links open rules or definitions.
        viewModelProviders[definitioninfo.ExplanationViewModel::class.java] = definitioninfo.NavigationFactory(
            app.usecase.RepositoryProviderFactory(searchDaoProvider, statusDaoProvider, ioDispatcherProvider),
            app.usecase.QuadDispatcherFactoryA(
                rulesRepositoryProvider as Provider<QueryDao>, searchDaoProvider, statusDaoProvider, ioDispatcherProvider
            ) as Provider<app.usecase.ResolveLinkUseCase>
        ) as Provider<ViewModel>
        // The clarifications list reads rules through the rules repository with the language.
        viewModelProviders[app.repository2.RulesViewModel::class.java] = app.repository2.EventRepositoryFactory(
            app.usecase.TripleDispatcherFactoryD(
                rulesRepositoryProvider as Provider<QueryDao>, statusDaoProvider, ioDispatcherProvider
            ) as Provider<app.usecase.RulesUseCase>
        ) as Provider<ViewModel>
        // A news item's details and the settings' legal pages.
        viewModelProviders[app.newdetails.NewDetailsViewModel::class.java] = app.newdetails.TransferFactory(
            app.usecase.QuadDispatcherFactoryB(
                newsRepositoryProvider as Provider<app.repository.ItemDao>, videoRepositoryProvider as Provider<ResultDao>,
                statusDaoProvider, ioDispatcherProvider
            ) as Provider<app.usecase.SearchAllUseCase>,
            app.usecase.QuadDispatcherFactoryA(
                rulesRepositoryProvider as Provider<QueryDao>, searchDaoProvider, statusDaoProvider, ioDispatcherProvider
            ) as Provider<app.usecase.ResolveLinkUseCase>
        ) as Provider<ViewModel>
        // The settings view model receives the text provider twice: inside its text use case and
        // directly.
        viewModelProviders[definitions.SettingsViewModel::class.java] = definitions.DefinitionFactory(
            app.usecase.TripleDispatcherFactoryF(flagStoreProvider, textProviderProvider, ioDispatcherProvider)
                as Provider<app.usecase.TextUseCase>,
            textProviderProvider
        ) as Provider<ViewModel>
    }

    /**
     * Copies component-wide instances into the activity's fields. The use cases and the review
     * prompter are new per call.
     */
    override fun inject(homeActivity: HomeActivity) {
        homeActivity.viewModelFactory = mapProvider.get()
        homeActivity.textProvider = textProviderProvider.get()
        homeActivity.analytics = loggerProvider.get()
        homeActivity.licenseChecker = licenseCheckerProvider.get()
        homeActivity.sessionMonitor = sessionRepositoryProvider.get()
        // A new use case for sending session events, built by createSyncStore.
        homeActivity.analyticsUseCase = createSyncStore()
        // A new use case for retrying stored events, sharing the events API and tracker with the
        // one above.
        homeActivity.retryLoggingSessionEvents = createLocalStore()
        homeActivity.settings = sessionTrackerProvider.get()
        // Each injection builds its own review prompter over the shared preferences, text provider
        // and logger.
        homeActivity.reviewAppUtils = createSdkFacade()
        homeActivity.sdkConfig = sdkConfigHolderProvider.get()
        // Must follow the sdkConfig assignment, because the builder reads homeActivity.sdkConfig,
        // which would otherwise still be unset.
        homeActivity.bottomMenuBuilder = BottomMenuItem.BottomMenuBuilder(textProviderProvider.get(), homeActivity.sdkConfig)
    }

    /**
     * The dialog gets only text and analytics, no view-model factory.
     */
    override fun inject(advancedModeDialog: app.expertmode.AdvancedModeDialog) {
        advancedModeDialog.textProvider = textProviderProvider.get()
        advancedModeDialog.analytics = loggerProvider.get()
    }

    /**
     * Besides the shared factory, text and logger, this fragment gets an expert-mode preferences
     * object.
     */
    override fun inject(fragment: definitioninfo.DefinitionInfoFragment) {
        fragment.viewModelFactory = mapProvider.get()
        fragment.textProvider = textProviderProvider.get()
        fragment.analytics = loggerProvider.get()
        // Built straight from the module on each injection, not taken from any memoized provider,
        // so each fragment holds its own instance.
        fragment.appUtils = appModule.provideExpertModePreferences(contextProvider.get())
    }

    /**
     * Same trio of shared instances as the other screens.
     */
    override fun inject(fragment: app.report.VeldeNixFragment) {
        fragment.viewModelFactory = mapProvider.get()
        fragment.textProvider = textProviderProvider.get()
        fragment.analytics = loggerProvider.get()
    }

    /**
     * Adds the shared network status source to the usual trio.
     */
    override fun inject(quizFragment: app.quiz.QuizFragment) {
        quizFragment.viewModelFactory = mapProvider.get()
        quizFragment.textProvider = textProviderProvider.get()
        quizFragment.analytics = loggerProvider.get()
        quizFragment.networkStatusProvider = networkStatusProvider.get()
    }

    /**
     * Sets the quiz result screen's members: as the quiz screen's, plus the advanced-mode flag and
     * the review prompter (the screen's class is internal, so this is no member of AppComponent2).
     */
    internal fun inject(quizResultFragment: app.home.QuizResultFragment) {
        // The shared view-model factory, so the result screen resolves the same map entries as the
        // quiz screen.
        quizResultFragment.viewModelFactory = mapProvider.get()
        quizResultFragment.textProvider = textProviderProvider.get()
        quizResultFragment.analytics = loggerProvider.get()
        // Calls the factory's get() directly, so every injection creates a new expert-mode
        // preferences object.
        quizResultFragment.analytics2 = ExpertModePreferencesFactory(appModule, contextProvider).get()
        // A new prompter per injection, like HomeActivity's.
        quizResultFragment.reviewAppUtils = createSdkFacade()
    }

    /**
     * Video sections get the shared licence checker plus their own review prompter.
     */
    override fun inject(sectionVideosActivity: com.garmelia.android.rulesofgolf.common.presentation.sectionvideos.SectionVideosActivity) {
        sectionVideosActivity.viewModelFactory = mapProvider.get()
        sectionVideosActivity.textProvider = textProviderProvider.get()
        sectionVideosActivity.analytics = loggerProvider.get()
        sectionVideosActivity.licenseChecker = licenseCheckerProvider.get()
        // Built fresh by createSdkFacade, so this activity's prompter is separate from the home
        // screen's.
        sectionVideosActivity.reviewAppUtils = createSdkFacade()
    }

    /**
     * A new review prompter over the shared preferences, text provider and analytics logger.
     */
    fun createSdkFacade(): FragmentLifecycle =
        ReviewPrompter(true, contextProvider.get(), preferencesProvider.get(), textProviderProvider.get(), loggerProvider.get())

    /**
     * Installs the worker factory that builds the SDK's workers with their repositories.
     */
    override fun inject(workerInjector: WorkerInjector) {
        // A worker factory that knows only UpdateLocalDataWork; any other worker class has no entry.
        workerInjector.workerFactory =
            MapWorkerFactory(mapOf(UpdateLocalDataWork::class.java to updateLocalDataWorkFactoryProvider))
    }
}
