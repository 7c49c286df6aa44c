/*
 * Static helpers grouped in a companion object, covering screen measurement, notifications, file
 * and asset IO, sharing intents, category names and installed-game bookkeeping. Pixel and dp
 * conversions feed the grid and logo-height calculations, which all derive a cell width from the
 * screen width. Every notification helper funnels into createNotification, which posts on the
 * "all_notifications" channel and returns a NotificationController that holds the same builder for
 * later updates. The game helpers read the list held by GameInstallManager and compare it with the
 * files found under filesDir/games.
 */
package app.norvinia.util

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.unit.Dp
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.norvinia.MainActivityNorvinia
import app.norvinia.install.GameInstallManager
import app.norvinia.models.Category
import app.norvinia.models.GameManager
import app.norvinia.notification.NotificationController
import com.pelreno.lemuroid.R
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Locale
import kotlin.io.readText
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Has no instance state; every helper is called through the companion as Utils.name.
 */
class Utils {
    companion object {
        /**
         * Fills the metrics from the window manager's default display; if that display is null,
         * the fields keep their defaults.
         */
        public fun getScreenSize(context: Context): DisplayMetrics {
            var metrics = DisplayMetrics()
            var windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.getDefaultDisplay()?.getMetrics(metrics);
            return metrics
        }

        public fun dpToPx(context: Context, dp: Float): Int {
            val displayMetrics = context.resources.displayMetrics
            // Uses the logical density, so at a density of 2, 10dp becomes 20px; the result is rounded
            // to whole pixels.
            return Math.round(dp * displayMetrics.density)
        }

        /**
         * Math.round on a Float rounds halves up, so 25px at density 2 (12.5) gives 13dp.
         */
        public fun pxToDp(context: Context, px: Int): Int {
            val displayMetrics = context.resources.displayMetrics
            return Math.round(px / displayMetrics.density)
        }

        /**
         * Delegates with the raw dp value, so it rounds exactly like the Float overload.
         */
        public fun dpToPx(context: Context, dp: Dp): Int = dpToPx(context, dp.value)

        /**
         * How many cells of at least minCellWidthDp fit across the screen, never fewer than 1:
         * 411dp wide with 110 gives 3.
         */
        public fun calculateGridColumns(context: Context, minCellWidthDp: Int): Int {
            val metrics = context.resources.displayMetrics
            val widthDp = metrics.widthPixels / metrics.density
            return maxOf(1, (widthDp / minCellWidthDp).toInt())
        }

        /**
         * Whole percent for display, clamped to 0..100: 42.7 gives "42".
         */
        public fun formatProgress(progress: Float): String =
            progress.coerceIn(0f, 100f).toInt().toString()

        public fun areNotificationsEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * Asks for the notification permission (Android 13+, from a ComponentActivity) and
         * answers with the outcome; otherwise opens the app's notification settings and answers
         * with the current state.
         */
        public fun requestNotificationPermission(context: Context, onResult: (Boolean) -> Unit) {
            // If notifications are already on, this answers true at once without opening any
            // screen.
            if (areNotificationsEnabled(context)) {
                onResult(true)
                return
            }
            // Application or service contexts are not ComponentActivity instances, so they skip
            // the runtime request and go to the settings path.
            val activity = context as? ComponentActivity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity != null &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                // Declared before register so the callback can refer to it; the callback only runs
                // after launch, by which time the variable is set.
                var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
                // Registering directly on the registry ties the launcher to no lifecycle, so it
                // must be unregistered by hand, which the callback does first.
                launcher = activity.activityResultRegistry.register(
                    "notification_permission", ActivityResultContracts.RequestPermission()
                ) { granted ->
                    launcher?.unregister()
                    onResult(granted)
                }
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
            // NEW_TASK is added because the context may not be an activity.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.w("Utils", "No notification settings screen", e)
            }
            // startActivity returns before the user can change anything in settings, so this
            // reports the state as it was before the screen opened.
            onResult(areNotificationsEnabled(context))
        }

        /**
         * Assigning systemUiVisibility replaces any earlier flags with only the light status bar
         * flag, giving dark icons. The bar-background flag must be set and the translucent flag
         * cleared for statusBarColor to take effect.
         */
        public fun setupStatusBarColor(activity: Activity) {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = activity.resources.getColor(R.color.primary)
        }

        /**
         * Color is a resource id resolved through ContextCompat; the icon tint set by
         * setupStatusBarColor is left unchanged.
         */
        public fun changeStatusBarColor(activity: Activity, color: Int) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(activity, color)
        }

        /**
         * mkdirs also creates missing parents; its result is ignored, so a failure passes
         * silently.
         */
        public fun createFolder(path: String) {
            var folder = File(path)
            if (!folder.exists()) {
                folder.mkdirs()
            }
        }

        /**
         * Only logs. listFiles returns null when the path is not a readable directory, and then
         * nothing is logged.
         */
        public fun showFilesInDir(path: String) {
            val dir = File(path)
            val file = dir.listFiles()
            if (file != null) {
                Log.d("Files", "Size: " + file.size)
                for (i in file.indices) {
                    Log.d("Filesx", "FileName:" + file[i].name)
                }
            }
        }

        /**
         * Reads the whole file into memory and logs it; a missing file raises
         * FileNotFoundException to the caller.
         */
        @Throws(IOException::class)
        public fun readFile(path: String) {
            val fileReader = FileReader(path)
            val str = fileReader.readText()
            fileReader.close()
            Timber.tag("readFilex").d(str);
        }

        /**
         * Deletes only the direct children. File.delete fails on a non-empty subdirectory, and the
         * results are ignored.
         */
        public fun deleteAllFiles(path: String) {
            val dir = File(path)
            val file = dir.listFiles()
            file?.forEach { file -> file.delete() }
        }

        /**
         * Each cell is (screen px minus columns+1 padding gaps) divided by columns, in whole
         * pixels. Example: 1080px at density 3, padding 8, 3 columns: the gaps take 96px,
         * (1080-96)/3=328px, which is 109dp, and 109*16/12.7 gives about 137.3dp. Columns must be
         * positive, because the integer division throws on 0.
         */
        public fun getLogoHeight(context: Context, padding: Float, columns: Int): Dp {
            val extraPadding = Utils.dpToPx(context, padding * (columns + 1))
            return Dp((Utils.pxToDp(context,
                (Utils.getScreenSize(context).widthPixels - extraPadding) / columns) * 16 / 12.7).toFloat())
        }

        /**
         * Same cell width as getLogoHeight, scaled by 1.45; the 109dp example gives about 158dp.
         */
        public fun getLogoHeight2(context: Context, padding: Float, columns: Int): Dp {
            val extraPadding = Utils.dpToPx(context, padding * (columns + 1))
            return Dp((Utils.pxToDp(context,
                (Utils.getScreenSize(context).widthPixels - extraPadding) / columns) * 1.45).toFloat())
        }

        /**
         * Same cell width, scaled by 0.27; the 109dp example gives about 29.4dp.
         */
        public fun getLogoHeaderHeight(context: Context, padding: Float, columns: Int): Dp {
            val extraPadding = Utils.dpToPx(context, padding * (columns + 1))
            return Dp((Utils.pxToDp(context,
                (Utils.getScreenSize(context).widthPixels - extraPadding) / columns) * 0.27).toFloat())
        }

        /**
         * Name is the full destination path and is not joined with icons_path. If that file
         * already exists or the URL is empty, neither callback runs.
         */
        public fun cropGameIcon(context: Activity, imageUrl: String, name: String, onDone: () -> Unit, onError: () -> Unit) {

            val icons_path = context.filesDir.absolutePath + "/icons/"

            showFilesInDir(icons_path)
            //Make sure folder exists
            val folderGame = File(icons_path)
            if (!folderGame.exists()) {
                folderGame.mkdirs()
            }

            // Relative names resolve against the process working directory, not against
            // icons_path.
            val file = File(name)
            if (!file.exists() && imageUrl.isNotEmpty()) {
                // Picasso's into must be called on the main thread; after the post, runOnUiThread
                // runs its block immediately.
                Handler(Looper.getMainLooper()).post {
                    context.runOnUiThread {
                        Picasso.get()
                            .load(imageUrl)
                            .into(object : Target {
                                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                    // A null bitmap returns without calling either callback.
                                    if (bitmap == null) return
                                    // Crops a width-by-width square starting width/3.6 from the
                                    // top. Example: 720x1280 gives top 200 and keeps rows 200 to
                                    // 920; 720x900 needs 920 rows, so it fails with onError.
                                    val top = (bitmap.width / 3.6).roundToInt()
                                    if (top + bitmap.width > bitmap.height) {
                                        onError()
                                        return
                                    }
                                    val newBitmap = Bitmap.createBitmap(bitmap, 0, top, bitmap.width, bitmap.width)
                                    // The crop is resized to 256x256 without filtering.
                                    val scaledBitmap = Bitmap.createScaledBitmap(newBitmap, 256, 256, false)
                                    try {
                                        FileOutputStream(name).use { fos ->
                                            scaledBitmap.compress(
                                                Bitmap.CompressFormat.PNG,
                                                100,
                                                fos
                                            )
                                            // onDone runs inside use, so it comes after compress
                                            // writes but before the stream closes; the boolean
                                            // that compress returns is ignored.
                                            onDone()
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        onError()
                                    }
                                }

                                override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                                    onError()
                                }

                                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                                }
                            })
                    }
                }
            }
        }

        public fun createNotification(context: Context, title: String?, subtitle: String?, id: Int, hasProgress: Boolean): NotificationController {
            val about = Intent(context, MainActivityNorvinia::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivityNorvinia instead of stacking
            // a new one.
            about.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The request code is the current time in ms truncated to Int. FLAG_IMMUTABLE is
            // required for PendingIntents from Android 12.
            val contentIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), about, PendingIntent.FLAG_IMMUTABLE)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist from Android O. Creating an existing channel again does not change
            // its importance, so repeating this call on every notification is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val NOTIFICATION_CHANNEL_ID = "all_notifications"
                val notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "my_notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(false)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // The channel id must match the literal used when the channel is created above.
            val builder = NotificationCompat.Builder(context, "all_notifications")
                .setSmallIcon(R.drawable.icon_notify)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setColor(ContextCompat.getColor(context, R.color.primary))
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(contentIntent)

            // An indeterminate bar is shown until the controller sets real progress.
            if(hasProgress)
                builder.setProgress(0, 0, true)

            // Posting again with an id already on screen replaces that notification, so callers
            // that reuse a game's id share one slot.
            notificationManager.notify(id, builder.build())

            // The controller receives the same builder and manager, so later changes update this
            // notification.
            return NotificationController(id,notificationManager,builder, hasProgress)
        }

        public fun createDownloadNotification(context: Context, title: String, idGame: Int, progress: Int = 0): NotificationController {
            // Title is the localized prefix, a space and the game title; the subtitle starts at
            // "0%" by default.
            return createNotification(context, context.getString(R.string.downloading_notification) + ' ' + title, "$progress%", idGame, true)
        }

        public fun createInstallNotification(context: Context, title: String, id: Int, progress: Int = 0): NotificationController {
            return createNotification(context, context.getString(R.string.installing_notification) + ' ' + title, "$progress%", id, true)
        }

        /**
         * Posts a notification without a progress bar and an empty subtitle. It then hands the
         * icon path and the installed text to the controller and calls its build.
         */
        public fun createInstalledNotification( context: Context, game: GameManager): NotificationController {
            val notify = createNotification(context, game.title, "", game.id, false)
            notify?.setImageIcon(game.iconPath)
            notify?.setText(context.getString(R.string.installed_notification))
            notify?.build()
            return notify;
        }

        /**
         * The asset is opened outside the try, so a failed open has nothing to close. If the
         * output fails to open, the finally still closes the input. An existing destination file
         * is overwritten.
         */
        @Throws(IOException::class)
        public fun copyFromAssetsToStorage(context: Context, SourceFile: String, DestinationFile: String) {
            var mInput : InputStream? = null
            var mOutput : OutputStream? = null

            mInput = context.assets.open(SourceFile)
            try {
                mOutput = FileOutputStream(DestinationFile)

                mInput.CopyStream(mOutput)

                mOutput.flush()
            } finally {
                mOutput?.close()
                mInput.close()
            }
        }

        @Throws(IOException::class)
        private fun InputStream.CopyStream(Output: OutputStream) {
            val buf = ByteArray(5120)
            var len = this.read(buf)
            while (len > 0) {
                Output.write(buf, 0, len)
                len = this.read(buf)
            }
        }

        /**
         * Has no NEW_TASK flag, so the context should be an Activity. If no app handles the URL,
         * startActivity throws ActivityNotFoundException.
         */
        public fun openUrl(context: Context, url: String){
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }

        /**
         * The chooser always shows, titled with title, even when one app is the default for
         * text/plain.
         */
        public fun shareText(context: Context, text: String, title: String){
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, title)
            context.startActivity(shareIntent)
        }

        /**
         * SENDTO with a mailto: URI limits the handlers to email apps.
         */
        public fun sendEmail(context: Context, subject: String, email: String){
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.data = Uri.parse("mailto:$email")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The clip label is empty; the toast confirms the copy.
         */
        public fun copyTextToClipboard(context: Context, text: String){
            val clipboard: ClipboardManager =
                    ContextCompat.getSystemService(context, ClipboardManager::class.java) as ClipboardManager
            val clip = ClipData.newPlainText("", text)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
        }

        /**
         * The buffer is sized from available() and filled with a single read, then decoded as
         * UTF-8.
         */
        public fun getFileContentFromAssents(context: Context, fileName: String): String{
            var  json = ""

            try {
                val inputStream: InputStream = context.assets.open(fileName)
                val size: Int = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, Charsets.UTF_8)
            } catch (ex: IOException) {
                // Missing or unreadable asset: an empty string is returned
            }

            return json
        }

        /**
         * Changes the passed category's name in place and returns that same object. Portuguese
         * leaves the name untouched, and an unmatched name also stays as it is.
         */
        public fun translateCategory(category: Category): Category{
            val deviceLanguage = Locale.getDefault().language;

            if(deviceLanguage == "pt") return category

            if (deviceLanguage == "es") {
                // lastOrNull means that if a key appears twice, the later entry wins.
                val categoryTranslated = CategoriesTranslate.es.lastOrNull { it.key == category.name }

                if(categoryTranslated != null) category.name = categoryTranslated.name

                return category
            }else{
                val categoryTranslated = CategoriesTranslate.default.lastOrNull { it.key == category.name }

                if(categoryTranslated != null) category.name = categoryTranslated.name

                return category
            }
        }

        /**
         * Builds diagnostic text. Lists print through ArrayList.toString, for example "[a.zip,
         * b.zip]"; a saved game with no file name shows as null.
         */
        public fun getGamesLog(context: Context, gameFile: String): String{
            var log = "game: $gameFile"
            var dir = File(context.filesDir.absolutePath + "/games/")

            if(dir.exists()) {
                val gamesInDir = ArrayList<String>()
                dir.listFiles()?.forEach {
                    gamesInDir.add(it.name)
                }
                log += "\nGames in directory:\n$gamesInDir"
            } else{
                log += "\ngames directory not exist"
            }

            val gamesSaved = ArrayList<String?>()
            GameInstallManager.getGameList().forEach {
                gamesSaved.add(it.gameFileName)
            }

            log += "\nGames saved:\n$gamesSaved"

            return log
        }

        /**
         * Finds the saved entry with the game's id, then looks for a file in filesDir/games whose
         * name before the first "_" equals that id. Id 42 matches "42_x.zip" or "42" but not
         * "420_x". The match becomes the entry's gameFileName, is persisted, the list is reloaded,
         * and the name is returned. The return inside the inline forEach exits the whole function.
         * Without a match, the result is null.
         */
        public fun fixGameNameFileEmpty(context: Context, game: GameManager): String? {
            GameInstallManager.getGameList().forEachIndexed { index, it ->
                if(it.id == game.id){
//                    Also search the file with gameId
                    var dir = File(context.filesDir.absolutePath + "/games/")
                    dir.listFiles()?.forEach { it2 ->
                        if(it2.name.split("_").first() == game.id.toString()) {
                            GameInstallManager.getGameList()[index].gameFileName = it2.name;
                            GameInstallManager.persistGame(GameInstallManager.getGameList()[index]);
                            GameInstallManager.updateList(context);
                            return it2.name;
                        }
                    }
                }
            }

            return null;
        }
    }
}
