package app.norvinia.testing

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, with the host's part done before the manifest's application starts: the replacement
 * backend runs and the app points at it, the device's key store is there, the manifest's content
 * providers are installed and WorkManager starts afresh; once the app has started, Retrofit answers
 * on the main thread as on a device.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val backend = sandbox.robolectricClassLoader.loadClass(TestBackend::class.java.name)
        val instance = backend.getField("INSTANCE").get(null)
        backend.getMethod("use").invoke(instance)
        // Each test starts a new process: the manifest's content providers start with the application (Picasso's keeps
        // its context there), and WorkManager is built for this application, not kept from an earlier test's.
        (sandbox as AndroidSandbox).testEnvironment.let { it.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(it, true) }
        val workManager = sandbox.robolectricClassLoader.loadClass("androidx.work.impl.WorkManagerImpl")
        listOf("sDefaultInstance", "sDelegatedInstance").forEach { workManager.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        // NetworkMonitor, likewise, listens to this process's network, not an earlier test's.
        sandbox.robolectricClassLoader.loadClass("app.norvinia.network.NetworkMonitor").getDeclaredField("registered").apply { isAccessible = true }.set(null, false)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        backend.getMethod("answerOnMainThread").invoke(instance)
    }
}
