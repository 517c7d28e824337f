/*
 * Holds an axis-aligned rectangle; contains counts the left and top edges but not right or bottom,
 * and inverted rectangles contain nothing.
 */
package ca.renbedor.app.helper.geometry

data class Rect(val left: Double, val top: Double, val right: Double, val bottom: Double) {

    fun contains(x: Double, y: Double) : Boolean {

        return (left < right && top < bottom && x >= left && x < right && y >= top && y < bottom)
    }
}
