// Stand-in for the restaurant's web API, which can't be had here: a small server on this machine that
// answers ApiService's calls for the three branch prefixes. Each branch's front-end data comes from
// frontenddata.tsv beside this file (about, phone, e-mail, hours, in that order); registered users
// and the reservation e-mails it builds are kept in memory, the e-mails in an outbox per branch.
package restaurant.api

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class RestaurantApiStub(port: Int = 0) {
    private val branches = File("stubs/api/frontenddata.tsv").readLines().filter { it.isNotBlank() }
        .map { it.split('\t', limit = 2) }.groupBy({ it[0] }, { it[1] })
    private val users = branches.keys.associateWith { CopyOnWriteArrayList<Map<String, Any?>>() }
    val outbox = branches.keys.associateWith { CopyOnWriteArrayList<String>() }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val info = branches[path[0]]
        val query = form(exchange.requestURI.rawQuery)
        val answer: Any? = if (info == null) null else when (path.drop(1).joinToString("/")) {
            "app_API_KEY/mob_api.php/records/frontenddata" ->
                mapOf("records" to info.mapIndexed { i, value -> mapOf("id" to i + 1, "the_value" to value) })
            "app_API_KEY/api.php/records/register" -> mapOf("records" to users.getValue(path[0])
                .filter { it["email"] == query["filter"] && it["password"] == query["password"] })
            "apiregister.php" -> register(users.getValue(path[0]), form(String(exchange.requestBody.readBytes())))
            "send_email.php" -> reserve(info, outbox.getValue(path[0]), form(String(exchange.requestBody.readBytes())))
            else -> null
        }
        val body = Gson().toJson(answer ?: mapOf("message" to "Not found")).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** Stores a new user: 1, or 0 when the e-mail is already registered at this branch. */
    private fun register(users: MutableList<Map<String, Any?>>, fields: Map<String, String>): Int = synchronized(users) {
        if (fields["email"].isNullOrEmpty() || users.any { it["email"] == fields["email"] }) return 0
        users += mapOf("id" to users.size + 1, "name" to "${fields["fname"]} ${fields["lname"]}",
            "email" to fields["email"], "password" to fields["password"])
        return 1
    }

    /** Builds the reservation e-mail to the branch's address and keeps it in the branch's outbox. */
    private fun reserve(info: List<String>, outbox: MutableList<String>, fields: Map<String, String>): String {
        outbox += "To: ${info[2]}\nSubject: Table reservation\n\n" +
            listOf("Name", "Tel", "Email", "People", "DateRequired", "Time", "comment")
                .joinToString("\n") { "$it: ${fields[it] ?: ""}" }
        return "sent"
    }

    private fun form(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { pair -> pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it.getOrElse(1) { "" } } }
}
