/*
 * Text-only friendship button content that pairs its label with one button style.
 */
package ca.renbedor.app.vmd.golferlist

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

data class GolferFriendshipTextContent(
        val text: String,
        val style: GolferFriendshipButtonStyle
) : VMDContent
