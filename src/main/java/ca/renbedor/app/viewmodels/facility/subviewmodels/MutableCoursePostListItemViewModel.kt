/*
 * Wraps one course post as a list item: the title and the optional link label are single-value
 * label streams, the body text passes through unchanged, and the post id serves as comparableId.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.usecase.course.post.CoursePostViewData
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

internal class MutableCoursePostListItemViewModel(private val coursePost: CoursePostViewData) :
    MutableViewModel(),
    CoursePostListItemViewModel {

    override val title: MutableLabelViewModel = label {
        text = just(coursePost.title)
    }

    override val text = coursePost.text

    override val actionLabel: MutableLabelViewModel = label {
        text = just(coursePost.link?.displayName ?: "")
        // With no link, the label gets an empty string and is hidden.
        hidden = just(coursePost.link == null)
    }

    override var comparableId = coursePost.id
}
