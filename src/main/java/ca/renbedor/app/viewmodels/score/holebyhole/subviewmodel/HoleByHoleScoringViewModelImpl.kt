/*
 * Builds one stats page per course hole and keeps track of the pager position. The page list is
 * rebuilt from the holes stream and shared among its subscribers. The current index lives in the
 * injected BehaviorSubject: startPage reads it and onPageChanged writes it. Jump requests come
 * straight from the use case's displayed-hole index stream, and each page sends its edits back
 * through the use case's updateHoleByHoleScore.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.igolf.IGolfGPSData
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleScoreUseCase
import ca.renbedor.app.usecase.stats.AdvancedStatsSettingsUseCase
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationDelegate

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

class HoleByHoleScoringViewModelImpl(
    private val navigationDelegate: () -> HoleByHoleNavigationDelegate?,
    private val currentPageIndex: BehaviorSubject<Int>,
    private val holeByHoleScore: HoleByHoleScore,
    private val scoreAndGPSData: Publisher<Pair<HoleByHoleScore, IGolfGPSData?>>,
    holes: Publisher<List<CourseTeeHole>>,
    private val i18N: I18N,
    private val advancedStatsSettingsUseCase: AdvancedStatsSettingsUseCase,
    private val holeByHoleUseCase: HoleByHoleScoreUseCase,
    private val uiQueue: TrikotDispatchQueue
) : MutableViewModel(),
    HoleByHoleScoringViewModel {

    override val pages: MutableListViewModel<HoleByHoleStatsPageViewModel>

    override val goToPageIndex: Publisher<Int>

    init {
        pages = MutableListViewModel()
        pages.setElements(
            holes.distinctUntilChanged()
                .map { list ->
                    list.map { hole ->
                        buildPage(hole, holeByHoleScore) as HoleByHoleStatsPageViewModel
                    }
                }
                .shared()
        )
        goToPageIndex = holeByHoleUseCase.updateDisplayedHoleIndex
    }

    override fun startPage(): Int {
        // Falls back to page 0 while the subject holds no value yet.
        return currentPageIndex.value ?: 0
    }

    override fun onPageChanged(newIndex: Int) {
        // Stores the index in the subject so a later startPage call returns it.
        currentPageIndex.value = newIndex
    }

    /**
     * Every page receives the same initial score snapshot plus a live score stream, so each can
     * render before the stream emits.
     */
    private fun buildPage(
        courseTeeHole: CourseTeeHole,
        holeByHoleScore: HoleByHoleScore
    ): HoleByHoleStatsPageViewModelImpl {
        return HoleByHoleStatsPageViewModelImpl(
            navigationDelegate,
            advancedStatsSettingsUseCase,
            holeByHoleUseCase::updateHoleByHoleScore,
            courseTeeHole.number,
            courseTeeHole.par ?: 4,
            holeByHoleScore,
            scoreAndGPSData.map { it.first },
            i18N,
            uiQueue
        )
    }
}
