/*
 * Stores images for upload as files in the app's private files directory, keyed by file name.
 * getImageFilePath gives the same path that savaBitmap writes to.
 */
package com.miravex.wallet.base.util;

import com.miravex.wallet.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 待上传图片的本地存取，文件放在应用的files目录下
 */
public class MultiPartUtil {

    public static String getImageFilePath(String name) {
        return new File(MyApplication.getInstance().getFilesDir(), name).getAbsolutePath();
    }

    /**
     * Writes the bytes to the file of that name, replacing an earlier one.
     */
    public static void savaBitmap(String name, byte[] data) {
        FileOutputStream out = null;
        try {
            // Without the append flag, FileOutputStream truncates an existing file.
            out = new FileOutputStream(getImageFilePath(name));
            out.write(data);
        } catch (IOException e) {
            // Write errors are only logged, and the caller gets no signal.
            e.printStackTrace();
        } finally {
            // out stays null when opening the file fails, so only a stream that was opened gets
            // closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
