/*
 * Turns text into a Code 128 bitmap with ZXing, painting each matrix module as one pixel.
 */
package com.app.roadz.Promotional.Extra;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws coupon barcodes.
 */
public class BarcodeEncoder {

    /** The text as a Code 128 barcode, black on white; null for text that it can't encode. */
    public static Bitmap genBarcode128(String text, int width, int height) {
        if (text == null) {
            return null;
        }
        BitMatrix matrix;
        try {
            // ZXing refuses text it can't encode with either exception, so both give null.
            matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The bitmap takes the matrix's size, which can differ from the width and height asked.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Rows are laid out one after another: with w 200, the module at x 5, y 2 goes to
                // index 405.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
