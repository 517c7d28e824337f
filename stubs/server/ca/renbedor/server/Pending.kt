// Local server replacement: APIs not served yet (every path answers 404).
package ca.renbedor.server

fun iGolfRoutes(store: Store): Router = Router()
fun rogRoutes(store: Store, serverUrl: String): Router = Router()
fun ticketsRoutes(store: Store): Router = Router()
fun paceRoutes(store: Store): Router = Router()
fun killSwitchRoutes(store: Store): Router = Router()
