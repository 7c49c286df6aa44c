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

    /**
     * On a device Retrofit answers enqueued calls on the main thread; on this JVM it finds no
     * Android and answers on OkHttp's threads. Its choice is a constant set when it first loads, so
     * it is replaced once the app has started.
     */
    fun answerOnMainThread() {
        val field = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val main = java.util.concurrent.Executor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), main)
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
