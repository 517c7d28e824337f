/*
 * Serves fixed tee-time data for previews. A BehaviorSubject holding a PreviewState drives data(),
 * which maps each state value to a pending, data or error DataState. The data case builds its
 * round lists from helper builders that nest slot sections and player groups. refresh() pushes
 * LOADING into the same subject and then, two seconds later, DATA, so current subscribers see
 * pending and then data.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionTeeTimePlayerViewData
import ca.renbedor.app.usecase.competition.CompetitionTeeTimeSectionViewData
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesUseCase
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesViewData
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.vmd.preview.PreviewState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class CompetitionTeeTimesUseCasePreview(state: PreviewState) : CompetitionTeeTimesUseCase {
    /**
     * Seeded with the constructor state so that a new subscriber gets a DataState at once; every
     * later write re-emits through the mapping.
     */
    private val internalState: BehaviorSubject<PreviewState> = Publishers.behaviorSubject(state)

    override fun data(filter: Publisher<String>): Publisher<DataState<List<CompetitionTeeTimesViewData>, out Throwable>> {
        return  internalState.map {
            when (it) {
                PreviewState.LOADING -> {
                    DataState.pending()
                }
                PreviewState.DATA -> {
                    // Four rounds cover each view shape: rounds 1 and 2 with full slot lists,
                    // round 3 started but with no sections, and round 4 not started.
                    DataState.data(
                        listOf(
                            CompetitionTeeTimesViewData.Data(1, roundSections()),
                            CompetitionTeeTimesViewData.Data(2, roundSections()),
                            CompetitionTeeTimesViewData.Data(3, emptyList()),
                            CompetitionTeeTimesViewData.NotStarted(4)
                        )
                    )
                }
                PreviewState.ERROR -> {
                    // A bare Throwable with no message; refresh() never sets ERROR, so this case
                    // comes only from the constructor state.
                    DataState.error(Throwable())
                }
            }
        }
    }

    private fun roundSections(): List<CompetitionTeeTimeSectionViewData> {
        // Twelve time slots with an ad section after the fifth and the tenth; groups use player
        // counts 1, 2 and then 3, and only the first two slots carry a thru value.
        return listOf(
            timeSlotSection("1", "07:15 am", 1, "Thru 18 [F]"),
            timeSlotSection("2", "08:15", 1, "Thru 18"),
            timeSlotSection("3", "09:15 pm", 1),
            timeSlotSection("4", "10:15 am", 1),
            timeSlotSection("5", "11:15 am", 1),
            CompetitionTeeTimeSectionViewData.AdSectionViewData(
                "ad_1",
                "/00000000/ProEventsMobile",
                AdSize.BANNER
            ) {},
            timeSlotSection("6", "13:15", 2),
            timeSlotSection("7", "14:15 am", 2),
            timeSlotSection("8", "15:15 am", 2),
            timeSlotSection("9", "16:15 am", 2),
            timeSlotSection("10", "17:15 am", 2),
            CompetitionTeeTimeSectionViewData.AdSectionViewData(
                "ad_2",
                "/00000000/ProEventsMobile",
                AdSize.BANNER
            ) {},
            timeSlotSection("11", "18:15 am", 3),
            timeSlotSection("12", "19:15 am", 3)
        )
    }

    /**
     * The data_ prefix keeps slot ids distinct from the ad_ ids in the same list; every slot
     * starts on tee 1.
     */
    private fun timeSlotSection(id: String, hour: String, playersCount: Int, thru: String? = null): CompetitionTeeTimeSectionViewData.TimeSlotSectionViewData {
        return CompetitionTeeTimeSectionViewData.TimeSlotSectionViewData(
            uniqueId = "data_${id}",
            hour = hour,
            startingTee = "1",
            thru = thru,
            players = playersGroup(playersCount)
        )
    }

    private fun playersGroup(count: Int) : List<CompetitionTeeTimePlayerViewData> {
        // The range is inclusive, so count 2 gives ids 0, 1 and 2, and the even ids 0 and 2 are
        // favourites.
        return (0..count).map {
            CompetitionTeeTimePlayerViewData(
                id = it,
                fullName = "Tiger Woods",
                countryCode = "US",
                isFavorite = it.mod(2) == 0,
                imageUrl = null,
                placeHolderImage = VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA
            )
        }
    }

    override fun refresh() {
        // Set first so subscribers see pending before the delayed DATA arrives.
        internalState.value = PreviewState.LOADING
        // Each call starts its own two-second timer, so overlapping refreshes each end by setting
        // DATA.
        Promise.from(just(Unit).delay(2.toDuration(DurationUnit.SECONDS)))
            .onSuccess {
                internalState.value = PreviewState.DATA
            }
    }
}
