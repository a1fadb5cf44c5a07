// Stand-in for android-transcoder (net.ypresto.androidtranscoder), which no registry serves. Own code
// written from the app's one caller (MediaRepo). There are no media codecs here, so a transcode
// copies the input to the output unchanged (the format strategy is accepted but nothing is
// re-encoded), on a background thread, reporting progress and the outcome on the main thread.
package net.ypresto.androidtranscoder;

import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoder {

    /** Callbacks of one transcode; all of them run on the main thread. */
    public interface Listener {
        /** Fraction done, from 0.0 to 1.0. */
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private static MediaTranscoder instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "MediaTranscoder");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaTranscoder() {
    }

    public static synchronized MediaTranscoder getInstance() {
        if (instance == null) instance = new MediaTranscoder();
        return instance;
    }

    /**
     * Transcodes {@code inPath} into {@code outPath} in the background. Cancelling the returned
     * future stops the work and reports {@link Listener#onTranscodeCanceled()}.
     */
    public Future<Void> transcodeVideo(String inPath, String outPath, MediaFormatStrategy outFormatStrategy,
                                       Listener listener) {
        return executor.submit(() -> {
            try {
                File in = new File(inPath);
                if (!in.isFile()) throw new FileNotFoundException("No input file: " + inPath);
                long total = in.length();
                long done = 0;
                byte[] buf = new byte[64 * 1024];
                try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(outPath)) {
                    int n;
                    while ((n = input.read(buf)) > 0) {
                        if (Thread.interrupted()) throw new InterruptedIOException();
                        output.write(buf, 0, n);
                        done += n;
                        double progress = total == 0 ? 1.0 : (double) done / total;
                        mainHandler.post(() -> listener.onTranscodeProgress(progress));
                    }
                }
                mainHandler.post(listener::onTranscodeCompleted);
            } catch (InterruptedIOException e) {
                new File(outPath).delete();
                mainHandler.post(listener::onTranscodeCanceled);
            } catch (Exception e) {
                mainHandler.post(() -> listener.onTranscodeFailed(e));
            }
            return null;
        });
    }
}
