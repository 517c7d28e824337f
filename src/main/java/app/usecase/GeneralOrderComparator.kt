/*
 * Orders news items by date, descending; null dates sort last.
 */
package app.usecase

import app.model.NewsItem

class GeneralOrderComparator : Comparator<NewsItem>
{
    override fun compare(lhs: NewsItem, rhs: NewsItem): Int
    {
        return compareValues(rhs.date, lhs.date)
    }
}
