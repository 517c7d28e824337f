/*
 * Ways a golfer list tab button can be coloured.
 */
package ca.renbedor.app.vmd.golferlist.subviewmodel

enum class GolferListTabButtonStyle {
    WITH_COLOR_ALWAYS,
    WITH_COLOR,
    NO_COLOR,
}
