/*
 * Draws one string wrapped over several lines, with an optional second string right-aligned on the
 * last line. The setters store text and paint settings, measure the string width again and request
 * a layout. onMeasure then works out the width, picks a line count, splits the text into the lines
 * array and sets the height from the font metrics. onDraw only paints what that array holds, so it
 * relies on a measure pass having run first.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import com.app.resources.ResourceIds;

public class AutoLineTextView extends View {

	public String text = "";
	
	private String rightText = "";
	
	/**
	 * Width of the whole text with the current paint, in pixels; setText and setTextSize refresh
	 * it, so changing the paint's size directly leaves it stale.
	 */
	public float textWidth;

	private float rightTextWidth;
	
	public TextPaint paint = new TextPaint();
	
	private TextPaint rightPaint = new TextPaint();
	
	/**
	 * Wrapped lines written by onMeasure and read by onDraw; it stays null until the first
	 * measure.
	 */
	private String[] lines;
	
	/**
	 * When true, each drawn line gets a stroked rectangle and the measured height grows by 2 px.
	 */
	public boolean drawBorder = false;

	public AutoLineTextView(Context context) {
		super(context);
		initPaints();
	}
	
	public AutoLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public AutoLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}
	
	private void initPaints() {
		paint.setAntiAlias(true);
		rightPaint.setAntiAlias(true);
		// Field initializers run before the constructor body, so this resource value replaces the
		// default of 10 given to lineSpacing.
		lineSpacing = this.getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip3);
	}

	public void setText(String text) {
		this.text = text;
		textWidth = paint.measureText(this.text);
		requestLayout();
	}
	
	public void setTextColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	/**
	 * @param size	字体大小
	 */
	public void setTextSize(float size) {
		paint.setTextSize(size);
		textWidth = paint.measureText(text);
		requestLayout();
	}
	
	private int rightGap = 0;
	
	
	/**设置textview显示的右侧文本 （非空时与左边文本间隔30px）
	 * @param text
	 * @param textsize
	 * @param color
	 */
	public final void setRightText(String text,float textsize,int color) {
		if(rightPaint==null){
			rightPaint = new TextPaint();
		}
		rightPaint.setColor(color);
		rightPaint.setTextSize(textsize);
		rightText = text;
		rightTextWidth = rightPaint.measureText(rightText);
		// An empty right text measures 0 and takes no gap; any text that has width reserves 30 px
		// between the two texts.
		if(rightTextWidth==0){
			rightGap = 0;
		}else{
			rightGap = 30;
		}
		requestLayout();
	}

	public int fixedLines = 0; //don't use fixed lines by default
	public int lineSpacing = 10; //10px space between lines
	/**
	 * A positive fixedLines forces that many lines whatever the text width; maxLines is only
	 * checked when fixedLines is 0 or less.
	 */
	public int maxLines = 0; //max lines
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width;
		int height;
		int lineCount;
		//calc view width
		width = (int) Math.max(textWidth+rightTextWidth+rightGap+getPaddingLeft()+getPaddingRight(), this.getSuggestedMinimumWidth());
		width = resolveMeasureSize(width, widthMeasureSpec);
		//split lines
		if (this.fixedLines>0) { //split by fixed lines
			lineCount = fixedLines;
		} else {
			// The content width is divided by the view width and rounded up: 270 px of content in
			// a 120 px view gives ceil(2.25) = 3 lines.
			lineCount = (int) Math.ceil((textWidth+rightTextWidth+rightGap)/(float)width);
			// A single line needs no splitting, so the whole text is stored and the method returns
			// early.
			if (lineCount == 1) {
				lines = new String[] {text};
				//calc view height
				height = measureLinesHeight(lines.length);
				height+= getPaddingTop()+getPaddingBottom();
				if (drawBorder) {
					height+=2;
				}
				height = Math.max(height, getSuggestedMinimumHeight());
				height = resolveMeasureSize(height, heightMeasureSpec);
				setMeasuredDimension(width, height);
				return;
			} else if (this.maxLines>0) { //limit max lines
				if (lineCount>this.maxLines) {
					lineCount = this.maxLines;
				}
			}
		}
		lines = new String[lineCount];
		int len = text.length();
		int lineIndex = 0;
		float dotWidth;
		int start = 0;
		int end = 1;
		int nextStart;
		int checkedEnd;
		// The substring [start, end) grows one character at a time until it is wider than the room
		// allowed; the line then closes before the character that overflowed. The loop ends when
		// every line is filled or the text runs out.
		while (start<len&&lineIndex!=lineCount) {
			if (lineIndex==lineCount-1) { //add ellipsis as late as possible
				// The last line reserves room for the right text, its gap and an ellipsis, so all
				// three fit beside the cut text.
				dotWidth = width-rightTextWidth-rightGap-paint.measureText("...");
			} else {
				dotWidth = width;
			}
			if (paint.measureText(text, start, end)>dotWidth) {
				//the last character doesn't fit, it starts the next line
				end--;
				lines[lineIndex] = (String) text.subSequence(start, end);
				if (lineIndex==lineCount-1) { //add ellipsis as late as possible
					// The ellipsis is added only when the last allowed line overflows, marking
					// that the rest of the text is cut.
					lines[lineIndex]+= "...";
				}
				lineIndex++;
				nextStart = end;
				checkedEnd = end;
			} else {
				nextStart = start;
				checkedEnd = end;
			}
			// On reaching the end of the text, whatever is left from nextStart becomes the current
			// line and the loop ends.
			if (checkedEnd==len) {
				lines[lineIndex] = (String) text.subSequence(nextStart, checkedEnd);
				break;
			}
			start = nextStart;
			end = checkedEnd+1;
		}
		
		//calc view height
		height = measureLinesHeight(lines.length);
		height+= getPaddingTop()+getPaddingBottom();
		if (drawBorder) {
			height+=2;
		}
		height = Math.max(height, getSuggestedMinimumHeight());
		height = resolveMeasureSize(height, heightMeasureSpec);
		
		setMeasuredDimension(width, height);
	}
	
	/** calc height of the lines
	 * @param lineCount
	 * @return
	 */
	private int measureLinesHeight(int lineCount) {
		FontMetrics fm = paint.getFontMetrics();
		// Each line is descent minus ascent high, with lineSpacing only between lines: 3 lines of
		// 20 px with 3 px spacing give 20+23+23 = 66.
		float lineHeight = fm.descent-fm.ascent;
		float measuredHeight = 0;
		for (int i=0; i<lineCount; i++) {
			if (i==0) {
				measuredHeight = lineHeight;
			} else {
				measuredHeight+= this.lineSpacing+lineHeight;
			}
		}
		return (int)Math.ceil(measuredHeight);
	}

	/** Reconciles a desired size with a measure spec passed in by the parent.
	 * AT_MOST caps the desired size at the spec size; EXACTLY takes the spec size.
	 *
	 * @param desiredSize
	 * @param measureSpec
	 * @return the size to use
	 */
	private static int resolveMeasureSize(int desiredSize, int measureSpec) {
		int result = desiredSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize =  MeasureSpec.getSize(measureSpec);

		switch (specMode) {
			case MeasureSpec.UNSPECIFIED:
				result = desiredSize;
				break;

			case MeasureSpec.AT_MOST:
				result = Math.min(desiredSize, specSize);
				break;
			case MeasureSpec.EXACTLY:
				result = specSize;
				break;
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		FontMetrics fm = paint.getFontMetrics();
		float lineHeight = fm.descent-fm.ascent;
		float x = getPaddingLeft();
		// The baseline starts at -ascent, so the top of the first line sits at y = 0 before the
		// padding is added.
		float y = -fm.ascent;
		for (int i=0; i<lines.length; i++) {
			if (i==0) {
				y+= getPaddingTop();
			}
			if (i!=0) {
				y+= this.lineSpacing;
			}
			//draw text
			if (null != lines[i]) {
				if (this.drawBorder) {
					fm = paint.getFontMetrics();
					paint.setStyle(Style.STROKE);
					// The border width uses textWidth of the whole string, not the width of this
					// line.
					canvas.drawRect(x, y+fm.ascent, x+textWidth, y+fm.descent, paint);
					paint.setStyle(Style.FILL);
				}
				canvas.drawText(lines[i], x, y, paint);
			}
			
			//draw right text
			if(i==lines.length-1){
				fm = rightPaint.getFontMetrics();
				rightPaint.setStyle(Style.FILL);
				canvas.drawText(rightText, getWidth()-getPaddingRight()-rightTextWidth, y, rightPaint);
			}
			y+= lineHeight;
		}
	}
}
