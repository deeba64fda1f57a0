/*
 * Runs each doGet on a new thread and parses the body only on HTTP 200. It posts state, result and
 * status to the listener on the main looper; an IOException before a response leaves status -1 and
 * result null.
 */
package com.encore.libs.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the outside HTTP library's connection manager: a plain GET on a background thread,
 * the body through the request's parser, the answer on the main looper.
 */
public class HttpConnectManager {
    private static HttpConnectManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HttpConnectManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpConnectManager();
        }
        return instance;
    }

    public void doGet(final Request request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                Object result = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        result = request.getParser().parseData(read(connection.getInputStream()));
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final int state = status == HttpURLConnection.HTTP_OK ? 1 : 0;
                final int finalStatus = status;
                final Object finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.getOnRequestListener().onResponse(request.getUrl(), state, finalResult, finalStatus);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
