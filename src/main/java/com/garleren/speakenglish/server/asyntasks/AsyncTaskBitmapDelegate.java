package com.garleren.speakenglish.server.asyntasks;

import android.graphics.Bitmap;

/**
 * Callbacks of AsyncTaskBitmap, all on the main thread. name is the file name given to
 * excuteBitmap.
 */
public interface AsyncTaskBitmapDelegate {
    void onStart(int idRequest, int indexBitmap);

    void onSuccess(int ID, int indexBitmap, Bitmap bm, String name);

    void onFailure(int idRequest, int indexBitmap, String contentErr);
}
