package app.model

/**
 * Payload of a search analytics event, serialized as the event's "customData" object.
 */
interface CustomData
