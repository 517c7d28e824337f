/*
 * Tests whether a polygon and an axis-aligned rectangle overlap by trying three checks and
 * returning at the first that succeeds. If no polygon edge crosses a rectangle side, the shapes
 * are either apart or one lies wholly inside the other, so testing one point of each covers the
 * containment cases.
 */
package ca.renbedor.app.helper.geometry

object CollisionDetection {

    fun polygonRectangle(vertices : List<Point>, rectangle: Rect) : Boolean {

        if (isRectangleInPolygon(vertices, rectangle)) { return true }
        if (isPolygonInRectangle(vertices, rectangle)) { return true }
        if (doesPolygonIntersectPolygon(vertices, rectangle)) { return true }

        return false
    }

    private fun isRectangleInPolygon(vertices: List<Point>, rectangle: Rect) : Boolean {

        // Only the top-left corner is tested; partial overlaps are left to the edge check.
        return Polygon.containsLocation(rectangle.left, rectangle.top, vertices)
    }

    private fun isPolygonInRectangle(vertices: List<Point>, rectangle: Rect) : Boolean {

        return rectangle.contains(vertices[0].x, vertices[0].y)
    }

    private fun doesPolygonIntersectPolygon(vertices: List<Point>, rectangle: Rect) : Boolean {

        val bottomLine = Line(Point(rectangle.left, rectangle.bottom), Point(rectangle.right, rectangle.bottom))
        val rightLine = Line(Point(rectangle.right, rectangle.bottom), Point(rectangle.right, rectangle.top))
        val topLine = Line(Point(rectangle.left, rectangle.top), Point(rectangle.right, rectangle.top))
        val leftLine = Line(Point(rectangle.left, rectangle.top), Point(rectangle.left, rectangle.bottom))

        vertices.forEachIndexed { index, vertex1 ->

            val nextIndex = if (index+1 == vertices.size) 0 else index+1
            val vertex2 = vertices[nextIndex]

            val line = Line(Point(vertex1.x, vertex1.y), Point(vertex2.x, vertex2.y))

            if (line.intersects(bottomLine) || line.intersects(rightLine) || line.intersects(topLine) || line.intersects(leftLine)) { return true }
        }

        return false
    }
}
