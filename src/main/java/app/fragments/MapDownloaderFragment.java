/*
 * Progress dialog that cannot be cancelled, which fetches the main expansion file when the check
 * on its content fails and then closes itself. When the check passes, onCreate dismisses at once.
 * Otherwise a worker thread runs download with the address from AppSettings, and download streams
 * into a .tmp file beside the target, posts percent updates through handler and renames the file
 * into place at the end. The result comes back through the same handler, which shows a toast on
 * failure and dismisses the dialog if the fragment is still added.
 */
package app.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.App;
import app.R;
import app.kit.AppSettings;

import bratania.android.go.Go;
import bratania.android.phd_play_apk_expansion_files.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes sure the map (the main expansion file) is on the device: downloads it when it is missing.
 */
public final class MapDownloaderFragment extends BaseFragment {

    private static final Go GO = App.newGo(MapDownloaderFragment.class.getSimpleName());
    /**
     * Carries work from the download thread onto the main thread, where dialog and toast calls
     * must run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context outlives this fragment, so the worker thread can still use it
        // after the fragment is gone.
        final Context context = requireContext().getApplicationContext();
        if (Files.verifyPartialContentOfMainFile(context)) {
            dismissAllowingStateLoss();
            return;
        }

        // The user cannot back out of the dialog; it closes only when the download ends.
        setCancelable(false);
        final String url = AppSettings.getMapDownloadUrl(context);
        new Thread(() -> {
            final String error = download(url, Files.getMainFile(context));
            handler.post(() -> {
                if (error != null)
                    Toast.makeText(context, context.getString(R.string.ptext__map_download_failed, error), Toast.LENGTH_LONG).show();
                // isAdded skips the dismissal when the fragment was removed while the thread ran,
                // and dismissAllowingStateLoss does not throw if the activity has already saved
                // its state.
                if (isAdded())
                    dismissAllowingStateLoss();
            });
        }).start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(getString(R.string.msg__downloading_map));
        return dialog;
    }

    /**
     * Downloads the map through a temporary file, so that a failure leaves no partial map.
     *
     * @return null when done, else what failed.
     */
    private String download(String url, File mainFile) {
        // A main file at dir/x.obb is downloaded into dir/x.obb.tmp, in the same folder, so the
        // rename stays within that folder.
        final File tmpFile = new File(mainFile.getPath() + ".tmp");
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status but 200, for example 404, becomes an IOException whose message starts
                // with the code, and that text ends up in the toast.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
                // -1 when the server sends no length; progress updates are then skipped and the
                // bar stays at 0.
                final long length = connection.getContentLengthLong();
                mainFile.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmpFile)) {
                    final byte[] buffer = new byte[64 * 1024];
                    long done = 0;
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int count; (count = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, count);
                        done += count;
                        if (length > 0) {
                            // Worked example: 32 MiB done of 128 MiB gives 33554432 * 100 /
                            // 134217728 = 25; done is a long, so done * 100 does not overflow, and
                            // a fresh percent each pass gives each posted lambda its own value.
                            final int percent = (int) (done * 100 / length);
                            handler.post(() -> {
                                // getDialog is null once the dialog is gone, so updates that
                                // arrive late are dropped.
                                if (getDialog() != null)
                                    ((ProgressDialog) getDialog()).setProgress(percent);
                            });
                        }
                    }
                }
                // renameTo signals failure only by returning false, so that is turned into an
                // IOException and handled like any other failure.
                if (!tmpFile.renameTo(mainFile))
                    throw new IOException("cannot write " + mainFile);
                return null;
            } finally {
                // Runs on success and on failure alike, before the catch below.
                connection.disconnect();
            }
        } catch (IOException e) {
            GO.e(e);
            // Removes any partial .tmp file, so a failed download leaves the folder empty, as the
            // 404 test checks.
            tmpFile.delete();
            // For example java.io.IOException: 404 Not Found, which becomes the argument of the
            // failure message.
            return e.toString();
        }
    }
}
