/*
 * Supplies the dependency graph with a Firebase Remote Config instance, SharedPreferences-backed
 * stores, session and translation repositories, a license checker and a network cache directory,
 * and pulls in five more modules' bindings. Bindings chain inside the module: the Preferences from
 * provideRogPreferences feeds provideLanguageUtils, and the Settings2 store from
 * provideSessionMonitorPreferences feeds provideSessionRepository. Some methods read constructor
 * values such as context, licenseVersion and sdkLanguage directly instead of taking them from the
 * graph. Only the Remote Config binding is scoped; each other method builds a new object per
 * request.
 */
package app.di

import android.content.Context
import app.analytics.QuizLengthListener
import app.di2.ApiModule
import app.di2.CacheModule
import app.di2.NetworkModule
import app.di2.RepositoryModule
import app.expert.IndexLookup
import app.expert.LabeledNode
import app.expert.Lifecycle2
import app.expert.Toggle
import app.injection.PreferencesStore
import app.injection.AppSettingsRepository as SettingsRepository2
import app.network.NetworkStatusProvider
import app.network.RemoteConfigIntSource
import app.network2.CacheDirectoryHolder
import app.prefs.AuthTokenPrefs
import app.prefs.ExpertModePrefs
import app.prefs.Preferences
import app.prefs.RecentSearchesPrefs
import app.prefs.ReviewPromptPrefs
import app.prefs.SettingsPrefs
import app.prefs.StringListStore
import app.quiz.data.QuestionDao
import app.quiz.data.SettingDao
import app.text.FlowSource
import app.text.SessionRepositoryImpl
import app.text.SessionStore
import app.text.Settings2
import app.translations.TextProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.domain.license.LicenseChecker
import com.garmelia.android.rulesofgolf.common.domain.license.RsaLicenseChecker
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import license.PermissiveLicenseChecker
import timber.log.Timber

@Module(includes = [CacheModule::class, RepositoryModule::class, ApiModule::class, CoreModule::class, NetworkModule::class])
class AppModule(
    @JvmField val context: Context,
    @JvmField val analyticsLogger: QuizLengthListener,
    @JvmField val isDebug: Boolean,
    @JvmField val hostBundleId: String,
    @JvmField val hostRogVersion: String,
    @JvmField val licenseVersion: Int?,
    @JvmField val sdkLanguage: SdkLanguage,
    @JvmField val buildNumber: Int,
) {

    @Provides
    @Singleton
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        // The @Singleton scope makes the setup below run once per component rather than on each
        // injection.
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Zero lets every fetch reach the backend instead of reusing values fetched within a
            // minimum interval.
            minimumFetchIntervalInSeconds = 0
        })
        // These XML defaults answer reads until fetched values are activated, and they stay in use
        // if fetching fails.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The fetch is not awaited: the instance is returned at once, so early readers get
        // defaults or previously activated values.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { onFetchComplete(it) }
        return remoteConfig
    }

    /**
     * Only logs; the Boolean result, which tells whether new values were activated, is ignored,
     * and a failure leaves the existing values active.
     */
    private fun onFetchComplete(it: Task<Boolean>) {
        if (it.isSuccessful) {
            Timber.d("Remote config fetched successfully")
        } else {
            Timber.e("Remote config fetch failed")
        }
    }

    /**
     * Takes the Settings2 built by provideSessionMonitorPreferences, so session data goes from
     * preferences and SettingDao through SessionStore into SessionRepositoryImpl.
     */
    @Provides
    fun provideSessionRepository(sessionDataSource: Settings2): FlowSource =
        SessionRepositoryImpl(sessionDataSource)

    /**
     * SdkLanguage comes from the graph here, whereas provideLanguageUtils uses the constructor
     * field.
     */
    @Provides
    fun provideTranslationsRepository(
        translationsDao: QuestionDao,
        languageUtils: PreferencesStore,
        sdkLanguage: SdkLanguage
    ): TextProvider = TextProvider(translationsDao, languageUtils, sdkLanguage)

    /**
     * Each preferences file name in this module is its storage key: changing one opens an empty
     * file and leaves earlier data behind.
     */
    @Provides
    fun provideExpertModePreferences(context: Context): Toggle =
        ExpertModePrefs(
            context.getSharedPreferences(
                "ExpertModeSharedPreferences",
                Context.MODE_PRIVATE
            )
        )

    @Provides
    fun provideCacheDirHolder(context: Context): NetworkStatusProvider =
        CacheDirectoryHolder(context)

    @Provides
    fun provideRecentSearchesPreferences(context: Context, gson: Gson): StringListStore =
        RecentSearchesPrefs(
            context.getSharedPreferences("RecentSearchesPreferences", Context.MODE_PRIVATE),
            gson
        )

    /**
     * Wraps the singleton from provideRemoteConfig, so it sees that instance's defaults and
     * activation state.
     */
    @Provides
    fun provideRemoteConfigRepository(firebaseRemoteConfig: FirebaseRemoteConfig): IndexLookup =
        RemoteConfigIntSource(firebaseRemoteConfig)

    @Provides
    fun provideSessionMonitorPreferences(context: Context, sessionEventDao: SettingDao): Settings2 =
        SessionStore(
            context.getSharedPreferences("SP_SESSION_MONITOR", Context.MODE_PRIVATE),
            sessionEventDao
        )

    @Provides
    fun provideRogPreferences(context: Context): Preferences =
        SettingsPrefs(context.getSharedPreferences("RogSharedPreferences", Context.MODE_PRIVATE))

    @Provides
    fun provideSurveyPreferences(context: Context): Lifecycle2 =
        ReviewPromptPrefs(context.getSharedPreferences("SP_SURVEY", Context.MODE_PRIVATE))

    @Provides
    fun provideVideoAuthTokensPreferences(context: Context): LabeledNode =
        AuthTokenPrefs(context.getSharedPreferences("SP_VIDEO_AUTH_TOKENS", Context.MODE_PRIVATE))

    @Provides
    fun provideLanguageUtils(context: Context, sharedPreferences: Preferences): PreferencesStore =
        SettingsRepository2(context, sharedPreferences, sdkLanguage)

    /**
     * Uses the constructor's context, whose package name the RSA checker also receives.
     */
    @Provides
    fun provideLicenseManager(): LicenseChecker {
        val version = licenseVersion
        // Without a license version the permissive checker is used
        return if (version != null) {
            // For example, licenseVersion = 3 gives RsaLicenseChecker(context,
            // context.packageName, 3).
            RsaLicenseChecker(context, context.packageName, version)
        } else {
            PermissiveLicenseChecker()
        }
    }

    /**
     * Only builds the path cacheDir/network; nothing here creates the directory, and Android may
     * clear cache contents when storage runs low.
     */
    @Provides
    fun provideNetworkCacheDir(context: Context): File = File(context.cacheDir, "network")
}
