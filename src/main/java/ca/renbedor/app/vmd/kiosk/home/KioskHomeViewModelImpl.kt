/*
 * Builds the kiosk's home screen state: a live clock title, the competition subtitle, the
 * background and logo images, three section buttons and a hidden settings unlock panel. Kiosk info
 * and the current locale arrive as publishers and are mapped into text and image bindings, while a
 * one-second timer feeds the clock. Each section button creates a child view model and pushes a
 * navigation route that can reset back home. bind() must be called after construction to start
 * navigation, logo, competition-type and secret-gesture subscriptions that the property
 * initializers do not set up.
 */
package ca.renbedor.app.vmd.kiosk.home

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.kiosk.KioskInfoUseCase
import ca.renbedor.app.usecase.kiosk.KioskSettingsSecretGestureUseCase
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.kiosk.settings.KioskSettingsUnlockViewModelImpl
import ca.renbedor.app.vmd.navigation.VMDNavigationViewModelImpl

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.setOrThrow
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import com.soywiz.klock.DateTimeTz

import kotlin.time.Duration.Companion.seconds

/**
 * Everything it creates is tied to the given cancellableManager, so cancelling that manager stops
 * the clock timer and all bindings.
 */
class KioskHomeViewModelImpl(
    i18N: I18N,
    private val viewModelFactory: VMDViewModelFactory,
    private val kioskInfoUseCase: KioskInfoUseCase,
    private val kioskSettingsSecretGestureUseCase: KioskSettingsSecretGestureUseCase,
    private val localeUseCase: LocaleUseCase,
    navigateToSettings: () -> Unit,
    cancellableManager: CancellableManager,
) : VMDNavigationViewModelImpl<KioskHomeNavigationRoute>(cancellableManager), KioskHomeViewModel {

    /**
     * Holds the clock timer created in init; nothing else in the class reads or replaces it.
     */
    private val nowTimer: AtomicReference<Timer?> = AtomicReference(null)
    /**
     * Seeded with the construction-time local time so the title has a time to combine with before
     * the first timer tick.
     */
    private val nowPublisher: BehaviorSubject<DateTimeTz> = Publishers.behaviorSubject(DateTimeTz.nowLocal())

    /**
     * nowTimer and nowPublisher are declared above this block, so Kotlin has already initialized
     * them when it runs.
     */
    init {
        // Refreshes the current time shown in the title every second
        val timer = FoundationConfiguration.timerFactory.repeatable(1.seconds) {
            nowPublisher.value = DateTimeTz.nowLocal()
        }
        nowTimer.setOrThrow(timer)

        // Cancels the repeating timer together with the rest of this view model, so it does not
        // keep ticking after the screen is gone.
        cancellableManager.add {
            timer.cancel()
        }
    }

    override val screenName
        get() = "kioskHome"

    /**
     * Starts at PGA and is replaced by the kiosk info's competition type once bind() subscribes,
     * so a read before kiosk info arrives sees PGA.
     */
    private val competitionTypeDelegate = published(CompetitionType.PGA, this)

    override val competitionType: CompetitionType by competitionTypeDelegate

    override val competitionLogo: VMDImageViewModelImpl = VMDComponents.Image.empty(cancellableManager)

    /**
     * Every kiosk info emission replaces the background with the remote image at its
     * homeBackgroundUrl.
     */
    override val backgroundImage: VMDImageViewModelImpl = VMDComponents.Image.empty(cancellableManager) {
        bindImage(
            kioskInfoUseCase.kioskInfo().map { VMDImageDescriptor.Remote(it.homeBackgroundUrl) },
        )
    }

    /**
     * Re-renders when either the locale changes or the timer ticks; distinctUntilChanged drops
     * repeated identical locales, so only the timer drives per-second updates.
     */
    override val title = VMDComponents.Text.empty(cancellableManager) {
        bindText(
            localeUseCase.currentLocale().distinctUntilChanged().safeCombine(nowPublisher)
                .map { (locale, dateTimeTz) ->
                    i18N.t(
                        KWordTranslation.KIOSK_HOME_TITLE,
                        "date" to dateTimeTz.format(if (locale == Locale.EN) "EEEE h:mm a" else "EEEE H:mm"),
                    )
                },
        )
    }

    /**
     * The subtitle text is rebuilt from the translation with the competition name substituted on
     * each kiosk info emission.
     */
    override val subtitle = VMDComponents.Text.empty(cancellableManager) {
        bindText(
            kioskInfoUseCase.kioskInfo().map {
                i18N.t(
                    KWordTranslation.KIOSK_HOME_SUBTITLE,
                    Pair("competitionName", it.competitionName),
                )
            },
        )
    }

    /**
     * The label and icon are fixed at construction, so a later locale change does not relabel this
     * button.
     */
    override val mapSectionButton: VMDButtonViewModelImpl<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(i18N.get(KWordTranslation.KIOSK_HOME_MAP_BUTTON), VMDGolfImageResource.TAB_MAP),
        cancellableManager,
    ) {
        // Tracks the tap, builds the static map view model with this kiosk's and competition's
        // ids, and navigates to it; both the child and the route get resetRoute so either can
        // return home.
        actionBlock = {
            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickKioskMapSection, emptyMap())

            val kioskStaticMapViewModel = viewModelFactory.createKioskStaticMap(
                kioskId = kioskInfoUseCase.kioskId,
                competitionId = kioskInfoUseCase.competitionId,
                navigateBackHome = ::resetRoute,
                cancellableManager = nextRouteCancellableManager(),
            )
            updateRoute(KioskHomeNavigationRoute.KioskMapSection(viewModel = kioskStaticMapViewModel, resetRoute = ::resetRoute))
        }
    }

    override val leaderboardSectionButton: VMDButtonViewModelImpl<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(i18N.get(KWordTranslation.KIOSK_HOME_LEADERBOARD_BUTTON), VMDGolfImageResource.TAB_LEADERBOARD),
        cancellableManager,
    ) {
        // Reads competitionType at tap time, so a tap before kiosk info has arrived passes the
        // initial PGA value; the child is bound before its route is published.
        actionBlock = {
            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickKioskLeaderboardSection, emptyMap())

            val viewModel = viewModelFactory.createKioskLeaderboard(
                competitionId = kioskInfoUseCase.competitionId,
                competitionType = competitionType,
                navigateBackHome = ::resetRoute,
                cancellableManager = nextRouteCancellableManager(),
            )
            viewModel.bind()
            updateRoute(KioskHomeNavigationRoute.KioskLeaderboardSection(viewModel = viewModel, resetRoute = ::resetRoute))
        }
    }

    override val teeTimeSectionButton: VMDButtonViewModelImpl<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(i18N.get(KWordTranslation.KIOSK_HOME_TEE_TIME_BUTTON), VMDGolfImageResource.TAB_TEE_TIME),
        cancellableManager,
    ) {
        // Same flow as the leaderboard button, building and binding the tee-times view model
        // before updating the route.
        actionBlock = {
            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickKioskTeeTimesSection, emptyMap())

            val viewModel = viewModelFactory.createKioskTeeTimes(
                competitionId = kioskInfoUseCase.competitionId,
                competitionType = competitionType,
                navigateBackHome = ::resetRoute,
                cancellableManager = nextRouteCancellableManager(),
            )
            viewModel.bind()
            updateRoute(KioskHomeNavigationRoute.KioskTeeTimesSection(viewModel = viewModel, resetRoute = ::resetRoute))
        }
    }

    override val getTheAppIcon: VMDImageViewModelImpl =
        VMDComponents.Image.local(VMDGolfImageResource.GET_THE_APP_ICON, cancellableManager)
    override val getTheAppQRCode: VMDImageViewModelImpl =
        VMDComponents.Image.local(VMDGolfImageResource.GET_THE_APP_QR_CODE, cancellableManager)
    override val getTheAppTitle = VMDComponents.Text.withContent(i18N.get(KWordTranslation.KIOSK_HOME_GET_THE_APP_TITLE), cancellableManager)
    override val getTheAppSubtitle = VMDComponents.Text.withContent(i18N.get(KWordTranslation.KIOSK_HOME_GET_THE_APP_SUBTITLE), cancellableManager)

    /**
     * Starts hidden and is shown only by the secret gesture subscription in bind(); nothing in
     * this class hides it again.
     */
    override val settingsUnlockViewModel = KioskSettingsUnlockViewModelImpl(i18N, cancellableManager, navigateToSettings)
        .apply {
            isHidden = true
        }

    /**
     * Each tap is forwarded to the gesture use case, which decides when the secret gesture is
     * complete.
     */
    override val settingsSecretViewTapAction: () -> Unit = {
        kioskSettingsSecretGestureUseCase.onSettingsSecretViewTap()
    }

    // Exposes the delegated competition type as a published property
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        // Copies the inherited mapping and adds the delegate under "competitionType", matching the
        // name passed to updatePropertyPublisher in bind().
        super.propertyMapping.toMutableMap().apply {
            put("competitionType", competitionTypeDelegate)
        }
    }

    /**
     * Calling this more than once would add duplicate subscriptions to the same
     * cancellableManager, as each call subscribes again.
     */
    fun bind() {
        bindNavigation()
        settingsUnlockViewModel.bind()

        // Keeps competitionType in sync with kiosk info, which in turn changes the type passed to
        // newly created leaderboard and tee-times view models.
        updatePropertyPublisher(this::competitionType, cancellableManager, kioskInfoUseCase.kioskInfo().map { it.competitionType })

        // Recomputes the logo whenever kiosk info or the locale changes, choosing by competition
        // type and language.
        competitionLogo.bindImage(
            kioskInfoUseCase.kioskInfo().safeCombine(localeUseCase.currentLocale()).map { (kioskInfo, locale) ->
                VMDImageDescriptor.Local(
                    when (kioskInfo.competitionType) {
                        // Any locale other than EN falls to the French logo; for example LPGA with
                        // FR yields LPGA_LOGO_FR.
                        CompetitionType.PGA -> if (locale === Locale.EN) VMDGolfImageResource.PGA_LOGO_EN else VMDGolfImageResource.PGA_LOGO_FR
                        CompetitionType.LPGA -> if (locale === Locale.EN) VMDGolfImageResource.LPGA_LOGO_EN else VMDGolfImageResource.LPGA_LOGO_FR
                    },
                )
            },
        )

        // Reveals the settings unlock panel each time the use case signals a completed secret
        // gesture.
        kioskSettingsSecretGestureUseCase.secretSettingsGestureCompleted.subscribe(cancellableManager) {
            settingsUnlockViewModel.isHidden = false
        }
    }
}
