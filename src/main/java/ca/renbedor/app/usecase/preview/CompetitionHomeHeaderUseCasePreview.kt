/*
 * Provides a fixed competition home header for previews, emitted to each subscriber through a just
 * publisher.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionHomeHeaderUseCase
import ca.renbedor.app.usecase.competition.CompetitionHomeHeaderViewData
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

class CompetitionHomeHeaderUseCasePreview : CompetitionHomeHeaderUseCase {
    /**
     * The food-ordering flag is true while the ordering URL, alternate label and alternate icon
     * are all null. Views built from this data therefore see ordering enabled with none of those
     * values set.
     */
    override fun headerData(): Publisher<CompetitionHomeHeaderViewData?> {
        return just(
            CompetitionHomeHeaderViewData(
                VMDGolfImageResource.PGA_LOGO_EN,
                "June 6-12",
                "https://www.ticketmaster.ca/rbc-canadian-open-tickets/artist/1220794",
                openFoodOrderingMobile = true,
                foodOrderingUrl = null,
                foodOrderingAlternateButtonLabel = null,
                foodOrderingAlternateIconUrl = null
            )
        )
    }
}
