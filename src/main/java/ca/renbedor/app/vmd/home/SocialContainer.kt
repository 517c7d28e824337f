/*
 * Groups a score tile's social actions as button view models: like, comment, add comment and the
 * last comment.
 */
package ca.renbedor.app.vmd.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

/**
 * Three buttons hold text-and-image content, while lastComment holds HomeScoreTileCommentContent.
 */
data class SocialContainer(
    val likeButton: VMDButtonViewModel<VMDTextImagePairContent>,
    val commentButton: VMDButtonViewModel<VMDTextImagePairContent>,
    val lastComment: VMDButtonViewModel<HomeScoreTileCommentContent>,
    val addCommentButton: VMDButtonViewModel<VMDTextImagePairContent>
)
