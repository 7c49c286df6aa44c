/*
 * Extracts a game's zip archive from the app's files directory into its games folder on a
 * background thread, and reports progress and the outcome to registered listeners. doInBackground
 * streams each entry to disk and records the bytes written in dataRead. A Timer started in the
 * constructor reads dataRead every 1200 ms, turns it into a percent of size, and pushes that
 * percent to the listeners and onto the matching entry of GameInstallManager's game list. A
 * directory entry named exactly PSP/ marks the game as a PSP game. Any entry whose extension is
 * bin is written under the game's own file name, and its size becomes the progress denominator.
 */
package app.norvinia;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import app.norvinia.install.GameInstallManager;
import app.norvinia.models.GameManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InstallGame extends AsyncTask<Void, Long, Integer> {
    private static final String TAG = "Install";
    private final GameManager game;
    private Context context;
    private final String zipFile;
    private final String location;

    /**
     * Running byte count across all extracted entries. The extraction thread writes it and the
     * timer thread reads it, and it can trail the true total by up to 1024 reads.
     */
    private long dataRead = 0;
    /**
     * Progress denominator. It starts at 1 so the timer's division has a nonzero divisor before
     * any .bin entry is seen.
     */
    private long size = 1;
    private Timer updateTimer;
    private TimerTask updateTimerTask;

    /**
     * Codes passed to onError. FILE_NOT_FOUND is for a FileNotFoundException while opening a
     * stream. ERROR_UNDEFINED is for any other IOException, including an entry path rejected by
     * resolveInLocation.
     */
    public static class ErrorType{
        static int FILE_NOT_FOUND = 0;
        static int ERROR_UNDEFINED = 1;
    }

    /**
     * Callbacks are invoked directly on the Timer thread (onUpdate) and on the background thread
     * (onError, onDone), not on the main thread.
     */
    public interface AsyncListener {
        void onUpdate(long totalProcess, int percent);
        void onDone(boolean success, boolean isPspGame);
        void onError(int errorType);
    }
    public List<AsyncListener> listeners = new ArrayList<>();

    public InstallGame(Context context, GameManager game) {
        this.game = game;
        this.context = context;
        zipFile = context.getFilesDir().getAbsolutePath() + "/games/" + game.getZipFileName();
        location = context.getFilesDir().getAbsolutePath() + "/games/";
        GameManager tGame = null;
        int indexGame = GameInstallManager.Companion.getGameIndex(game);
        if (indexGame >= 0) {
            tGame = GameInstallManager.Companion.getGameList().get(indexGame);
        }
        // Progress ticks start here, at construction, not when the task is executed.
        updateByTime();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        File zip = new File(zipFile);
        boolean success = zip.exists();
        boolean isPspGame = false;
        if (zip.exists()) {
            ZipInputStream zin = null;
            try {
                // From Android N, entry names are decoded as ISO-8859-1, which maps every byte to
                // a character; earlier versions use the default constructor, which decodes names
                // as UTF-8.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    zin = new ZipInputStream(new FileInputStream(zip), Charset.forName("ISO-8859-1"));
                } else {
                    zin = new ZipInputStream(new FileInputStream(zip));
                }
                byte[] buffer = new byte[1024];
                ZipEntry ze;
                long total = 0;
                while ((ze = zin.getNextEntry()) != null) {
                    if (ze.isDirectory()) {
                        if (ze.getName().equals("PSP/")) {
                            isPspGame = true;
                        }
                        // Every entry path goes through resolveInLocation, so a name that leaves
                        // the games folder throws before anything is created or written.
                        File file = resolveInLocation(ze.getName());
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } else {
                        BufferedOutputStream fileOut = null;
                        String fileName = ze.getName();
                        // Takes the text after the last dot as the extension; for game.bin that is
                        // bin, and a name with no dot yields the whole name.
                        String format = ze.getName().split("\\.")[ze.getName().split("\\.").length - 1];
                        if (format.equals("bin")) {
                            size = ze.getSize();
                            // getSize returns -1 when the size is unknown, as with entries whose
                            // sizes follow their data, so the compressed archive length is used
                            // instead and the percent is only approximate.
                            if (size <= 0) {
                                size = zip.length();
                            }
                            fileName = game.getGameFileName();
                        }
                        fileOut = new BufferedOutputStream(new FileOutputStream(resolveInLocation(fileName)));

                        // A failed write or close aborts the whole extraction.
                        try {
                            try {
                                long count = 0;
                                int c = 0;
                                // read returns -1 at the end of the current entry, not of the
                                // archive, and the outer loop then moves on with getNextEntry.
                                while ((-1 != (c = zin.read(buffer)))) {
                                    count++;
                                    fileOut.write(buffer, 0, c);
                                    total = total + c;
                                    // Publishes total only when count is a multiple of 1024, that
                                    // is after every 1024 reads of at most 1024 bytes each, about
                                    // 1 MiB. For example, if every read fills the buffer, dataRead
                                    // becomes 2,097,152 after 2048 reads.
                                    if ((int) (count % 1024) < 1) {
                                        dataRead = total;
                                    }
                                }
                            } finally {
                                fileOut.close();
                            }
                        } catch (IOException e) {
                            throw e;
                        }
                    }
                }
                zin.close();
            } catch (FileNotFoundException e) {
                success = false;
                for (AsyncListener listener : listeners) {
                    listener.onError(ErrorType.FILE_NOT_FOUND);
                }
                e.printStackTrace();
            } catch (IOException e) {
                success = false;
                for (AsyncListener listener : listeners) {
                    listener.onError(ErrorType.ERROR_UNDEFINED);
                }
                e.printStackTrace();
            } finally {
                if (zin != null) {
                    try {
                        zin.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        // Each listener receives onDone, after onError if extraction failed. success is false when
        // the zip was absent or an IOException was caught. The progress timer and its task are
        // cancelled inside this loop, once per listener.
        for (AsyncListener listener : listeners) {
            updateTimer.cancel();
            updateTimerTask.cancel();
            listener.onDone(success, isPspGame);
        }
        return null;
    }

    public void addListener(AsyncListener listener) {
        listeners.add(listener);
    }

    /**
     * Canonicalizes both the games folder and location plus name, resolving .. and links, and
     * accepts the target only if it is the folder itself or lies beneath it. The separator
     * appended to the base path keeps a sibling such as games2/x from passing as inside games. A
     * name like ../x resolves above the folder and throws IOException.
     */
    private File resolveInLocation(String name) throws IOException {
        File base = new File(location).getCanonicalFile();
        File target = new File(location + name).getCanonicalFile();
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Entry is outside the target directory: " + name);
        }
        return target;
    }


    public void updateByTime() {
        updateTimer = new Timer();
        updateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: dataRead 262,144,000 with size 524,288,000 gives 26,214,400,000 /
                // 524,288,000 = 50. The multiply is done in long arithmetic before the cast.
                int percent = (int) (InstallGame.this.dataRead * 100 / size);
                setProgress(percent);
                for (AsyncListener listener : listeners) {
                    listener.onUpdate(dataRead, percent);
                }
            }
        };
        updateTimer.scheduleAtFixedRate(updateTimerTask, 0, 1200);
    }

    /**
     * Looks the game up again on every tick and stores the percent on the list entry. It does
     * nothing when getGameIndex returns a negative index.
     */
    private void setProgress(int percent) {
        Log.d("percent", percent + "%");
        GameManager tGame;
        int indexGame = GameInstallManager.Companion.getGameIndex(game);
        if (indexGame >= 0) {
            tGame = GameInstallManager.Companion.getGameList().get(indexGame);
            tGame.setProgress(percent);
        }
    }
}
