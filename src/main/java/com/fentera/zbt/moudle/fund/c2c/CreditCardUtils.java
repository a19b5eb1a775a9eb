/*
 * Prepares a card photo for the bank-card OCR request. compress shrinks the picture by a power of
 * two and saves it as JPEG, and encodeBase64File turns a file into unwrapped Base64 text. That
 * text goes into the constructor as image, getRequestMap builds the fields from it, and getReqSign
 * signs any field map with the app key. The caller sends the fields along with the signature.
 */
package com.fentera.zbt.moudle.fund.c2c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.synerel.sibi.tool.MD5;
import com.synerel.sibi.tool.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The card photo for the bank-card OCR request: a smaller JPEG of it, its Base64 text, the request
 * fields and their signature (fields sorted by name, URL-encoded, app_key appended, MD5 in upper case).
 */
public class CreditCardUtils {
    /** The OCR service takes pictures up to this side length. */
    private static final int MAX_SIDE = 1280;
    /**
     * Set only by the two-argument constructor; the empty one leaves appId 0 and image null.
     */
    private int appId;
    private String image;

    public CreditCardUtils() {
    }

    public CreditCardUtils(int appId, String fileBase64) {
        this.appId = appId;
        this.image = fileBase64;
    }

    /** The picture at path scaled down to MAX_SIDE and saved as JPEG in a temporary file (the original when that fails). */
    public File compress(String path) {
        File original = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, so no pixels are held while the scale is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side fits: a 4000x3000 photo goes 4000 > 1280, 2000
        // > 1280, then 1000, so it is decoded at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that can't be decoded as a picture is returned unchanged.
        if (bitmap == null) {
            return original;
        }
        try {
            File file = File.createTempFile("card", ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 80; the stream is closed even when compressing throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            Tools.printStackTrace(e);
            return original;
        }
    }

    public static String encodeBase64File(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                // The buffer is the file's size and reads continue until it is full, since a
                // single read may return fewer bytes.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
                // Only the bytes actually read are encoded; NO_WRAP keeps the text on one line. An
                // IOException gives an empty string.
                return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Tools.printStackTrace(e);
            return "";
        }
    }

    /** app_id, time_stamp (seconds), nonce_str and image, in name order. */
    public Map<String, String> getRequestMap() {
        // A TreeMap keeps the keys in name order, which is the order the signature uses.
        Map<String, String> map = new TreeMap<>();
        map.put("app_id", String.valueOf(appId));
        map.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        // 16 hex characters from a random UUID, with the hyphens removed.
        map.put("nonce_str", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        map.put("image", image == null ? "" : image);
        return map;
    }

    public String getReqSign(Map<String, String> params, String appKey) {
        StringBuilder text = new StringBuilder();
        try {
            // The copy into a TreeMap sorts the fields by name, whatever map was passed in. Null
            // or empty values are left out, so an empty image is not signed.
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
                // Values are URL-encoded as UTF-8; for example app_id 10 and image "a b" give
                // "app_id=10&image=a+b&" before the other fields.
                text.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            text.append("app_key=").append(URLEncoder.encode(appKey, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this exception should not occur.
            throw new IllegalStateException(e);
        }
        // The whole string, ending in app_key, is hashed with MD5 and the hash is turned to upper
        // case.
        return MD5.toMD5(text.toString()).toUpperCase();
    }
}
