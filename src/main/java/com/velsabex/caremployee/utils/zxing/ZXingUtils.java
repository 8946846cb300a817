package com.velsabex.caremployee.utils.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.velsabex.caremployee.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码工具: starts a camera scan (zxing-android-embedded; its result comes back through
 * IntentIntegrator.parseActivityResult in the activity's onActivityResult) and decodes a code
 * from a picture picked from the gallery.
 */
public class ZXingUtils {

    /** Pictures are sampled down to about this many pixels on the longer side before decoding. */
    private static final int MAX_SIDE = 1024;

    /**
     * 打开扫码界面; the result arrives in activity.onActivityResult under
     * IntentIntegrator.REQUEST_CODE.
     */
    public static void toScan(Activity activity) {
        new IntentIntegrator(activity)
                .setPrompt("请将二维码放入框内扫描")
                .setOrientationLocked(false)
                .setBeepEnabled(true)
                .initiateScan();
    }

    /**
     * 解析相册图片中的二维码
     *
     * @param data the result intent of the gallery pick (its data is the picked image's Uri)
     * @return the decoded text; null when nothing was picked, the picture cannot be read or holds
     * no code
     */
    public static String getScanCode(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Bitmap bitmap = decodeUri(data.getData());
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            // Some clean, computer-made codes are only found when read as a pure barcode.
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                return new MultiFormatReader().decode(binaryBitmap, hints).getText();
            } catch (NotFoundException again) {
                return null;
            }
        }
    }

    /** Reads the picture behind a content:// or file:// Uri, sampled down to about MAX_SIDE. */
    private static Bitmap decodeUri(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeStream(uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decodeStream(uri, options);
    }

    private static Bitmap decodeStream(Uri uri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = BaseApplication.getInstance().getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
