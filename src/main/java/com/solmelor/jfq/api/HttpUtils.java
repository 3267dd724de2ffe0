/*
 * Sends raw form-encoded POST bodies over HttpURLConnection after checking for an active network.
 * openConnection builds the connection, going through the system HTTP proxy when one is set. post
 * configures it, writes the bytes and returns a map with the response code under "status" and the
 * collected body under "body". postWithRetry repeats post until a status appears. Errors are
 * printed, not thrown.
 */
package com.solmelor.jfq.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

    /**
     * Chunk size in bytes for each read of a response body.
     */
    public static int bufferSize = 8192;
    /**
     * Milliseconds; post applies it to both connect and read, replacing the 25 seconds set in
     * openConnection.
     */
    public static int timeout = 50000;

    public static HttpURLConnection openConnection(Context context, String url) {
        HttpURLConnection urlConn = null;
        // Returns null for a null or blank URL or when no network is active; post then throws at
        // its first setter, catches it and returns an empty map.
        if (url == null || "".equals(url.trim()) || !isNetworkAvailable(context))
            return null;
        try {
            URL serverURL = new URL(url);
            if (Proxy.getDefaultHost() != null) {
                urlConn = (HttpURLConnection) serverURL.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort())));
            } else {
                urlConn = (HttpURLConnection) serverURL.openConnection();
            }
            urlConn.setConnectTimeout(25 * 1000);
            urlConn.setReadTimeout(25 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlConn;
    }

    public static Map postWithRetry(Context context, String url, byte[] rawPostData) {
        Map result = null;
        // Up to three attempts: a map without "status" means no response code was read, so it
        // tries again, and the last map is returned even if it is still empty.
        for (int i = 0; i < 3;
             ++i) {
            result = post(context, url, rawPostData);
            if (result.get("status") != null)
                break;
        }

        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        if (netinfo != null) {
            return netinfo.isAvailable();
        }
        return false;
    }

    /**
     * @param context     上下文
     * @param url         服务器地址
     * @param rawPostData 数据流
     */
    public static Map post(Context context, String url, byte[] rawPostData) {
        Map result = new HashMap();
        try {
            HttpURLConnection conn = openConnection(context, url);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.getOutputStream().write(rawPostData);
            conn.getOutputStream().flush();
            conn.getOutputStream().close();
            // The status is stored before the body is read, so if getInputStream throws, the map
            // keeps the status without a body and postWithRetry stops retrying.
            int status = conn.getResponseCode();
            result.put("status", status);
            InputStream responseStream = conn.getInputStream();
            if (responseStream != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[bufferSize];
                try {
                    int count = 0;
                    while ((count = responseStream.read(buffer, 0, bufferSize)) != -1)
                        bytes.write(buffer, 0, count);
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }
                // The value is the ByteArrayOutputStream itself, holding whatever was read, which
                // may be partial after a read timeout.
                result.put("body", bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
