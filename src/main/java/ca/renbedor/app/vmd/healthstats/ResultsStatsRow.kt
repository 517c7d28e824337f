/*
 * Holds one stats row made of an icon, a name and a value text.
 */
package ca.renbedor.app.vmd.healthstats

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class ResultsStatsRow(val icon: VMDImageResource, val name: String, val value: String) : VMDIdentifiableContent {
    /**
     * Rows that share a name also share an identifier.
     */
    override val identifier: String = name
}
