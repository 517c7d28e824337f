/*
 * Builds kiosk display data from the competition repository's kiosk record and the current locale.
 * Records whose data is null are dropped, each remaining record is combined with the locale, and
 * the pair is mapped to view data with a logo and name chosen by locale.
 */
package ca.renbedor.app.usecase.kiosk

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.locale.LocaleUseCase

import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

class KioskInfoUseCaseImpl(
    override val kioskId: Int,
    override val competitionId: Int,
    private val competitionRepository: CompetitionRepository,
    private val localeUseCase: LocaleUseCase
) : KioskInfoUseCase {

    override fun kioskInfo(): Publisher<KioskInfoViewData> {
        // Uses the ids given at construction. filterNotNull drops emissions whose data() is null,
        // so nothing reaches subscribers until a record exists.
        return competitionRepository.kioskInfo(kioskId, competitionId)
            .filterNotNull { it.data() }
            .safeCombine(localeUseCase.currentLocale())
            .map { (kiosk, locale) ->
                KioskInfoViewData(
                    competitionLogo = if (kiosk.competitionType == CompetitionType.PGA) {
                        // Only PGA selects a PGA logo, and every other competition type falls to
                        // the LPGA branch. Any locale other than EN takes the FR logo.
                        if (locale == Locale.EN) VMDGolfImageResource.PGA_LOGO_EN else VMDGolfImageResource.PGA_LOGO_FR
                    } else {
                        if (locale == Locale.EN) VMDGolfImageResource.LPGA_LOGO_EN else VMDGolfImageResource.LPGA_LOGO_FR
                    },
                    competitionType = kiosk.competitionType,
                    competitionName = kiosk.name(locale),
                    screenSaverUrl = kiosk.kiosk.urlScreensaver,
                    coordinates = kiosk.kiosk.coordinate(),
                    sponsorsUrls = kiosk.kiosk.sponsorsUrls,
                    homeBackgroundUrl = kiosk.kiosk.urlHome,
                    mapUrl = kiosk.kiosk.urlMap
                )
            }
    }
}
