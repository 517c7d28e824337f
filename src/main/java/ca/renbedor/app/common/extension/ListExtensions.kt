/*
 * Pairs each element with the one after it, using null after the last; [1,2,3] gives
 * transform(1,2), transform(2,3), transform(3,null), and empty input gives an empty list.
 */
package ca.renbedor.app.common.extension

inline fun <T, R> Iterable<T>.zipWithNextWithLastElement(transform: (a: T, b: T?) -> R): List<R> {
    val iterator = iterator()
    if (!iterator.hasNext()) return emptyList()
    val result = mutableListOf<R>()
    var current = iterator.next()
    while (iterator.hasNext()) {
        val next = iterator.next()
        result.add(transform(current, next))
        current = next
    }
    result.add(transform(current, null))
    return result
}
