// Local server replacement: APIs not served yet (every path answers 404).
package ca.renbedor.server

fun rogRoutes(store: Store, serverUrl: String): Router = Router()
