/*
 * Downloads and decodes one image off the main thread. excuteBitmap stores the request id, row
 * index and name, then starts the task. onPreExecute reports the start, doInBackground fetches the
 * bytes through AsyncTaskEntry.get and decodes them, and onPostExecute reports either the bitmap
 * or the saved error text.
 */
package com.garleren.speakenglish.server.asyntasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Downloads one image in the background and decodes it. Bytes that do not decode are a failure.
 */
public class AsyncTaskBitmap extends AsyncTask<String, Void, Bitmap> {
    private final AsyncTaskBitmapDelegate delegate;
    /**
     * Echoed unchanged in every callback so the caller can match a result to its request and row.
     */
    private int idRequest, indexBitmap;
    private String name, error;

    public AsyncTaskBitmap(AsyncTaskBitmapDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * An AsyncTask can execute only once, so each image needs a new instance.
     */
    public void excuteBitmap(int id, int indexBitmap, String url, String params, String name) {
        this.idRequest = id;
        this.indexBitmap = indexBitmap;
        this.name = name;
        execute(url, params);
    }

    @Override
    protected void onPreExecute() {
        delegate.onStart(idRequest, indexBitmap);
    }

    @Override
    protected Bitmap doInBackground(String... args) {
        try {
            byte[] data = AsyncTaskEntry.get(args[0], args[1]);
            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bm == null)
                error = "Not an image: " + args[0];
            return bm;
        } catch (Exception e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        if (bm != null)
            delegate.onSuccess(idRequest, indexBitmap, bm, name);
        else
            delegate.onFailure(idRequest, indexBitmap, error);
    }
}
