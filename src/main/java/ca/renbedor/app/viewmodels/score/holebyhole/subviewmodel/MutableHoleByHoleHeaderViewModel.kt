/*
 * Builds the header for the hole-by-hole score screen from several input streams. The style is
 * derived from the GPS flag and the GPS page type. The yardage, handicap and par labels are
 * derived from the current tee hole. The hole number text comes from its own stream. The close
 * button is static and runs the action supplied by the caller. Each property maps its source
 * streams independently, so the class keeps no state of its own.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.igolf.IGolfGPSData
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.Pair

import org.reactivestreams.Publisher

class MutableHoleByHoleHeaderViewModel(
    isGPSMode: Publisher<Boolean>,
    gpsPageType: Publisher<HoleByHoleGPSPageType>,
    currentTeeHole: Publisher<CourseTeeHole>,
    closeAction: ViewModelAction,
    scoreAndGPSData: Publisher<Pair<HoleByHoleScore, IGolfGPSData?>>,
    currentHoleNumber: Publisher<Int>,
    i18N: I18N
) : MutableViewModel(), HoleByHoleHeaderViewModel {

    /**
     * Pairs the GPS flag with the page type. The satellite page in GPS mode is the only case that
     * yields DARK. For example, (true, SATELLITE) gives DARK, while (false, SATELLITE) gives
     * LIGHT.
     */
    override val style: Publisher<HoleByHoleHeaderStyle> = isGPSMode.safeCombine(gpsPageType).map { (isGPS, gpsType) ->
        if (isGPS) {
            when (gpsType) {
                HoleByHoleGPSPageType.I_GOLF -> HoleByHoleHeaderStyle.LIGHT
                HoleByHoleGPSPageType.SATELLITE -> HoleByHoleHeaderStyle.DARK
            }
        } else {
            HoleByHoleHeaderStyle.LIGHT
        }
    }

    override val closeButton: MutableButtonViewModel = button {
        setImageResource(
            just(
                StateSelector(
                    GolfImageResource.CLOSE_DOWN_ARROW
                )
            )
        )
        setAction(just(closeAction))
    }

    override val yardage: MutableLabelViewModel = label {
        setText(
            currentTeeHole.map {
                // A missing yardage shows "-". Otherwise, for example, 385 gives "385 " followed
                // by the uppercased yards translation.
                val yardageText = it.yardage?.toString() ?: "-"
                val yardsText = i18N.get(KWordTranslation.GENERIC_YARDS).uppercase()
                "$yardageText $yardsText"
            }
        )
        setHidden(
            scoreAndGPSData.map {
                // Hidden whenever GPS data is present in the pair, regardless of the score half.
                it.second != null
            }
        )
    }

    override val handicap: MutableLabelViewModel = label {
        setText(
            currentTeeHole.map {
                // A missing handicap is shown as "-" before it is inserted into the translated,
                // uppercased text.
                val handicapText = it.handicap?.toString() ?: "-"
                i18N.t(
                    KWordTranslation.HOLE_BY_HOLE_HANDICAP,
                    "handicap" to handicapText
                ).uppercase()
            }
        )
    }

    override val par: MutableLabelViewModel = label {
        setText(
            currentTeeHole.map {
                i18N.t(
                    KWordTranslation.HOLE_BY_HOLE_PAR,
                    "par" to (it.par?.toString() ?: "")
                ).uppercase()
            }
        )
    }

    override val holeNumber: MutableButtonViewModel = button {
        setText(
            currentHoleNumber.map {
                it.toString()
            }
        )

        // Starts hidden and becomes visible once the first tee hole arrives. It never hides again,
        // because every later tee hole maps to false.
        val isHidden =
            currentTeeHole.map {
                false
            }.startWith(true)


        setHidden(isHidden)
    }
}
