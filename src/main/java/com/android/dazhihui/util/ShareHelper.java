/*
 * Helps share screen content. It sends a bitmap to WeChat with a thumbnail squeezed toward 32768
 * bytes, wraps images and text as Weibo share objects, captures an activity's visible screen as a
 * bitmap and checks whether a package is installed. The singleton's appContext is replaced on
 * every getInstance call, and the WeChat API object is created lazily from whichever context was
 * set last.
 */
package com.android.dazhihui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.wxapi.WXEntryActivity;
import com.app.resources.ResourceIds;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ShareHelper {
    private static ShareHelper instance;
    /**
     * Read from resources once, on first use, and kept afterward.
     */
    private static String weiboKey = null;
    public IWXAPI wxApi;
    public com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboApi = null;
    public static Context appContext;

    private ShareHelper() {
    }

    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper();
        }
        appContext = context;
        return instance;
    }

    public static String getWeiboKey() {
        if (weiboKey == null) {
            weiboKey = DzhApplication.getInstance().getResources().getString(ResourceIds.StringIds2.WEIBOKEY);
        }
        return weiboKey;
    }

    public final void initWxApi() {
        this.wxApi = WXAPIFactory.createWXAPI(appContext, WXEntryActivity.getAppId(), false);
        this.wxApi.registerApp(WXEntryActivity.getAppId());
    }

    /**
     * The bitmap passed in is recycled here, so the caller must not use it after this call.
     */
    public final void shareBitmapToWx(Bitmap bitmap, boolean toTimeline) {
        if (this.wxApi == null) {
            initWxApi();
        }

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);

        // Downsample so that the thumbnail comes close to 32 KB
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        int size = outputStream.toByteArray().length;
        // The sample size grows with the compressed size; for example, 100000 bytes gives
        // ceil(100000 / 32 / 1024) = ceil(3.05) = 4.
        options.inSampleSize = (int) Math.ceil(size / 32.0D / 1024.0D);

        // Only images over 32768 bytes are decoded again at the reduced size; the original bitmap
        // is then recycled and replaced.
        if (size > 32768) {
            Bitmap scaledBitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, size, options);
            bitmap.recycle();
            bitmap = scaledBitmap;
        }
        outputStream.reset();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        int quality = 100;
        // Tries quality 100, 90, down to 0, at most 11 passes, and stops once the output fits in
        // 32768 bytes or the quality drops below 0.
        while ((outputStream.toByteArray().length > 32768) && (quality >= 0)) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            quality -= 10;
        }
        bitmap.recycle();
        message.thumbData = outputStream.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction string distinct.
        req.transaction = ("img" + System.currentTimeMillis());
        req.message = message;
        // Scene 1 is sent when toTimeline is true, otherwise 0.
        req.scene = (toTimeline ? 1 : 0);

        this.wxApi.sendReq(req);
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws; the bitmap is encoded as JPEG at
     * quality 85, and if encoding fails the object is returned without image data.
     */
    public static com.sina.weibo.sdk.api.ImageObject buildImageObject(Drawable drawable) {
        com.sina.weibo.sdk.api.ImageObject imageObject = new com.sina.weibo.sdk.api.ImageObject();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
            imageObject.imageData = outputStream.toByteArray();
        } catch (Exception exception) {
            exception.printStackTrace();
            com.sina.weibo.sdk.utils.LogUtil.e("Weibo.ImageObject", "put thumb failed");
        } finally {
            try {
                outputStream.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

        }

        return imageObject;
    }

    public static com.sina.weibo.sdk.api.TextObject buildTextObject(String text) {
        com.sina.weibo.sdk.api.TextObject textObject = new com.sina.weibo.sdk.api.TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * Copies the decor view's drawing cache, starting below the top of the visible frame and
     * spanning the display width; for example, a 1920-pixel display with top 72 gives a height of
     * 1848.
     */
    public static Bitmap captureScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int top = frame.top;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight() - top;

        // If that area runs past the cache, for example when the cache is only 1794 pixels tall,
        // the copy falls back to the whole cache height starting at 0.
        if (top + height > drawingCache.getHeight()) {
            int cacheHeight = drawingCache.getHeight();
            top = 0;
            height = cacheHeight;
        }


        Bitmap screenshot = Bitmap.createBitmap(drawingCache, 0, top, width, height);
        // Clears the cache after the copy, so the returned bitmap does not rely on the view's
        // drawing cache.
        decorView.destroyDrawingCache();

        return screenshot;
    }

    /**
     * Returns false when PackageManager throws NameNotFoundException, because packageInfo then
     * stays null.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return packageInfo != null;
    }
}
