/*
 * Shows a full-screen, zoomable image whose URL comes from the "url" intent extra, and lets the
 * user save it to the device. launch builds that intent. init loads the bytes through ImageLoader,
 * keeps them, and decodes them into a TouchImageView. A long press opens a dialog with one "save
 * to phone" label. Tapping the label writes the kept bytes to a .jpg file in a "saveImage"
 * directory and inserts a MediaStore image row that points to that file's path.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.TouchImageView;
import com.android.dazhihui.ui.widget.task.ImageLoader;
import com.android.dazhihui.util.cache.FileStore;

import java.io.File;
import java.util.Date;

public class ZoomImageScreen extends BaseActivity {
    AlertDialog saveDialog;
    /**
     * Stays null until a load succeeds. The save click checks it, so saving before the image
     * arrives does nothing.
     */
    private byte[] imageBytes;

    public static void launch(Context context, String str) {
        Intent intent = new Intent();
        intent.setClass(context, ZoomImageScreen.class);
        intent.putExtra("url", str);
        context.startActivity(intent);
    }

    @Override
    protected final void init(Bundle bundle) {
        final TouchImageView touchImageView = new TouchImageView(this);
        touchImageView.setId(touchImageView.hashCode());
        touchImageView.setBackgroundColor(getResources().getColor(android.R.color.black));
        setContentView(touchImageView);
        ImageLoader.getInstance(this).loadImage(getIntent().getStringExtra("url"), new ImageLoader.ImageLoadCallback() {
            @Override
            public final void onLoaded(String str, byte[] bArr) {
                // A failed load gives null bytes, so the view stays blank and saving stays
                // disabled.
                if (bArr != null) {
                    ZoomImageScreen.this.imageBytes = bArr;
                    touchImageView.setVisibility(View.VISIBLE);
                    touchImageView.setImageBitmap(BitmapFactory.decodeByteArray(bArr, 0, bArr.length));
                }
            }
        });
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        TextView textView = new TextView(this);
        textView.setText("保存到手机");
        textView.setTextColor(Color.BLACK);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ZoomImageScreen.this.imageBytes != null) {
                    final File saveDir = FileStore.dir(ZoomImageScreen.this, "saveImage");
                    // The name is the current time in epoch milliseconds, so two saves in the same
                    // millisecond would target the same file.
                    final File file = new File(saveDir, new Date().getTime() + ".jpg");
                    // The toast appears before the background write has finished, so it does not
                    // confirm that the write succeeded.
                    ZoomImageScreen.this.showToast("图片已保存至" + saveDir.getAbsolutePath() + "文件夹");
                    // The file is written in the background while the media entry is registered right away
                    new Thread() {
                        @Override
                        public final void run() {
                            FileStore.write(file, ZoomImageScreen.this.imageBytes);
                        }
                    }.start();
                    ContentValues contentValues = new ContentValues();
                    // datetaken is filled with Date.toString text rather than a numeric time.
                    contentValues.put("datetaken", new Date().toString());
                    contentValues.put("mime_type", "image/jpg");
                    contentValues.put("_data", file.getAbsolutePath());
                    ZoomImageScreen.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // saveDialog is non-null here, because the label can only be tapped inside the
                    // dialog that the long press created.
                    ZoomImageScreen.this.saveDialog.dismiss();
                }
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        // -2 is LayoutParams.WRAP_CONTENT for the width, and the height is fixed at 150 pixels.
        linearLayout.addView(textView, -2, 150);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, 3).setView(linearLayout);
        // A long press on the image opens the save dialog, created on first use
        touchImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                if (ZoomImageScreen.this.saveDialog == null) {
                    ZoomImageScreen.this.saveDialog = builder.show();
                    ZoomImageScreen.this.saveDialog.setCanceledOnTouchOutside(true);
                } else {
                    ZoomImageScreen.this.saveDialog.show();
                }
                // Returning false leaves the long press unconsumed, so the view's other touch
                // handling still runs.
                return false;
            }
        });
    }
}
