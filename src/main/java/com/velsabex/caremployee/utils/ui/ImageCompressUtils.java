package com.velsabex.caremployee.utils.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.velsabex.caremployee.utils.tools.MyToolsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: shrinks a photo before upload. The picture is sampled down so its longer side is at
 * most {@link #MAX_SIDE} pixels, turned upright by its EXIF orientation, and written as JPEG with
 * falling quality until it is at most {@link #MAX_BYTES} (or quality reaches the floor). The copy
 * goes into the app's cache "photo" folder; the original file is left alone.
 */
public class ImageCompressUtils {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;
    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 30;

    /**
     * @param imagePath 本地图片路径
     * @return the path of the compressed copy; the given path itself when it is empty, not a
     * readable picture, or the copy could not be written
     */
    public static String compressImageToFile(String imagePath) {
        if (imagePath == null || imagePath.isEmpty() || !new File(imagePath).isFile()) {
            return imagePath;
        }
        Bitmap bitmap = decodeSampled(imagePath);
        if (bitmap == null) {
            return imagePath;
        }
        bitmap = rotateByExif(imagePath, bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = START_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        FileOutputStream fos = null;
        try {
            File file = new File(MyToolsUtil.getCacheDir("photo"), "compress_" + MyToolsUtil.getPhotoName(".jpg"));
            fos = new FileOutputStream(file);
            out.writeTo(fos);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return imagePath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Decodes with a power-of-two sample size that brings the longer side to MAX_SIDE or below. */
    private static Bitmap decodeSampled(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /** Cameras often store the picture sideways and note the turn in EXIF; apply that turn. */
    private static Bitmap rotateByExif(String imagePath, Bitmap bitmap) {
        int degrees = 0;
        try {
            switch (new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
