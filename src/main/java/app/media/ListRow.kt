/*
 * Rows for a list, each either a text header or a news filter.
 */
package app.media

import app.model.NewsFilter

sealed class ListRow {

  data class Header(val text: String) : ListRow()

  data class Filter(val newsFilter: NewsFilter) : ListRow()

}
