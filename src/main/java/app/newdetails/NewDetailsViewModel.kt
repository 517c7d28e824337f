package app.newdetails

import androidx.lifecycle.ViewModel
import app.model.LinkContent
import app.model.NewsItem
import app.model.Result2
import app.usecase.ResolveLinkUseCase
import app.usecase.SearchAllUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The news details screen's model: a news item by code name and the content behind a link of its
 * text, each read through its use case.
 */
class NewDetailsViewModel @Inject constructor(
    private val getNewContentByCodename: SearchAllUseCase,
    private val getLinkContentById: ResolveLinkUseCase
) : ViewModel() {

    /** The news item with [codename] (null when none has it), after a loading state. */
    fun getNewsItem(codename: String): Flow<Result2<NewsItem?>> = getNewContentByCodename(codename)

    /** What a link of the text points at (rule, definition or web address). */
    fun getLinkContent(id: String): Flow<Result2<LinkContent?>> = getLinkContentById(id)
}
