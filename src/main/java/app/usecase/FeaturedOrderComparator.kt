/*
 * Compares news items by date in reverse, so larger dates sort earlier.
 */
package app.usecase

import app.model.NewsItem

class FeaturedOrderComparator : Comparator<NewsItem>
{
    override fun compare(lhs: NewsItem, rhs: NewsItem): Int
    {
        // order descending!
        return compareValues(rhs.date, lhs.date)
    }
}
