/*
 * Draws a ring gauge: a 280-degree gradient ring with an 80-degree gap at the bottom, a dot at
 * each end, level names around the ring, a row of tick dots, the level name and optional score in
 * the centre, and an arrow pointing at myPosition. Positions use a 0–100 scale that is mapped to
 * angles at 2.8 degrees per unit, with 50 at the top. Callers set levelLabels, levelCenters and
 * myLevel directly, then setAnimator moves myPosition and redraws on every step. The view size,
 * centre and radius are measured on the first draw with a non-zero width and kept after that.
 */
package com.android.dazhihui.ui.delegate.screen.Appropriateness;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.math.BigDecimal;

/**
 * 风险等级
 *
 * */
public class RiskLevelView extends View {
	/** 我的等级 */
	String myLevel;
	/** 我的评分 */
	private String myScore;
	/** 等级名称 */
	String[] levelLabels;
	/** 我的等级所在的值 */
	float myPosition;
	/** 各等级的中心位置 */
	float[] levelCenters;
	/**
	 * The animator built by the latest setAnimator call; its update listener reads the animated
	 * value from this field.
	 */
	private ValueAnimator animator;

	/** 箭头颜色 */
	private int arrowColor;
	/** 外环半径 */
	private int radius;
	/** 画笔 */
	private Paint paint = new Paint();
	/** 外环宽度 */
	private int strokeWidth;
	/** 箭头路径 */
	private Path arrowPath;
	/** 刻度颜色 */
	private int scaleColor;
	/** 刻度小圆半径 */
	private int tickRadius;
	/** 小字体 */
	private int smallFontSize;
	/** 间隔 */
	private int gap;
	/** 刻度标签颜色 */
	private int scaleTextColor;
	/** 白色 */
	private int whiteColor;
	/** 红色 */
	private int redColor;
	/** 箭头长度 */
	private int arrowLength;
	/** 箭头底边半宽 */
	private int arrowSize;
	/**
	 * Size of the level text. drawOverlay resets it from resources whenever a level is set, then
	 * shrinks it to fit.
	 */
	private int largeTextSize;
	private int smallTextSize;
	/**
	 * Colour of the small dot drawn over the base of the arrow.
	 */
	private int bgColor;
	/** 箭头圆点半径 */
	private int dotRadius;
	private int blueColor;
	/** 外环左边颜色 */
    private int outerRingLeftColor;
    /** 外环中间颜色 */
    private int outerRingMiddleColor;
    /** 外环右边颜色 */
    private int outerRingRightColor;

	private int centerX; // VIEW 中心x坐标
	private int centerY; // VIEW 中心y坐标
	private int viewHeight; // 自身控件高度
	private int viewWidth; // 自身控件宽度
	private int paddingLeft; // 左填充
	private int paddingRight;// 右填充
	private int paddingTop;// 上填充
	private int paddingBottom;// 下填充

	public RiskLevelView(Context context) {
		super(context);
		initResources();
	}

	public RiskLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	    initResources();
	}

	/**
	 * Loads every size and colour once from resources. smallFontSize and smallTextSize both come
	 * from the same dimension.
	 */
	private void initResources() {
		arrowPath = new Path();
		strokeWidth = getResources().getDimensionPixelOffset(
				ResourceIds.DimenRes.dip15);
		arrowSize = getResources().getDimensionPixelOffset(
				ResourceIds.DimenRes.dip5);
		blueColor = getResources().getColor(
				ResourceIds.Color2.bule_color);
		redColor = getResources().getColor(
				ResourceIds.Color2.red);
		whiteColor = getResources().getColor(
				ResourceIds.Color2.white);
		scaleColor = getResources().getColor(
				ResourceIds.Color2.scale_color);
		scaleTextColor = getResources().getColor(
				ResourceIds.Color2.scale_text_color);

		outerRingLeftColor= getResources().getColor(
		        ResourceIds.Color2.outer_ring_left);
		outerRingMiddleColor= getResources().getColor(
		        ResourceIds.Color2.outer_ring_middle);
		outerRingRightColor= getResources().getColor(
		        ResourceIds.Color2.outer_ring_right);

		tickRadius = getResources().getDimensionPixelOffset(
				ResourceIds.DimenRes.dip1);
		gap = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip6);
		arrowColor = getResources().getColor(ResourceIds.Color2.level_view_arrow);

		arrowLength = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip18);
		dotRadius = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip2);
		bgColor = getResources().getColor(ResourceIds.Color2.level_view_bg);
		smallFontSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.font_smaller);
		largeTextSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.font_28sp);
		smallTextSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.font_smaller);
	}

	/** 设置我的等级 */
	public void setMyLevel(String level) {
		myLevel = level;
		invalidate();
	}

	/** 设置我的评分 */
	public void setMyScore(String score) {
		myScore = score;
		invalidate();
	}

	/** 设置我的等级位置 */
	private void setMyPostion(float myPosition) {
		this.myPosition = myPosition;
		invalidate();
	}

	/**
	 * Animates myPosition from 0 to the target over 1000 ms, calling setMyPostion and so
	 * invalidating on every frame. Each Float value is turned into a float through its string form
	 * and a BigDecimal.
	 */
	void setAnimator(float to) {
		animator = ValueAnimator.ofFloat(0, to);
		animator.setDuration(1000l);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setMyPostion(new BigDecimal(animator.getAnimatedValue()
						.toString()).floatValue());
			}
		});
		animator.start();
	}

	/**
	 * Draws the ring first. When there are no level names it goes straight to drawOverlay;
	 * otherwise it draws the names and tick dots before the overlay. Every rotation applied here
	 * is later undone by opposite rotations, so drawOverlay starts with an unrotated canvas.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 外环
		if (getWidth() == 0) {// 没加载上内容
			return;
		}
		if (viewWidth == 0) {// 没有进行初始化
			viewHeight = getHeight(); // 得到自身控件高度
			viewWidth = getWidth(); // 得到自身控件宽度
			// 得到自身填充的边界值
			paddingLeft = getPaddingLeft();
			paddingRight = getPaddingRight();
			paddingTop = getPaddingTop();
			paddingBottom = getPaddingBottom();
			// 根据宽高中的较小的那个数值计算圆环半径。
			if (viewHeight - paddingTop - paddingBottom <= viewWidth
					- paddingLeft - paddingRight) {
				// 高比较小
				radius = (viewHeight - paddingTop - paddingBottom - strokeWidth * 2) / 2;
			} else {
				// 宽比较小
				radius = (viewWidth - paddingLeft - paddingRight - strokeWidth * 2) / 2;
			}
			// 计算中心坐标
			centerX = (viewWidth - paddingLeft - paddingRight) / 2;
			// Places the centre one radius above the bottom of the padded height. Example: height
			// 300, no padding and stroke 15 give radius (300 − 30) / 2 = 135 and centerY 165, when
			// the height is the smaller side.
			centerY = viewHeight - paddingTop - paddingBottom - radius;
		}
		paint.setAntiAlias(true); // 去锯齿
		paint.setStyle(Paint.Style.STROKE); // 空心
		paint.setStrokeWidth(strokeWidth);
		RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		 // Turning the canvas 50 degrees moves arc angles 0–80 to 50–130, centred on the bottom.
		 // The transparent sweep therefore marks the gap, and the 280-degree coloured arc runs
		 // from the lower left, over the top, to the lower right.
		 canvas.rotate(50, centerX, centerY);
		paint.setAlpha(0);
		// 透明绘制80度的缺口
		canvas.drawArc(oval, 0, 80, false, paint);
		paint.setAlpha(255);
		// Gradient stops are fractions of a full turn in the rotated canvas. 0.223 is about 80 /
		// 360, where the visible arc begins, so the left colour starts exactly at the arc's left
		// end.
		paint.setShader(new SweepGradient(centerX, centerY, new int[] {
		        outerRingLeftColor,
		        outerRingMiddleColor,
		        outerRingRightColor },new float[]{0.223F, 0.8F, 1.0F}));
		 canvas.drawArc(oval, 80, 280, false, paint);
		paint.setShader(null);
		 canvas.rotate(-50, centerX, centerY);
		 // From the top, −140 degrees reaches the ring's left end and a further −80 reaches its
		 // right end. The final −140 completes a full −360 turn, leaving the canvas unrotated.
		 canvas.rotate(-140, centerX, centerY);
		// 绘制外环两端的实心小圆点
		paint.setStrokeWidth(getResources().getDimension(ResourceIds.DimenRes.dip1));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(outerRingLeftColor);
		canvas.drawCircle(centerX, centerY - radius, strokeWidth / 2, paint);
		// 逆时针旋转80度
		 canvas.rotate(-80, centerX, centerY);
		paint.setColor(outerRingRightColor);
		canvas.drawCircle(centerX, centerY - radius, strokeWidth / 2, paint);
		 canvas.rotate(-140, centerX, centerY);
		canvas.save();
		canvas.restore();

		// 刻度
		if (levelLabels == null || levelLabels.length == 0) {
			drawOverlay(canvas);
			return;
		}
		int smallTextHeight = NumberUtil.getTextHeight("100", smallFontSize);
		// 2.8 degrees per unit, so position 0 lands on the left end of the 280-degree ring and 100
		// on the right end.
		float bigScale = StringUtils.divide("280", "100").floatValue(); // 平均刻度的度数
		float smallScale = 0;
		paint.setTextSize(smallFontSize);
		paint.setColor(scaleTextColor);
		// −140 degrees from the top reaches position 0. Each step then turns by the gap between
		// this centre and the previous one, so name i lands at levelCenters[i] × 2.8 degrees along
		// the ring. Example: centres 12.5 and 37.5 give turns of 35 and 70 degrees.
		canvas.rotate(-140, centerX, centerY);
		for (int i = 0; i < levelCenters.length; i++) {
			// Keeps the total turn reached at the last name, so that it can be undone after the
			// loop.
			if(i==levelCenters.length-1){
				smallScale=StringUtils.multiply(String.valueOf(bigScale),""+levelCenters[i]).floatValue();
			}
			canvas.rotate(i == 0 ? StringUtils.multiply(String.valueOf(bigScale),""+levelCenters[i]).floatValue() : StringUtils.multiply(String.valueOf(bigScale),""+(levelCenters[i] - levelCenters[i - 1])).floatValue(), centerX, centerY);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(levelLabels[i], centerX,
					centerY - radius + strokeWidth / 2 + gap + smallTextHeight, paint);
		}
		// Adding 140 and then subtracting smallScale cancels the whole rotation of the name loop.
		canvas.rotate(140, centerX, centerY);
		canvas.rotate(-smallScale, centerX, centerY);
		paint.setColor(scaleColor);
		canvas.drawCircle(centerX, centerY
				- radius
				+ strokeWidth / 2 + smallTextHeight + gap * 2 + tickRadius,
				tickRadius, paint);
		// The tick dots sit just inside the names: one dot at the top, then 29 dots every 5
		// degrees to the left. After swinging back, 29 more go to the right, and the final −140
		// returns the net rotation to zero.
		for (int i = 0; i <= 140; i += 5) {
			canvas.rotate(-5, centerX, centerY);
			canvas.drawCircle(centerX, centerY
					- radius
					+ strokeWidth / 2 + smallTextHeight + gap * 2 + tickRadius,
					tickRadius, paint);
		}
		canvas.rotate(140, centerX, centerY);
		for (int i = 0; i <= 140; i += 5) {
			canvas.rotate(5, centerX, centerY);
			canvas.drawCircle(centerX, centerY
					- radius
					+ strokeWidth / 2 + smallTextHeight + gap * 2 + tickRadius,
					tickRadius, paint);
		}
		canvas.rotate(-140, centerX, centerY);
		canvas.save();
		canvas.restore();

		drawOverlay(canvas);

	}

	/** 绘制图层 */
	private void drawOverlay(Canvas canvas) {
		if (getWidth() == 0 || viewWidth == 0) {// 没加载上内容
			return;
		}
		paint.setTextSize(smallTextSize);
		paint.setColor(whiteColor);
		int largeTextHeight=NumberUtil.getTextHeight(myLevel, largeTextSize);
		if (myLevel != null && myLevel.length() > 0) {
		    canvas.drawText("\u6d4b\u8bc4\u7ed3\u679c", centerX, centerY-largeTextHeight/2- gap , paint);
			largeTextSize = getResources().getDimensionPixelSize(ResourceIds.DimenRes.font_28sp);
			// 动态调整字体大小，和实际内边距相关
			int availableWidth = (radius - strokeWidth / 2 - NumberUtil.getTextHeight("100", smallFontSize) - gap * 3
					- tickRadius * 2 - arrowLength - arrowSize) * 2;
			// The floor of 1 keeps this loop finite even when availableWidth is zero or negative.
			while (largeTextSize > 1 && NumberUtil.getTextWidth(myLevel, largeTextSize) >= availableWidth) {
				largeTextSize--;
			}
			paint.setTextSize(largeTextSize);
			largeTextHeight = NumberUtil.getTextHeight(myLevel, largeTextSize);
            canvas.drawText(myLevel, centerX, centerY + largeTextHeight / 2, paint);
		}
		// The score line sits one gap below the level text and uses the small text size.
		if (myScore != null && myScore.length() > 0) {
			paint.setTextSize(smallTextSize);
			int scoreTextHeight = NumberUtil.getTextHeight(myLevel, smallTextSize);
			canvas.drawText("\u6d4b\u8bc4\u5206\u6570\uff1a" + myScore, centerX, largeTextHeight / 2 + centerY + scoreTextHeight + gap , paint);
		}
		if (levelLabels == null || levelLabels.length == 0) {
			return;
		}
		int smallTextHeight = NumberUtil.getTextHeight("100", smallFontSize);
		// Angle from the top. Example: myPosition 62.5 gives 62.5 / 100 × 280 − 140 = 35 degrees
		// clockwise, truncated to an int. Positions 0 and 100 give −140 and 140, the two ends of
		// the ring.
		int rotate = (int) StringUtils.multiply(StringUtils.divide("" + myPosition, "100").toString(), "280")
				.floatValue() - 140;
		paint.setColor(arrowColor);
		canvas.rotate(rotate, centerX, centerY);
		canvas.drawCircle(centerX, centerY - radius + strokeWidth / 2
				+ smallTextHeight + gap * 3 + tickRadius * 2 + arrowLength
				- arrowSize, arrowSize, paint);
		// A triangle whose tip points toward the ring and whose base spreads arrowSize on either
		// side of the centre line. The circle drawn before it and the bgColor dot drawn after it
		// form the pivot.
		arrowPath.reset();
		arrowPath.moveTo(centerX - arrowSize,
				centerY - radius + strokeWidth / 2 + smallTextHeight + gap * 3
						+ tickRadius * 2 + arrowLength - arrowSize);
		arrowPath.lineTo(centerX, centerY - radius + strokeWidth / 2
				+ smallTextHeight + gap * 3 + tickRadius * 2);
		arrowPath.lineTo(centerX + arrowSize,
				centerY - radius + strokeWidth / 2 + smallTextHeight + gap * 3
						+ tickRadius * 2 + arrowLength - arrowSize);
		arrowPath.lineTo(centerX - arrowSize,
				centerY - radius + strokeWidth / 2 + smallTextHeight + gap * 3
						+ tickRadius * 2 + arrowLength - arrowSize);
		canvas.drawPath(arrowPath, paint);
		paint.setColor(bgColor);
		canvas.drawCircle(centerX, centerY - radius + strokeWidth / 2
				+ smallTextHeight + gap * 3 + tickRadius * 2 + arrowLength
				- arrowSize, dotRadius, paint);
		// Undoes the arrow rotation so the canvas is left as it was before drawOverlay.
		canvas.rotate(-rotate, centerX, centerY);
	}
}
