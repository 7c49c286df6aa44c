/*
 * Unpacks a downloaded game archive into the app's games folder on a background coroutine and
 * turns it into an installed, playable game. Construction marks the repository entry as
 * installing. It then starts a 600 ms timer that turns the shared dataRead and size counters into
 * a percentage for the notification, the repository and listeners, and launches extraction. Disc
 * images are renamed while extracting; after success, cue sheets and a single m3u playlist are
 * rewritten to the new names, the chosen file name is stored, the archive is deleted and the game
 * is added to the emulator library. Failure stops the timer and sets ERROR_INSTALL.
 */
package app.norvinia.install

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.norvinia.gamesManager.model.GameStatus
import app.norvinia.gamesManager.repository.GameRepository
import app.norvinia.models.GameManager
import app.norvinia.notification.NotificationController
import app.norvinia.util.Utils
import com.pelreno.lemuroid.app.shared.EngineConfig
import com.pelreno.lemuroid.app.shared.game.DirectGameInserter
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.Charset
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GameInstaller(context: Context, val game: GameManager) {

    val ctx: Context = context.applicationContext
    private val repo: GameRepository = GameRepository.getInstance(context)
    /**
     * Path of the archive inside games/; execute reads it and setGameInstalled deletes it after a
     * successful install.
     */
    private val zipFile = context.filesDir.absolutePath + "/games/" + game.zipFileName
    private val location = context.filesDir.absolutePath + "/games/"
    /**
     * Progress denominator. It starts at 1 so the percentage never divides by zero, and grows only
     * by the sizes of disc-image entries, while dataRead counts bytes of every entry; the timer
     * therefore clamps the result to 100.
     */
    private var size: Long = 1
    /**
     * Last published byte count, written by the extraction coroutine and read by the timer thread.
     */
    private var dataRead: Long = 0
    private var updateTimer: Timer? = null
    private var updateTimerTask: TimerTask? = null
    /**
     * Callbacks arrive on the extraction coroutine, the timer thread or an IO coroutine, not on
     * the main thread.
     */
    interface AsyncListener {
        fun onDone(result: Boolean, hasPSP : Boolean)
        fun onError(errorType: Int)
        fun onUpdate(read:Long, percent: Int)
    }

    object ErrorType {
        var FILE_NOT_FOUND = 0
        var ERROR_UNDEFINED = 1
    }

    /**
     * The copy-on-write list lets the timer and coroutines iterate while addListener adds; a
     * listener added after an event does not receive it.
     */
    private val listeners: MutableList<AsyncListener> = CopyOnWriteArrayList()


    private val TAG = "Installx"
    /**
     * New disc-image names in extraction order; finalizeInstallation picks the game file from it
     * and reverses it in place.
     */
    private val filesNames = mutableListOf<String>()
    /**
     * Maps each disc image's original base name, with directories stripped, to its new name, for
     * rewriting cue sheets.
     */
    private val renamedFiles = mutableMapOf<String, String>()
    private var notificationController: NotificationController? = null

    /**
     * Construction starts the progress timer, then extraction, so the timer exists by the time
     * extraction ends and cancels it.
     */
    init {
        // Without a repository entry no status or notification is set, but the timer and
        // extraction still start.
        val gameRepo = repo.getGameById(game.id)
        if (gameRepo != null) {
            if (gameRepo.notificationController == null) {
                notificationController = Utils.createInstallNotification(context,
                    game.title, game.id, 0
                )
                gameRepo.notificationController = notificationController
            } else {
                notificationController = gameRepo.notificationController
            }
            gameRepo.status = GameStatus.INSTALLING
            gameRepo.gameInstaller = this
            repo.notifyListeners()
        }

        updateByTime()
        execute()
    }

    /**
     * Launched on GlobalScope's default dispatcher, so extraction outlives the caller; every path
     * through it ends by calling onDone.
     */
    private fun execute() {
        GlobalScope.launch {
            val file = File(zipFile)
            var isResult = true
            var hasPSP = false
            if (file.exists()) {

                try {
                    // The charset constructor exists only from API 24. ISO-8859-1 maps every byte
                    // to a character, so entry names that are not valid UTF-8 still decode.
                    val zis: ZipInputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ZipInputStream(FileInputStream(file), Charset.forName("ISO-8859-1"))
                    } else {
                        ZipInputStream(FileInputStream(file))
                    }
                    try {


                    var ze: ZipEntry? = null
                    var count: Int
                    val buffer = ByteArray(1024)

                    // One-based entry number, counting directories too, which keeps renamed files
                    // unique.
                    var entryIndex = 0

                    var totalReadBytes: Long = 0
                    // Counts read calls since the last publish: dataRead changes only once every
                    // 1024 reads, and the counter restarts for each entry, so an entry read in
                    // fewer than 1024 calls publishes nothing.
                    var readsSinceUpdate = 0

                    while (zis.nextEntry.also { ze = it } != null) {
                        entryIndex++

                        if (ze?.isDirectory == true) {
                            // Only a directory entry named exactly PSP/ at the archive root sets
                            // the flag; an archive with PSP files but no such entry leaves it
                            // false.
                            if (ze?.name == "PSP/") {
                                hasPSP = true
                            }
                            val dir = resolveInLocation(ze?.name ?: "") ?: continue
                            if (!dir.exists()) dir.mkdirs()
                            continue
                        }

                        var fileName = ze?.name
                        // Entries whose path resolves outside games/ are skipped, and nextEntry
                        // passes over their data.
                        if (resolveInLocation(fileName!!) == null) continue
                        val extension = fileName!!.split(".").last().lowercase()

                        // Disc images are renamed and counted towards the progress total
                        when (extension) {
                            "iso", "m3u", "cue", "bin", "img" -> {
                                size += ze?.size!!
                                val originalName = File(fileName!!).name
                                // Example: game id 12, entry 3, language en turns disc.cue into
                                // 12_3_en.cue, written at the root of games/ even if the entry sat
                                // in a subfolder.
                                fileName = "${game.id}_${entryIndex}_${game.gameLang}.$extension"
                                filesNames.add(fileName)
                                renamedFiles[originalName] = fileName
                            }
                        }

                        val outFile = resolveInLocation(fileName) ?: continue
                        val fout = FileOutputStream(outFile)
                        val bos = BufferedOutputStream(fout)
                        readsSinceUpdate = 0
                        try {
                            while (zis.read(buffer).also { count = it } != -1) {
                                readsSinceUpdate++
                                bos.write(buffer, 0, count)
                                totalReadBytes += count
                                if (readsSinceUpdate >= 1024) {
                                    readsSinceUpdate = 0
                                    dataRead = totalReadBytes
                                }
                            }
                        } finally {
                            try {
                                bos.close()
                            } catch (e: IOException) {
                                for (l in listeners) {
                                    l.onError(ErrorType.ERROR_UNDEFINED)
                                }
                                throw e
                            }
                        }
                    }
                    } finally {
                        zis.close()
                    }


                } catch (e: FileNotFoundException) {
                    for (l in listeners) {
                        l.onError(ErrorType.FILE_NOT_FOUND)
                    }
                    e.printStackTrace()
                    isResult = false
                } catch (e: IOException) {
                    for (l in listeners) {
                        l.onError(ErrorType.ERROR_UNDEFINED)
                    }
                    e.printStackTrace()
                    isResult = false
                }
            } else {
                isResult = false
            }
            // onDone runs after success and after failure. Only a successful extraction is
            // finalized; a failed one, or a missing archive, leaves the game in the install-error
            // state, where tapping it downloads it again.
            for (l in listeners) {
                l.onDone(isResult, hasPSP)
            }
            if (isResult) {
                finalizeInstallation()
            } else {
                updateTimer?.cancel()
                updateTimerTask?.cancel()
                notificationController?.dismissNotification()
                Handler(Looper.getMainLooper()).post { repo.updateGameStatus(game.id, GameStatus.ERROR_INSTALL) }
            }
        }
    }

    /**
     * Both paths are canonicalized, so .. segments and symbolic links are resolved before the
     * prefix test; ../x and the empty name both yield null. The separator suffix stops a sibling
     * folder such as games2 from matching.
     */
    private fun resolveInLocation(name: String): File? {
        val base = File(location).canonicalFile
        val target = File(base, name).canonicalFile
        return if (target.path.startsWith(base.path + File.separator)) target else null
    }

    /**
     * Only quoted occurrences of an original name are replaced, and unquoted references stay as
     * they are. Read and write errors are printed and ignored.
     */
    private fun rewriteCue(cueFile: File) {
        try {
            val charset = Charset.forName("ISO-8859-1")
            var text = cueFile.readText(charset)
            for ((original, renamed) in renamedFiles) {
                text = text.replace("\"$original\"", "\"$renamed\"")
            }
            cueFile.writeText(text, charset)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun finalizeInstallation() {
        // Defaults to the first extracted disc image, or empty when there was none.
        var filename = if (filesNames.isEmpty()) "" else filesNames.first()
        val m3us = filesNames.filter { it.split(".").last().lowercase() == "m3u" }
        for (cue in filesNames.filter { it.split(".").last().lowercase() == "cue" }) {
            rewriteCue(File(location + cue))
        }

        // With exactly one playlist it becomes the game file; with none or several, the last
        // non-m3u name wins.
        if (m3us.size == 1) {
            // Rewrite the playlist with the renamed disc files
            filename = m3us.first()
            val f = File(location + filename)
            try {
                // FileWriter truncates the file, so the playlist is rebuilt from scratch.
                FileWriter(f).use { fo ->
                    fo.write("")

                    val l = filesNames.size - 1
                    // Example: extracted [a.cue, b.bin, c.m3u] reverses to [c.m3u, b.bin, a.cue]
                    // and l is 2, so the file holds b.bin, a newline, then a.cue. Reversing
                    // changes filesNames itself.
                    filesNames.reverse()
                    for ((index, it) in filesNames.withIndex()) {
                        val extension = it.split(".").last().lowercase()
                        if (extension != "m3u") {
                            if (index == l) fo.append(it)
                            else fo.append(it + "\n")
                            fo.flush()
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            for (it in filesNames) {
                val extension = it.split(".").last().lowercase()
                if (extension != "m3u") filename = it
            }
        }

        // The name is set on the in-memory game before setGameInstalled reads gameFileName.
        game.gameFileName = filename
        repo.updateGameFile(game.id, filename)
        setGameInstalled()
    }

    private fun setGameInstalled() {
        updateTimer?.cancel()
        updateTimerTask?.cancel()

        notificationController?.let {
            it.dismissNotification()
            it.build()
        }
        // The archive is removed once extracted.
        val file = File(zipFile)
        if (file.exists()) file.delete()


        // Library insertion runs on IO, and its failures are reported to listeners.
        GlobalScope.launch(Dispatchers.IO) {
            try{
                val retrogradeDb = EngineConfig.retrogradeDatabase
                // An archive without disc images leaves the name empty; playing finds the file then.
                if (retrogradeDb != null && game.gameFileName.isNotEmpty()) {
                    DirectGameInserter.insertOrUpdateGame(retrogradeDb, ctx, game.gameFileName, game.title)
                }
            } catch (e:Exception) {
                e.printStackTrace()
                for (l in listeners) {
                    l.onError(ErrorType.ERROR_UNDEFINED)
                }
            }
        }


        // Repository changes run on the main thread. The installed notification follows one second
        // later on its own non-daemon timer, which cancels itself after firing.
        Handler(Looper.getMainLooper()).post {

            val gameRepo = repo.getGameById(game.id)
            repo.setGameInstalled(game.id)
            val notificationTimer = Timer("notification", false)
            notificationTimer.schedule(object : TimerTask() {
                override fun run() {
                    Utils.createInstalledNotification(ctx, game)
                    notificationTimer.cancel()
                }
            }, 1000)

        }
    }

    fun addListener(asyncListener: AsyncListener) {
        listeners.add(asyncListener)
    }

    /**
     * Fires at once and then every 600 ms until the success or failure path cancels it. Example:
     * dataRead 500 and size 1001 give 50000 / 1001 = 49%.
     */
    private fun updateByTime() {
        updateTimer = Timer()
        updateTimerTask = object: TimerTask() {
            override fun run() {

                val percentage = ((dataRead * 100) / size).coerceIn(0L, 100L).toInt()
                setPercentage(percentage)
                for (l in listeners) {
                    l.onUpdate(dataRead, percentage)
                }
            }
        }
        updateTimer!!.scheduleAtFixedRate(updateTimerTask, 0, 600)
    }

    /**
     * Runs on the timer thread, so the repository update is posted to the main looper.
     */
    private fun setPercentage(percent: Int) {
        notificationController?.let {
            it.setText("$percent%")
            it.setProgress(100, percent)
            it.build()
        }
        // A tick that ran while the install ended must not bring INSTALLED back to INSTALLING.
        Handler(Looper.getMainLooper()).post {
            val gameRepo = repo.getGameById(game.id)
            if (gameRepo != null && gameRepo.status != GameStatus.INSTALLED) {
                gameRepo.status = GameStatus.INSTALLING
                gameRepo.progress = percent.toFloat()
            }
        }
    }


}
