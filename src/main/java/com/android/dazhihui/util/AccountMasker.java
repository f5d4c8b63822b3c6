package com.android.dazhihui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.dazhihui.DzhApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public final class AccountMasker {

    private static String[] emulatorPaths = {"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};

    /**
     * Reads one byte at a time until read returns -1, then turns the bytes into text with the
     * platform default charset; the stream is left open for the caller to close.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i;
        while ((i = inputStream.read()) != -1) {
            bo.write(i);
        }
        return bo.toString();
    }

    public static String randomDigits() {
        StringBuffer buffer = new StringBuffer();
        String digits = "0123456789";
        Random random = new Random();
        // Builds six characters, each picked uniformly from 0 to 9; leading zeros are kept, so
        // "042917" is a possible result.
        for (int i = 0; i < 6; i++) {
            buffer.append(digits.charAt(random.nextInt(digits.length()))); // 0~9的数字
        }
        return buffer.toString();
    }

    public static String toDashedDate(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over; any parse failure returns the input unchanged.
            sdf.setLenient(false);
            Date parsed = sdf.parse(date);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 把format格式的日期 加一天
     */
    public static String nextDay(String format1) {
        String str2 = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date dt1 = format.parse(format1);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt1);
            // Calendar.add carries into the month and year, so the last day of a month becomes the
            // first of the next; a parse failure leaves the empty string.
            calendar.add(Calendar.DATE, 1);
            dt1 = calendar.getTime();
            str2 = format.format(dt1);
        } catch (Exception e) {

        }

        return str2;
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight without
        // allocating pixels; the second pass decodes at the chosen sample size.
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles the factor while the halved size still covers the request, so the result is
            // a power of two; for a 2000x1000 image and a 400x300 request the loop stops at 2,
            // giving a 1000x500 bitmap.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static boolean isInteger(String value) {
        boolean b = false;
        // Null or empty text counts as not numeric instead of throwing.
        if (!TextUtils.isEmpty(value)) {
            try {
                Integer.parseInt(value);
                b = true;
            } catch (NumberFormatException nfe) {
            }
        }
        return b;
    }

    private static boolean isDecimal(String value) {
        boolean b = false;
        if (!TextUtils.isEmpty(value)) {
            try {
                Double.parseDouble(value);
                b = true;
            } catch (NumberFormatException nfe) {
            }
        }
        return b;
    }

    public static int toInt(String value) {
        // "12.9" truncates to 12, "-3.7" to -3 and "abc" to 0; "3000000000" fails parseInt but
        // parses as a double, and the cast clamps it to Integer.MAX_VALUE.
        return isInteger(value) ? Integer.parseInt(value) : (isDecimal(value) ? (int) Double.parseDouble(value) : 0);
    }

    public static double toDouble(String value) {
        return isDecimal(value) ? Double.parseDouble(value) : 0.0;
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and an IOException from close is swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static String readAssetFile(String filePath) {
        StringBuffer fileContent = new StringBuffer();
        InputStreamReader read = null;
        BufferedReader reader = null;
        try {
            read = new InputStreamReader(DzhApplication.getInstance().getApplicationContext().getAssets().open(filePath));
            reader = new BufferedReader(read);
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator; an
                // IOException returns whatever was read so far, possibly empty.
                fileContent.append(line);
            }
        } catch (IOException e) {
        } finally {
            closeSilently(read);
            closeSilently(reader);
        }
        return fileContent.toString();
    }

    private static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static String maskString(String original) {
        // Strings of three or fewer characters come back unchanged; a null input throws here.
        if (original.length() > 3) {
            StringBuffer masked = new StringBuffer(original.length());
            for (int i = 0; i < original.length(); i++) {
                // Keeps only the last three positions: for "12345678", indices 5 to 7 stay, giving
                // "*****678".
                if (i > (original.length() - 4)) {
                    masked.append(original.charAt(i));
                } else {
                    masked.append('*');
                }
            }
            original = masked.toString();
        }
        return original;
    }

}
