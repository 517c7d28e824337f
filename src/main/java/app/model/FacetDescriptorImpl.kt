/*
 * Declares a CustomData type whose constructor takes four facet strings.
 */
package app.model

class FacetDescriptorImpl(
    facetField: String,
    facetId: String,
    facetTitle: String,
    facetValue: String
) : CustomData
