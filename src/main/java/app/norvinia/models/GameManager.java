/*
 * Holds one game's stored fields together with Compose state and listener callbacks, and starts or
 * restarts its download. download() picks between the premium path and the worker path. The worker
 * path goes through enqueue(), which fills in the zip path the first time, and FreeDownloader
 * reuses the same enqueue() after cancelling the worker. Both paths read id, downloadUrl,
 * zipFileName and the stored path from this object, so those must be set before a download starts.
 * Status, progress and favorite each live in three places, which the setters update in this order:
 * the plain field, the Compose holder and the listeners' callbacks.
 */
package app.norvinia.models;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.norvinia.ads.AdsController;
import app.norvinia.download.DownloadWorker;
import app.norvinia.download.FetchDownloader;
import app.norvinia.gamesManager.repository.GameRepository;
import app.norvinia.install.GameInstaller;
import app.norvinia.lib.CryptoService;
import app.norvinia.notification.NotificationController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.norvinia.gamesManager.model.GameStatus;

/**
 * One game the user added to "My games": the in-memory form of
 * {@link app.norvinia.gamesManager.db.InstalledGameEntity}. Status values are those of
 * {@link app.norvinia.gamesManager.model.GameStatus}. Setting status, progress or favorite updates
 * the Compose holders and calls every {@link Listener}; persisting is the repository's job.
 */
public class GameManager {
    private int id;
    private int downloadId;
    private long gDownloadId;
    private String title = "";
    private String zipFileName = "";
    private String zipFileNameAbsolutPath = "";
    private String downloadUrlPremium = "";
    private String gameFileName = "";
    private String logo = "";
    private String gameLang = "en";
    private String downloadUrl = "";
    private long size;
    private String iconPath = "";
    private String indetifier = "";
    private int status;
    private float progress;
    private boolean favorite;

    private NotificationController notificationController;
    private GameInstaller gameInstaller;
    private FreeDownloader freeDownloader;

    /**
     * The holders start at 0, 0f and false and change only through setStatus, setProgress and
     * setFavorite, so they match the fields once those setters have run. With structural equality,
     * writing the value a holder already has does not recompose its readers, but the listeners are
     * still called.
     */
    private final MutableState<Integer> statusMutable =
        SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<Float> progressMutable =
        SnapshotStateKt.mutableStateOf(0f, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<Boolean> favoriteMutable =
        SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Copy-on-write iteration walks a snapshot, so a listener may add or remove listeners from
     * inside its callback without breaking the loop in the setters. A listener added during a
     * notification is called only from the next notification.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Callbacks for status, favorite and progress changes, called on the setter's thread. */
    public static class Listener {
        private final Function1<Integer, Unit> onStatus;
        private final Function1<Boolean, Unit> onFavorite;
        private final Function1<Float, Unit> onProgress;

        public Listener(Function1<Integer, Unit> onStatus, Function1<Boolean, Unit> onFavorite,
                        Function1<Float, Unit> onProgress) {
            this.onStatus = onStatus;
            this.onFavorite = onFavorite;
            this.onProgress = onProgress;
        }
    }

    /**
     * Restarts this game's worker download: restart() enqueues it again. Only restartDownload() sets
     * one, so a download that failed is not restarted by the error it reports.
     */
    public class FreeDownloader {
        private final Context context;

        FreeDownloader(Context context) {
            // Only the application context is kept, so this lazily created helper, stored on the
            // game, holds no reference to the caller's activity or any other short-lived context.
            this.context = context.getApplicationContext();
        }

        public void restart(Function2<Boolean, Integer, Unit> onDone) {
            // id is read from the outer GameManager at call time. The worker for that id is
            // cancelled and then enqueued again under the same id, and onDone gets both the start
            // result and that id.
            DownloadWorker.Companion.cancelDownload(context, id);
            boolean started = enqueue(context);
            onDone.invoke(started, id);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the download; onDone gets whether it started. A premium user (ads removed) gets the
     * decrypted premium link through {@link FetchDownloader}, keeping its id in downloadId as the
     * resume path expects; without the key for it, or for anyone else, {@link DownloadWorker} fetches
     * the free link.
     */
    public void download(Context context, Function1<Boolean, Unit> onDone) {
        // The premium link is tried only while ads cannot be shown. Otherwise premiumUrl stays
        // empty and the free path below is taken.
        String premiumUrl = AdsController.Companion.getCAN_SHOW_ADS().getValue() ? "" : CryptoService.INSTANCE.decrypt(downloadUrlPremium);
        if (!premiumUrl.isEmpty()) {
            // The callback stores the downloader's id in downloadId before reporting success, so
            // onDone's handler can already read it.
            FetchDownloader.Companion.download(premiumUrl, zipFileName, (success, fetchId) -> {
                downloadId = fetchId;
                return onDone.invoke(success);
            });
            // Returning here keeps the worker path from starting a second download of the same
            // file.
            return;
        }
        onDone.invoke(enqueue(context));
    }

    /** Downloads and installs the game again, for an update. */
    public void redownload(Context context) {
        setStatus(GameStatus.WAITING_DOWNLOAD);
        setProgress(0f);
        // Status and progress are reset and saved before the download starts, so the stored row
        // already shows the waiting state. Whether the download started is ignored.
        GameRepository.Companion.getInstance(context).persistGame(this);
        download(context, started -> Unit.INSTANCE);
    }

    public void restartDownload(Context context) {
        // The downloader is created on the first restart and reused after that. Until then,
        // getFreeDownloader returns null.
        if (freeDownloader == null) freeDownloader = new FreeDownloader(context);
        freeDownloader.restart((started, gameId) -> Unit.INSTANCE);
    }

    private boolean enqueue(Context context) {
        // Without a free link, nothing is queued and false goes back to the caller.
        if (downloadUrl == null || downloadUrl.isEmpty()) return false;
        // The path is built only once and then kept. With zipFileName "game.zip", it becomes the
        // app's files directory plus "/games/game.zip", and later calls reuse whatever path is
        // stored.
        if (zipFileNameAbsolutPath == null || zipFileNameAbsolutPath.isEmpty()) {
            zipFileNameAbsolutPath = context.getFilesDir().getAbsolutePath() + "/games/" + zipFileName;
        }
        File parent = new File(zipFileNameAbsolutPath).getParentFile();
        // The directory is created on first use, so the target path's folder exists before the
        // worker is started with it.
        if (parent != null && !parent.exists()) parent.mkdirs();
        DownloadWorker.Companion.startDownload(context, id, downloadUrl, zipFileNameAbsolutPath, title, 28);
        return true;
    }

    /** Eight random characters, used in download identifiers. */
    public String randomString() {
        String chars = "abcdefghijklmnopqrstuvwxyz123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(8);
        // Each of the 8 characters is drawn uniformly from the 35-character alphabet above, giving
        // 35^8 possible results, with repeats possible.
        for (int i = 0; i < 8; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public int getDownloadId() { return downloadId; }
    public void setDownloadId(int downloadId) { this.downloadId = downloadId; }

    public long getGDownloadId() { return gDownloadId; }
    public void setGDownloadId(long gDownloadId) { this.gDownloadId = gDownloadId; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getZipFileName() { return zipFileName; }
    public void setZipFileName(String zipFileName) { this.zipFileName = zipFileName; }

    public String getZipFileNameAbsolutPath() { return zipFileNameAbsolutPath; }
    public void setZipFileNameAbsolutPath(String path) { this.zipFileNameAbsolutPath = path; }

    public String getDownloadUrlPremium() { return downloadUrlPremium; }
    public void setDownloadUrlPremium(String downloadUrlPremium) { this.downloadUrlPremium = downloadUrlPremium; }

    public String getGameFileName() { return gameFileName; }
    public void setGameFileName(String gameFileName) { this.gameFileName = gameFileName; }

    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }

    public String getGameLang() { return gameLang; }
    public void setGameLang(String gameLang) { this.gameLang = gameLang; }

    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    public String getIconPath() { return iconPath; }
    public void setIconPath(String iconPath) { this.iconPath = iconPath; }

    public String getIndetifier() { return indetifier; }
    public void setIndetifier(String indetifier) { this.indetifier = indetifier; }

    public int getStatus() { return status; }
    /**
     * The field is written first, then the Compose holder, then each listener in turn on the
     * calling thread. setProgress and setFavorite follow the same order.
     */
    public void setStatus(int status) {
        this.status = status;
        statusMutable.setValue(status);
        for (Listener l : listeners) l.onStatus.invoke(status);
    }

    public float getProgress() { return progress; }
    public void setProgress(float progress) {
        this.progress = progress;
        progressMutable.setValue(progress);
        for (Listener l : listeners) l.onProgress.invoke(progress);
    }

    public boolean getFavorite() { return favorite; }
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        favoriteMutable.setValue(favorite);
        for (Listener l : listeners) l.onFavorite.invoke(favorite);
    }

    public MutableState<Integer> getStatusMutable() { return statusMutable; }
    public MutableState<Float> getProgressMutable() { return progressMutable; }
    public MutableState<Boolean> getFavoriteMutable() { return favoriteMutable; }

    public NotificationController getNotificationController() { return notificationController; }
    public void setNotificationController(NotificationController controller) { this.notificationController = controller; }

    public GameInstaller getGameInstaller() { return gameInstaller; }
    public void setGameInstaller(GameInstaller gameInstaller) { this.gameInstaller = gameInstaller; }

    public FreeDownloader getFreeDownloader() { return freeDownloader; }
}
