/*
 * Renders the sort and action header above the self-stock list and turns its taps into sort-mode
 * changes on an attached SelfStockHomeFragment. onClick reads the fragment's current mode, stores
 * the next one and asks the fragment to re-sort. It then calls refreshSortIcons, which reads the
 * mode back and repaints the arrows, the column text colors and the edit/cancel swap. Until
 * setOptionalStockHomeFragment supplies the fragment, onClick and refreshSortIcons do nothing. The
 * four arrow bitmaps are built once in the constructor by rotating two right-pointing images.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.model.stock.adapter.OptionalHomeViewAdapter;
import com.android.dazhihui.ui.model.stock.adapter.OptionalHomeViewAdapter.SortMode;
import com.android.dazhihui.ui.screen.stock.MoreNewsListScreen;
import com.android.dazhihui.ui.screen.stock.SelfStockEditScreen;
import com.android.dazhihui.ui.screen.stock.SelfStockHomeFragment;
import com.android.dazhihui.util.DrawableTinter;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

public class SelfStockSortMenuLayout extends RelativeLayout implements
		View.OnClickListener {

	/**
	 * Source and sink of the sort mode; it stays null until setOptionalStockHomeFragment, and
	 * while null it disables every click and icon refresh.
	 */
	public SelfStockHomeFragment optionalHomeFragment;

	private LayoutInflater inflater;

	public Context context;
	public View divider;
	public View cancelSortView;
	public View zxSortView;
	public View zfSortView;
	public TextView zxSortText;
	public TextView zfSortText;
	public TextView editSelfStockText;
	private TextView cancelSortText;
	public TextView selfStockMenu2Text;
	
	public ImageView selfStockMenu2Image;
	private ImageView cancelSortImage;
	public ImageView editSelfStockImage;
	public View editSelfStockView;
	public View selfStockMenu2View;

	private ImageView zxSortAscImage;
	private ImageView zxSortDescImage;
	private ImageView zfSortAscImage;
	private ImageView zfSortDescImage;

	private Bitmap arrowDownBitmap;
	private Bitmap arrowUpBitmap;
	private Bitmap arrowDownPressBitmap;
	private Bitmap arrowUpPressBitmap;
	
	/**
	 * Text color of a column that is not being sorted; lineColor marks the sorted column and also
	 * tints the cancel icon.
	 */
	public int blackColor;
	private int lineColor;

	public SelfStockSortMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelfStockSortMenuLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Inflating with this view as parent must come first, because every findViewById below
		// looks up children of the inflated layout.
		inflater.inflate(R.layout.selfstock_sort_menu_layout, this);

		divider = findViewById(R.id.divider);

		cancelSortView = findViewById(R.id.cancel_sort);
		zxSortView = findViewById(R.id.zx_sort);
		zfSortView = findViewById(R.id.zf_sort);

		zxSortText = (TextView) findViewById(R.id.zx_sort_text);
		zfSortText = (TextView) findViewById(R.id.zf_sort_text);
		editSelfStockText = (TextView) findViewById(R.id.edit_selfstock_text);
		cancelSortText = (TextView) findViewById(R.id.cancel_sort_text);
		selfStockMenu2Text = (TextView) findViewById(R.id.selfstock_menu_2_text);
		
		selfStockMenu2Image = (ImageView) findViewById(R.id.selfstock_menu_2_image);
		cancelSortImage = (ImageView) findViewById(R.id.cancel_sort_image);
		editSelfStockImage = (ImageView) findViewById(R.id.edit_selfstock_image);
		editSelfStockView = findViewById(R.id.edit_selfstock);
		selfStockMenu2View = findViewById(R.id.selfstock_menu_2);

		// All five tappable areas share this listener; onClick tells them apart by view id.
		editSelfStockView.setOnClickListener(this);
		selfStockMenu2View.setOnClickListener(this);
		cancelSortView.setOnClickListener(this);
		zxSortView.setOnClickListener(this);
		zfSortView.setOnClickListener(this);

		 zxSortAscImage=(ImageView) findViewById(R.id.zx_sort_asc);
		 zxSortDescImage=(ImageView) findViewById(R.id.zx_sort_desc);
		 zfSortAscImage=(ImageView) findViewById(R.id.zf_sort_asc);
		 zfSortDescImage=(ImageView) findViewById(R.id.zf_sort_desc);

		 // Positive degrees rotate clockwise on screen, so 90 turns the right-pointing arrow down
		 // and -90 turns it up; the filtered copy keeps the rotated edges smooth.
		 Bitmap arrowRight=BitmapFactory.decodeResource(getResources(), R.drawable.selfstock_arrow_right);
		 Matrix matrix=new Matrix();
		 matrix.postRotate(90);
		 arrowDownBitmap=Bitmap.createBitmap(arrowRight, 0, 0, arrowRight.getWidth(), arrowRight.getHeight(), matrix, true);
		 Matrix matrix2=new Matrix();
		 matrix2.postRotate(-90);
		 arrowUpBitmap=Bitmap.createBitmap(arrowRight, 0, 0, arrowRight.getWidth(), arrowRight.getHeight(), matrix2, true);

		 // The same two rotations of the pressed image give the highlighted arrows that
		 // refreshSortIcons puts on the active sort direction.
		 Bitmap arrowRightPress=BitmapFactory.decodeResource(getResources(), R.drawable.selfstock_arrow_right_press);
		 Matrix matrixDown=new Matrix();
		 matrixDown.postRotate(90);
		 arrowDownPressBitmap=Bitmap.createBitmap(arrowRightPress, 0, 0, arrowRightPress.getWidth(), arrowRightPress.getHeight(), matrixDown, true);
		 Matrix matrixUp=new Matrix();
		 matrixUp.postRotate(-90);
		 arrowUpPressBitmap=Bitmap.createBitmap(arrowRightPress, 0, 0, arrowRightPress.getWidth(), arrowRightPress.getHeight(), matrixUp, true);

		 // Start with no arrow highlighted, the same arrows refreshSortIcons shows for
		 // SORT_MODE_NONE.
		 zxSortAscImage.setImageBitmap(arrowUpBitmap);
		 zxSortDescImage.setImageBitmap(arrowDownBitmap);
		 zfSortAscImage.setImageBitmap(arrowUpBitmap);
		 zfSortDescImage.setImageBitmap(arrowDownBitmap);
		 
		 blackColor = getResources().getColor(R.color.theme_black_stock_name);
		 lineColor = getResources().getColor(R.color.theme_white_self_stock_line);
		 
		 cancelSortImage.setImageDrawable(DrawableTinter.getTintedDrawable(context, R.drawable.selfstock_cancel_sort, lineColor));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setOptionalStockHomeFragment(
			SelfStockHomeFragment optionalHomeFragment) {
		// Must be called before taps or refreshSortIcons have any effect.
		this.optionalHomeFragment = optionalHomeFragment;
	}

	/**
	 * Each column cycles through three states on repeated taps: any mode that does not belong to
	 * it becomes that column's DESC, DESC becomes ASC, and ASC becomes NONE. For example, with
	 * SORT_MODE_ZF_DESC active, a tap on zx_sort gives SORT_MODE_ZX_DESC rather than continuing
	 * the other column's cycle.
	 */
	@Override
	public void onClick(View v) {
		if (v != null && optionalHomeFragment != null) {
			OptionalHomeViewAdapter.SortMode sortModel = optionalHomeFragment.getSortMode();
			if (v.getId() == R.id.zx_sort) {
				if (sortModel == SortMode.SORT_MODE_ZX_DESC) {
					optionalHomeFragment.setSortMode(SortMode.SORT_MODE_ZX_ASC);
				} else if (sortModel == SortMode.SORT_MODE_ZX_ASC) {
					optionalHomeFragment.setSortMode(SortMode.SORT_MODE_NONE);
				} else {
					optionalHomeFragment.setSortMode(SortMode.SORT_MODE_ZX_DESC);
				}
				// The fragment re-sorts before the icons repaint, and refreshSortIcons reads the
				// mode back from the fragment, so list and icons stay in step.
				optionalHomeFragment.refreshSortedList();
				refreshSortIcons();
			} else if (v.getId() == R.id.zf_sort) {
				// The level picks which of three mode families this column cycles, and a mode from
				// another family counts as foreign: at level 1 with SORT_MODE_ZF_ASC active, a tap
				// gives SORT_MODE_ZDE_DESC. A level outside 0 to 2 changes nothing, though the
				// list and icons still refresh.
				int sortMenuLevel = optionalHomeFragment.getSortMenuLevel();
				// the zf column sorts by ZF (0), ZDE (1) or CJL (2)
				switch (sortMenuLevel) {
				case 0:
					if (sortModel == SortMode.SORT_MODE_ZF_DESC) {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_ZF_ASC);
					} else if (sortModel == SortMode.SORT_MODE_ZF_ASC) {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_NONE);
					} else {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_ZF_DESC);
					}
					break;
				case 1:
					if (sortModel == SortMode.SORT_MODE_ZDE_DESC) {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_ZDE_ASC);
					} else if (sortModel == SortMode.SORT_MODE_ZDE_ASC) {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_NONE);
					} else {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_ZDE_DESC);
					}
					break;
				case 2:
					if (sortModel == SortMode.SORT_MODE_CJL_DESC) {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_CJL_ASC);
					} else if (sortModel == SortMode.SORT_MODE_CJL_ASC) {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_NONE);
					} else {
						optionalHomeFragment.setSortMode(SortMode.SORT_MODE_CJL_DESC);
					}
					break;
				}
				optionalHomeFragment.refreshSortedList();
				refreshSortIcons();
			} else if (v.getId() == R.id.cancel_sort) {
				// Clears any sort in one step, whatever the current mode.
				optionalHomeFragment.setSortMode(SortMode.SORT_MODE_NONE);
				optionalHomeFragment.refreshSortedList();
				refreshSortIcons();
			} else if (v.getId() == R.id.edit_selfstock) {
				// Records the tap with the analytics helper, then opens the editing screen from
				// the context given to the constructor.
				StringUtils.recordEvent("", 1177);
				Intent intent = new Intent(context,
						SelfStockEditScreen.class);
				context.startActivity(intent);
			} else if (v.getId() == R.id.selfstock_menu_2) {
				StringUtils.recordEvent("", 1148);
				Intent intent = new Intent(context, MoreNewsListScreen.class);
				// MoreNewsListScreen receives its url, type and name extras in one bundle; the
				// name is read from the stock_self_news string resource.
				Bundle bundle = new Bundle();
				bundle.putString("url", "1");
				bundle.putInt("type", 2);
				bundle.putString("name", context.getResources().getString(R.string.stock_self_news));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Derives every visual from the fragment's current mode: at most one of the four arrows is
	 * pressed, the edit entry shows only under SORT_MODE_NONE and the cancel entry otherwise, and
	 * the sorted column's text takes lineColor. Each case sets all four arrows, since the
	 * previously pressed arrow could be any of them. Does nothing while no fragment is attached.
	 */
	public final void refreshSortIcons() {
		if (optionalHomeFragment != null) {
			SortMode sortModel = optionalHomeFragment.getSortMode();
			// A mode with no case below leaves all views as they were.
			switch (sortModel) {
			case SORT_MODE_NONE:
				 zxSortAscImage.setImageBitmap(arrowUpBitmap);
				 zxSortDescImage.setImageBitmap(arrowDownBitmap);
				 zfSortAscImage.setImageBitmap(arrowUpBitmap);
				 zfSortDescImage.setImageBitmap(arrowDownBitmap);
				 
				 editSelfStockView.setVisibility(VISIBLE);
				 cancelSortView.setVisibility(GONE);
				 
				 zxSortText.setTextColor(blackColor);
				 zfSortText.setTextColor(blackColor);
				break;
			case SORT_MODE_ZX_ASC:
				 zxSortAscImage.setImageBitmap(arrowUpPressBitmap);
				 zxSortDescImage.setImageBitmap(arrowDownBitmap);
				 zfSortAscImage.setImageBitmap(arrowUpBitmap);
				 zfSortDescImage.setImageBitmap(arrowDownBitmap);
				 
				 editSelfStockView.setVisibility(GONE);
				 cancelSortView.setVisibility(VISIBLE);
				 
				 zxSortText.setTextColor(lineColor);
				 zfSortText.setTextColor(blackColor);
				break;
			case SORT_MODE_ZX_DESC:
				 zxSortAscImage.setImageBitmap(arrowUpBitmap);
				 zxSortDescImage.setImageBitmap(arrowDownPressBitmap);
				 zfSortAscImage.setImageBitmap(arrowUpBitmap);
				 zfSortDescImage.setImageBitmap(arrowDownBitmap);
				 
				 editSelfStockView.setVisibility(GONE);
				 cancelSortView.setVisibility(VISIBLE);
				 
				 zxSortText.setTextColor(lineColor);
				 zfSortText.setTextColor(blackColor);
				break;
			// The ZF, CJL and ZDE families share the second column's arrow pair, so they look
			// alike here and only the direction differs.
			case SORT_MODE_ZF_ASC:
			case SORT_MODE_CJL_ASC:
			case SORT_MODE_ZDE_ASC:
				 zxSortAscImage.setImageBitmap(arrowUpBitmap);
				 zxSortDescImage.setImageBitmap(arrowDownBitmap);
				 zfSortAscImage.setImageBitmap(arrowUpPressBitmap);
				 zfSortDescImage.setImageBitmap(arrowDownBitmap);
				 
				 editSelfStockView.setVisibility(GONE);
				 cancelSortView.setVisibility(VISIBLE);
				 
				 zxSortText.setTextColor(blackColor);
				 zfSortText.setTextColor(lineColor);
				break;
			case SORT_MODE_ZF_DESC:
			case SORT_MODE_CJL_DESC:
			case SORT_MODE_ZDE_DESC:
				 zxSortAscImage.setImageBitmap(arrowUpBitmap);
				 zxSortDescImage.setImageBitmap(arrowDownBitmap);
				 zfSortAscImage.setImageBitmap(arrowUpBitmap);
				 zfSortDescImage.setImageBitmap(arrowDownPressBitmap);
				 
				 editSelfStockView.setVisibility(GONE);
				 cancelSortView.setVisibility(VISIBLE);
				 
				 zxSortText.setTextColor(blackColor);
				 zfSortText.setTextColor(lineColor);
				break;
			}
		}
	}

}
