package app.items

/**
 * A mark span left where a list item starts; the item's closing tag replaces it with its bullet.
 */
interface Item

/**
 * The start mark of an unordered list item.
 */
class BlockMarkerSpan : Item
