/*
 * Subclasses supply the request adapter and an ordered list of creative classes. load starts a
 * LoadTask on a new thread, which calls fetch. fetch posts the form, reads the JSON answer and
 * resolves it to a creative, an AdLoadResult or an exception. The task then posts itself to the
 * main looper, where that single result reaches exactly one listener method. No failure escapes
 * fetch: errors are returned as values and reach the listener through onError.
 */
package com.tormeren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Loads one ad: the adapter's request is posted on a worker thread, the answer goes to the parser
 * of the first supported creative class that accepts it, and the result reaches the listener on
 * the main thread.
 */
public abstract class AbstractAdManager {
    public final Context context;

    public AbstractAdManager(@NonNull Context context) {
        this.context = context;
    }

    protected abstract AdAdapter createAdapter();

    protected abstract Class<? extends AdCreative>[] getSupportedClasses();

    public final void load(@NonNull AdLoaderListener listener) {
        // The adapter is made on the calling thread, so a missing AirPush.init throws here.
        new Thread(new LoadTask(this, createAdapter(), listener)).start();
    }

    /**
     * Returns one of three kinds, never null: a prepared creative, an AdLoadResult when every
     * parser refuses but the answer has retryDelay, or the exception that ended the attempt,
     * including network, HTTP status and JSON errors.
     */
    final Object fetch(AdAdapter adapter) {
        try {
            JSONObject answer = new JSONObject(post(adapter));
            for (Class<? extends AdCreative> type : getSupportedClasses()) {
                // Each class is instantiated through its no-argument constructor only to learn its
                // parser class, which is instantiated the same way. The first parser that accepts
                // the answer decides, so list order matters.
                AdParser parser = type.getDeclaredConstructor().newInstance().getParser().getDeclaredConstructor().newInstance();
                if (parser.isValidType(answer)) {
                    AdCreative creative = parser.parse(answer);
                    // A creative that fails to prepare ends the load; later classes in the list
                    // are not tried.
                    if (creative == null || !creative.prepare(context)) {
                        throw new AdException("Creative can't be prepared");
                    }
                    return creative;
                }
            }
            // retryDelay is consulted only after every parser has refused the answer.
            if (answer.has("retryDelay")) {
                return new AdLoadResult(answer.getLong("retryDelay"));
            }
            throw new NoAdException();
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * Builds a form body in the map's iteration order. For example, a=1 and b="x y" become
     * a=1&b=x+y, and a null value is sent as the text null.
     */
    private String post(AdAdapter adapter) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : adapter.getParams().entrySet()) {
            if (body.length() != 0) body.append('&');
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) adapter.getUrl().openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", NetworkUtils.getUserAgent(context));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 becomes an AdException carrying the code, which fetch
            // hands to the listener as an error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new AdException("Ad server answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    static final class LoadTask implements Runnable {
        final AbstractAdManager manager;
        final AdAdapter adapter;
        final AdLoaderListener listener;
        /**
         * Stays null until the worker's fetch sets it. fetch never returns null, so the second run
         * always delivers.
         */
        Object result;

        LoadTask(AbstractAdManager manager, AdAdapter adapter, AdLoaderListener listener) {
            this.manager = manager;
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public final void run() {
            // First run on the worker thread fetches; the second, on the main thread, delivers.
            if (result == null) {
                result = manager.fetch(adapter);
                new Handler(Looper.getMainLooper()).post(this);
            } else if (result instanceof AdCreative) {
                listener.onAdLoaded((AdCreative) result);
            } else if (result instanceof AdLoadResult) {
                listener.onLoadResult((AdLoadResult) result);
            } else {
                listener.onError((Exception) result);
            }
        }
    }
}
