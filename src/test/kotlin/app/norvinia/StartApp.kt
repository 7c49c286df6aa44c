package app.norvinia

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norvinia.models.GamesViewModel
import app.norvinia.testing.AppTestRunner
import app.norvinia.testing.goOnline
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * README's start command (`mvn test -Dtest=StartApp`), not part of the default test run: the host's
 * part of a launch. Starts the manifest's application, launches the MAIN/LAUNCHER intent, lets the
 * looper and the network settle until the Home tab and its covers have loaded, prints the texts on
 * screen and writes the screen to target/start-screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val covers = Covers()
        Coil.setImageLoader(ImageLoader.Builder(context).eventListener(covers).build())
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivityNorvinia>(launch).use { scenario ->
            var home: GamesViewModel? = null
            scenario.onActivity { home = ViewModelProvider(it)[GamesViewModel::class.java] }
            goOnline(context)

            compose.waitUntil(60_000) { !home!!.state.loading.value && home!!.games.isNotEmpty() }
            // A cover is requested at the size its first drawing gives, and nothing here draws the
            // screen until it is captured: draw it once, then wait until the covers it asked for have come.
            compose.onRoot().captureToImage()
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idle() // runs what the image loader posts to it
                covers.sized.isNotEmpty() && covers.ended.containsAll(covers.sized)
            }

            texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach(::println)
            val png = File("target/start-screen.png")
            png.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to ${png.absolutePath}")
        }
    }

    /** The image requests that have their size, and those that have ended. */
    private class Covers : EventListener {
        val sized = mutableSetOf<ImageRequest>()
        val ended = mutableSetOf<ImageRequest>()
        override fun resolveSizeEnd(request: ImageRequest, size: Size) { sized += request }
        override fun onSuccess(request: ImageRequest, result: SuccessResult) { ended += request }
        override fun onError(request: ImageRequest, result: ErrorResult) { ended += request }
        override fun onCancel(request: ImageRequest) { ended += request }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
