/*
 * Renders ZXing bit matrices as bitmaps. createQRCode and creatBarcode each encode with
 * MultiFormatWriter and hand the matrix to toBitmap, which paints set modules black and all others
 * white. creatBarcode can also add a strip of text underneath the code.
 */
package com.miravex.wallet.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码、条形码图片
 */
public class QRCodeUtil {

    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // The UTF-8 hint lets non-ASCII text, such as Chinese, be encoded. A WriterException here
        // propagates to the caller, unlike in creatBarcode.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Width and height are the same value, so the QR image is square.
        return toBitmap(new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints));
    }

    /**
     * CODE_128 barcode of the given size; with displayCode the contents are written below it.
     * Returns null when the contents cannot be encoded.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        Bitmap barcode;
        try {
            barcode = toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight));
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        if (!displayCode) {
            return barcode;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 14 scaled by screen density, which is about 14dp; at density 2.0 that is 28 pixels.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text strip is one and a half line spacings tall; a spacing of 33 pixels gives 49.
        int textHeight = (int) (paint.getFontSpacing() * 1.5f);
        Bitmap bitmap = Bitmap.createBitmap(barcode.getWidth(), barcode.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so the strip is filled white before drawing.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        // The baseline sits one font spacing below the barcode, and the text is centred on its
        // middle.
        canvas.drawText(contents, barcode.getWidth() / 2f, barcode.getHeight() + paint.getFontSpacing(), paint);
        return bitmap;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major layout: pixel (x, y) sits at index y*width+x, so a 200x200 matrix needs 40000
        // ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
