/*
 * Holds the app's fixed palette as shared Color values built from red, green and blue components,
 * which other code reads through the companion object.
 */
package ca.renbedor.app.resource

import com.dralanor.trikot.viewmodels.properties.Color

class GolfColor {
    /**
     * Each value is created once when the companion is initialized, so every caller gets the same
     * instance for a given name.
     */
    companion object {
        val BLACK = Color(0, 0, 0)
        val ALMOST_BLACK = Color(18, 27, 16)
        val ALMOST_BLACK_HIGHLIGHTED = Color(0, 0, 0)

        val PRIMARY_RED = Color(181, 18, 27)
        val PRIMARY_RED_HIGHLIGHTED = Color(221, 27, 37)
        val LIGHT_RED = Color(181, 18, 27)
        val PRIMARY_GREEN = Color(71, 137, 120)
        val PRIMARY_YELLOW = Color(242, 175, 41)
        val DARK_RED = Color(173, 52, 62)
        val DARK_RED_2 = Color(148, 17, 24)
        val DARKER_RED = Color(63, 13, 18)
        val DARKER_RED_2 = Color(137, 71, 71)
        val LIGHT_BLUE = Color(45, 63, 128)
        val PRIMARY_BLUE = Color(38, 64, 139)

        /**
         * Most score colors repeat a palette value by number rather than referring to it. For
         * example, PAR equals PRIMARY_GREEN (71, 137, 120), so editing one leaves the other
         * unchanged.
         */
        val SCORE_TYPE_ALBATROSS = Color(242, 175, 41)
        val SCORE_TYPE_EAGLE = Color(83, 125, 141)
        val SCORE_TYPE_BIRDIE = Color(38, 64, 141)
        val SCORE_TYPE_PAR = Color(71, 137, 120)
        val SCORE_TYPE_BOGEY = Color(173, 52, 62)
        val SCORE_TYPE_DOUBLE = Color(63, 13, 18)
        val SCORE_TYPE_OTHER = Color(18, 27, 16)

        val WHITE = Color(255, 255, 255)
        /**
         * Has the same components as WHITE, and only the alpha of 0.3 differs.
         */
        val WHITE_HIGHLIGHTED = Color(255, 255, 255, alpha = 0.3f)

        val CLOSE_TO_BLACK = Color(21, 21, 21)
        val BACKGROUND_GREY = Color(245, 245, 245)
        val BLUE_GREY = Color(116, 125, 139)
    }
}
