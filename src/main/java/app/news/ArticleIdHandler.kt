/*
 * Handles an article id from the news list. An empty id calls the fragment's listener with Unit;
 * any other id opens that article's details and sets the pending permission check flag.
 */
package app.news

import com.garmelia.android.rulesofgolf.common.presentation.news.list.NewsFragment

/**
 * Handles article selection events.
 */
class ArticleIdHandler(
    val fragment: NewsFragment
) : (String) -> Unit {

    override fun invoke(articleId: String) {
        if (articleId.isEmpty()) {
            fragment.listener(Unit)
        } else {
            fragment.navigateToDetails(articleId)
            fragment.pendingPermissionCheck = true
        }
    }
}
