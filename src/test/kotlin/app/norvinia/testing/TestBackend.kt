package app.norvinia.testing

import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * The host side of the tests: starts the replacement backend (stubs/server) once per JVM on a free
 * loopback port, points the app at it through the norvinia.backend setting, and installs the
 * AndroidKeyStore stand-in that EncryptedSharedPreferences needs.
 */
object TestBackend {
    val url: String by lazy { start() }

    fun use(): String {
        host.AndroidKeyStoreProvider.install()
        System.setProperty("norvinia.backend", url)
        return url
    }

    private fun start(): String {
        val port = ServerSocket(0).use { it.localPort }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/server/BackendServer.java", "$port", "stubs/server/data")
            .redirectErrorStream(true)
            .redirectOutput(File("target/backend-server.log"))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            check(process.isAlive) { "backend server exited; see target/backend-server.log" }
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return "http://127.0.0.1:$port"
            Thread.sleep(200)
        }
        error("backend server did not start")
    }
}
