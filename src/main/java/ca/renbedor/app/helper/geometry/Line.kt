/*
 * Holds a segment between two points and tests whether it crosses another segment.
 */
package ca.renbedor.app.helper.geometry

data class Line(val start: Point, val end: Point) {

    fun intersects(line: Line) : Boolean {

        val x1 = start.x
        val x2 = end.x
        val x3 = line.start.x
        val x4 = line.end.x

        val y1 = start.y
        val y2 = end.y
        val y3 = line.start.y
        val y4 = line.end.y

        // Parallel segments make this zero, so uA and uB become infinite or NaN and every
        // comparison below fails.
        val denominator = ((y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1))
        val uA = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / denominator
        val uB = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / denominator

        // Segments intersect when both parameters lie within [0, 1]
        return 0.0 <= uA && uA <= 1.0 && 0.0 <= uB && uB <= 1.0
    }
}
