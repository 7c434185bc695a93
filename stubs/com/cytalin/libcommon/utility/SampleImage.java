// Stand-in support for the face SDK's camera: the picture a capture "takes" is the file named by
// the given system property, or, when that is unset, a grey placeholder JPEG written to the cache.
// Returns null when the named file cannot be read.
package com.cytalin.libcommon.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SampleImage {
    public static byte[] capture(Context context, String property, String placeholderName) {
        String path = System.getProperty(property);
        File file = path != null ? new File(path) : new File(context.getCacheDir(), placeholderName);
        try {
            if (path == null) {
                Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.LTGRAY);
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            }
            byte[] data = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(data);
            in.close();
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
