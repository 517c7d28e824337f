/*
 * Tests whether a point lies inside a polygon by even-odd ray casting, flipping the result for
 * each edge crossed to the right of the point.
 */
package ca.renbedor.app.helper.geometry

object Polygon {

    fun containsLocation(latitude: Double, longitude: Double, polygon: List<Point>) : Boolean {

        var result = false
        var i =  polygon.size-1
        for (j in polygon.indices) {
            if ((polygon[j].y > longitude) != (polygon[i].y > longitude) &&
                latitude < (polygon[i].x - polygon[j].x) * (longitude - polygon[j].y) / (polygon[i].y - polygon[j].y) + polygon[j].x) {
                result = !result
            }
            i = j;
        }

        return result
    }
}
