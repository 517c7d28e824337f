/*
 * Derives the header of one competition's home from the competition list for the current locale
 * and the logged user. Each new locale or user switches to that pair's list and drops the previous
 * one. Each loaded list is then searched for the competition id. The competition that is found is
 * mapped to a language-specific logo and food ordering label, and its dates are formatted through
 * I18N.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.competition.Competition
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionHomeHeaderUseCase
import ca.renbedor.app.usecase.competition.CompetitionHomeHeaderViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/**
 * The header of one competition's home: its logo, dates, tickets and food ordering links. Null
 * while the competition list holds no competition with this id.
 */
class CompetitionHomeHeaderUseCaseImpl(
    private val i18N: I18N,
    private val competitionId: Int,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository,
    private val tokenRepository: TokenRepository
) : CompetitionHomeHeaderUseCase {

    override fun headerData(): Publisher<CompetitionHomeHeaderViewData?> =
        localeUseCase.currentLocale().safeCombine(tokenRepository.loggedUser).switchMap { (locale, user) ->
            competitionRepository.competitionList(locale, user).filterValue().map { competitions ->
                competitions.firstOrNull { it.id == competitionId }?.toHeaderViewData(locale)
            }
        }

    private fun Competition.toHeaderViewData(locale: Locale) = CompetitionHomeHeaderViewData(
        logo = when (competitionType) {
            // Only EN gets the English logo and any other locale gets the French one; any type
            // other than PGA gets the LPGA logo.
            CompetitionType.PGA -> if (locale == Locale.EN) VMDGolfImageResource.PGA_TOURNAMENT_LOGO_EN else VMDGolfImageResource.PGA_TOURNAMENT_LOGO_FR
            else -> if (locale == Locale.EN) VMDGolfImageResource.LPGA_TOURNAMENT_LOGO_EN else VMDGolfImageResource.LPGA_TOURNAMENT_LOGO_FR
        },
        date = dateText(locale),
        ticketsUrl = ticketsUrl,
        openFoodOrderingMobile = mobileOrderingEnabled,
        foodOrderingUrl = mobileOrderingUrl,
        foodOrderingAlternateButtonLabel = if (locale == Locale.EN) mobileOrderingAlternateLabelEn else mobileOrderingAlternateLabelFr,
        foodOrderingAlternateIconUrl = mobileOrderingAltIconUrl
    )

    /**
     * "5-8 June" style when the competition starts and ends in the same month, both months
     * otherwise, in the device's time zone.
     */
    private fun Competition.dateText(locale: Locale): String {
        // Both dates are turned into local time before anything is compared, so the days and
        // months shown are those of the device's time zone.
        val start = startDate.local
        val end = endDate.local
        // Only the months are compared. For example, start day 5 and end day 8 of the same month
        // give days "5-8" with one month name, while day 30 to day 2 of the next month take the
        // two-month form.
        return if (start.month == end.month) {
            i18N.t(
                KWordTranslation.COMPETITION_DATE,
                Pair("days", "${start.format("d")}-${end.format("d")}"),
                Pair("month", start.month.localName(locale.toKlockLocale()))
            )
        } else {
            // Each month and day is passed as a separate parameter, so the translation decides
            // their order.
            i18N.t(
                KWordTranslation.COMPETITION_DATE_2_MONTHS,
                Pair("month_start", start.month.localName(locale.toKlockLocale())),
                Pair("month_end", end.month.localName(locale.toKlockLocale())),
                Pair("day_start", start.format("d")),
                Pair("day_end", end.format("d"))
            )
        }
    }
}
