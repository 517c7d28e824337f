/*
 * Defines user interface events, each pairing a fixed event name with custom data that callers
 * read through getData.
 */
package app.model

sealed class UiEvent(val eventName: String, private val data: CustomData?) {

    data class SearchBoxSubmit(
            val customData: ContextHostData
    ) : UiEvent("searchboxSubmit", null) {
        /**
         * SearchBoxSubmit and SearchFromLink pass null to the base constructor, so their
         * ContextHostData is reachable only through this override.
         */
        override fun getData(): CustomData? {
            return customData
        }
    }

    data class SearchFromLink(
            val customData: ContextHostData
    ) : UiEvent("searchFromLink", null) {
        override fun getData(): CustomData? {
            return customData
        }
    }

    /**
     * FacetSelect, FacetDeselect, DocumentOpen and OmniboxFromLink also pass customData to the
     * base constructor.
     */
    data class FacetSelect(
            val customData: FacetDescriptorImpl
    ) : UiEvent("facetSelect", customData) {
        override fun getData(): CustomData? {
            return customData
        }
    }

    data class FacetDeselect(
            val customData: FacetDescriptorImpl
    ) : UiEvent("facetDeselect", customData) {
        override fun getData(): CustomData? {
            return customData
        }
    }

    data class DocumentOpen(
            val customData: DocumentContentIdEvent
    ) : UiEvent("documentOpen", customData) {
        override fun getData(): CustomData? {
            return customData
        }

    }

    data class OmniboxFromLink(
            val customData: SuggestionsLogEvent
    ) : UiEvent("omniboxFromLink", customData) {
        override fun getData(): CustomData? {
            return customData
        }
    }

    /**
     * Returns the constructor's data; every subtype here overrides it to return its own customData
     * instead.
     */
    open fun getData(): CustomData? {
        return data
    }


}
