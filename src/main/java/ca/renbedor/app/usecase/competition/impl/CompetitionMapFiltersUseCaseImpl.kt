/*
 * Builds the map filter chips for a competition from its points of interest, POI categories,
 * course details and the current locale, and rebuilds them whenever any of these emits. The
 * players chip always comes first. A paths chip follows only when the course has walking path
 * features. Then comes one chip per category that has at least one POI, in category-list order.
 * Equal consecutive lists are dropped, and the stream is shared.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionMapFiltersUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapFiltersViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

import org.reactivestreams.Publisher

class CompetitionMapFiltersUseCaseImpl(
    competitionId: Int,
    i18N: I18N,
    localeUseCase: LocaleUseCase,
    competitionRepository: CompetitionRepository
) : CompetitionMapFiltersUseCase {
    /**
     * The players and paths chips use fixed string ids, while category chips use the category id
     * as a string. Consumers can use these ids to tell which kind of filter was chosen.
     */
    override var filters: Publisher<List<CompetitionMapFiltersViewData>> =
        safeCombine(
            competitionRepository.poiList(competitionId),
            competitionRepository.poiCategoryList(competitionId),
            competitionRepository.courseDetails(competitionId),
            localeUseCase.currentLocale()
        ).map { (poiList, poiCategoryList, courseDetails, locale) ->
            mutableListOf(
                CompetitionMapFiltersViewData(
                    id = "players_filter_id",
                    name = i18N[KWordTranslation.COMPETITION_MAP_FILTER_PLAYERS],
                    image = VMDImageDescriptor.Local(VMDGolfImageResource.PLAYERS_FILTER)
                )
            ).also { list ->
                courseDetails.data()?.paths?.walking?.features?.takeIf { it.isNotEmpty() }?.let {
                    // Missing course data, missing paths or an empty feature list all leave out
                    // the paths chip.
                    list.add(
                        CompetitionMapFiltersViewData(
                            id = "paths_filter_id",
                            name = i18N[KWordTranslation.COMPETITION_MAP_FILTER_PATHS],
                            image = VMDImageDescriptor.Local(VMDGolfImageResource.MAP_PATHS_FILTER)
                        )
                    )
                }
                // If the category list has no data yet, no category chips are added.
                poiCategoryList.data()?.forEach { poiCategory ->
                    val hasPoisInCategory = poiList.data()?.any { poi ->
                        poi.poiCategoryId == poiCategory.id
                    } ?: false

                    // Categories without any POI are skipped; when the POI list has no data, every
                    // category is skipped.
                    if (hasPoisInCategory) {
                        list.add(
                            CompetitionMapFiltersViewData(
                                id = poiCategory.id.toString(),
                                name = poiCategory.name(locale),
                                image = VMDImageDescriptor.Remote(poiCategory.iconUrl)
                            )
                        )
                    }
                }
            }.toList()
        }.distinctUntilChanged().shared()
}
