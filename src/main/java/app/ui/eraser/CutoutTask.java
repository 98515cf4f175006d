/*
 * Background task that saves the erased bitmap as a PNG in the cache directory and hands its file
 * URI back to the erase screen. onPreExecute shows the progress view, and doInBackground writes
 * the file and wraps either the file or the IOException in a Pair. onPostExecute then either
 * returns the URI as a RESULT_OK result and finishes the activity, or passes the exception to
 * handleError.
 */
package app.ui.eraser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;

import com.dorvovik.memeplus.Utils.BGEraser.EraseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

@SuppressLint("StaticFieldLeak")
public class CutoutTask extends AsyncTask<Bitmap, IOException, Pair<File, Exception>> {

    /**
     * The activity is held weakly, so the running task does not keep a closed screen in memory.
     */
    public final WeakReference<EraseActivity> activityRef;

    public CutoutTask(EraseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        activityRef.get().progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public Pair<File, Exception> doInBackground(Bitmap... inputs) {
        Pair<File, Exception> result;
        try {
            // createTempFile makes a new file with a unique name built from the prefix and suffix.
            File f = File.createTempFile("cutout_tmp", "png", activityRef.get().getApplicationContext().getCacheDir());
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream fos = new FileOutputStream(f)) {
                // Only the first input is written; PNG is lossless, so the quality value 95 is
                // ignored.
                inputs[0].compress(Bitmap.CompressFormat.PNG, 95, fos);
                // The file is reported only after compress has run; an IOException from writing or
                // closing replaces it with the error pair.
                result = new Pair<>(f, null);
            }

        } catch (IOException e) {
            result = new Pair<>(null, e);
        }

        return result;
    }

    @Override
    public void onPostExecute(Pair<File, Exception> result) {
        super.onPostExecute(result);
        // A screen left while the file was written may be collected: nothing is there to return to.
        EraseActivity activity = activityRef.get();
        if (activity == null) return;
        Intent returnIntent = new Intent();

        // In each Pair exactly one side is set: the file on success, the exception on failure.
        if (result.first != null) {
            returnIntent.putExtra("CUTOUT_EXTRA_RESULT", Uri.fromFile(result.first));
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        } else {
            activity.handleError(result.second);
        }
    }
}
