package app.norvinia.testing

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, with the host's part done before the manifest's application starts: the replacement
 * backend runs and the app points at it, the device's key store is there, the manifest's content
 * providers are installed and WorkManager and the app's stores start afresh; once the app has
 * started, Retrofit answers on the main thread as on a device.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val backend = sandbox.robolectricClassLoader.loadClass(TestBackend::class.java.name)
        val instance = backend.getField("INSTANCE").get(null)
        backend.getMethod("use").invoke(instance)
        // Each test starts a new process: the manifest's content providers start with the application (Picasso's keeps
        // its context there), and WorkManager is built for this application, not kept from an earlier test's.
        (sandbox as AndroidSandbox).testEnvironment.let { it.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(it, true) }
        fun reset(className: String, field: String, value: Any? = null, of: Any? = null) =
            sandbox.robolectricClassLoader.loadClass(className).getDeclaredField(field).apply { isAccessible = true }.set(of, value)
        reset("androidx.work.impl.WorkManagerImpl", "sDefaultInstance")
        reset("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance")
        // NetworkMonitor, likewise, listens to this process's network, not an earlier test's.
        reset("app.norvinia.network.NetworkMonitor", "registered", false)
        // Robolectric keeps the app's statics from one test to the next (in one JVM): the games store and its database, the
        // My games view, and a pending jump to My games are this start's own.
        reset("app.norvinia.gamesManager.repository.GameRepository", "instance")
        reset("app.norvinia.gamesManager.db.NorviniaDatabase", "INSTANCE")
        reset("app.norvinia.AppListeners", "jumpToMyGames", false)
        val tab = sandbox.robolectricClassLoader.loadClass("app.norvinia.models.Tab").getDeclaredField("gamesTabController")
        reset("app.norvinia.tabs.controllers.GamesTabController", "nativeView", of = tab.apply { isAccessible = true }.get(null))
        super.beforeTest(sandbox, method, bootstrappedMethod)
        backend.getMethod("answerOnMainThread").invoke(instance)
    }
}
