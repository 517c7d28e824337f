/*
 * Friendship button content that carries an image as well as the text and button style.
 */
package ca.renbedor.app.vmd.golferlist

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class GolferFriendshipTextImageContent(
        val text: String,
        val image: VMDImageResource,
        val style: GolferFriendshipButtonStyle
) : VMDContent
