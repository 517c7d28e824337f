/*
 * Orders news items by date, descending, so null dates sort last.
 */
package app.usecase

import app.model.NewsItem

class ClarificationOrderComparator : Comparator<NewsItem>
{
    override fun compare(lhs: NewsItem, rhs: NewsItem): Int
    {
        // order descending!
        return compareValues(rhs.date, lhs.date)
    }
}
