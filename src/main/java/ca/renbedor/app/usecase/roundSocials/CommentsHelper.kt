/*
 * Combines locally cached comment changes with server comments into one list, sorted newest first
 * by createAt.
 */
package ca.renbedor.app.usecase.roundSocials

import ca.renbedor.app.model.HomeFeedComment
import ca.renbedor.app.repository.LocalComments

object CommentsHelper {

    fun merge(
        localComments: LocalComments,
        remoteComments: List<HomeFeedComment>
    ): List<HomeFeedComment> {
        // Skips local additions the server already returned, and hides remote comments whose id,
        // as a string, is in deleted.
        val commentsList = localComments.added.filter { localComment ->
            remoteComments.none { it.id == localComment.id }
        } + remoteComments.filter { comment ->
            localComments.deleted.none { it == comment.id.toString() }
        }

        return commentsList.sortedByDescending { it.createAt }
    }

}
