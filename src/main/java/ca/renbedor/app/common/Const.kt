/*
 * Holds app-wide constants: a date pattern, a default location, a video length cap and a coarse
 * polygon outlining Canada.
 */
package ca.renbedor.app.common

import ca.renbedor.app.helper.geometry.Point
import ca.renbedor.app.service.location.Location

object Const {
    /**
     * Month abbreviation and four-digit year only; the day is left out.
     */
    const val DATE_FORMAT_NO_DAY = "MMM yyyy"
    /**
     * Fixed default point, kept as a constant location value.
     */
    val TORONTO_LOCATION = Location.Value(
        43.642496,
        -79.386563
    )
    /**
     * 60 × 1000 = 60,000 ms, i.e. one minute.
     */
    const val VIDEO_UPLOAD_MAX_DURATION_MS = 60 * 1000

    /**
     * The ring is closed: the last vertex repeats the first, (61.8, -141.6), so treating each
     * consecutive pair as an edge yields the closing edge without wrapping around. Every
     * coordinate is a multiple of 0.6 degrees (for example 61.8 = 103 × 0.6), giving a coarse grid
     * rather than a precise border. First values run from 40.8 to 84.0 and second values from
     * -141.6 to -51.6, so the shape is only an approximation suited to rough inside/outside
     * checks.
     */
    val CANADA_POLYGON_COORDINATES = listOf(
        Point(61.8, -141.6),
        Point(59.4, -141.0),
        Point(59.4, -138.6),
        Point(58.2, -138.0),
        Point(58.8, -135.0),
        Point(55.8, -132.0),
        Point(55.8, -130.8),
        Point(55.2, -133.8),
        Point(52.8, -133.8),
        Point(47.4, -124.2),
        Point(47.4, -123.0),
        Point(48.6, -122.4),
        Point(48.6, -95.4),
        Point(47.4, -92.4),
        Point(47.4, -87.6),
        Point(45.0, -82.8),
        Point(43.2, -82.8),
        Point(42.0, -84.0),
        Point(40.8, -82.8),
        Point(42.0, -78.6),
        Point(43.2, -78.6),
        Point(43.2, -76.2),
        Point(44.4, -75.6),
        Point(44.4, -70.8),
        Point(46.8, -69.6),
        Point(46.8, -68.4),
        Point(45.0, -68.4),
        Point(42.6, -66.6),
        Point(42.6, -64.8),
        Point(44.4, -61.8),
        Point(43.2, -60.6),
        Point(43.2, -58.8),
        Point(45.6, -59.4),
        Point(46.8, -58.8),
        Point(45.6, -52.8),
        Point(46.8, -51.6),
        Point(50.4, -52.8),
        Point(50.4, -54.6),
        Point(54.0, -54.6),
        Point(55.8, -56.4),
        Point(55.8, -59.4),
        Point(57.6, -60.0),
        Point(60.6, -63.6),
        Point(61.8, -63.6),
        Point(62.4, -62.4),
        Point(64.2, -63.0),
        Point(65.4, -60.6),
        Point(67.2, -60.0),
        Point(69.0, -65.4),
        Point(70.8, -66.0),
        Point(71.4, -67.2),
        Point(71.4, -69.6),
        Point(72.6, -71.4),
        Point(72.6, -73.8),
        Point(74.4, -76.2),
        Point(74.4, -78.0),
        Point(76.2, -77.4),
        Point(79.2, -71.4),
        Point(81.6, -59.4),
        Point(82.8, -58.8),
        Point(83.4, -60.0),
        Point(84.0, -81.0),
        Point(83.4, -87.6),
        Point(82.2, -96.0),
        Point(81.0, -97.2),
        Point(79.8, -111.6),
        Point(77.4, -123.6),
        Point(74.4, -126.6),
        Point(73.2, -126.0),
        Point(71.4, -128.4),
        Point(70.2, -133.2),
        Point(70.2, -141.6),
        Point(61.8, -141.6)
    )
}
