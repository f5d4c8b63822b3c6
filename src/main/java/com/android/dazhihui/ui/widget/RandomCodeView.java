/*
 * Image captcha. Each createCodeBitmap call replaces randomCode with a new CaptchaGenerator code,
 * draws its characters on a fresh bitmap and then notifies the listener. Tapping the image calls
 * it again, and getRandomCode returns the code of the image drawn last. init draws the first image
 * inside the constructor, so a listener set afterwards is not told about that first code.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.dazhihui.util.CaptchaGenerator;

/**
 * 图形验证码: 显示随机数字的图片, 点击换一个, 换后通知RandomCodeChanged.
 */
public class RandomCodeView extends LinearLayout {

	public interface RandomCodeChanged {
		public void onRandomCodeChanged();
	}

	public ImageView codeImageView;
	/**
	 * Overwritten by the first createCodeBitmap call in init.
	 */
	private String randomCode = "";
	private RandomCodeChanged listener;

	public RandomCodeView(Context context) {
		super(context);
		init(context);
	}

	public RandomCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		codeImageView = new ImageView(context);
		addView(codeImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		codeImageView.setImageBitmap(createCodeBitmap());
		codeImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				codeImageView.setImageBitmap(createCodeBitmap());
			}
		});
	}

	/**
	 * 生成新的验证码并画成图片.
	 */
	public Bitmap createCodeBitmap() {
		randomCode = new CaptchaGenerator().generate();
		float density = getResources().getDisplayMetrics().density;
		// 80 by 32 dp; at density 2 that is 160 by 64 px.
		Bitmap bitmap = Bitmap.createBitmap((int) (80 * density), (int) (32 * density), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(0x33, 0x66, 0x99));
		paint.setTextSize(22 * density);
		paint.setFakeBoldText(true);
		for (int i = 0; i < randomCode.length(); i++) {
			// Characters step 18 dp to the right from 6 dp, and the baseline alternates between 24
			// and 26 dp; the third character sits at 42 dp, on baseline 24 dp.
			canvas.drawText(String.valueOf(randomCode.charAt(i)), (6 + 18 * i) * density, (i % 2 == 0 ? 24 : 26) * density, paint);
		}
		// The listener is called before the bitmap is returned, so at that moment the view may
		// still show the old image.
		if (listener != null) {
			listener.onRandomCodeChanged();
		}
		return bitmap;
	}

	public String getRandomCode() {
		return randomCode;
	}

	public void setRandomCodeChanged(RandomCodeChanged listener) {
		this.listener = listener;
	}
}
