// Local server replacement (the tickets service can't be had): sign-in, events, secure tickets, transfers, postings and assigns (/tickets).
package ca.renbedor.server

import kotlinx.serialization.json.JsonObject

private const val API = "/tmx-preprod/v1"

/**
 * The tickets of the seed's fans (`tickets.accounts`: e-mail, password, member, events with their
 * tickets, transfers and postings). Sign-in gives a token; every API call needs it in
 * `Access-Token-Host` and a known consumer key in `X-API-Key`.
 */
fun ticketsRoutes(store: Store, serverUrl: String): Router = Router().apply {
    val seed = store.seed.o("tickets") ?: obj()
    val consumerKeys = seed["consumer_keys"].let { it as? kotlinx.serialization.json.JsonArray }.orEmpty().mapNotNull { it.str() }.toSet()
    val accounts = seed.list("accounts").toMutableList()
    val sessions = mutableMapOf<String, String>()
    // The state that changes: transfers and postings, by member id.
    val transfers = accounts.associate { it.s("email")!! to it.list("transfers").toMutableList() }
    val polling = mutableMapOf<String, String>()
    // Tickets this fan assigned to someone (or to a dependant): id, owner, event, ticket ids, type, recipient, status.
    val assigns = mutableListOf<JsonObject>()

    fun account(request: Request): JsonObject {
        if (request.headers["x-api-key"] !in consumerKeys) halt(Response.error(403, "Unknown consumer key"))
        val email = request.headers["access-token-host"]?.let { sessions[it] } ?: halt(Response.unauthorized())
        return accounts.first { it.s("email") == email }
    }
    fun tickets(account: JsonObject, eventIds: Collection<String>?): List<JsonObject> {
        val mine = transfers.getValue(account.s("email")!!)
        return account.list("events").filter { eventIds.isNullOrEmpty() || it.s("event_id") in eventIds }.flatMap { event ->
            event.list("tickets").map { ticket ->
                val transfer = mine.firstOrNull { t -> t.list("tickets").any { it.s("ticket_id") == ticket.s("ticket_id") } }
                val posting = event.list("postings").firstOrNull { p -> p.list("tickets").any { it.s("ticket_id") == ticket.s("ticket_id") } }
                val assign = assigns.firstOrNull { a -> a.s("owner") == account.s("email") && ticket.s("ticket_id") in a["ticket_ids"].strings() }
                // A ticket with no transfer, assign or posting under way can be sent, assigned or posted.
                val free = if (transfer == null && assign == null && posting == null) "AVAILABLE" else null
                ticket.with("event_id" to event.s("event_id"), "transfer" to transfer, "transfer_status" to (transfer?.s("status") ?: free),
                    "assign" to assign?.let { obj("id" to it.s("id"), "assign_type" to it.s("assign_type"), "status" to it.s("status"),
                        "dependant" to (it["ticket_ids"].strings().indexOf(ticket.s("ticket_id")) > 0), "recipient" to it["recipient"]) },
                    "assign_status" to (assign?.s("status") ?: free),
                    "posting" to posting, "posting_status" to (posting?.let { p ->
                        p.list("tickets").firstOrNull { it.s("ticket_id") == ticket.s("ticket_id") }?.s("posting_status") ?: p.s("posting_status") } ?: free),
                    "render_status" to if (transfer != null || posting != null) "UNAVAILABLE" else (ticket.s("render_status") ?: "AVAILABLE"))
            }
        }
    }
    fun secureTickets(account: JsonObject, eventIds: Collection<String>?) = obj(
        "tickets" to tickets(account, eventIds), "failed" to emptyList<Any>(), "voided_orders" to emptyList<Any>(),
        "host_polling_order_ids" to emptyList<Any>(), "alert_messages" to emptyList<Any>()
    )

    // The modern-accounts login page: a form whose sign-in sends the browser to the redirect URI with a one-time code and the state it was given.
    val codes = mutableMapOf<String, Triple<String, String, String>>()
    fun page(fields: Map<String, String>, message: String) = Response(200, """<html><body><form method="post">
        |<p>$message</p><input name="email" type="email"><input name="password" type="password">
        |${listOf("client_id", "redirect_uri", "state").joinToString("") { """<input type="hidden" name="$it" value="${fields[it].orEmpty().replace("\"", "&quot;")}">""" }}
        |<button type="submit">Sign in</button></form></body></html>""".trimMargin(), "text/html; charset=utf-8")
    get("/signin/authorize") { request -> page(request.query.mapValues { it.value.first() }, "") }
    post("/signin/authorize") { request ->
        val form = request.form
        if (form["client_id"] !in consumerKeys) return@post Response.error(403, "Unknown consumer key")
        val account = accounts.firstOrNull { it.s("email").equals(form["email"], true) && it.s("password") == form["password"] }
            ?: return@post page(form, "Wrong e-mail or password")
        val code = store.newToken()
        codes[code] = Triple(account.s("email")!!, form["client_id"]!!, form["redirect_uri"].orEmpty())
        val target = "${form["redirect_uri"]}?code=$code${form["state"]?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") }.orEmpty()}".replace("\"", "%22")
        Response(200, """<html><head><meta http-equiv="refresh" content="0; url=$target"></head><body></body></html>""", "text/html; charset=utf-8")
    }
    post("/signin/token") { request ->
        val body = request.jsonObject
        if (body.s("api_key") !in consumerKeys) return@post Response.error(403, "Unknown consumer key")
        val account = if (body.s("grant_type") == "authorization_code") {
            // A code is good once, for the key and redirect URI it was given for.
            codes.remove(body.s("code"))?.takeIf { it.second == body.s("api_key") && it.third == body.s("redirect_uri") }
                ?.let { granted -> accounts.first { it.s("email") == granted.first } }
        } else {
            accounts.firstOrNull { it.s("email").equals(body.s("email"), true) && it.s("password") == body.s("password") }
        } ?: return@post Response.json(obj("message" to "Wrong e-mail or password"), 401)
        val token = store.newToken()
        sessions[token] = account.s("email")!!
        Response.json(obj("access_token" to token, "member" to account.o("member")))
    }
    post("/signin/logout") { request ->
        sessions.remove(request.bearer.orEmpty())
        Response.empty()
    }
    get("$API/events.json") { request ->
        val account = account(request)
        Response.json(obj("events" to account.list("events").map { event ->
            event.without("tickets", "postings").with("ticket_count" to event.list("tickets").size,
                "ticket_management" to obj("manage_enabled" to true, "manage_url" to "$serverUrl/tickets/manage/${event.s("event_id")}"))
        }))
    }
    // The account site's page where an event's tickets are sent, listed for resale or their listing changed.
    fun manage(eventId: String): Response {
        val event = accounts.flatMap { it.list("events") }.firstOrNull { it.s("event_id") == eventId } ?: return Response.notFound("Event")
        val seats = event.list("tickets").joinToString("") { """<option value="${it.s("ticket_id")}">${it.s("seat_label")}</option>""" }
        return Response(200, """<html><head><title>${event.s("event_name")}</title></head><body><h1>${event.s("event_name")}</h1>
            |<form method="post"><select name="ticket_id">$seats</select><input name="email" type="email"><button type="submit">Send</button></form>
            |<form method="post"><select name="ticket_id">$seats</select><input name="price"><button type="submit">Sell</button></form></body></html>""".trimMargin(),
            "text/html; charset=utf-8")
    }
    get("/manage/{event}") { request -> manage(request.param("event")) }
    // Its forms: a ticket sent to an e-mail (a pending transfer) or listed for resale at a price.
    post("/manage/{event}") { request ->
        val form = request.form
        val index = accounts.indexOfFirst { a ->
            a.list("events").any { e -> e.s("event_id") == request.param("event") && e.list("tickets").any { it.s("ticket_id") == form["ticket_id"] } }
        }
        if (index < 0) return@post Response.notFound("Ticket")
        val account = accounts[index]
        val seat = account.list("events").flatMap { it.list("tickets") }.first { it.s("ticket_id") == form["ticket_id"] }
            .let { obj("ticket_id" to it.s("ticket_id"), "section_label" to it.s("section_label"), "row_label" to it.s("row_label"), "seat_label" to it.s("seat_label")) }
        val email = form["email"]
        if (email != null) {
            val to = accounts.firstOrNull { it.s("email").equals(email, true) }?.o("member")
            transfers.getValue(account.s("email")!!) += obj("transfer_id" to "X${store.newId()}", "status" to "PENDING",
                "recipient" to obj("first_name" to to?.s("first_name"), "last_name" to to?.s("last_name"), "email" to email), "tickets" to listOf(seat))
        } else {
            val price = obj("amount" to form["price"], "currency" to "CAD")
            accounts[index] = account.with("events" to account.list("events").map { e ->
                if (e.s("event_id") != request.param("event")) e else e.with("postings" to e.list("postings") + obj("posting_id" to "P${store.newId()}",
                    "tickets" to listOf(seat.with("posting_status" to "POSTED")), "ticket_price" to price, "payout_price" to price))
            })
        }
        manage(request.param("event"))
    }
    get("$API/events/securetickets.json") { request ->
        Response.json(secureTickets(account(request), request.queryAll("eventIds")))
    }
    get("$API/events/securetickets/{event}") { request ->
        Response.json(secureTickets(account(request), listOf(request.param("event").removeSuffix(".json"))))
    }
    get("$API/postings/postings") { request ->
        val account = account(request)
        val eventId = request.query("event_id")
        Response.json(obj("postings" to account.list("events").filter { eventId == null || it.s("event_id") == eventId }.flatMap { it.list("postings") }))
    }
    // Transfers other fans sent to this one and not accepted yet (by the recipient's e-mail), with the sender and event.
    fun invites(account: JsonObject) = accounts.flatMap { sender ->
        transfers.getValue(sender.s("email")!!).filter {
            it.s("status") == "PENDING" && it.o("recipient")?.s("email").equals(account.s("email"), true)
        }.map { transfer ->
            val ticketIds = transfer.list("tickets").mapNotNull { it.s("ticket_id") }
            val event = sender.list("events").first { e -> e.list("tickets").any { it.s("ticket_id") in ticketIds } }
            Triple(transfer, sender, event.with("tickets" to event.list("tickets").filter { it.s("ticket_id") in ticketIds }))
        }
    }
    for (path in listOf("$API/transfers.json", "$API/mfa/transfers.json")) {
        get(path) { request ->
            val account = account(request)
            Response.json(obj("transfers" to transfers.getValue(account.s("email")!!), "invites" to invites(account).map { (transfer, sender, event) ->
                obj("invite_id" to transfer.s("transfer_id"), "event_id" to event.s("event_id"), "order_id" to event.list("tickets").first().s("order_id"),
                    "source" to event.s("source"), "note" to transfer.s("note"), "ticket_count" to event.list("tickets").size,
                    "sender" to obj("first_name" to sender.o("member")?.s("first_name"), "last_name" to sender.o("member")?.s("last_name"), "email" to sender.s("email")))
            }))
        }
    }
    get("$API/transfers/invites/{invite}") { request ->
        val id = request.param("invite").removeSuffix(".json")
        val (_, _, event) = invites(account(request)).firstOrNull { it.first.s("transfer_id") == id } ?: return@get Response.notFound("Invite $id")
        Response.json(obj("event" to event.without("tickets", "postings"), "tickets" to event.list("tickets").map { it.with("event_id" to event.s("event_id")) }))
    }
    // Accepting moves the tickets to this fan's event (the event itself when the fan had none) and completes the sender's transfer.
    post("$API/transfers/{invite}/accept.json") { request ->
        val account = account(request)
        val (transfer, sender, event) = invites(account).firstOrNull { it.first.s("transfer_id") == request.param("invite") }
            ?: return@post Response.notFound("Invite ${request.param("invite")}")
        val sent = transfers.getValue(sender.s("email")!!)
        sent[sent.indexOf(transfer)] = transfer.with("status" to "COMPLETED")
        val mine = accounts.first { it.s("email") == account.s("email") }
        val events = mine.list("events").toMutableList()
        val index = events.indexOfFirst { it.s("event_id") == event.s("event_id") }
        if (index >= 0) events[index] = events[index].with("tickets" to events[index].list("tickets") + event.list("tickets"))
        else events += event.with("postings" to emptyList<Any>())
        accounts[accounts.indexOf(mine)] = mine.with("events" to events)
        val key = store.newToken()
        polling[key] = "COMPLETED"
        Response.json(obj("polling_key" to key))
    }
    delete("$API/transfers/{transfer}") { request ->
        val mine = transfers.getValue(account(request).s("email")!!)
        val id = request.param("transfer").removeSuffix(".json")
        if (!mine.removeIf { it.s("transfer_id") == id }) return@delete Response.notFound("Transfer $id")
        val key = store.newToken()
        polling[key] = "COMPLETED"
        Response.json(obj("polling_key" to key, "status" to "PENDING"))
    }
    get("$API/transfers/polling/{key}") { request ->
        account(request)
        val status = polling[request.param("key").removeSuffix(".json")] ?: return@get Response.notFound("Polling key")
        Response.json(obj("status" to status))
    }
    // Tickets another fan assigned to this one: listed, read with their sender and seats, accepted.
    val pendingAssigns = accounts.associate { it.s("email")!! to it.list("pending_assigns").toMutableList() }
    post("$API/assigns.json") { request ->
        val account = account(request)
        val body = request.jsonObject
        val event = account.list("events").firstOrNull { it.s("event_id") == body.s("event_id") } ?: return@post Response.notFound("Event")
        val ticketIds = body["ticket_ids"].strings()
        val tickets = event.list("tickets").filter { it.s("ticket_id") in ticketIds }
        if (ticketIds.isEmpty() || tickets.size != ticketIds.size) return@post Response.badRequest("ticket_ids")
        if (assigns.any { a -> a.s("status") == "PENDING" && a["ticket_ids"].strings().any { it in ticketIds } }) return@post Response.error(409, "Already assigned")
        val type = body.s("assign_type") ?: return@post Response.badRequest("assign_type")
        val recipient = body.o("recipient")
        if (type == "OTHER" && recipient == null) return@post Response.badRequest("recipient")
        val id = "AS${store.newId()}"
        assigns += obj("id" to id, "owner" to account.s("email"), "event_id" to event.s("event_id"), "ticket_ids" to ticketIds,
            "assign_type" to type, "recipient" to recipient, "status" to "PENDING")
        // The recipient sees it among their pending assigns when one of the fans has that e-mail or phone.
        val to = accounts.firstOrNull { other ->
            other !== account && recipient != null && ((recipient.s("email") != null && other.s("email").equals(recipient.s("email"), true)) ||
                (recipient.s("phone") != null && other.o("member")?.s("phone") == recipient.s("phone")))
        }
        if (type == "OTHER" && to != null) {
            val sender = account.o("member")
            pendingAssigns.getValue(to.s("email")!!) += obj("assign_id" to id, "event_id" to event.s("event_id"), "ticket_count" to tickets.size,
                "source" to event.s("source"), "event_name" to event.s("event_name"), "image_url" to event["image_url"],
                "event_datetime" to event.o("event_date")?.s("datetime"), "venue" to event["venue"], "event_date" to event["event_date"],
                "sender" to obj("first_name" to sender?.s("first_name"), "last_name" to sender?.s("last_name"),
                    "email" to sender?.s("email"), "phone" to sender?.s("phone")),
                "tickets" to tickets)
        }
        Response.json(obj("id" to id, "status" to "PENDING", "accept_url" to "$serverUrl/tickets$API/assigns/$id.json"))
    }
    delete("$API/assigns/{assign}") { request ->
        val account = account(request)
        val id = request.param("assign").removeSuffix(".json")
        if (!assigns.removeIf { it.s("id") == id && it.s("owner") == account.s("email") }) return@delete Response.notFound("Assign $id")
        pendingAssigns.values.forEach { list -> list.removeIf { it.s("assign_id") == id } }
        Response.empty()
    }
    get("$API/assigns/pending.json") { request ->
        Response.json(arr(pendingAssigns.getValue(account(request).s("email")!!).map { it.without("event_date", "sender", "tickets") }))
    }
    get("$API/assigns/{assign}") { request ->
        val id = request.param("assign").removeSuffix(".json")
        val assign = pendingAssigns.getValue(account(request).s("email")!!).firstOrNull {
            it.s("assign_id") == id && (request.query("event_id") ?: it.s("event_id")) == it.s("event_id")
        } ?: return@get Response.notFound("Assign $id")
        Response.json(assign.without("event_datetime", "ticket_count", "source").with("venue" to obj("name" to assign.o("venue")?.s("name"))))
    }
    post("$API/assigns/{assign}/accept.json") { request ->
        val account = account(request)
        val mine = pendingAssigns.getValue(account.s("email")!!)
        val assign = mine.firstOrNull { it.s("assign_id") == request.param("assign") } ?: return@post Response.notFound("Assign")
        mine.remove(assign)
        val sent = assigns.indexOfFirst { it.s("id") == assign.s("assign_id") }
        if (sent >= 0) assigns[sent] = assigns[sent].with("status" to "ACCEPTED")
        // The tickets join the member's event (the event itself when the member had no ticket for it).
        val events = account.list("events").toMutableList()
        val index = events.indexOfFirst { it.s("event_id") == assign.s("event_id") }
        if (index >= 0) {
            events[index] = events[index].with("tickets" to events[index].list("tickets") + assign.list("tickets"))
        } else {
            events += obj("event_id" to assign.s("event_id"), "event_name" to assign.s("event_name"), "source" to assign.s("source"),
                "image_url" to assign["image_url"], "event_date" to assign["event_date"], "venue" to assign["venue"],
                "tickets" to assign.list("tickets"), "postings" to emptyList<Any>())
        }
        accounts[accounts.indexOf(account)] = account.with("events" to events)
        Response.empty()
    }
}

private fun kotlinx.serialization.json.JsonElement?.strings(): List<String> =
    (this as? kotlinx.serialization.json.JsonArray)?.mapNotNull { it.str() }.orEmpty()
