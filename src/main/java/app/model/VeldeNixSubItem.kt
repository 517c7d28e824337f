/*
 * Tree node: each item holds mutable child items, its parent's code name and an optional content
 * page.
 */
package app.model

data class VeldeNixSubItem (
        val codeName : String,
        val title : String,
        val items : MutableList<VeldeNixSubItem>,
        val parentCodeName : String,
        val veldeNixContentPage : VeldeNixContentPage?
)
