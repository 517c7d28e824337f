/*
 * Builds the welcome screen's view data by combining the repository's welcome screen with the
 * current locale. A timeout bounds the screen stream, and any failure is replaced by a disabled
 * screen so the combined stream still emits. Each pair then maps to either the translated default
 * texts or the custom screen's locale-specific texts.
 */
package ca.renbedor.app.usecase.welcome

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.WelcomeScreen
import ca.renbedor.app.repository.LocaleRepository
import ca.renbedor.app.repository.WelcomeScreenRepository

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.timeout
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

class WelcomeScreenUseCaseImpl(private val i18N: I18N,
                               private val localeRepository: LocaleRepository,
                               private val welcomeScreenRepository: WelcomeScreenRepository) : WelcomeScreenUseCase{

    override fun welcomeScreen(): Publisher<WelcomeScreenViewData> {
        val welcomeScreenStream = welcomeScreenRepository.welcomeScreen()

        // onErrorReturn comes after timeout, so a slow or failing repository also falls back to
        // the default texts instead of ending the combined stream with an error.
        return welcomeScreenStream.timeout(3.toDuration(DurationUnit.SECONDS)).onErrorReturn { WelcomeScreen(false, null) }
            .safeCombine(localeRepository.currentLocale())
            .map { (screen: WelcomeScreen, locale: Locale) ->
                var data = WelcomeScreenViewData(
                    logoUrl = null,
                    title = i18N[KWordTranslation.WELCOME_PAGE_TITLE],
                    description = i18N[KWordTranslation.WELCOME_PAGE_SUB_TITLE]
                )
                // Copying to a local val lets the null check below smart-cast details.
                val details = screen.details
                // A custom welcome screen replaces the default texts only when it is enabled and has details
                if (screen.customScreenEnabled && details != null) {
                    // Every locale other than EN, for example FR, gets titleFr and descriptionFr.
                    data = WelcomeScreenViewData(
                        logoUrl = details.logo,
                        title = if (locale == Locale.EN) details.titleEn else details.titleFr,
                        description = if (locale == Locale.EN) details.descriptionEn else details.descriptionFr
                    )
                }
                data
            }
    }
}
