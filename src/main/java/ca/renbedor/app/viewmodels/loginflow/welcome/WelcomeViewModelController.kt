/*
 * Builds the welcome screen view model from two streams plus fixed translated strings. A single
 * welcome-screen publisher is mapped to the top logo, title and subtitle, and the locale stream
 * picks the sponsor logo. The three buttons wrap their navigation in TrackableViewModelAction with
 * an analytics event and call the optional navigationDelegate, so a tap makes no navigation call
 * while no delegate is set. The privacy button shows its text as rich text with an underlined
 * tail.
 */
package ca.renbedor.app.viewmodels.loginflow.welcome

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.resource.GolfColor
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.welcome.WelcomeScreenUseCase
import ca.renbedor.app.usecase.welcome.WelcomeScreenViewData
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform

import org.reactivestreams.Publisher

class WelcomeViewModelController(
    i18N: I18N,
    localeUseCase: LocaleUseCase,
    welcomeScreenUseCase: WelcomeScreenUseCase,
    uiQueue: TrikotDispatchQueue,
) : BaseViewModelController<WelcomeNavigationDelegate, WelcomeViewModel>(uiQueue) {

    override val analyticScreenName: String = "loginWelcomePage"

    /**
     * Fetched once when the controller is built; the logo, title and subtitle all map this same
     * publisher.
     */
    private val welcomeScreenPublisher: Publisher<WelcomeScreenViewData> = welcomeScreenUseCase.welcomeScreen()

    override val viewModel: WelcomeViewModel = object : MutableViewModel(), WelcomeViewModel {
        // The two lambda parameters are ignored; a null logoUrl falls back to a bundled logo,
        // otherwise the URL is passed as the fifth argument with the first four null.
        override val renbeDorLogo: MutableImageViewModel = MutableImageViewModel { _, _ ->
            welcomeScreenPublisher.map {
                if (it.logoUrl == null) {
                    SimpleImageFlow(GolfImageResource.GOLF_CANADA_LOGO)
                } else {
                    SimpleImageFlow(null, null, null, null, it.logoUrl)
                }
            }
        }
        override val titleLabel: MutableLabelViewModel = label {
            // The title and subtitle follow each emission of the welcome data rather than a fixed
            // string.
            text = welcomeScreenPublisher.map { it.title }
        }
        override val subTitleLabel: MutableLabelViewModel = label {
            text = welcomeScreenPublisher.map { it.description }
        }
        override val loginButton: MutableButtonViewModel = button {
            imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_BLACK))
            text = just(i18N.get(KWordTranslation.WELCOME_PAGE_LOGIN_BUTTON))
            // Tapping carries the clickSignIn event and asks the delegate to open login; the call
            // is skipped while navigationDelegate is null.
            action = just(TrackableViewModelAction(AnalyticsEvents.clickSignIn) {
                navigationDelegate?.navigateToLogin()
            })
        }
        override val createAccountButton: MutableButtonViewModel = button {
            text = just(i18N.get(KWordTranslation.WELCOME_PAGE_CREATE_ACCOUNT_BUTTON))
            // Same pattern as login, with the clickCreateAccount event and a red arrow in place of
            // the black one.
            action = just(TrackableViewModelAction(AnalyticsEvents.clickCreateAccount) {
                navigationDelegate?.navigateToCreateAccount()
            })
            imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_RED))
        }
        override val sponsorLogo: MutableImageViewModel = MutableImageViewModel { _, _ ->
            localeUseCase.currentLocale().map { locale ->
                when (locale) {
                    Locale.EN -> SimpleImageFlow(GolfImageResource.LOGIN_START_SPONSOR_LOGO_EN)
                    else -> SimpleImageFlow(GolfImageResource.LOGIN_START_SPONSOR_LOGO_FR)
                }
            }
        }
        override val privacyPolicyButton: MutableButtonViewModel = button {
            val privacyPolicyString = i18N.get(KWordTranslation.PRIVACY_POLICY_TEXT)
            // Example: for "Read our privacy policy" with underline text "privacy policy", indexOf
            // gives 9 and the range runs from 9 to the length, 23; if the underline text is
            // missing, indexOf gives -1 and the range starts at -1.
            val underlineText = i18N.get(KWordTranslation.PRIVACY_POLICY_UNDERLINE_TEXT)
            // Underline from the start of the underline text to the end of the sentence
            val underlineRange = IntRange(privacyPolicyString.indexOf(underlineText), privacyPolicyString.length)
            val underlineStyleTransform = StyleTransform(StyleTransform.Style.UNDERLINE)
            textColor = just(StateSelector(GolfColor.WHITE, GolfColor.WHITE_HIGHLIGHTED))
            // A single styled range over the whole privacy sentence, built once from the
            // translated strings.
            richText = just(
                RichText(
                    privacyPolicyString,
                    listOf(RichTextRange(underlineRange, underlineStyleTransform))
                )
            )

            // Opens the translated privacy policy URL through the delegate's navigateToUrl,
            // carrying the clickTermsOfUse event.
            action = just(TrackableViewModelAction(AnalyticsEvents.clickTermsOfUse) {
                navigationDelegate?.navigateToUrl(i18N.get(KWordTranslation.MORE_PRIVACY_POLICY_URL))
            })
        }
    }
}
