package com.garleren.speakenglish.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Icon cache: PNG files in the "appthumbs" folder under the app's files dir.
 */
public class ProcessBitmap {

    private static File folder(Context context) {
        return new File(context.getFilesDir(), "appthumbs");
    }

    /**
     * Returns the cached file named name, or null when it is not there.
     */
    public File checkImageOnLocal(Context context, String name) {
        File file = new File(folder(context), name);
        return file.isFile() ? file : null;
    }

    public void saveImage(Context context, String name, Bitmap bm) throws IOException {
        File dir = folder(context);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
