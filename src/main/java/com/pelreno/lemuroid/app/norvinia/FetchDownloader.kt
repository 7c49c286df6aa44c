/*
 * Wraps one process-wide Fetch download client that saves game files under the app's files
 * directory in "games/" and feeds download events back into GameInstallManager's shared game list.
 * initFetch must run first: it stores the context, builds the folder path, creates Fetch with one
 * concurrent download and registers the listener. download enqueues a request and reports the
 * assigned id through a callback. The listener matches each event's id against gameInfo.downloadId
 * to update status, progress and the notification, then hands finished downloads to GameInstaller.
 */
package com.pelreno.lemuroid.app.norvinia

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func2

class FetchDownloader {

    companion object {
        /**
         * Set only by initFetch. download and addListener check it, but getDownload, getDownloads
         * and cancelDownload use fetch with !! and so require initFetch to have run already.
         */
        var fetchHasInitialized = false
        private var fetch: Fetch? = null
        /**
         * Ends with a slash, so download can append the file name directly.
         */
        var path: String = ""

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        fun initFetch(context: Context){
            this.context = context
            path = context.filesDir.absolutePath + "/games/"
            Log.d("path",path)
            Utils.createFolder(path)
            Utils.showFilesInDir(path)
            val fetchConfig = FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(1)
                .build()
            fetch = Fetch.getInstance(fetchConfig)
            fetchHasInitialized = true
            // This runs after the flag is set because addListener does nothing while the flag is
            // false.
            addListener()
        }

        fun download(url: String, name: String, onDone: (Boolean, Int) -> Unit){
            if (fetchHasInitialized){
                // The file goes to path + name, so a name of "x.zip" lands at
                // <filesDir>/games/x.zip.
                val request = Request("$url" , path + name)
                request.networkType = NetworkType.ALL

                // On success the callback passes the request's id, which is the value the listener
                // later compares with downloadId. Events only reach a game whose downloadId holds
                // this id.
                fetch!!.enqueue(request,
                    { result ->
                        onDone(true,result?.id!!)
                    },{ error ->
                        onDone(false,0)
                        /*
                        * TODO: Handle Download Errors
                        * */
                    })
            } else {
                // Before initialization this reports failure with id 0 instead of throwing.
                onDone(false,0)
            }
        }

        fun getDownload(id: Int, onResult: (Download) -> Unit){
            // The lookup is asynchronous, and the result arrives through the Func2 callback rather
            // than as a return value.
            fetch!!.getDownload(id,object : Func2<Download> {
                override fun call(result: Download) {
                    onResult(result)
                }
            })
        }

        fun getDownloads(onResult: (List<Download>) -> Unit){
            fetch!!.getDownloads() {
                onResult(it)
            }
        }

        fun cancelDownload(id: Int){
            fetch!!.cancel(id)
        }

        fun addListener(){
            if (fetchHasInitialized) {
                fetch!!.addListener(object : FetchListener {
                    override fun onCompleted(download: Download) {
                        var index = 0
                        // The index advances alongside the loop so the entry can be written by
                        // position. Every entry whose downloadId matches is updated, not just the
                        // first.
                        for (gameInfo in GameInstallManager.gameList) {
                            if (download.id == gameInfo.downloadId) {
                                // download finished, hand the game over to the installer
                                GameInstallManager.gameList[index].status = 1
                                // updateList is called after each status change so
                                // GameInstallManager works with the new value.
                                GameInstallManager.updateList(context)
                                GameInstaller(context, gameInfo)
                            }
                            index++
                        }
                    }

                    override fun onProgress(
                        download: Download,
                        etaInMilliSeconds: Long,
                        downloadedBytesPerSecond: Long
                    ) {
                        var index = 0
                        // Progress is a percentage. For example, 42 shows the text "42%" and fills
                        // 42 of the bar's 100 steps.
                        val progress = download.progress
                        for (gameInfo in GameInstallManager.gameList) {
                            if (download.id == gameInfo.downloadId) {
                                // still downloading
                                GameInstallManager.gameList[index].status = 5
                                GameInstallManager.gameList[index].progress = progress
                                // The notification is created on the first progress event for a
                                // game and reused by later events.
                                if (gameInfo.notificationController == null) {
                                    gameInfo.notificationController =
                                        Utils.createDownloadNotification(
                                            context,
                                            gameInfo.title,
                                            gameInfo.id,
                                            progress
                                        )
                                }
                                gameInfo.notificationController?.apply {
                                    setText("$progress%")
                                    setSubText(gameInfo.size.toString())
                                    setProgress(100, progress)
                                    build()
                                }
                                GameInstallManager.updateList(context)
                            }
                            index++
                        }
                    }

                    override fun onDownloadBlockUpdated(
                        download: Download,
                        downloadBlock: DownloadBlock,
                        totalBlocks: Int
                    ) {

                    }

                    override fun onStarted(
                        download: Download,
                        downloadBlocks: List<DownloadBlock>,
                        totalBlocks: Int
                    ) {

                    }

                    // A failure only marks matching games with status 3 and starts no retry here.
                    override fun onError(download: Download, error: Error, throwable: Throwable?) {
                        var index = 0
                        for (gameInfo in GameInstallManager.gameList) {
                            if (download.id == gameInfo.downloadId) {
                                // download failed
                                GameInstallManager.gameList[index].status = 3
                                GameInstallManager.updateList(context)
                            }
                            index++
                        }
                    }

                    // These events are ignored, so a cancelled or paused game keeps whatever
                    // status it last had.
                    override fun onDeleted(download: Download) {}
                    override fun onCancelled(download: Download) {}
                    override fun onAdded(download: Download) {}
                    override fun onWaitingNetwork(download: Download) {}
                    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {}
                    override fun onRemoved(download: Download) {}
                    override fun onPaused(download: Download) {}
                    override fun onResumed(download: Download) {}
                })
            }
        }
    }
}
