/*
 * Computes a golf course handicap from a handicap index, slope, course rating and par, and formats
 * it for display. The nullable overloads check that every input is present, turn the numbers into
 * strings and pass them to the string overloads. Those overloads parse the strings and call
 * computeCourseHandicap. A leading "+" on the index marks a negative value, and negative results
 * are shown with "+" again. targetScore adds a displayed course handicap to par.
 */
package ca.renbedor.app.helper.handicap

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round

@Suppress("LocalVariableName")
fun courseHandicap(handicapIndex: String?, slope: Int?, rating: Double?, par: Int?, isNineHoles: Boolean): String? {
    if (
            handicapIndex != null
            && slope != null
            && rating != null
            && par != null
    ) {
        return courseHandicap(
                handicapIndex,
                slope.toString(),
                rating.toString(),
                par.toString(),
                isNineHoles
        )
    }

    return null
}

@Suppress("LocalVariableName")
fun courseHandicapIntValue(handicapIndex: String?, slope: Int?, rating: Double?, par: Int?, isNineHoles: Boolean): Int? {
    if (
            handicapIndex != null
            && slope != null
            && rating != null
            && par != null
    ) {
        return courseHandicapIntValue(
                handicapIndex,
                slope.toString(),
                rating.toString(),
                par.toString(),
                isNineHoles,
                100,
        )
    }

    return null
}

@Suppress("LocalVariableName")
fun courseHandicap(handicapIndex: String, slope: String, rating: String, par: String, isNineHoles: Boolean, handicapPercent : Int = 100): String? {

    return courseHandicapIntValue(
            handicapIndex,
            slope,
            rating,
            par,
            isNineHoles,
            handicapPercent,
    )?.toDisplayHandicap()

}

/**
 * Negative handicaps show as plus values, e.g. -3 becomes "+3" while 5 stays "5".
 */
fun Int.toDisplayHandicap() : String {
    val plus = if (this < 0) "+" else ""
    return "$plus${abs(this)}"
}

@Suppress("LocalVariableName")
fun courseHandicapIntValue(handicapIndex: String, slope: String, rating: String, par: String, isNineHoles: Boolean, handicapPercent : Int): Int? {

    val isPlus = handicapIndex.startsWith("+")
    // Commas are accepted as decimal separators, e.g. "+1,5" parses to -1.5.
    val HI = handicapIndex.replace(",", ".").removePrefix("+").toDoubleOrNull()?.let { it * if (isPlus) -1 else 1 }
    val SI = slope.replace(",", ".").toDoubleOrNull()
    val CR = rating.replace(",", ".").toDoubleOrNull()
    val PAR = par.replace(",", ".").toDoubleOrNull()

    if (HI != null && SI != null && CR != null && PAR != null) {

        // Nine-hole play halves the index before the formula runs.
        val hi = if (isNineHoles) HI / 2 else HI

        return computeCourseHandicap(
                hi,
                SI,
                CR,
                PAR,
                handicapPercent.toDouble(),
        )
    }

    return null
}

fun targetScore(courseHandicap: String, par: String) : String? {

    val isPlus = courseHandicap.startsWith("+")
    val ch = courseHandicap.removePrefix("+").toDoubleOrNull()?.let { it * if (isPlus) -1 else 1 }
    val p = par.toDoubleOrNull()

    if (ch != null && p != null) {
        // Par 72 with "+2" gives 70; round sends exact halves to the even neighbor.
        return round(p + ch).toInt().toString()
    }

    return null
}

fun computeCourseHandicap(handicapIndex : Double, slope : Double, rating : Double, par : Double, handicapPercent : Double) : Int {

    // E.g. index 10, slope 125, rating 72.5 and par 72 at 100 percent give 10 × 125/113 + 0.5 ≈
    // 11.56, which floor(x + 0.5) rounds half up to 12.
    val result = ((handicapIndex * (slope.toFloat() / 113.0) + (rating.toFloat() - par.toFloat())) * handicapPercent.toFloat() / 100.0)

    return floor(result + 0.5).toInt()
}
