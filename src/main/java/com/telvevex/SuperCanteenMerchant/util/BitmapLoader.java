package com.telvevex.SuperCanteenMerchant.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides image loading service, basically by decoding an image at a targeted ratio,
 * to avoid the annoying {@link java.lang.OutOfMemoryError}.<br/>
 * Also, this class can handle loading via {@link android.net.Uri}.
 */
public class BitmapLoader {
    private static final AtomicInteger counter = new AtomicInteger(0);

    public final static Bitmap decodeSampledBitmap(Uri uri, Context mContext, int pixelsize)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSize = 1; // default to maximum resolution

        //ContentResolver has support for both file and Content Uris
        ContentResolver res = mContext.getContentResolver();
        InputStream imageInputStream = null;

            imageInputStream = res.openInputStream(uri);

            // The byte count is compared with pixelsize. For example, 4,000,000 against 1,000,000
            // gives a ratio of 4, a square root of 2, plus 0.5 is 2.5, which rounds to an
            // inSampleSize of 3.
            int fileSize = imageInputStream.available();
            if (fileSize > pixelsize) {
                inSize = (int) Math.round(Math.sqrt(Math.round((float) fileSize / pixelsize)) + 0.5);
            }

            // Decodes in one pass, with no bounds-only pre-read of the stream.
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888; // use RGB_565 for faster

        try {
            return BitmapFactory.decodeStream(imageInputStream, null, options);
        } finally {
            // The stream is closed even when decoding throws or returns null.
            imageInputStream.close();
        }
    }
}
