/*
 * Encodes a string as a barcode with ZXing's MultiFormatWriter and turns the bit matrix into a
 * black-and-white bitmap. The bitmap goes to the listener synchronously on the calling thread, and
 * failures in format lookup or encoding reach it as null rather than as an exception.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws barcodes with ZXing. The listener gets null when the data cannot be encoded.
 */
public final class BarcodeGenerator {

    private BarcodeGenerator() {
    }

    public interface BarcodeListener {
        void onBarcodeGenerated(Bitmap bitmap);
    }

    /**
     * formatName is a ZXing BarcodeFormat name such as "CODE_39".
     */
    public static void generate(String data, String formatName, int width, int height, BarcodeListener listener) {
        BarcodeFormat format;
        try {
            // valueOf needs the exact enum constant name; an unknown name throws
            // IllegalArgumentException and a null one NullPointerException, and both end as a null
            // bitmap.
            format = BarcodeFormat.valueOf(formatName);
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onBarcodeGenerated(null);
            return;
        }
        generate(data, format, width, height, listener);
    }

    public static void generate(String data, BarcodeFormat format, int width, int height, BarcodeListener listener) {
        listener.onBarcodeGenerated(encode(data, format, width, height));
    }

    private static Bitmap encode(String data, BarcodeFormat format, int width, int height) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(data, format, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // Width and height come from the matrix, not from the requested size, since the writer may
        // return a matrix of another size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                // Row-major fill: module (x, y) lands at y * w + x, so (3, 2) in a 200-wide matrix
                // goes to index 403; set modules become black, the rest white.
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
