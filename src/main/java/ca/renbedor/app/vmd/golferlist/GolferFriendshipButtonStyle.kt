/*
 * The looks a golfer friendship button can take, used by both friendship content types.
 */
package ca.renbedor.app.vmd.golferlist

enum class GolferFriendshipButtonStyle {
    RED,
    BLACK,
    OUTLINE
}
