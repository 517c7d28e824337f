/*
 * The styles for the golfer list's empty cell: plain or offering to add a golfer.
 */
package ca.renbedor.app.vmd.golferlist

enum class GolferListEmptyCellStyle {
    NORMAL,
    ADD_GOLFER
}
