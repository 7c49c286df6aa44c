/*
 * Extracts a downloaded game archive into the app's games directory and marks the game installed
 * in GameInstallManager's shared list. Construction starts everything. It registers this installer
 * and a progress notification on the game's list entry, launches extraction in a coroutine, and
 * starts a timer that turns bytes written into a percentage for the notification, the list and the
 * listeners. The coroutine and the timer thread share size and dataRead. On success,
 * finalizeInstallation picks the launch file, possibly writing an m3u playlist, and
 * setGameInstalled stops the timer, deletes the archive and posts a completion notification.
 */
package com.pelreno.lemuroid.app.norvinia

import android.content.Context
import android.os.Build
import android.util.Log
import com.pelreno.lemuroid.app.norvinia.models.GameManager
import com.pelreno.lemuroid.app.shared.library.LibraryIndexScheduler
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
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor both configures and starts the install, so listeners added with addListener only
 * hear events fired after they are added.
 */
class GameInstaller(
    context: Context,
    private val game: GameManager
) {
    private val ctx: Context = context
    /**
     * Both are created by updateByTime and cancelled either in setGameInstalled or after a failed
     * extraction.
     */
    private var updateTimer: Timer? = null
    private var updateTimerTask: TimerTask? = null

    private var zipFile: String
    private var location: String
    private var size: Long = 1
    /**
     * This is the count of bytes written so far. The extraction loop publishes it in steps, and
     * the timer thread reads it.
     */
    private var dataRead: Long = 0L
    private val listeners: MutableList<AsyncListener> = mutableListOf()
    private val TAG = "Installx"
    private val filesNames = mutableListOf<String>()
    private var notificationController: NotificationController? = null

    init {
        zipFile = ctx.filesDir.absolutePath + "/games/" + game.zipFileName
        location = ctx.filesDir.absolutePath + "/games/"
        val idx = GameInstallManager.getGameIndex(game)
        // Only a game already in the shared list gets a notification, status 6 and a
        // back-reference to this installer. A controller already stored on the entry is reused
        // instead of creating another.
        if(idx >= 0) {
            if(GameInstallManager.gameList[idx].notificationController == null) {
                notificationController = Utils.createInstallNotification(ctx, game.title, game.id, 0)
                GameInstallManager.gameList[idx].notificationController = notificationController
            } else {
                notificationController = GameInstallManager.gameList[idx].notificationController
            }
            GameInstallManager.gameList[idx].status = 6
            GameInstallManager.gameList[idx].gameInstaller = this
            GameInstallManager.updateList(ctx)
        }
        // Extraction runs asynchronously, so the timer starts at once, and its first tick reports
        // 0 * 100 / 1 = 0%.
        execute()
        updateByTime()
    }

    private fun execute() {
        GlobalScope.launch {
            val zipFile = File(zipFile)
            var result = true
            var hasPSP: Boolean = false
            if (zipFile.exists()) {
                try {
                    // The Charset constructor exists from API 24. With ISO-8859-1, entry names not
                    // flagged as UTF-8 decode byte for byte instead of failing as invalid UTF-8.
                    val zipInputStream = when {
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> ZipInputStream(FileInputStream(zipFile))
                        else -> ZipInputStream(FileInputStream(zipFile), Charset.forName("ISO-8859-1"))
                    }
                    val data = ByteArray(1024)
                    var count: Int
                    var totalRead = 0L
                    var entry: ZipEntry?
                    var updateProgressCounter = 0
                    var i = 0
                    try {
                    while (zipInputStream.nextEntry.also { entry = it } != null)
                    {
                        i++
                        if(entry!!.isDirectory) {
                            // Only a directory entry named exactly "PSP/", at the archive root,
                            // sets hasPSP, which is passed on through onDone.
                            if(entry!!.name == "PSP/") {
                                hasPSP = true
                            }
                            val outPath = resolveInsideLocation(entry!!.name) ?: continue
                            if(!outPath.exists()) {
                                outPath.mkdirs()
                            }
                        } else {
                            var outFilename = entry!!.name
                            // The extension is the text after the last dot, lowercased. A name
                            // without a dot yields the whole name, which matches no disc type.
                            val outFileType = outFilename.split(".").last().lowercase()
                            // Disc-image entries are renamed to "<id>_<i>_<lang>.<ext>". For
                            // example, game id 12, entry 3 and lang "en" give "12_3_en.cue".
                            // Directory entries also advance i, so each name is unique within one
                            // archive.
                            // The progress total counts every file entry. It starts at 1 so the
                            // timer's division is never by zero.
                            size += entry!!.size
                            if(outFileType in listOf("bin", "cue", "img", "iso", "m3u")) {
                                outFilename = game.id.toString() + "_" + i + "_" + game.gameLang + "." + outFileType
                                filesNames.add(outFilename)
                            }
                            // If the name resolves outside location, the entry is skipped, and
                            // nextEntry discards its unread data. If FileOutputStream cannot open
                            // the file, its FileNotFoundException reaches the outer handler as
                            // FILE_NOT_FOUND.
                            val outFile = resolveInsideLocation(outFilename) ?: continue
                            val output = FileOutputStream(outFile)
                            val bufferOut = BufferedOutputStream(output)
                            try {
                                try {
                                    while (zipInputStream.read(data).also { count = it } != -1) {
                                        updateProgressCounter++
                                        bufferOut.write(data, 0, count)
                                        totalRead += count
                                        // dataRead is published once per 1024 reads, about every 1
                                        // MiB when reads fill the buffer. The final bytes are not
                                        // published here; setGameInstalled sets 100% instead.
                                        if(updateProgressCounter >= 1024) {
                                            dataRead = totalRead
                                            updateProgressCounter = 0
                                        }
                                    }
                                } finally {
                                    bufferOut.close()
                                }
                            } catch (e: IOException) {
                                for (listener in this@GameInstaller.listeners) {
                                    listener.onError(ErrorType.ERROR_UNDEFINED)
                                }
                                // Rethrowing ends the whole extraction, and the outer IOException
                                // handler sets result to false.
                                throw e
                            }
                        }
                    }
                    } finally {
                        zipInputStream.close()
                    }
                } catch (e: FileNotFoundException) {
                    // FileNotFoundException is caught before IOException because it is a subclass
                    // of it. Both paths end with result false.
                    result = false
                    for (listener in this@GameInstaller.listeners) {
                        listener.onError(ErrorType.FILE_NOT_FOUND)
                    }
                    e.printStackTrace()
                } catch (e: IOException) {
                    result = false
                    for (listener in this@GameInstaller.listeners) {
                        listener.onError(ErrorType.ERROR_UNDEFINED)
                    }
                    e.printStackTrace()
                }
            } else {
                result = false
            }
            // Listeners are told the outcome. A missing archive counts as a failure, and the
            // game is finalized only when extraction succeeded.
            for (listener in this@GameInstaller.listeners) {
                listener.onDone(result, hasPSP)
            }
            if (result) {
                finalizeInstallation()
            } else {
                // On failure only the progress timer stops. The archive, the list entry and the
                // notification are left as they are.
                updateTimer?.cancel()
                updateTimerTask?.cancel()
            }
        }
    }
    
    /**
     * This returns the canonical file for name under location, or null if it resolves outside.
     * With base /x/games, "a/b.bin" gives /x/games/a/b.bin, while "../b.bin" gives /x/b.bin and
     * returns null. Adding the separator stops /x/games2 from passing the prefix test.
     */
    private fun resolveInsideLocation(name: String): File? {
        val base = File(location).canonicalFile
        val target = File(base, name).canonicalFile
        return if (target.path == base.path || target.path.startsWith(base.path + File.separator)) target else null
    }

    private fun finalizeInstallation() {
        var finalFileName = if (filesNames.isEmpty()) {
            ""
        } else {
            filesNames.first()
        }
        val m3uFiles = filesNames.filter { m3u -> m3u.split(".").last().lowercase() == "m3u" }
        // With exactly one m3u, that file is truncated and rewritten to list the other disc images
        // in reverse archive order, one per line, and it becomes the launch file. For
        // [12_1_en.cue, 12_2_en.cue, 12_3_en.m3u] the playlist becomes "12_2_en.cue\n12_1_en.cue".
        if (m3uFiles.size == 1) {
            // in case is just one m3u file
            finalFileName = filesNames.first {
                    it -> it.split(".").last().lowercase() == "m3u"
            }
            val fos = File(location + finalFileName)
            val fw = FileWriter(fos)
            fw.write("")
            val lastIndex = filesNames.size - 1
            filesNames.reverse()
            filesNames.forEachIndexed { index, filename ->
                val type = filename.split(".").last().lowercase()
                if(type != "m3u") {
                    if(index == lastIndex) {
                        fw.append(filename)
                    } else {
                        fw.append("$filename\n")
                    }
                    fw.flush()
                }
            }
            fw.close()
        } else {
            // Select the last non-m3u file
            filesNames.forEach { filename ->
                val type = filename.split(".").last().lowercase()
                // With zero or several m3u files, the last non-m3u name wins, for example
                // 12_4_en.bin over 12_2_en.cue. If every name is an m3u, the first name is kept,
                // and an empty list leaves "".
                if(type != "m3u") {
                    finalFileName = filename
                }
            }
        }
        game.gameFileName = finalFileName
        GameInstallManager.gameList[GameInstallManager.getGameIndex(game)] = game
        GameInstallManager.updateList(ctx)
        setGameInstalled()
    }

    @Throws(IOException::class)
    private fun getTotalSize(zipFile: File) {
        val zis = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> ZipInputStream(FileInputStream(zipFile), Charset.forName("ISO-8859-1"))
            else -> ZipInputStream(FileInputStream(zipFile))
        }
        while (true) {
            val nextEntry = zis.nextEntry ?: break
            size += nextEntry.size
        }
        zis.close()
    }

    private fun setGameInstalled() {
        // The timer is cancelled before 100% is set, so no further scheduled tick replaces it.
        updateTimer?.cancel()
        updateTimerTask?.cancel()
        setPercentage(100)
        // Every list entry with this game's id changes from status 6 to status 2 before updateList
        // and the library sync.
        for(game in GameInstallManager.gameList) {
            if(game.id == this.game.id) {
                game.status = 2
            }
        }
        GameInstallManager.updateList(ctx)
        LibraryIndexScheduler.scheduleLibrarySync(ctx.applicationContext)
        notificationController?.dismissNotification()
        notificationController?.build()

        val zip = File(zipFile)
        if (zip.exists())
            zip.delete()

        // This one-shot, non-daemon timer posts the installed notification after 1000 ms and then
        // cancels itself so its thread ends.
        val notificationTimer = Timer("notification", false)
        notificationTimer.schedule(object : TimerTask() {
            override fun run() {
                Utils.createInstalledNotification(ctx, game)
                notificationTimer.cancel()
            }
        }, 1000)
    }

    fun addListener(asyncListener: AsyncListener) {
        this.listeners.add(asyncListener)
    }

    private fun updateByTime() {
        updateTimer = Timer()
        updateTimerTask = object : TimerTask() {
            override fun run() {

                // Integer division truncates, so dataRead 50,000,000 over size 200,000,001 shows
                // 24%. The percentage is relative to the entry sizes counted so far.
                val percentage = ((dataRead * 100) / size).toInt()
                setPercentage(percentage)
                Log.d(TAG, "$percentage%")
                for (listener in listeners) {
                    listener.onUpdate(dataRead, percentage)
                }

            }
        }
        // The task runs at once and then every 600 ms until it is cancelled.
        updateTimer!!.scheduleAtFixedRate(updateTimerTask, 0, 600)
    }
    private fun setPercentage(percentage: Int) {
        notificationController?.setText("$percentage%")
        notificationController?.setProgress(100, percentage)
        notificationController?.build()
        // The notification is always updated. The shared list is touched only while the game is
        // still in it, and every entry with this id gets status 6 and the new progress.
        if(GameInstallManager.getGameIndex(game) >= 0) {

            for(game in GameInstallManager.gameList) {
                if(game.id == this.game.id) {
                    game.status = 6
                    game.progress = percentage
                }
            }
        }
    }
    object ErrorType {
        var FILE_NOT_FOUND = 0
        var ERROR_UNDEFINED = 1
    }

    /**
     * onDone is called once per extraction. onUpdate comes from the timer thread, and onDone and
     * onError come from the extraction coroutine.
     */
    interface AsyncListener {
        fun onDone(result: Boolean, hasPSP: Boolean)
        fun onUpdate(read: Long, percent: Int)
        fun onError(errorType: Int)
    }

}
