package org.cocos2dx.javascript.cps;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Blocking HTTP on the calling thread. Holds no state, so one instance serves every thread. The
 * tag handed to the callback is the url argument as passed, without the query.
 */
public class HttpRequest {

    public void get(String url, Callback callback) {
        request(url, url, null, callback);
    }

    public void get(String url, Map<String, Object> params, Callback callback) {
        // The tag stays the bare url, so callbacks can match a request without its query.
        request(url, url + URLUtil.map2get(params), null, callback);
    }

    public void postForm(String url, Map<String, Object> params, Callback callback) {
        request(url, url, URLUtil.map2Form(params), callback);
    }

    /**
     * POSTs form as x-www-form-urlencoded when it is not null, else GETs. HTTP 200 answers
     * onResponse with the body; anything else, or an exception, answers onFailure.
     */
    private void request(String tag, String url, String form, Callback callback) {
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(NetworkConfig.CONNECT_TIMEOUT);
            connection.setReadTimeout(NetworkConfig.READ_TIMEOUT);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body must be written before getResponseCode, because reading the code sends
                // the request and closes the output.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // Every status but 200 fails, including 201 and 204.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            body = bytes.toString("UTF-8");
        } catch (Exception e) {
            // Also catches runtime exceptions such as a bad URL. The callback always gets exactly
            // one answer.
            callback.onFailure(tag, e);
            return;
        }
        // Called outside the try, so an exception thrown in onResponse is not turned into an
        // onFailure.
        callback.onResponse(tag, body);
    }
}
