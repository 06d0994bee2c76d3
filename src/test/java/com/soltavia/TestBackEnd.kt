package com.soltavia

import backend.BackEndServer
import com.soltavia.global.Global
import java.io.File
import java.nio.file.Files

/**
 * The stand-in back-end server for the tests: started once, on one port, with the app pointed at it
 * (the app's API client keeps the address it was first built with).
 */
object TestBackEnd {
    private var server: BackEndServer? = null
    private var port = 0

    /** (Re)starts the server on its port with the given data folder. */
    fun start(dataDir: File = File("stubs/host/backend/data")) {
        server?.stop()
        server = BackEndServer(port, dataDir).also { port = it.start() }
        Global.HTTP_SERVER = "http://127.0.0.1:$port/"
    }

    /** (Re)starts the server with the stand-in's data, its index changed by [change]. */
    fun startWithIndex(change: (String) -> String) {
        val dir = Files.createTempDirectory("data").toFile()
        File(dir, "index.json").writeText(change(File("stubs/host/backend/data/index.json").readText()))
        start(dir)
    }

    /** What the server was sent since it last started, one line a request. */
    val log: List<String> get() = server!!.log

    fun stop() {
        server?.stop()
        server = null
    }
}
