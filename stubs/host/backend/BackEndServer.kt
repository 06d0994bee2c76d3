// Stand-in for the congress back-end server that the app calls under "api/..." (index data,
// images, poster PDFs, questions, statistics, push registration, poll and feedback votes); it
// runs on 127.0.0.1 and answers only from its data folder and from what was posted to it.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Layout of [dataDir]: `index.json` (served as is for `api/data/get/...`), `images/<file>` for
 * every image path (the last path segment names the file; poster images are
 * `images/poster-<posterId>.png`), and one PDF per poster named by that poster's `filename`.
 */
class BackEndServer(
    private val port: Int = 0,
    private val dataDir: File = File("stubs/host/backend/data")
) {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The lines printed for the requests taken so far, oldest first. */
    val log: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** "poll/<id>" or "feedback/<id>" -> (uuid -> answer ids); one vote per uuid. */
    private val votes = ConcurrentHashMap<String, ConcurrentHashMap<String, List<String>>>()

    /** Base URL ending in "/", e.g. "http://127.0.0.1:8080/". Only valid after [start]. */
    val url: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "server not started" }.address.port}/"

    /** Binds 127.0.0.1 on [port] (0 = any free port) and returns the port actually bound. */
    @Synchronized
    fun start(): Int {
        check(server == null) { "server already started" }
        val pool = Executors.newCachedThreadPool()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        return http.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private class Reply(val status: Int, val type: String? = null, val body: ByteArray? = null)

    private val notFound = Reply(404)
    private val imageKinds = setOf("info", "speaker", "exhibitor", "sponsor", "partner", "interstitial-ad", "map")

    private fun handle(exchange: HttpExchange) {
        try {
            val reply = try {
                route(exchange)
            } catch (e: Exception) {
                System.err.println("error ${exchange.requestMethod} ${exchange.requestURI}: $e")
                Reply(500)
            }
            val body = reply.body
            if (reply.type != null) exchange.responseHeaders.set("Content-Type", reply.type)
            if (body == null || body.isEmpty()) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                exchange.sendResponseHeaders(reply.status, body.size.toLong())
                exchange.responseBody.write(body)
            }
        } finally {
            exchange.close()
        }
    }

    private fun route(exchange: HttpExchange): Reply {
        val p = exchange.requestURI.path.trim('/').split('/')
        if (p.size < 2 || p[0] != "api") return notFound
        return when (exchange.requestMethod) {
            "GET" -> when {
                p.size == 5 && p[1] == "data" && p[2] == "get" -> indexReply()
                p.size == 5 && p[1] in imageKinds && p[2] == "image" -> fileReply(File(dataDir, "images"), p[4])
                p.size == 4 && p[1] == "poster" && p[2] == "image" ->
                    fileReply(File(dataDir, "images"), "poster-${p[3]}.png")
                p.size == 4 && p[1] == "poster" && p[2] == "download" -> posterPdf(p[3])
                else -> notFound
            }
            "POST" -> {
                val body = readJson(exchange) ?: return Reply(400)
                when {
                    p.size == 2 && p[1] == "question" && findById("speeches", "speechId", str(body, "speechId") ?: "") == null -> notFound
                    p.size == 2 && p[1] == "question" -> logged(
                        "question speech=${str(body, "speechId")} uuid=${str(body, "uuid")} text=${gson.toJson(str(body, "text"))}")
                    p.size == 2 && p[1] == "statistic" -> logged(
                        "statistic model=${str(body, "model")} modelId=${str(body, "modelId")}")
                    p.size == 2 && p[1] == "push-notification" -> logged(
                        "push-notification uuid=${str(body, "uuid")} token=${str(body, "token")} type=${str(body, "type")} " +
                            "model=${gson.toJson(str(body, "model"))} osVersion=${str(body, "osVersion")} " +
                            "appVersion=${str(body, "appVersion")} language=${str(body, "languageCode")}")
                    p.size == 4 && p[1] == "poll" && p[2] == "vote" -> vote("poll", "polls", "pollId", 2200, p[3], body)
                    p.size == 4 && p[1] == "feedback" && p[2] == "vote" ->
                        vote("feedback", "feedback", "feedbackId", 2300, p[3], body)
                    else -> notFound
                }
            }
            else -> notFound
        }
    }

    private fun indexReply(): Reply {
        val file = File(dataDir, "index.json")
        if (!file.isFile) return notFound
        return Reply(200, "application/json; charset=utf-8", file.readBytes())
    }

    private fun fileReply(dir: File, name: String, type: String = contentType(name)): Reply {
        if (name.isEmpty() || name.startsWith(".") || name.contains('/') || name.contains('\\')) return notFound
        val file = File(dir, name)
        if (!file.isFile) return notFound
        return Reply(200, type, file.readBytes())
    }

    private fun contentType(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        "svg" -> "image/svg+xml"
        "pdf" -> "application/pdf"
        else -> "application/octet-stream"
    }

    private fun posterPdf(posterId: String): Reply {
        val poster = findById("posters", "posterId", posterId) ?: return notFound
        return fileReply(dataDir, str(poster, "filename") ?: return notFound, "application/pdf")
    }

    /** Finds the object in index.json's [listKey] array whose [idKey] equals [id]. */
    private fun findById(listKey: String, idKey: String, id: String): JsonObject? {
        val index = JsonParser.parseString(File(dataDir, "index.json").readText(Charsets.UTF_8)).asJsonObject
        val list = index.getAsJsonArray(listKey) ?: return null
        return list.map { it.asJsonObject }.firstOrNull { str(it, idKey) == id }
    }

    /**
     * Error codes are [base] + 1 (unknown id), + 2 (state not "running"), + 3 (uuid already
     * voted), sent as HTTP 498 with body {"errorCode": N}.
     */
    private fun vote(kind: String, listKey: String, idKey: String, base: Int, id: String, body: JsonObject): Reply {
        val item = findById(listKey, idKey, id) ?: return voteError(kind, id, base + 1)
        if (str(item, "state") != "running") return voteError(kind, id, base + 2)
        val uuid = str(body, "uuid") ?: return Reply(400)
        val answers = body.get("votes")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
        val byUuid = votes.computeIfAbsent("$kind/$id") { ConcurrentHashMap() }
        if (byUuid.putIfAbsent(uuid, answers) != null) return voteError(kind, id, base + 3)
        return logged("$kind vote $idKey=$id uuid=$uuid votes=$answers")
    }

    private fun voteError(kind: String, id: String, code: Int): Reply {
        "$kind vote $id rejected errorCode=$code".let { println(it); log.add(it) }
        val json = JsonObject().apply { addProperty("errorCode", code) }
        return Reply(498, "application/json; charset=utf-8", gson.toJson(json).toByteArray(Charsets.UTF_8))
    }

    private fun logged(line: String): Reply {
        println(line)
        log.add(line)
        return Reply(200)
    }

    private fun readJson(exchange: HttpExchange): JsonObject? {
        val text = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        return try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    private fun str(obj: JsonObject, key: String): String? =
        obj.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        /** Usage: BackEndServer [port (default 8080)] [data dir (default stubs/host/backend/data)] */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8080
            val dataDir = args.getOrNull(1)?.let { File(it) } ?: File("stubs/host/backend/data")
            val server = BackEndServer(port, dataDir)
            server.start()
            println("Back-end stand-in serving ${dataDir.absolutePath} at ${server.url}")
        }
    }
}
