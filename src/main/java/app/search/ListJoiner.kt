/*
 * Joins strings with a semicolon between each pair and none after the last.
 */
package app.search

object ListJoiner {

    fun join(list: List<String>): String {
        val joinedString = StringBuilder()

        list.forEachIndexed { index, s ->
            joinedString.append(s)
            // For ["a","b","c"] this gives "a;b;c".
            if (index < list.size - 1) {
                joinedString.append(";")
            }
        }

        return joinedString.toString()
    }
}
