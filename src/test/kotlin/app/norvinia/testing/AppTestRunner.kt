package app.norvinia.testing

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric, with the host's part done before the manifest's application starts: the replacement
 * backend runs and the app points at it, and the device's key store is there; once it has started,
 * Retrofit answers on the main thread as on a device.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val backend = sandbox.robolectricClassLoader.loadClass(TestBackend::class.java.name)
        val instance = backend.getField("INSTANCE").get(null)
        backend.getMethod("use").invoke(instance)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        backend.getMethod("answerOnMainThread").invoke(instance)
    }
}
