/*
 * Supplies a fixed list of map filters for previews in place of a live
 * CompetitionMapFiltersUseCase. Nothing is fetched or updated: the one publisher is built when the
 * class is created and always carries the same eight entries.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionMapFiltersUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapFiltersViewData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import org.reactivestreams.Publisher

/**
 * Has no constructor parameters or dependencies, so it can be created wherever a filters use case
 * is needed without setup.
 */
class CompetitionMapFiltersUseCasePreview : CompetitionMapFiltersUseCase {
    /**
     * Two entries use bundled images (Local) with text ids, and six use Remote image descriptors
     * with ids "1" to "6", alternating between two icon addresses, so the list holds both kinds of
     * image descriptor. The ids "1" and "2" are the same strings the map preview pins use as
     * poiCategoryId.
     */
    override var filters: Publisher<List<CompetitionMapFiltersViewData>> = just(
        listOf(
            CompetitionMapFiltersViewData(
                id = "holes_filter_id",
                name = "Holes",
                image = VMDImageDescriptor.Local(VMDGolfImageResource.HOLES_FILTER)
            ),
            CompetitionMapFiltersViewData(
                id = "players_filter_id",
                name = "Players",
                image = VMDImageDescriptor.Local(VMDGolfImageResource.PLAYERS_FILTER)
            ),
            CompetitionMapFiltersViewData(
                id = "1",
                name = "Filter 1",
                image = VMDImageDescriptor.Remote("https://assets.example/preview/poi-category-food-bev.png")
            ),
            CompetitionMapFiltersViewData(
                id = "2",
                name = "Filter 2",
                image = VMDImageDescriptor.Remote("https://assets.example/preview/poi-category-bathrooms.png")
            ),
            CompetitionMapFiltersViewData(
                id = "3",
                name = "Filter 3",
                image = VMDImageDescriptor.Remote("https://assets.example/preview/poi-category-food-bev.png")
            ),
            CompetitionMapFiltersViewData(
                id = "4",
                name = "Filter 4",
                image = VMDImageDescriptor.Remote("https://assets.example/preview/poi-category-bathrooms.png")
            ),
            CompetitionMapFiltersViewData(
                id = "5",
                name = "Filter 5",
                image = VMDImageDescriptor.Remote("https://assets.example/preview/poi-category-food-bev.png")
            ),
            CompetitionMapFiltersViewData(
                id = "6",
                name = "Filter 6",
                image = VMDImageDescriptor.Remote("https://assets.example/preview/poi-category-bathrooms.png")
            )
        )
    )
}
