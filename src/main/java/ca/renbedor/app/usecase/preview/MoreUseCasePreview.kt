/*
 * Preview MoreUseCase that emits one fixed section once: no golf year, the PGA competition type
 * and a single sponsor link item. isStoreEnv reports false, and refresh does nothing, so the
 * emitted section never changes.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.usecase.more.MoreSectionData
import ca.renbedor.app.usecase.more.MoreSectionItem
import ca.renbedor.app.usecase.more.MoreUseCase

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class MoreUseCasePreview : MoreUseCase {

    override fun sectionsData(): Publisher<MoreSectionData> = just(
        MoreSectionData(
            golfYear = null,
            competitionType = CompetitionType.PGA,
            items = listOf(
                MoreSectionItem(
                    displayName = "Sponsor",
                    url = "https://www.audi.ca/en.html",
                    analyticsName = "Sponsor"
                )
            )
        )
    )

    override fun isStoreEnv(): Boolean = false

    override fun refresh() {
    }
}
