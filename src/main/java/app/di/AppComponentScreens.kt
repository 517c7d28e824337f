// The first commit's wiring under its first names; AppComponent.kt takes the screens' part from
// here (view models, use cases) as they compile. Not built: see build/excluded-sources.txt.
package app.di

import android.content.Context
import app.account.AccountViewModel
import app.account.AccountViewModelFactory
import app.analytics.AnalyticsLogger
import app.annotationdetail.AnnotationDetailViewModel
import app.annotationdetail.AnnotationDetailViewModelFactory
import app.api.AnalyticsApi
import app.api.AuthApi
import app.api.CallAdapterFactory
import app.api.ContentApi
import app.api.DeliveryApi
import app.api.EventsApi
import app.api.SearchApi
import app.cache.ItemCache
import app.data.AccountRepositoryFactory
import app.data.AnnotationRepositoryFactory
import app.data.ConfigRepositoryFactory
import app.data.DefinitionsRepositoryFactory
import app.data.LanguageRepositoryFactory
import app.data.NewsRepositoryImpl
import app.data.NewsRepositoryImplFactory
import app.data.QuizRepositoryFactory
import app.data.RulesRepositoryFactory
import app.data.SettingsRepositoryFactory
import app.data.SurveyRepositoryFactory
import app.data.TranslationRepositoryFactory
import app.quiz.data.AnswerDao
import app.db.ArticleDao
import app.db.ArticleImageDao
import app.db.ArticleLinkDao
import app.db.ChapterDao
import app.quiz.data.DefinitionDao
import app.quiz.data.DefinitionLinkDao
import app.db.ImageDao
import app.quiz.data.LanguageDao
import app.quiz.data.LocalizedTextDao
import app.db.NewsDao
import app.db.NewsTagDao
import app.quiz.data.QuestionDao
import app.quiz.data.QuizDao
import app.db.RuleDao
import app.db.RuleLinkDao
import app.quiz.data.ScoreDao
import app.db.SectionDao
import app.db.SessionEventDao
import app.db.VideoDao
import app.definitiondetail.DefinitionDetailViewModel
import app.definitiondetail.DefinitionDetailViewModelFactory
import app.definitions.ui.DefinitionsViewModel
import app.definitions.DefinitionsViewModelFactory
import app.di2.AccountDaoFactory
import app.di2.AnalyticsApiFactory
import app.di2.AnalyticsOkHttpClientFactory
import app.di2.AnnotationCacheFactory
import app.di2.AnswerDaoFactory
import app.di2.ApiKeyInterceptorFactory
import app.di2.ApiModule
import app.di2.ArticleDaoFactory
import app.di2.ArticleImageDaoFactory
import app.di2.ArticleLinkDaoFactory
import app.di2.AuthApiFactory
import app.di2.AuthOkHttpClientFactory
import app.di2.CacheInterceptorFactory
import app.di2.CacheModule
import app.di2.ChapterDaoFactory
import app.di2.ClientInterceptorFactory
import app.di2.ContentApiFactory
import app.di2.ContentBaseUrlFactory
import app.di2.DefinitionCacheFactory
import app.di2.DefinitionDaoFactory
import app.di2.DefinitionLinkDaoFactory
import app.di2.DeliveryApiFactory
import app.di2.DeliveryBaseUrlFactory
import app.di2.DeliveryOkHttpClientFactory
import app.di2.EventsApiFactory
import app.di2.EventsOkHttpClientFactory
import app.di2.HttpCacheFactory
import app.di2.ImageDaoFactory
import app.di2.LanguageDaoFactory
import app.di2.LocalizedTextDaoFactory
import app.di2.LoggingInterceptorFactory
import app.di2.NetworkModule
import app.di2.NewsDaoFactory
import app.di2.NewsTagDaoFactory
import app.di2.OkHttpClientWithCacheFactory
import app.di2.ProvideCallAdapterFactory
import app.di2.ProvideDatabaseFactory
import app.di2.ProvideGsonFactory
import app.di2.QuestionDaoFactory
import app.di2.QuizDaoFactory
import app.di2.RuleCacheFactory
import app.di2.RuleDaoFactory
import app.di2.RuleLinkDaoFactory
import app.di2.ScoreDaoFactory
import app.di2.SearchApiFactory
import app.di2.SearchBaseUrlFactory
import app.di2.SearchOkHttpClientFactory
import app.di2.SectionDaoFactory
import app.di2.SessionEventsDaoFactory
import app.di2.SessionEventsDatabaseFactory
import app.di2.TagCacheFactory
import app.di2.VideoDaoFactory
import app.expertmode.ExpertModeViewModel
import app.expertmode.ExpertModeViewModelFactory
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import app.injection.MapWorkerFactory
import app.injection.PreferencesStore
import app.injection.ViewModelFactory
import app.injection.ViewModelFactoryFactory
import app.session.ApiKeyInterceptor
import app.session.AuthInterceptor
import app.interceptors.AuthInterceptorFactory
import app.session.CacheInterceptor
import app.session.ClientInterceptor
import app.session.OfflineCacheInterceptor
import app.interceptors.OfflineCacheInterceptorFactory
import app.base.LanguageViewModel
import app.language.LanguageViewModelFactory
import app.main.MainViewModel
import app.main.MainViewModelFactory
import app.model.Annotation
import app.model.AnnotationContent
import app.model.Definition
import app.model.Rule
import app.network.NetworkStatusProvider
import app.network.RemoteDataSource
import app.network.RemoteDataSourceFactory
import app.news.NewsViewModel
import app.news.NewsViewModelFactory
import app.newsdetail.NewsDetailViewModel
import app.newsdetail.NewsDetailViewModelFactory
import app.newslist.NewsListViewModel
import app.newslist.NewsListViewModelFactory
import app.onboarding.OnboardingViewModel
import app.onboarding.OnboardingViewModelFactory
import app.prefs.Preferences
import app.prefs.SurveyStore
import app.profile.ProfileViewModel
import app.profile.ProfileViewModelFactory
import app.quiz.QuizViewModel
import app.quiz.QuizViewModelFactory
import app.quizhistory.QuizHistoryViewModel
import app.quizhistory.QuizHistoryViewModelFactory
import app.quizquestion.QuizQuestionViewModel
import app.quizquestion.QuizQuestionViewModelFactory
import app.quizresults.QuizResultsViewModel
import app.quizresults.QuizResultsViewModelFactory
import app.repository.AccountRepository
import app.repository.AnnotationRepository
import app.repository.ConfigRepository
import app.repository.DefinitionsRepository
import app.repository.LanguageRepository
import app.repository.NewsRepository
import app.repository.QuizRepository
import app.repository.RulesRepository
import app.repository.SettingsRepository
import app.repository.SurveyRepository
import app.repository.TranslationRepository
import app.review.ReviewPrompter
import app.review.ReviewPrompterImpl
import app.ruledetail.RuleDetailViewModel
import app.ruledetail.RuleDetailViewModelFactory
import app.rulelist.RuleListViewModel
import app.rulelist.RuleListViewModelFactory
import app.rulepreview.RulePreviewViewModel
import app.rulepreview.RulePreviewViewModelFactory
import app.rulesearch.RuleSearchViewModel
import app.rulesearch.RuleSearchViewModelFactory
import app.sdk.RogSdkConfig
import app.session.SessionLifecycleObserver
import app.session.SessionTracker
import definitions.SettingsViewModel
import app.settings.SettingsViewModelFactory
import app.storage.ReviewStore
import app.storage.SettingsStore
import app.storage.TokenStore
import app.translations.TextProvider
import app.usecase.AnalyticsUseCase2
import app.usecase.CheckAppVersionUseCase
import app.usecase.CheckAppVersionUseCaseFactory
import app.usecase.CheckLocalDataUseCase
import app.usecase.CheckLocalDataUseCaseFactory
import app.usecase.DismissSurveyUseCase
import app.usecase.DismissSurveyUseCaseFactory
import app.usecase.FetchDefinitionsUseCase
import app.usecase.FetchDefinitionsUseCaseFactory
import app.usecase.FetchLanguagesUseCase
import app.usecase.FetchLanguagesUseCaseFactory
import app.usecase.FetchNewsUseCase
import app.usecase.FetchNewsUseCaseFactory
import app.usecase.FetchQuizUseCase
import app.usecase.FetchQuizUseCaseFactory
import app.usecase.FetchRulesUseCase
import app.usecase.FetchRulesUseCaseFactory
import app.usecase.FetchVideosUseCase
import app.usecase.FetchVideosUseCaseFactory
import app.usecase.GetAccountUseCaseFactory
import app.usecase.GetAnnotationDetailUseCaseFactory
import app.usecase.GetAnnotationsUseCase
import app.usecase.GetAnnotationsUseCaseFactory
import app.usecase.GetDefinitionUseCaseFactory
import app.usecase.GetDefinitionsUseCaseFactory
import app.usecase.GetFeaturedRuleUseCase
import app.usecase.GetFeaturedRuleUseCaseFactory
import app.usecase.GetLanguageUseCase
import app.usecase.GetLanguageUseCaseFactory
import app.usecase.GetLanguagesUseCaseFactory
import app.usecase.GetNewsArticleUseCaseFactory
import app.usecase.GetNewsCategoriesUseCase
import app.usecase.GetNewsCategoriesUseCaseFactory
import app.usecase.GetNewsUseCaseFactory
import app.usecase.GetQuizHistoryUseCaseFactory
import app.usecase.GetQuizResultsUseCaseFactory
import app.usecase.GetQuizUseCase
import app.usecase.GetQuizUseCaseFactory
import app.usecase.GetRuleDefinitionsUseCase
import app.usecase.GetRuleDefinitionsUseCaseFactory
import app.usecase.GetRuleSectionsUseCase
import app.usecase.GetRuleSectionsUseCaseFactory
import app.usecase.GetRuleUseCase
import app.usecase.GetRuleUseCaseFactory
import app.usecase.GetRulesUseCase
import app.usecase.GetRulesUseCaseFactory
import app.usecase.GetSettingsUseCase
import app.usecase.GetSettingsUseCaseFactory
import app.usecase.GetSurveyStatusUseCase
import app.usecase.GetSurveyStatusUseCaseFactory
import app.usecase.GetSurveysUseCase
import app.usecase.GetSurveysUseCaseFactory
import app.usecase.GetTagsUseCase
import app.usecase.GetTagsUseCaseFactory
import app.usecase.GetWhatsNewUseCase
import app.usecase.GetWhatsNewUseCaseFactory
import app.usecase.IncrementLaunchCountUseCase
import app.usecase.IncrementLaunchCountUseCaseFactory
import app.usecase.IsTutorialShownUseCase
import app.usecase.IsTutorialShownUseCaseFactory
import app.usecase.ObserveAccountUseCaseFactory
import app.usecase.ObserveNewsUseCase
import app.usecase.ObserveNewsUseCaseFactory
import app.usecase.ObserveSettingsUseCase
import app.usecase.ObserveSettingsUseCaseFactory
import app.usecase.ObserveSurveyUseCase
import app.usecase.ObserveSurveyUseCaseFactory
import app.usecase.ResetSettingsUseCase
import app.usecase.ResetSettingsUseCaseFactory
import app.usecase.SaveSurveyAnswerUseCase
import app.usecase.SaveSurveyAnswerUseCaseFactory
import app.usecase.SearchAnnotationsUseCase
import app.usecase.SearchAnnotationsUseCaseFactory
import app.usecase.SearchRulesUseCaseFactory
import app.usecase.SelectLanguageUseCaseFactory
import app.usecase.SessionConfigUseCase
import app.usecase.SetReviewRequestedUseCase
import app.usecase.SetReviewRequestedUseCaseFactory
import app.usecase.SetTutorialShownUseCase
import app.usecase.SetTutorialShownUseCaseFactory
import app.usecase.ShouldRequestReviewUseCase
import app.usecase.ShouldRequestReviewUseCaseFactory
import app.usecase.SignInUseCaseFactory
import app.usecase.SignOutUseCaseFactory
import app.usecase.SubmitAnswerUseCaseFactory
import app.usecase.UpdateSettingsUseCase
import app.usecase.UpdateSettingsUseCaseFactory
import app.veldenix.VeldeNixViewModel
import app.veldenix.VeldeNixViewModelFactory
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import com.garmelia.android.rulesofgolf.common.domain.license.LicenseChecker
import com.garmelia.android.rulesofgolf.common.presentation.work.UpdateLocalDataWork
import com.garmelia.android.rulesofgolf.common.presentation.work.UpdateLocalDataWorkFactoryProvider
import com.garmelia.android.rulesofgolf.common.presentation.work.WorkerInjector
import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Hand-built dependency graph behind AppComponent2. Each field is assigned exactly once, during
 * construction, and read by later wiring steps and by the override methods. Fields wrapped in
 * DoubleCheck.provider hold one instance per component. The rest are bare factories, so each get()
 * builds a new object.
 */
class AppComponent(
    cacheModule: CacheModule, apiModule: ApiModule, networkModule: NetworkModule, val
    appModule: AppModule
) : AppComponent2 {

    /**
     * All provider fields are lateinit. Reading one before its assignment throws
     * UninitializedPropertyAccessException. This is why the assignment order in both initializer
     * methods matters.
     */
    lateinit var contentBaseUrlProvider: Provider<String>
    /**
     * Memoized in initializeCore and handed to every OkHttp client this class builds: content,
     * search, delivery, analytics, auth and events. All six clients therefore share one logging
     * interceptor instance for the component's lifetime.
     */
    lateinit var loggingInterceptorProvider: Provider<HttpLoggingInterceptor>
    lateinit var cacheInterceptorProvider: Provider<CacheInterceptor>
    /**
     * Memoized, so the network status provider, every store, both databases, the session tracker
     * and createReviewPrompter all receive the same Context. It is the fourth assignment in
     * initializeCore, ahead of all of these.
     */
    lateinit var contextProvider: Provider<Context>
    /**
     * The offline cache interceptor and the home view model read this one memoized status
     * provider, so both see the same instance.
     */
    lateinit var networkStatusProvider: Provider<NetworkStatusProvider>
    lateinit var offlineCacheInterceptorProvider: Provider<OfflineCacheInterceptor>
    /**
     * Memoized content client. ContentApiFactory is its only reader. The other APIs get clients
     * built from their own factories.
     */
    lateinit var okHttpClientProvider: Provider<OkHttpClient>
    lateinit var gsonProvider: Provider<Gson>
    /**
     * The account DAO created in initializeExtra also draws from this field. Account rows
     * therefore live in the same RogDatabase as rule, definition, quiz and news data.
     */
    lateinit var databaseProvider: Provider<RogDatabase>
    lateinit var localizedTextDaoProvider: Provider<LocalizedTextDao>
    /**
     * Plain preferences, memoized. The consumers are the preferences store, the two tutorial use
     * cases, the worker factory and createReviewPrompter. The language repository goes through
     * preferencesStoreProvider instead.
     */
    lateinit var preferencesProvider: Provider<Preferences>
    lateinit var preferencesStoreProvider: Provider<PreferencesStore>
    /**
     * Memoized. Besides the call adapter, it reaches the rules and account repositories, the home
     * and language view models, the language-list use case and createReviewPrompter, all through
     * this one instance.
     */
    lateinit var textProviderProvider: Provider<TextProvider>
    /**
     * One memoized instance adapts calls for five API factories: content, search, delivery,
     * analytics and events.
     */
    lateinit var callAdapterFactoryProvider: Provider<CallAdapterFactory>
    lateinit var contentApiProvider: Provider<ContentApi>
    lateinit var searchBaseUrlProvider: Provider<String>
    lateinit var apiKeyInterceptorProvider: Provider<ApiKeyInterceptor>
    lateinit var searchApiProvider: Provider<SearchApi>
    lateinit var deliveryBaseUrlProvider: Provider<String>
    lateinit var clientInterceptorProvider: Provider<ClientInterceptor>
    /**
     * Kept as a field, unlike the search, analytics, auth and events clients, which stay local
     * values inside the initializers.
     */
    lateinit var deliveryOkHttpClientProvider: Provider<OkHttpClient>
    lateinit var deliveryApiProvider: Provider<DeliveryApi>
    lateinit var analyticsApiProvider: Provider<AnalyticsApi>
    lateinit var tokenStoreProvider: Provider<TokenStore>
    lateinit var authInterceptorProvider: Provider<AuthInterceptor>
    /**
     * Memoized. Besides holding the auth API, this field is passed into remoteDataSourceProvider
     * as the last of its five APIs.
     */
    lateinit var authApiProvider: Provider<AuthApi>
    /**
     * Besides the repositories, the six Fetch use cases take this provider directly. They reach
     * the APIs without a repository in between.
     */
    lateinit var remoteDataSourceProvider: Provider<RemoteDataSource>
    lateinit var ruleDaoProvider: Provider<RuleDao>
    lateinit var sectionDaoProvider: Provider<SectionDao>
    lateinit var ruleLinkDaoProvider: Provider<RuleLinkDao>
    lateinit var chapterDaoProvider: Provider<ChapterDao>
    lateinit var imageDaoProvider: Provider<ImageDao>
    lateinit var videoDaoProvider: Provider<VideoDao>
    /**
     * Memoized in-memory rule cache, built from cacheModule alone. No database or network provider
     * is involved in creating it, and only the rules repository receives it.
     */
    lateinit var ruleCacheProvider: Provider<ItemCache<Rule>>
    lateinit var rulesRepositoryProvider: Provider<RulesRepository>
    lateinit var languageDaoProvider: Provider<LanguageDao>
    lateinit var languageRepositoryProvider: Provider<LanguageRepository>
    lateinit var getRulesUseCaseProvider: Provider<GetRulesUseCase>
    lateinit var getRuleSectionsUseCaseProvider: Provider<GetRuleSectionsUseCase>
    lateinit var ruleListViewModelProvider: Provider<RuleListViewModel>
    lateinit var getRuleUseCaseProvider: Provider<GetRuleUseCase>
    lateinit var definitionDaoProvider: Provider<DefinitionDao>
    lateinit var definitionLinkDaoProvider: Provider<DefinitionLinkDao>
    /**
     * Memoized definition cache. Like the rule cache it comes from cacheModule alone and goes only
     * to its own repository.
     */
    lateinit var definitionCacheProvider: Provider<ItemCache<Definition>>
    lateinit var definitionsRepositoryProvider: Provider<DefinitionsRepository>
    lateinit var getRuleDefinitionsUseCaseProvider: Provider<GetRuleDefinitionsUseCase>
    lateinit var ruleDetailViewModelProvider: Provider<RuleDetailViewModel>
    lateinit var rulePreviewViewModelProvider: Provider<RulePreviewViewModel>
    lateinit var definitionsViewModelProvider: Provider<DefinitionsViewModel>
    lateinit var definitionDetailViewModelProvider: Provider<DefinitionDetailViewModel>
    lateinit var quizDaoProvider: Provider<QuizDao>
    lateinit var questionDaoProvider: Provider<QuestionDao>
    lateinit var answerDaoProvider: Provider<AnswerDao>
    lateinit var scoreDaoProvider: Provider<ScoreDao>
    /**
     * Memoized. The quiz, local-data check, quiz results, quiz history and answer submission use
     * cases and the worker factory all take it, so they share one quiz repository.
     */
    lateinit var quizRepositoryProvider: Provider<QuizRepository>
    /**
     * Memoized. It needs only context, and the settings repository is its only reader.
     */
    lateinit var settingsStoreProvider: Provider<SettingsStore>
    /**
     * Memoized wrapper around settingsStoreProvider. Read by the quiz use case, the four settings
     * use cases (get, update, observe, reset) and the language-list use case.
     */
    lateinit var settingsRepositoryProvider: Provider<SettingsRepository>
    lateinit var getQuizUseCaseProvider: Provider<GetQuizUseCase>
    lateinit var getLanguageUseCaseProvider: Provider<GetLanguageUseCase>
    lateinit var quizViewModelProvider: Provider<QuizViewModel>
    lateinit var ruleSearchViewModelProvider: Provider<RuleSearchViewModel>
    /**
     * Memoized and built with Gson. Only the survey repository takes it.
     */
    lateinit var surveyStoreProvider: Provider<SurveyStore>
    lateinit var surveyRepositoryProvider: Provider<SurveyRepository>
    lateinit var getSurveysUseCaseProvider: Provider<GetSurveysUseCase>
    lateinit var getSurveyStatusUseCaseProvider: Provider<GetSurveyStatusUseCase>
    lateinit var observeSurveyUseCaseProvider: Provider<ObserveSurveyUseCase>
    lateinit var dismissSurveyUseCaseProvider: Provider<DismissSurveyUseCase>
    lateinit var saveSurveyAnswerUseCaseProvider: Provider<SaveSurveyAnswerUseCase>
    /**
     * Not memoized. Only the home view model factory reads it, so each home view model gets its
     * own local-data check.
     */
    lateinit var checkLocalDataUseCaseProvider: Provider<CheckLocalDataUseCase>
    lateinit var getFeaturedRuleUseCaseProvider: Provider<GetFeaturedRuleUseCase>
    lateinit var fetchRulesUseCaseProvider: Provider<FetchRulesUseCase>
    lateinit var fetchDefinitionsUseCaseProvider: Provider<FetchDefinitionsUseCase>
    lateinit var fetchQuizUseCaseProvider: Provider<FetchQuizUseCase>
    lateinit var fetchNewsUseCaseProvider: Provider<FetchNewsUseCase>
    lateinit var fetchVideosUseCaseProvider: Provider<FetchVideosUseCase>
    lateinit var fetchLanguagesUseCaseProvider: Provider<FetchLanguagesUseCase>
    /**
     * Not memoized. Read only by the home view model factory, together with packageNameProvider.
     */
    lateinit var versionNameProvider: Provider<String>
    lateinit var packageNameProvider: Provider<String>
    lateinit var homeViewModelProvider: Provider<HomeViewModel>
    lateinit var newsDaoProvider: Provider<NewsDao>
    lateinit var newsTagDaoProvider: Provider<NewsTagDao>
    lateinit var articleDaoProvider: Provider<ArticleDao>
    lateinit var articleImageDaoProvider: Provider<ArticleImageDao>
    lateinit var articleLinkDaoProvider: Provider<ArticleLinkDao>
    /**
     * Raw implementation provider. Besides the DoubleCheck wrap on the first line of
     * initializeExtra, nothing in this class reads it.
     */
    lateinit var newsRepositoryImplProvider: Provider<NewsRepositoryImpl>
    /**
     * Memoized wrapper typed as NewsRepository. The four news use cases in initializeExtra take
     * it: news, article, observe and categories.
     */
    lateinit var newsRepositoryProvider: Provider<NewsRepository>
    lateinit var newsViewModelProvider: Provider<NewsViewModel>
    /**
     * Memoized. Read by the account, sign-in, sign-out, answer submission, annotation detail and
     * observe-account use cases and by the worker factory, so all share one account repository.
     */
    lateinit var accountRepositoryProvider: Provider<AccountRepository>
    lateinit var getSettingsUseCaseProvider: Provider<GetSettingsUseCase>
    lateinit var observeNewsUseCaseProvider: Provider<ObserveNewsUseCase>
    lateinit var newsDetailViewModelProvider: Provider<NewsDetailViewModel>
    lateinit var accountViewModelProvider: Provider<AccountViewModel>
    lateinit var profileViewModelProvider: Provider<ProfileViewModel>
    lateinit var quizResultsViewModelProvider: Provider<QuizResultsViewModel>
    lateinit var quizHistoryViewModelProvider: Provider<QuizHistoryViewModel>
    lateinit var quizQuestionViewModelProvider: Provider<QuizQuestionViewModel>
    lateinit var updateSettingsUseCaseProvider: Provider<UpdateSettingsUseCase>
    lateinit var observeSettingsUseCaseProvider: Provider<ObserveSettingsUseCase>
    lateinit var resetSettingsUseCaseProvider: Provider<ResetSettingsUseCase>
    lateinit var settingsViewModelProvider: Provider<SettingsViewModel>
    lateinit var languageViewModelProvider: Provider<LanguageViewModel>
    lateinit var onboardingViewModelProvider: Provider<OnboardingViewModel>
    /**
     * Memoized. Only the annotation repository reads this cache and tagCacheProvider below.
     */
    lateinit var annotationCacheProvider: Provider<ItemCache<Annotation>>
    lateinit var tagCacheProvider: Provider<ItemCache<AnnotationContent.Tag>>
    /**
     * Memoized. The three annotation list use cases and the annotation detail use case all wrap
     * this instance.
     */
    lateinit var annotationRepositoryProvider: Provider<AnnotationRepository>
    lateinit var getAnnotationsUseCaseProvider: Provider<GetAnnotationsUseCase>
    lateinit var getTagsUseCaseProvider: Provider<GetTagsUseCase>
    lateinit var searchAnnotationsUseCaseProvider: Provider<SearchAnnotationsUseCase>
    lateinit var isTutorialShownUseCaseProvider: Provider<IsTutorialShownUseCase>
    lateinit var setTutorialShownUseCaseProvider: Provider<SetTutorialShownUseCase>
    lateinit var veldeNixViewModelProvider: Provider<VeldeNixViewModel>
    lateinit var annotationDetailViewModelProvider: Provider<AnnotationDetailViewModel>
    lateinit var getNewsCategoriesUseCaseProvider: Provider<GetNewsCategoriesUseCase>
    lateinit var newsListViewModelProvider: Provider<NewsListViewModel>
    lateinit var reviewStoreProvider: Provider<ReviewStore>
    /**
     * Not memoized. This and the three review use cases after it go only to the main view model
     * factory.
     */
    lateinit var incrementLaunchCountUseCaseProvider: Provider<IncrementLaunchCountUseCase>
    lateinit var getWhatsNewUseCaseProvider: Provider<GetWhatsNewUseCase>
    lateinit var shouldRequestReviewUseCaseProvider: Provider<ShouldRequestReviewUseCase>
    lateinit var setReviewRequestedUseCaseProvider: Provider<SetReviewRequestedUseCase>
    lateinit var versionCodeProvider: Provider<Int>
    lateinit var configRepositoryProvider: Provider<ConfigRepository>
    /**
     * Not memoized. Read only by the main view model factory, so each main view model gets its own
     * version check.
     */
    lateinit var checkAppVersionUseCaseProvider: Provider<CheckAppVersionUseCase>
    lateinit var mainViewModelProvider: Provider<MainViewModel>
    lateinit var expertModeViewModelProvider: Provider<ExpertModeViewModel>
    lateinit var viewModelFactoryProvider: Provider<ViewModelFactory>
    lateinit var analyticsLoggerProvider: Provider<AnalyticsLogger>
    lateinit var rogSdkConfigProvider: Provider<RogSdkConfig>
    lateinit var licenseCheckerProvider: Provider<LicenseChecker>
    /**
     * Memoized. The worker factory is its only receiver in this class.
     */
    lateinit var translationRepositoryProvider: Provider<TranslationRepository>
    lateinit var updateLocalDataWorkFactoryProvider: Provider<UpdateLocalDataWork.Factory>
    /**
     * Memoized. Assigned from the separate session-events database, not from databaseProvider.
     */
    lateinit var sessionEventDaoProvider: Provider<SessionEventDao>
    lateinit var sessionTrackerProvider: Provider<SessionTracker>
    lateinit var sessionLifecycleObserverProvider: Provider<SessionLifecycleObserver>
    lateinit var eventsApiProvider: Provider<EventsApi>

    /**
     * initializeCore must run first. initializeExtra reads fields set by it, such as
     * newsRepositoryImplProvider, databaseProvider, settingsRepositoryProvider and
     * remoteDataSourceProvider. Swapping the two calls fails on the first such read.
     */
    init {
        // Both initializers take the constructor's module arguments directly. appModule is also
        // kept as a property, because createLocalStore and createSyncStore read it after
        // construction has finished.
        initializeCore(cacheModule, apiModule, networkModule, appModule)
        // apiModule is not passed on. Every later binding needing Gson or the call adapter reuses
        // gsonProvider and callAdapterFactoryProvider, which initializeCore has already set by
        // then.
        initializeExtra(cacheModule, networkModule, appModule)
    }

    /**
     * First half of the wiring. Each statement may only pass providers that are already assigned
     * above it. A new binding has to go below everything it depends on.
     */
    fun initializeCore(
        cacheModule: CacheModule,
        apiModule: ApiModule,
        networkModule: NetworkModule,
        appModule: AppModule
    ) {
        // The base URL is memoized, so the content API and any later reader see the same string
        // for the component's lifetime.
        contentBaseUrlProvider = DoubleCheck.provider(ContentBaseUrlFactory(networkModule))
        loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory(networkModule))
        // CacheInterceptorFactory needs only networkModule, so it can be wired before
        // contextProvider exists. The content client is its only consumer.
        cacheInterceptorProvider = DoubleCheck.provider(CacheInterceptorFactory(networkModule))
        // Most bindings below depend on this, directly or through another provider. It must stay
        // ahead of the first factory that takes contextProvider.
        contextProvider = DoubleCheck.provider(ContextFactory(appModule))
        // Must follow contextProvider, which its factory takes. The offline interceptor on the
        // next statement depends on this provider in turn, so these three lines keep their order.
        networkStatusProvider = DoubleCheck.provider(NetworkStatusProviderFactory(appModule, contextProvider))
        // Not memoized, so every get() creates a fresh interceptor. In practice it is read only
        // while the memoized okHttpClientProvider builds its single client, so one instance ends
        // up in use.
        offlineCacheInterceptorProvider = OfflineCacheInterceptorFactory(networkStatusProvider)
        // Local value, not a field. Only the HTTP cache below consumes it.
        val cacheDirectoryProvider = DoubleCheck.provider(CacheDirectoryFactory(appModule, contextProvider))
        // Local and memoized, built from the cache directory above. OkHttpClientWithCacheFactory
        // is its only consumer.
        val httpCacheProvider = DoubleCheck.provider(HttpCacheFactory(networkModule, cacheDirectoryProvider))
        // Shared client for the content API. It combines logging, cache and offline-cache
        // interceptors with the disk cache. The search, delivery, analytics, auth and events APIs
        // build separate clients with their own interceptors and do not reuse this one.
        okHttpClientProvider = DoubleCheck.provider(
            OkHttpClientWithCacheFactory(
                networkModule,
                loggingInterceptorProvider,
                cacheInterceptorProvider,
                offlineCacheInterceptorProvider,
                httpCacheProvider
            )
        )
        // A single Gson instance is shared by every Retrofit-style API factory here and by the
        // survey store.
        gsonProvider = DoubleCheck.provider(ProvideGsonFactory(apiModule))
        // One database instance per component. Every DAO below except the session-event DAO is
        // derived from it. Session events use their own database.
        databaseProvider = DoubleCheck.provider(ProvideDatabaseFactory(cacheModule, contextProvider))
        // Must be set before textProviderProvider, whose factory takes it a few statements below.
        localizedTextDaoProvider = DoubleCheck.provider(LocalizedTextDaoFactory(cacheModule, databaseProvider))
        preferencesProvider = DoubleCheck.provider(PreferencesFactory(appModule, contextProvider))
        // Depends on preferencesProvider, so it must be assigned after it.
        preferencesStoreProvider =
            DoubleCheck.provider(PreferencesStoreFactory(appModule, contextProvider, preferencesProvider))
        // Local and memoized. The text provider built on the next statement is its only consumer.
        val defaultLocaleProvider = DoubleCheck.provider(DefaultLocaleFactory(appModule))
        // Text lookup depends on the localized-text DAO, the preferences store and the default
        // locale. All three must already be set. The call adapter, repositories and view models
        // take this provider.
        textProviderProvider = DoubleCheck.provider(
            TextProviderFactory(appModule, localizedTextDaoProvider, preferencesStoreProvider, defaultLocaleProvider)
        )
        // The call adapter factory takes the text provider, so the text provider has to be wired
        // before any API here.
        callAdapterFactoryProvider =
            DoubleCheck.provider(ProvideCallAdapterFactory(networkModule, textProviderProvider))
        // Memoized. It reads four providers, all assigned above, including
        // callAdapterFactoryProvider from the previous statement. Moving it higher would hit an
        // unassigned lateinit field.
        contentApiProvider = DoubleCheck.provider(
            ContentApiFactory(
                networkModule,
                contentBaseUrlProvider,
                okHttpClientProvider,
                gsonProvider,
                callAdapterFactoryProvider
            )
        )
        // Memoized. SearchApiFactory below is its only reader.
        searchBaseUrlProvider = DoubleCheck.provider(SearchBaseUrlFactory(networkModule))
        // One API-key interceptor instance is shared by the search and analytics clients.
        apiKeyInterceptorProvider = DoubleCheck.provider(ApiKeyInterceptorFactory(networkModule))
        // A local client for search only. It uses logging plus the API key and has neither the
        // HTTP cache nor the offline interceptor.
        val searchOkHttpClientProvider = DoubleCheck.provider(
            SearchOkHttpClientFactory(networkModule, loggingInterceptorProvider, apiKeyInterceptorProvider)
        )
        // Reuses gsonProvider and callAdapterFactoryProvider, so search responses pass through the
        // same Gson and call adapter instances as content responses. Only the base URL and the
        // client differ.
        searchApiProvider = DoubleCheck.provider(
            SearchApiFactory(
                networkModule,
                searchBaseUrlProvider,
                searchOkHttpClientProvider,
                gsonProvider,
                callAdapterFactoryProvider
            )
        )
        // Memoized. DeliveryApiFactory below is its only reader.
        deliveryBaseUrlProvider = DoubleCheck.provider(DeliveryBaseUrlFactory(networkModule))
        // Used only by the delivery client on the next statement.
        clientInterceptorProvider = DoubleCheck.provider(ClientInterceptorFactory(networkModule))
        // The delivery client adds the client interceptor instead of the API-key one.
        deliveryOkHttpClientProvider = DoubleCheck.provider(
            DeliveryOkHttpClientFactory(networkModule, loggingInterceptorProvider, clientInterceptorProvider)
        )
        // Same Gson and call adapter as content and search, paired with the delivery base URL and
        // the delivery client.
        deliveryApiProvider = DoubleCheck.provider(
            DeliveryApiFactory(
                networkModule,
                deliveryBaseUrlProvider,
                deliveryOkHttpClientProvider,
                gsonProvider,
                callAdapterFactoryProvider
            )
        )
        // The analytics client reuses the same API-key interceptor as search.
        val analyticsOkHttpClientProvider = DoubleCheck.provider(
            AnalyticsOkHttpClientFactory(networkModule, loggingInterceptorProvider, apiKeyInterceptorProvider)
        )
        // Unlike the content, search and delivery APIs, no base URL provider is passed here.
        analyticsApiProvider = DoubleCheck.provider(
            AnalyticsApiFactory(networkModule, analyticsOkHttpClientProvider, gsonProvider, callAdapterFactoryProvider)
        )
        // Needs only context, so it can be assigned here, just ahead of the auth interceptor that
        // takes it.
        tokenStoreProvider = DoubleCheck.provider(TokenStoreFactory(appModule, contextProvider))
        // Not memoized, like the offline interceptor. The memoized auth client fetches it once, so
        // a single interceptor ends up in use.
        authInterceptorProvider = AuthInterceptorFactory(tokenStoreProvider)
        // Local and memoized, combining logging with the auth interceptor. It has no API-key,
        // client or cache interceptor. The auth API is its only consumer.
        val authOkHttpClientProvider = DoubleCheck.provider(
            AuthOkHttpClientFactory(networkModule, loggingInterceptorProvider, authInterceptorProvider)
        )
        // The auth API is built without the call adapter factory, unlike the other APIs above.
        authApiProvider = DoubleCheck.provider(AuthApiFactory(networkModule, authOkHttpClientProvider, gsonProvider))
        // Aggregates all five APIs. Every repository that talks to the network goes through this
        // single memoized instance.
        remoteDataSourceProvider = DoubleCheck.provider(
            RemoteDataSourceFactory(
                contentApiProvider,
                searchApiProvider,
                deliveryApiProvider,
                analyticsApiProvider,
                authApiProvider
            )
        )
        // Every rule-related DAO is memoized and drawn from the one databaseProvider.
        ruleDaoProvider = DoubleCheck.provider(RuleDaoFactory(cacheModule, databaseProvider))
        sectionDaoProvider = DoubleCheck.provider(SectionDaoFactory(cacheModule, databaseProvider))
        ruleLinkDaoProvider = DoubleCheck.provider(RuleLinkDaoFactory(cacheModule, databaseProvider))
        chapterDaoProvider = DoubleCheck.provider(ChapterDaoFactory(cacheModule, databaseProvider))
        imageDaoProvider = DoubleCheck.provider(ImageDaoFactory(cacheModule, databaseProvider))
        // The account repository in initializeExtra also takes this video DAO, so both
        // repositories share the one instance.
        videoDaoProvider = DoubleCheck.provider(VideoDaoFactory(cacheModule, databaseProvider))
        ruleCacheProvider = DoubleCheck.provider(RuleCacheFactory(cacheModule))
        // One rules repository per component. It is shared by the rule, search, quiz, home and
        // worker bindings.
        rulesRepositoryProvider = DoubleCheck.provider(
            RulesRepositoryFactory(
                remoteDataSourceProvider,
                ruleDaoProvider,
                sectionDaoProvider,
                ruleLinkDaoProvider,
                chapterDaoProvider,
                imageDaoProvider,
                videoDaoProvider,
                ruleCacheProvider,
                textProviderProvider
            )
        )
        // The language repository is read by almost every use case below, so it must be assigned
        // before them.
        languageDaoProvider = DoubleCheck.provider(LanguageDaoFactory(cacheModule, databaseProvider))
        // Takes preferencesStoreProvider, so this repository and the text provider read one store
        // instance.
        languageRepositoryProvider = DoubleCheck.provider(
            LanguageRepositoryFactory(remoteDataSourceProvider, languageDaoProvider, preferencesStoreProvider)
        )
        // One shared dispatcher factory instance, passed to every use case factory that needs an
        // IO dispatcher.
        val ioDispatcherFactory = IoDispatcherFactory.InstanceHolder.INSTANCE
        // Use case providers like this one are not memoized. Each view model gets a fresh use case
        // wrapping the shared repositories.
        getRulesUseCaseProvider =
            GetRulesUseCaseFactory(rulesRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // Read only by the rule list view model factory on the next statement, together with
        // getRulesUseCaseProvider.
        getRuleSectionsUseCaseProvider =
            GetRuleSectionsUseCaseFactory(rulesRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // View model providers are not memoized. Each request builds a new view model, so any
        // reuse has to come from the caller.
        ruleListViewModelProvider = RuleListViewModelFactory(getRulesUseCaseProvider, getRuleSectionsUseCaseProvider)
        // Read by both the rule detail and rule preview view model factories. Because it is not
        // memoized, each of those view models gets its own use case over the shared repositories.
        getRuleUseCaseProvider =
            GetRuleUseCaseFactory(rulesRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // The definitions repository also receives sectionDaoProvider. Sections are shared between
        // the rules and definitions repositories.
        definitionDaoProvider = DoubleCheck.provider(DefinitionDaoFactory(cacheModule, databaseProvider))
        // Memoized. Passed only to the definitions repository.
        definitionLinkDaoProvider = DoubleCheck.provider(DefinitionLinkDaoFactory(cacheModule, databaseProvider))
        definitionCacheProvider = DoubleCheck.provider(DefinitionCacheFactory(cacheModule))
        // Memoized. Unlike the rules repository, it takes no text provider and no image or video
        // DAO.
        definitionsRepositoryProvider = DoubleCheck.provider(
            DefinitionsRepositoryFactory(
                remoteDataSourceProvider,
                definitionDaoProvider,
                sectionDaoProvider,
                definitionLinkDaoProvider,
                definitionCacheProvider
            )
        )
        // Rule-definition lookup spans rules, definitions and language. It is reused by rule
        // detail, definition detail and annotation detail.
        getRuleDefinitionsUseCaseProvider = GetRuleDefinitionsUseCaseFactory(
            rulesRepositoryProvider,
            definitionsRepositoryProvider,
            languageRepositoryProvider,
            ioDispatcherFactory
        )
        // Combines the single-rule lookup with the rule-definition lookup assigned just above.
        ruleDetailViewModelProvider =
            RuleDetailViewModelFactory(getRuleUseCaseProvider, getRuleDefinitionsUseCaseProvider)
        // Needs only the single-rule use case, without the definition lookup that rule detail
        // uses.
        rulePreviewViewModelProvider = RulePreviewViewModelFactory(getRuleUseCaseProvider)
        // Local value. The only consumer is the definitions view model, so no field keeps it.
        val getDefinitionsUseCaseFactory =
            GetDefinitionsUseCaseFactory(definitionsRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // The use case factory object itself is passed as the Provider, so each definitions view
        // model gets a newly built use case.
        definitionsViewModelProvider = DefinitionsViewModelFactory(getDefinitionsUseCaseFactory)
        val getDefinitionUseCaseFactory =
            GetDefinitionUseCaseFactory(definitionsRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // Also takes the rule-definition lookup, the same provider rule detail uses.
        definitionDetailViewModelProvider =
            DefinitionDetailViewModelFactory(getDefinitionUseCaseFactory, getRuleDefinitionsUseCaseProvider)
        // Quiz, question, answer and score DAOs all share the one database.
        quizDaoProvider = DoubleCheck.provider(QuizDaoFactory(cacheModule, databaseProvider))
        questionDaoProvider = DoubleCheck.provider(QuestionDaoFactory(cacheModule, databaseProvider))
        answerDaoProvider = DoubleCheck.provider(AnswerDaoFactory(cacheModule, databaseProvider))
        scoreDaoProvider = DoubleCheck.provider(ScoreDaoFactory(cacheModule, databaseProvider))
        // Memoized. Unlike the rules and definitions repositories, no in-memory ItemCache is
        // passed to it.
        quizRepositoryProvider = DoubleCheck.provider(
            QuizRepositoryFactory(
                remoteDataSourceProvider,
                quizDaoProvider,
                questionDaoProvider,
                answerDaoProvider,
                scoreDaoProvider
            )
        )
        // The settings store depends only on context. The repository wrapping it is memoized, so
        // settings changes are visible to every settings use case.
        settingsStoreProvider = DoubleCheck.provider(SettingsStoreFactory(appModule, contextProvider))
        settingsRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory(settingsStoreProvider))
        // The quiz use case also reads settings. settingsRepositoryProvider must be assigned
        // before this line.
        getQuizUseCaseProvider = GetQuizUseCaseFactory(
            quizRepositoryProvider,
            languageRepositoryProvider,
            settingsRepositoryProvider,
            ioDispatcherFactory
        )
        // Read only by the quiz view model factory on the next statement.
        getLanguageUseCaseProvider = GetLanguageUseCaseFactory(languageRepositoryProvider, ioDispatcherFactory)
        quizViewModelProvider = QuizViewModelFactory(getQuizUseCaseProvider, getLanguageUseCaseProvider)
        val searchRulesUseCaseFactory =
            SearchRulesUseCaseFactory(rulesRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // The search use case takes the rules and language repositories, not searchApiProvider.
        ruleSearchViewModelProvider = RuleSearchViewModelFactory(searchRulesUseCaseFactory)
        // The survey store needs Gson, so gsonProvider must already be set.
        surveyStoreProvider = DoubleCheck.provider(SurveyStoreFactory(appModule, contextProvider, gsonProvider))
        // Memoized. All five survey use cases below wrap this one repository.
        surveyRepositoryProvider =
            DoubleCheck.provider(SurveyRepositoryFactory(remoteDataSourceProvider, surveyStoreProvider))
        // These five survey use cases are read only by the home view model factory.
        getSurveysUseCaseProvider =
            GetSurveysUseCaseFactory(surveyRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        getSurveyStatusUseCaseProvider =
            GetSurveyStatusUseCaseFactory(surveyRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        observeSurveyUseCaseProvider =
            ObserveSurveyUseCaseFactory(surveyRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // Dismissing and saving take no language repository, unlike the three read use cases
        // above.
        dismissSurveyUseCaseProvider = DismissSurveyUseCaseFactory(surveyRepositoryProvider, ioDispatcherFactory)
        saveSurveyAnswerUseCaseProvider = SaveSurveyAnswerUseCaseFactory(surveyRepositoryProvider, ioDispatcherFactory)
        // The local-data check spans rules, definitions, language and quiz repositories. All four
        // must be wired before this line.
        checkLocalDataUseCaseProvider = CheckLocalDataUseCaseFactory(
            rulesRepositoryProvider,
            definitionsRepositoryProvider,
            languageRepositoryProvider,
            quizRepositoryProvider,
            ioDispatcherFactory
        )
        // Also reused in initializeExtra by the quiz question view model factory.
        getFeaturedRuleUseCaseProvider =
            GetFeaturedRuleUseCaseFactory(rulesRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // The Fetch use cases take remoteDataSourceProvider directly instead of a repository. Each
        // pairs it with the language repository and the shared dispatcher factory.
        fetchRulesUseCaseProvider =
            FetchRulesUseCaseFactory(remoteDataSourceProvider, languageRepositoryProvider, ioDispatcherFactory)
        fetchDefinitionsUseCaseProvider =
            FetchDefinitionsUseCaseFactory(remoteDataSourceProvider, languageRepositoryProvider, ioDispatcherFactory)
        fetchQuizUseCaseProvider =
            FetchQuizUseCaseFactory(remoteDataSourceProvider, languageRepositoryProvider, ioDispatcherFactory)
        fetchNewsUseCaseProvider =
            FetchNewsUseCaseFactory(remoteDataSourceProvider, languageRepositoryProvider, ioDispatcherFactory)
        fetchVideosUseCaseProvider =
            FetchVideosUseCaseFactory(remoteDataSourceProvider, languageRepositoryProvider, ioDispatcherFactory)
        fetchLanguagesUseCaseProvider =
            FetchLanguagesUseCaseFactory(remoteDataSourceProvider, languageRepositoryProvider, ioDispatcherFactory)
        // Not memoized, so each get() asks appModule again. createLocalStore and createSyncStore
        // call the static provideVersionName directly instead.
        versionNameProvider = VersionNameFactory(appModule)
        // Not memoized either. Read only by the home view model factory.
        packageNameProvider = PackageNameFactory(appModule)
        // The home view model has seventeen dependencies. Every one of them must be assigned
        // before this point, including networkStatusProvider and textProviderProvider from early
        // in this method.
        homeViewModelProvider = HomeViewModelFactory(
            getSurveysUseCaseProvider,
            getSurveyStatusUseCaseProvider,
            observeSurveyUseCaseProvider,
            dismissSurveyUseCaseProvider,
            saveSurveyAnswerUseCaseProvider,
            checkLocalDataUseCaseProvider,
            getFeaturedRuleUseCaseProvider,
            fetchRulesUseCaseProvider,
            fetchDefinitionsUseCaseProvider,
            fetchQuizUseCaseProvider,
            fetchNewsUseCaseProvider,
            fetchVideosUseCaseProvider,
            fetchLanguagesUseCaseProvider,
            networkStatusProvider,
            textProviderProvider,
            versionNameProvider,
            packageNameProvider
        )
        // News DAOs use the shared database like the others.
        newsDaoProvider = DoubleCheck.provider(NewsDaoFactory(cacheModule, databaseProvider))
        newsTagDaoProvider = DoubleCheck.provider(NewsTagDaoFactory(cacheModule, databaseProvider))
        articleDaoProvider = DoubleCheck.provider(ArticleDaoFactory(cacheModule, databaseProvider))
        articleImageDaoProvider = DoubleCheck.provider(ArticleImageDaoFactory(cacheModule, databaseProvider))
        // All five news DAOs are memoized, so even separate repository instances built by
        // newsRepositoryImplProvider would share the same DAOs.
        articleLinkDaoProvider = DoubleCheck.provider(ArticleLinkDaoFactory(cacheModule, databaseProvider))
        // Left unmemoized here on purpose. initializeExtra wraps it in DoubleCheck as
        // newsRepositoryProvider. Consumers should take that wrapped provider, otherwise each
        // get() makes a separate repository.
        newsRepositoryImplProvider = NewsRepositoryImplFactory(
            remoteDataSourceProvider,
            newsDaoProvider,
            newsTagDaoProvider,
            articleDaoProvider,
            articleImageDaoProvider,
            articleLinkDaoProvider
        )
    }

    /**
     * Builds a new SessionConfigUseCase on every call. The events API and session tracker inside
     * are the component-wide memoized instances. Call this only after construction has finished,
     * because both providers are assigned at the very end of initializeExtra.
     */
    override fun createLocalStore(): SessionConfigUseCase {
        // The dispatcher comes from the static provideIoDispatcher, not from the
        // IoDispatcherFactory instance the initializers hand to use case factories.
        return SessionConfigUseCase(
            VersionNameFactory.provideVersionName(appModule),
            eventsApiProvider.get(),
            sessionTrackerProvider.get(),
            IoDispatcherFactory.provideIoDispatcher()
        )
    }

    /**
     * Builds a new prompter on every call, from component-wide singletons. reviewConfig() is read
     * from the SDK config at call time.
     */
    override fun createReviewPrompter(): ReviewPrompter {
        // All five dependencies are fetched before the constructor runs. rogSdkConfigProvider and
        // analyticsLoggerProvider are assigned in initializeExtra, so this works only once
        // construction has finished.
        val sdkConfig = rogSdkConfigProvider.get()
        val context = contextProvider.get()
        val preferences = preferencesProvider.get()
        val textProvider = textProviderProvider.get()
        val analyticsLogger = analyticsLoggerProvider.get()
        // checkNotNullFromProvides throws a NullPointerException if given null. Here it wraps a
        // freshly constructed object.
        return Preconditions.checkNotNullFromProvides(
            ReviewPrompterImpl(sdkConfig.reviewConfig(), context, preferences, textProvider, analyticsLogger)
        )
    }

    /**
     * Installs a worker factory that knows only UpdateLocalDataWork. Any other worker class has no
     * entry in this map. The provider behind it is unmemoized, so each lookup produces a new
     * factory.
     */
    override fun inject(workerInjector: WorkerInjector) {
        // Overwrites any workerFactory already on the injector. Each inject call builds a new
        // single-entry map and MapWorkerFactory around the same provider field.
        workerInjector.workerFactory =
            MapWorkerFactory(ImmutableMap.of(UpdateLocalDataWork::class.java, updateLocalDataWorkFactoryProvider))
    }

    /**
     * Same construction as createLocalStore, but returns AnalyticsUseCase2. It is a new instance
     * per call over the shared events API and session tracker.
     */
    override fun createSyncStore(): AnalyticsUseCase2 {
        // Argument order matches createLocalStore: version name, events API, session tracker, then
        // the dispatcher from the static provideIoDispatcher.
        return AnalyticsUseCase2(
            VersionNameFactory.provideVersionName(appModule),
            eventsApiProvider.get(),
            sessionTrackerProvider.get(),
            IoDispatcherFactory.provideIoDispatcher()
        )
    }

    /**
     * The unchecked casts below rely on generic erasure. The map and newsRepositoryProvider only
     * hold values of the declared runtime types.
     */
    @Suppress("UNCHECKED_CAST")
    fun initializeExtra(cacheModule: CacheModule, networkModule: NetworkModule, appModule: AppModule) {
        // The implementation provider is wrapped so every consumer shares one news repository
        newsRepositoryProvider = DoubleCheck.provider(newsRepositoryImplProvider) as Provider<NewsRepository>
        // Same dispatcher factory instance as in initializeCore.
        val ioDispatcherFactory = IoDispatcherFactory.InstanceHolder.INSTANCE
        // Takes newsRepositoryProvider, assigned on the first line of this method, rather than the
        // raw implementation provider.
        val getNewsUseCaseFactory =
            GetNewsUseCaseFactory(newsRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        newsViewModelProvider = NewsViewModelFactory(getNewsUseCaseFactory)
        // Local value. The account DAO is reached only through the account repository.
        val accountDaoProvider = DoubleCheck.provider(AccountDaoFactory(cacheModule, databaseProvider))
        // The account repository also uses videoDaoProvider and tokenStoreProvider from
        // initializeCore. The token store is the same instance the auth interceptor reads.
        accountRepositoryProvider = DoubleCheck.provider(
            AccountRepositoryFactory(
                languageRepositoryProvider,
                remoteDataSourceProvider,
                accountDaoProvider,
                videoDaoProvider,
                tokenStoreProvider,
                textProviderProvider
            )
        )
        // Local. Only the news detail view model takes it.
        val getAccountUseCaseFactory = GetAccountUseCaseFactory(accountRepositoryProvider, ioDispatcherFactory)
        // Local. It reads the memoized news repository like the other news use cases.
        val getNewsArticleUseCaseFactory =
            GetNewsArticleUseCaseFactory(newsRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // Shared by the news detail and settings view models, so it is kept as a field.
        getSettingsUseCaseProvider = GetSettingsUseCaseFactory(settingsRepositoryProvider, ioDispatcherFactory)
        // Kept as a field because the news list view model near the end of this method takes it
        // too.
        observeNewsUseCaseProvider =
            ObserveNewsUseCaseFactory(newsRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // Four use cases over account, news and settings. getSettingsUseCaseProvider is assigned
        // two statements above.
        newsDetailViewModelProvider = NewsDetailViewModelFactory(
            getAccountUseCaseFactory,
            getNewsArticleUseCaseFactory,
            getSettingsUseCaseProvider,
            observeNewsUseCaseProvider
        )
        // Sign-in here and sign-out below wrap the one memoized account repository, so both act on
        // the same instance.
        val signInUseCaseFactory = SignInUseCaseFactory(accountRepositoryProvider, ioDispatcherFactory)
        accountViewModelProvider = AccountViewModelFactory(signInUseCaseFactory)
        val signOutUseCaseFactory = SignOutUseCaseFactory(accountRepositoryProvider, ioDispatcherFactory)
        profileViewModelProvider = ProfileViewModelFactory(signOutUseCaseFactory)
        // Quiz results and quiz history both read the memoized quiz repository from
        // initializeCore.
        val getQuizResultsUseCaseFactory =
            GetQuizResultsUseCaseFactory(quizRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        quizResultsViewModelProvider = QuizResultsViewModelFactory(getQuizResultsUseCaseFactory)
        val getQuizHistoryUseCaseFactory =
            GetQuizHistoryUseCaseFactory(quizRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        quizHistoryViewModelProvider = QuizHistoryViewModelFactory(getQuizHistoryUseCaseFactory)
        // Answer submission touches the quiz, account, rules and language repositories.
        // accountRepositoryProvider must be assigned above this line.
        val submitAnswerUseCaseFactory = SubmitAnswerUseCaseFactory(
            quizRepositoryProvider,
            accountRepositoryProvider,
            rulesRepositoryProvider,
            languageRepositoryProvider,
            ioDispatcherFactory
        )
        // Reuses getFeaturedRuleUseCaseProvider from initializeCore alongside the answer
        // submission use case just built.
        quizQuestionViewModelProvider =
            QuizQuestionViewModelFactory(submitAnswerUseCaseFactory, getFeaturedRuleUseCaseProvider)
        // Update, observe and reset wrap the same memoized settings repository as
        // getSettingsUseCaseProvider.
        updateSettingsUseCaseProvider = UpdateSettingsUseCaseFactory(settingsRepositoryProvider, ioDispatcherFactory)
        observeSettingsUseCaseProvider = ObserveSettingsUseCaseFactory(settingsRepositoryProvider, ioDispatcherFactory)
        resetSettingsUseCaseProvider = ResetSettingsUseCaseFactory(settingsRepositoryProvider, ioDispatcherFactory)
        settingsViewModelProvider = SettingsViewModelFactory(
            getSettingsUseCaseProvider,
            updateSettingsUseCaseProvider,
            observeSettingsUseCaseProvider,
            resetSettingsUseCaseProvider
        )
        // The language list comes from the settings repository and the text provider, not from the
        // language repository. Selecting a language below goes through the language repository.
        val getLanguagesUseCaseFactory =
            GetLanguagesUseCaseFactory(settingsRepositoryProvider, textProviderProvider, ioDispatcherFactory)
        // The text provider reaches this screen twice: once inside the language-list use case and
        // once directly through the view model factory.
        languageViewModelProvider = LanguageViewModelFactory(getLanguagesUseCaseFactory, textProviderProvider)
        val selectLanguageUseCaseFactory = SelectLanguageUseCaseFactory(languageRepositoryProvider, ioDispatcherFactory)
        // The onboarding view model is the only consumer of the local selection use case.
        onboardingViewModelProvider = OnboardingViewModelFactory(selectLanguageUseCaseFactory)
        // Annotation and tag caches are memoized, so every annotation use case reads the same
        // in-memory content.
        annotationCacheProvider = DoubleCheck.provider(AnnotationCacheFactory(cacheModule))
        tagCacheProvider = DoubleCheck.provider(TagCacheFactory(cacheModule))
        // Memoized and built from the remote data source and the two caches. No DAO is passed to
        // it.
        annotationRepositoryProvider = DoubleCheck.provider(
            AnnotationRepositoryFactory(remoteDataSourceProvider, annotationCacheProvider, tagCacheProvider)
        )
        // These three annotation use cases are fields, and only the VeldeNix view model factory
        // reads them.
        getAnnotationsUseCaseProvider =
            GetAnnotationsUseCaseFactory(annotationRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        getTagsUseCaseProvider =
            GetTagsUseCaseFactory(annotationRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        searchAnnotationsUseCaseProvider =
            SearchAnnotationsUseCaseFactory(annotationRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        // The tutorial flag is stored in the plain preferences, not the preferences store.
        isTutorialShownUseCaseProvider = IsTutorialShownUseCaseFactory(preferencesProvider, ioDispatcherFactory)
        // Get and set both take preferencesProvider, so they work against one preferences
        // instance.
        setTutorialShownUseCaseProvider = SetTutorialShownUseCaseFactory(preferencesProvider, ioDispatcherFactory)
        veldeNixViewModelProvider = VeldeNixViewModelFactory(
            getAnnotationsUseCaseProvider,
            getTagsUseCaseProvider,
            searchAnnotationsUseCaseProvider,
            isTutorialShownUseCaseProvider,
            setTutorialShownUseCaseProvider
        )
        // Local. It also reads the account repository, so accountRepositoryProvider must already
        // be assigned, as it is near the top of this method.
        val getAnnotationDetailUseCaseFactory = GetAnnotationDetailUseCaseFactory(
            annotationRepositoryProvider,
            accountRepositoryProvider,
            languageRepositoryProvider,
            ioDispatcherFactory
        )
        // Reuses the rule-definition lookup from initializeCore, like rule detail and definition
        // detail.
        annotationDetailViewModelProvider =
            AnnotationDetailViewModelFactory(getAnnotationDetailUseCaseFactory, getRuleDefinitionsUseCaseProvider)
        // Kept as a field. Only the news list view model reads it.
        getNewsCategoriesUseCaseProvider =
            GetNewsCategoriesUseCaseFactory(newsRepositoryProvider, languageRepositoryProvider, ioDispatcherFactory)
        newsListViewModelProvider =
            NewsListViewModelFactory(observeNewsUseCaseProvider, getNewsCategoriesUseCaseProvider)
        // One review store per component. It backs launch count, what's-new, review-request checks
        // and the review-requested flag.
        reviewStoreProvider = DoubleCheck.provider(ReviewStoreFactory(appModule, contextProvider))
        // All four review use cases wrap the one review store. Only the what's-new use case also
        // takes the language repository.
        incrementLaunchCountUseCaseProvider =
            IncrementLaunchCountUseCaseFactory(reviewStoreProvider, ioDispatcherFactory)
        getWhatsNewUseCaseProvider =
            GetWhatsNewUseCaseFactory(reviewStoreProvider, languageRepositoryProvider, ioDispatcherFactory)
        shouldRequestReviewUseCaseProvider = ShouldRequestReviewUseCaseFactory(reviewStoreProvider, ioDispatcherFactory)
        setReviewRequestedUseCaseProvider = SetReviewRequestedUseCaseFactory(reviewStoreProvider, ioDispatcherFactory)
        // Not memoized, so each get() re-reads the version code from appModule.
        versionCodeProvider = VersionCodeFactory(appModule)
        // Local value. Only the remote config source below uses it.
        val remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory(appModule))
        // Local and memoized. The config repository is its only consumer.
        val remoteConfigSourceProvider =
            DoubleCheck.provider(RemoteConfigSourceFactory(appModule, remoteConfigProvider))
        // Memoized. The version check use case is its only reader.
        configRepositoryProvider = DoubleCheck.provider(ConfigRepositoryFactory(remoteConfigSourceProvider))
        // The version check compares the local version code with values served through the config
        // repository.
        checkAppVersionUseCaseProvider = CheckAppVersionUseCaseFactory(versionCodeProvider, configRepositoryProvider)
        // Five use cases over the review store and the version check, all assigned in the
        // statements above.
        mainViewModelProvider = MainViewModelFactory(
            incrementLaunchCountUseCaseProvider,
            getWhatsNewUseCaseProvider,
            shouldRequestReviewUseCaseProvider,
            setReviewRequestedUseCaseProvider,
            checkAppVersionUseCaseProvider
        )
        // Local. The expert mode view model is its only consumer.
        val observeAccountUseCaseFactory = ObserveAccountUseCaseFactory(accountRepositoryProvider, ioDispatcherFactory)
        expertModeViewModelProvider = ExpertModeViewModelFactory(observeAccountUseCaseFactory)
        // The capacity of 23 equals the number of entries put below. Keep the two in step when
        // adding or removing a view model. Each key is the view model's class, and each value
        // builds a new instance per lookup.
        val factory = MapProviderFactory.builder<Class<*>, Any>(23)
            .put(RuleListViewModel::class.java, ruleListViewModelProvider as Provider<Any>)
            .put(RuleDetailViewModel::class.java, ruleDetailViewModelProvider as Provider<Any>)
            .put(RulePreviewViewModel::class.java, rulePreviewViewModelProvider as Provider<Any>)
            .put(DefinitionsViewModel::class.java, definitionsViewModelProvider as Provider<Any>)
            .put(DefinitionDetailViewModel::class.java, definitionDetailViewModelProvider as Provider<Any>)
            .put(QuizViewModel::class.java, quizViewModelProvider as Provider<Any>)
            .put(RuleSearchViewModel::class.java, ruleSearchViewModelProvider as Provider<Any>)
            .put(HomeViewModel::class.java, homeViewModelProvider as Provider<Any>)
            .put(NewsViewModel::class.java, newsViewModelProvider as Provider<Any>)
            .put(NewsDetailViewModel::class.java, newsDetailViewModelProvider as Provider<Any>)
            .put(AccountViewModel::class.java, accountViewModelProvider as Provider<Any>)
            .put(ProfileViewModel::class.java, profileViewModelProvider as Provider<Any>)
            .put(QuizResultsViewModel::class.java, quizResultsViewModelProvider as Provider<Any>)
            .put(QuizHistoryViewModel::class.java, quizHistoryViewModelProvider as Provider<Any>)
            .put(QuizQuestionViewModel::class.java, quizQuestionViewModelProvider as Provider<Any>)
            .put(SettingsViewModel::class.java, settingsViewModelProvider as Provider<Any>)
            .put(LanguageViewModel::class.java, languageViewModelProvider as Provider<Any>)
            .put(OnboardingViewModel::class.java, onboardingViewModelProvider as Provider<Any>)
            .put(VeldeNixViewModel::class.java, veldeNixViewModelProvider as Provider<Any>)
            .put(AnnotationDetailViewModel::class.java, annotationDetailViewModelProvider as Provider<Any>)
            .put(NewsListViewModel::class.java, newsListViewModelProvider as Provider<Any>)
            .put(MainViewModel::class.java, mainViewModelProvider as Provider<Any>)
            .put(ExpertModeViewModel::class.java, expertModeViewModelProvider as Provider<Any>)
            .build()
        // The memoized ViewModelFactory keeps this map for the component's lifetime.
        viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory(factory))
        // Memoized. createReviewPrompter reads it, so every prompter logs through one logger.
        analyticsLoggerProvider = DoubleCheck.provider(AnalyticsLoggerFactory(appModule))
        // Memoized. createReviewPrompter is its only reader.
        rogSdkConfigProvider = DoubleCheck.provider(RogSdkConfigFactory(appModule))
        // Memoized, but it is not read anywhere in this class.
        licenseCheckerProvider = DoubleCheck.provider(LicenseCheckerFactory(appModule))
        // Translations write into the same localized-text DAO that the text provider reads.
        translationRepositoryProvider =
            DoubleCheck.provider(TranslationRepositoryFactory(remoteDataSourceProvider, localizedTextDaoProvider))
        // Gets newsRepositoryProvider, the memoized wrapper, so the worker and the news screens
        // share one repository. This value is what inject() puts into the worker map.
        updateLocalDataWorkFactoryProvider = UpdateLocalDataWorkFactoryProvider(
            rulesRepositoryProvider,
            definitionsRepositoryProvider,
            newsRepositoryProvider,
            languageRepositoryProvider,
            accountRepositoryProvider,
            quizRepositoryProvider,
            translationRepositoryProvider,
            preferencesProvider
        )
        // Session events use a database separate from RogDatabase, created from context alone.
        val sessionEventsDatabaseProvider =
            DoubleCheck.provider(SessionEventsDatabaseFactory(cacheModule, contextProvider))
        // Memoized DAO over the separate session-events database. Only the session tracker takes
        // it.
        sessionEventDaoProvider =
            DoubleCheck.provider(SessionEventsDaoFactory(cacheModule, sessionEventsDatabaseProvider))
        // Memoized, so createLocalStore, createSyncStore and the lifecycle observer all share one
        // tracker.
        sessionTrackerProvider =
            DoubleCheck.provider(SessionTrackerFactory(appModule, contextProvider, sessionEventDaoProvider))
        // Memoized, built from appModule and the shared session tracker.
        sessionLifecycleObserverProvider =
            DoubleCheck.provider(SessionLifecycleObserverFactory(appModule, sessionTrackerProvider))
        // The events client has logging only, with no cache, API-key or auth interceptor.
        val eventsOkHttpClientProvider =
            DoubleCheck.provider(EventsOkHttpClientFactory(networkModule, loggingInterceptorProvider))
        // This is the last assignment in construction. createLocalStore and createSyncStore read
        // this field, so they must not be called from inside the initializers.
        eventsApiProvider = DoubleCheck.provider(
            EventsApiFactory(networkModule, eventsOkHttpClientProvider, gsonProvider, callAdapterFactoryProvider)
        )
    }
}
