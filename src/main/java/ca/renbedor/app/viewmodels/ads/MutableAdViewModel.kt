/*
 * A concrete ad cell view model that holds fixed ad settings and builds an uppercased, localized
 * title label once, at construction. It forwards loading failures to an optional callback. It
 * tells list diffing that two ad cells show the same content when their ad unit ids match.
 */
package ca.renbedor.app.viewmodels.ads

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.viewmodels.common.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

open class MutableAdViewModel(
    i18N: I18N,
    override val adSize: AdSize,
    override val adUnitId: String,
    override var comparableId: String = "AdCell${adSize.name}",
    override val targetingProperties: Map<String, String> = mapOf(),
    private val loadingFailedCallback: (() -> Unit)? = null
) : MutableViewModel(), AdViewModel {
    override val title: MutableLabelViewModel = label {
        setText(
            i18N.get(KWordTranslation.AD_TITLE).uppercase().just()
        )
    }

    override fun loadingFailed() {
        // Does nothing when no callback was supplied.
        loadingFailedCallback?.invoke()
    }

    override fun haveTheSameContent(other: ListItemViewModel): Boolean =
        other is MutableAdViewModel && other.adUnitId == adUnitId
}
