package com.drabetro.cloud.contribute;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads the files of a contribution (the sources given to execute) into the target paths, in the same
 * order, then tells the handler: what 200, obj Boolean.TRUE when every file came.
 */
public class DownloadTask extends AsyncTask<String, Void, Boolean> {
    private final Handler handler;
    private final List<String> targets;

    public DownloadTask(Handler handler, List<String> targets) {
        this.handler = handler;
        this.targets = targets;
    }

    @Override
    protected Boolean doInBackground(String... sources) {
        boolean all = true;
        // Sources and targets pair by index. Entries beyond the shorter of the two are ignored.
        for (int i = 0; i < sources.length && i < targets.size(); i++) {
            // &= rather than && lets every file be tried even after one fails.
            all &= download(sources[i], new File(targets.get(i)));
        }
        return all;
    }

    private static boolean download(String source, File target) {
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            // The parent folder is made first so the output file can be created.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(source).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // Runs on the main thread. what is 200 and obj is the Boolean result; the handler's own
        // thread receives it.
        Message message = handler.obtainMessage(200, done);
        handler.sendMessage(message);
    }
}
