/*
 * A CustomData whose document title is kept as a mutable property after construction.
 */
package app.model

class DocumentContentIdEvent(
    contentIdKey: String,
    contentIdValue: String,
    documentTitle: String,
    documentURL: String
) : CustomData {

    var documentTitle: String = documentTitle
}
