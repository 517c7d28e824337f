/*
 * Builds the green distance panel from a stream of green distances and a translation source. The
 * title and unit labels are translated, uppercased and wrapped in single-value streams. Each value
 * label maps every distances emission to one field, so the three values refresh together whenever
 * that stream emits.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GreenDistances
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

/**
 * Only distances changes over time; each title text is fixed by just() once its label block runs
 * and is not looked up again.
 */
class HoleByHoleGreenInfoPanelViewModelImpl(
        distances: Publisher<GreenDistances>,
        i18N: I18N
) : MutableViewModel(), HoleByHoleGreenInfoPanelViewModel {
    override val backTitle = label {
        setText(just(i18N[KWordTranslation.HOLE_BY_HOLE_GREEN_BACK].uppercase()))
    }

    override val backValue = label {
        setText(distances.map {
            // A null back distance shows as "-" rather than "null", while a back distance of 148
            // shows as "148"; center and front follow the same rule.
            it.back?.toString() ?: "-"
        })
    }

    override val centerTitle = label {
        setText(just(i18N[KWordTranslation.HOLE_BY_HOLE_GREEN_CENTER].uppercase()))
    }

    override val centerValue = label {
        setText(distances.map {
            it.center?.toString() ?: "-"
        })
    }

    /**
     * A fixed image that uses neither constructor argument.
     */
    override val centerIcon = MutableImageViewModel(
            simpleImageFlowProvider(imageResource = GolfImageResource.HOLE_BY_HOLE_CENTER_GREEN)
    )

    override val frontTitle = label {
        setText(just(i18N[KWordTranslation.HOLE_BY_HOLE_GREEN_FRONT].uppercase()))
    }

    override val frontValue = label {
        setText(distances.map {
            it.front?.toString() ?: "-"
        })
    }

    override val yardageUnit = label {
        setText(just(i18N[KWordTranslation.GENERIC_YARDS].uppercase()))
    }
}
