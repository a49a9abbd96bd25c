// Stand-in for xUtils3 (org.xutils, bundled here under com.xutils; no registry serves it): only the members the
// cloud generation calls. x.http().get downloads a URL to the params' save path on a background thread and reports
// to the callback on the main thread.
package com.xutils;

import android.os.Handler;
import android.os.Looper;

import com.xutils.common.Callback;
import com.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class x {
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static final class HttpManager {
        private final Handler main = new Handler(Looper.getMainLooper());

        /**
         * This returns nothing, so a download can't be cancelled and onCancelled is never called;
         * the library's get returns a Cancelable.
         */
        public void get(final RequestParams params, final Callback.CommonCallback<File> callback) {
            final Callback.ProgressCallback<File> progress = callback instanceof Callback.ProgressCallback
                    ? (Callback.ProgressCallback<File>) callback : null;
            if (progress != null) {
                progress.onWaiting();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (progress != null) {
                                    progress.onStarted();
                                }
                            }
                        });
                        HttpURLConnection connection = (HttpURLConnection) new URL(params.getUri()).openConnection();
                        final long total = connection.getContentLengthLong();
                        final File file = new File(params.getSaveFilePath());
                        if (file.getParentFile() != null) {
                            file.getParentFile().mkdirs();
                        }
                        long done = 0;
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            // Progress is posted for every buffer read, unlike the library, which
                            // spaces its updates out in time.
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                                done += n;
                                final long current = done;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progress != null) {
                                            progress.onLoading(total, current, true);
                                        }
                                    }
                                });
                            }
                        } finally {
                            connection.disconnect();
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(file);
                                callback.onFinished();
                            }
                        });
                    } catch (final Exception e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e, false);
                                callback.onFinished();
                            }
                        });
                    }
                }
            }).start();
        }

        private void post(Runnable runnable) {
            main.post(runnable);
        }
    }
}
