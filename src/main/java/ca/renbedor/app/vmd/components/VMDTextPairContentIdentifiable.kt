/*
 * Identifiable pair of strings; unlike the other contents, the identifier comes last in the
 * constructor.
 */
package ca.renbedor.app.vmd.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class VMDTextPairContentIdentifiable
(
    val first: String,
    val second: String,
    override val identifier: String
): VMDIdentifiableContent
