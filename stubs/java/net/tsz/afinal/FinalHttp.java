/*
 * Stand-in for afinal's FinalHttp, which no registry serves: a real HTTP GET on a worker thread,
 * answered on the main looper. Only the members the app calls.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void get(String url, AjaxCallBack<? extends Object> callBack) {
        get(url, null, callBack);
    }

    @SuppressWarnings("unchecked")
    public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        final AjaxCallBack<Object> back = (AjaxCallBack<Object>) callBack;
        String query = params == null ? "" : params.getParamString();
        final String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        back.onStart();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
                    final int code = connection.getResponseCode();
                    // Treats every status but 200 as a failure and passes no Throwable, while
                    // afinal fails only from 300 up and passes an HttpResponseException.
                    if (code != HttpURLConnection.HTTP_OK) {
                        final String message = connection.getResponseMessage();
                        connection.disconnect();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                back.onFailure(null, code, message);
                            }
                        });
                        return;
                    }
                    final byte[] body = readAll(connection.getInputStream());
                    connection.disconnect();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Reports progress once, after the whole body is read, with its full
                            // length for both counts, while afinal calls onLoading as the download
                            // goes.
                            back.onLoading(body.length, body.length);
                            back.onSuccess(new String(body, java.nio.charset.StandardCharsets.UTF_8));
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            back.onFailure(e, 0, e.getMessage());
                        }
                    });
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
