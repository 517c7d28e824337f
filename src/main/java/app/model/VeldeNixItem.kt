/*
 * Pairs one VeldeNixAnnotation with its list of VeldeNixSubItem entries.
 */
package app.model

data class VeldeNixItem(
        val annotation: VeldeNixAnnotation,
        val subItems: List<VeldeNixSubItem>
)
