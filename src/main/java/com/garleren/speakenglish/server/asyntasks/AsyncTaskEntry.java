package com.garleren.speakenglish.server.asyntasks;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one GET in the background and hands the body to the delegate as text. A cancelled task
 * calls no delegate method after onStart.
 */
public class AsyncTaskEntry extends AsyncTask<String, Void, String> {
    private final AsyncTaskEntryDelegate delegate;
    private int idRequest;
    private String error;

    public AsyncTaskEntry(AsyncTaskEntryDelegate delegate) {
        this.delegate = delegate;
    }

    public void executeGet(int id, String url, String params) {
        idRequest = id;
        execute(url, params);
    }

    @Override
    protected void onPreExecute() {
        delegate.onStart(idRequest);
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            return new String(get(args[0], args[1]), "UTF-8");
        } catch (Exception e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null)
            delegate.onSuccess(idRequest, result);
        else
            delegate.onFailure(idRequest, error);
    }

    /**
     * GETs url, with params appended as the query string when not empty, and returns the body.
     * A status other than 2xx throws an IOException naming it. Shared with AsyncTaskBitmap.
     */
    static byte[] get(String url, String params) throws IOException {
        if (params != null && params.length() > 0)
            url += (url.indexOf('?') < 0 ? "?" : "&") + params;
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(15000);
        con.setReadTimeout(15000);
        try {
            int code = con.getResponseCode();
            if (code / 100 != 2)
                throw new IOException("HTTP " + code + " " + con.getResponseMessage() + ": " + url);
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; )
                out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } finally {
            con.disconnect();
        }
    }
}
