/*
 * Turns each emitted hole score into an uppercase score-type name and a matching background color,
 * both computed by ScoreTypeHelper from gross strokes and score to par. A missing gross or
 * scoreToPar counts as 0, and Locale.ROOT keeps the uppercasing the same whatever the device
 * language.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.helper.formatter.ScoreTypeHelper
import ca.renbedor.app.model.HoleScore

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector

import java.util.Locale

import org.reactivestreams.Publisher

class ScoreTypeLabelViewModel(
    score: Publisher<HoleScore>,
    i18N: I18N
) : MutableLabelViewModel() {
    override var text: Publisher<String> = score.map {
        ScoreTypeHelper.getScoreTypeName(it.gross ?: 0, it.scoreToPar ?: 0, i18N = i18N)
            .uppercase(Locale.ROOT)
    }
    override var backgroundColor = score.map {
        StateSelector(
            ScoreTypeHelper.getScoreTypeColor(
                it.gross ?: 0,
                it.scoreToPar ?: 0
            )
        )
    }
}
