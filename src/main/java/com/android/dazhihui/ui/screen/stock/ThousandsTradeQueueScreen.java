/*
 * Shows one stock's order book as a single list, with sell price levels on top and buy levels
 * below, and keeps it current by polling. The static-data request must complete first: its reply
 * sets the decimal counts and previous close, then starts the repeating queue request and the
 * auto-repeated dynamic price request. Queue replies are decoded by the native library into
 * per-level rows, compared against per-price caches to get volume changes, and passed through
 * refreshQueue, which applies the volume filter and fills TradeQueueAdapter. Tapping a row sends a
 * detail request and opens a popup whose grid, PopGridAdapter, fills when that reply arrives;
 * selectedIndex links the highlighted row to the open popup.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.jni.DzhNative;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.FixedPopupWindow;
import com.android.dazhihui.ui.widget.stockchart.ChartFormat;
import com.android.dazhihui.ui.widget.stockchart.StockChartHeaderTitleView;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;

public class ThousandsTradeQueueScreen extends BaseActivity {
	/**
	 * Index of the row whose detail popup is open, or -1; TradeQueueAdapter highlights this
	 * position and the popup's dismiss listener resets it.
	 */
	int selectedIndex = -1;
	PacketRequest staticRequest;
	PacketRequest dynamicRequest;
	PacketRequest queueRequest;
	PacketRequest detailRequest;
	private String stockCode;
	private String stockName;
	/**
	 * Set from the static reply and used to format the header price and change.
	 */
	private int priceDecimals = 2;
	/**
	 * Set from each queue and detail reply; the adapters format row prices with it.
	 */
	private int volumeDecimals= 2;
	private int latestPrice;
	/**
	 * Reference price for the header change and row price colours; while it stays 0 the header is
	 * not updated.
	 */
	private int prevClosePrice;
	/**
	 * Minimum volume a row needs to pass the filter; 0 or less turns the filter off and the button
	 * shows its default label.
	 */
	private int filterVolume = 0;
	private ListView queueListView;
	private View headerLayout;
	private ImageView resetImage;
	private View listHeaderView;
	private ImageView backImage;
	private StockChartHeaderTitleView headerTitleView;
    private TextView filterButtonText;
    private View filterButtonLayout;
	
    private FrameLayout filterLayout;
    private TextView filterResetView;
    private TextView filterConfirmView;
    private EditText filterEditText;
    
    private TextView topTipView;
    private TextView bottomTipView;
    RelativeLayout popupRoot;
    private RelativeLayout popupContent;
    private GridView popupGrid;
    private PopGridAdapter popAdapter;
    
    private FixedPopupWindow filterPopup;

	private int lineWidth;
	private int paddingSmall;
	
	TradeQueueAdapter queueAdapter;

	/**
	 * Rows of five ints per level: price, total volume, change since the previous reply at that
	 * price, the count shown in the last column (it also sizes the detail grid), and the level
	 * number. Buy rows run level 1 upward; sell rows run from the highest level down to level 1.
	 */
	private int[][] buyData;
	private int[][] sellData;

	/**
	 * Once a cache grows past this many prices it is rebuilt from the current reply alone, so
	 * prices no longer in the book are dropped.
	 */
	private int cacheLimit = 1000;
	
	/**
	 * Last total volume seen per price, one map per side, used to compute the change column
	 * between consecutive queue replies.
	 */
	private HashMap<Integer, Integer> prevBuyCache = new HashMap<>();
	private HashMap<Integer, Integer> prevSellCache = new HashMap<>();
	/**
	 * Builds the views and the reusable detail popup, wires the listeners, and starts loading only
	 * when the intent supplies a non-empty stock code.
	 */
	@Override
	protected final void init(Bundle savedInstanceState) {
		paddingSmall = this.getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip5);
		lineWidth = this.getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip1);
        setContentView(ResourceIds.Layout.thousands_trade_queue_screen);
        headerLayout = findViewById(ResourceIds.Id.header_layout);
        queueListView = (ListView) findViewById(ResourceIds.Id.trade_queue_listview);

        headerTitleView = (StockChartHeaderTitleView) findViewById(ResourceIds.Id.stock_info);
        headerTitleView.setShowPrice(true);
        
        filterButtonText = (TextView) findViewById(ResourceIds.Id.shaixuan_bt);
        filterButtonLayout = findViewById(ResourceIds.Id.shaixuan_bt_layout);
        // The filter button toggles the input panel; on opening, the current filter value is shown
        // with the cursor at its end, or the field is cleared to show the hint when no filter is
        // set.
        filterButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// An open filter panel is closed instead of acting further.
            	if(filterLayout.getVisibility() == View.VISIBLE) {
                      toggleKeyboard(false,filterEditText);
                      filterLayout.setVisibility(View.GONE);
            	} else {
            		filterLayout.setVisibility(View.VISIBLE);
            		if(filterVolume > 0) {
                        filterEditText.setText(String.valueOf(filterVolume));
                        filterEditText.setSelection(filterEditText.getText().length());
            		} else {
                        filterEditText.setText("");
                        filterEditText.setHint("请输入数字");
            		}
            		toggleKeyboard(true,filterEditText);
            	}
            }
        });
        listHeaderView = findViewById(ResourceIds.Id.listview_header);
        resetImage = (ImageView) findViewById(ResourceIds.Id.reset_image);
        // Scrolls the list so the boundary between sell and buy rows sits near the middle of the
        // visible rows, using the same arithmetic as refreshQueue.
        resetImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int firstP = queueListView.getFirstVisiblePosition();
                int counts = queueListView.getLastVisiblePosition() - firstP;
                int o1 = 0;
                if (counts % 2 == 0) {
                    o1 = 0;
                } else {
                    o1 = 1;
                }
                // With 10 visible rows (counts 9, odd) and sellCount 20 this gives 20 - 4 - 1 =
                // 15, so rows 15 to 24 show five sells and five buys; a negative result is clamped
                // to the top.
                int selecP = queueAdapter.sellCount - counts / 2 - o1;
                selecP = selecP >= 0 ? selecP : 0;
                queueListView.setSelection(selecP);
            }
        });
        backImage = (ImageView) findViewById(ResourceIds.Id.trade_queue_back_img);
        // The back image first closes an open filter panel, the same as onBackPressed, and only
        // otherwise finishes the screen.
        backImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	if(filterLayout.getVisibility() == View.VISIBLE) {
                    toggleKeyboard(false,filterEditText);
                    filterLayout.setVisibility(View.GONE);
            	} else {
            		finish();
            	}
            }
        });
        queueAdapter = new TradeQueueAdapter(this);
        queueListView.setAdapter(queueAdapter);
        queueListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions past the current rows are ignored, since the list can be tapped while
                // rows are being replaced.
                ArrayList<int[]> rows = queueAdapter.rows;
                if (rows == null || arg2 >= rows.size()) {
                    return;
                }
                // Rows before sellCount are sell levels (0) and the rest buy levels (1); this side
                // byte goes into the detail request along with the row's price.
                int whichUp = arg2 < queueAdapter.sellCount ? 0 : 1;
                
                int priceNode = rows.get(arg2)[0];
                detailRequest = new PacketRequest();
                detailRequest.note = "千档买卖队列——3012 1001委托明细";
                RequestPacket requestPacket = new RequestPacket(3012);
				requestPacket.writeByte(2);
				RequestPacket reqPack = new RequestPacket(1001);
				reqPack.writeString(stockCode);
				reqPack.writeInt(priceNode);
				reqPack.writeByte(whichUp);
				requestPacket.wrapPacketWithIds(reqPack, 0, 0);
                detailRequest.addPacket(requestPacket);
                registRequestListener(detailRequest);
                sendRequest(detailRequest);

                // Set before the popup is shown so the notifyDataSetChanged below draws the tapped
                // row highlighted.
                ThousandsTradeQueueScreen.this.selectedIndex = arg2;
                // Level number comes from the row's stored level, matching the list label.
                String picText = ( whichUp == 0 ? "卖" : "买" ) + rows.get(arg2)[4];
				picText = picText + "(" +ChartFormat.formatPrice(rows.get(arg2)[0], volumeDecimals)+ ")队列明细 " + ChartFormat.formatVolume(rows.get(arg2)[3]) + "笔";
				// grid rows needed for the detail entries, four per row
				int total = rows.get(arg2)[3] % 4 ==0 ? rows.get(arg2)[3] / 4 : rows.get(arg2)[3] / 4 + 1;
				if (filterPopup != null  && selectedIndex != -1) {
                    queueAdapter.notifyDataSetChanged();
                    // Clears the previous row's detail entries; the grid stays empty until the
                    // detail reply calls setData.
                    popAdapter.setData(null);
                    
                    int itemHeight = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip30);
                    int bottomTipHeight = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip25);
                    // At most four grid rows are sized into the popup. For example, a count of 10
                    // needs 3 grid rows, so the height is 3 item heights plus one tip height plus
                    // two line widths.
                    int showRows =  total > 4 ? 4 : total;
                    int popupHeight = itemHeight * showRows + bottomTipHeight + lineWidth * 2;

                    int[] location = new int[2];
                    arg1.getLocationOnScreen(location);

                    // Rows in the lower fifth of the list open the popup above the row, with the
                    // title in the bottom tip; other rows open it below with the title in the top
                    // tip.
                    if (location[1] > queueListView.getHeight() / 5 * 4) {
                        bottomTipView.setText(picText);
                        bottomTipView.setVisibility(View.VISIBLE);
                        topTipView.setVisibility(View.GONE);
                        popupContent.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, popupHeight));
                        
                        // Shifting up by the popup height plus the row height puts the popup's
                        // bottom edge on the row's top, overlapping by one line width.
                        filterPopup.showAsDropDown(arg1, 0, -popupHeight - arg1.getHeight() + lineWidth);
					}
					else {
                        topTipView.setText(picText);
                        topTipView.setVisibility(View.VISIBLE);
                        bottomTipView.setVisibility(View.GONE);
                        popupContent.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, popupHeight));
                        
                        filterPopup.showAsDropDown(arg1, 0, -lineWidth);
					}
				}
			}
		});
        filterLayout = (FrameLayout) findViewById(ResourceIds.Id.shaixuan_layout);
        // Tapping the dimmed panel area closes it and hides the keyboard without applying the
        // typed value.
        filterLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
		        toggleKeyboard(false,filterEditText);
				filterLayout.setVisibility(View.GONE);
			}
		});
        filterEditText = (EditText) findViewById(ResourceIds.Id.shaixuan_edittext);
		filterResetView = (TextView) findViewById(ResourceIds.Id.shaixuan_reset);
		filterResetView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reset clears the filter and re-centres the list at once, even if the panel stays
				// open.
				filterVolume = 0;
                filterEditText.setText("");
                filterEditText.setHint("请输入数字");
                refreshQueue(true);
			}
		});
		filterConfirmView = (TextView) findViewById(ResourceIds.Id.shaixuan_confirm);
		filterConfirmView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
                toggleKeyboard(false,filterEditText);
                filterLayout.setVisibility(View.GONE);
                // Empty or non-numeric input makes valueOf throw, so the value stays 0 and the
                // filter is turned off.
                int v = 0;
                try {
                	v = Integer.valueOf(filterEditText.getText().toString() );
                }catch (Exception e) {
				}
                filterVolume = v;
                refreshQueue(true);
			}
		});
		
		// One popup instance is built here and reused for every row tap; only its tips, height and
		// grid data change per tap.
		filterPopup = new FixedPopupWindow();
		filterPopup.setBackgroundDrawable(new ColorDrawable(0));
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		
		filterPopup.setWidth(LayoutParams.MATCH_PARENT);
		filterPopup.setHeight(LayoutParams.WRAP_CONTENT);

		topTipView = new TextView(this);
		// The tips and grid are placed by RelativeLayout rules, which need view ids; each view's
		// hash code serves as its id.
		topTipView.setId(topTipView.hashCode());
		topTipView.setGravity(Gravity.CENTER);
		topTipView.setTextColor(0xff666666);
		topTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		topTipView.setBackgroundColor(0xfff0f0f5);
      
        popupRoot = new RelativeLayout(this);
        popupRoot.setPadding(paddingSmall, 0, paddingSmall, 0);
        
        popupContent = new RelativeLayout(this);
        popupContent.setBackgroundResource(ResourceIds.Drawable2.thousands_trade_pop_bg);
        popupContent.setPadding(lineWidth, lineWidth, lineWidth, lineWidth);

        LayoutParams rootlp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        popupRoot.addView(popupContent, rootlp);
        
        LayoutParams toplp = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip25));
        toplp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        popupContent.addView(topTipView, toplp);
		
		bottomTipView = new TextView(this);
		bottomTipView.setId(bottomTipView.hashCode());
		bottomTipView.setGravity(Gravity.CENTER);
		bottomTipView.setTextColor(0xff666666);
		bottomTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		bottomTipView.setBackgroundColor(0xfff0f0f5);
		bottomTipView.setVisibility(View.GONE);
		
        LayoutParams bottomlp = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip25));
        bottomlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        popupContent.addView(bottomTipView, bottomlp);
		
		popupGrid = new GridView(this);
		popupGrid.setGravity(Gravity.CENTER);
		popupGrid.setHorizontalSpacing(0);
		popupGrid.setVerticalSpacing(0);
		popupGrid.setNumColumns(4);
		popupGrid.setSelector(android.R.color.transparent);
		
		popupGrid.setScrollbarFadingEnabled(false);
		
        LayoutParams glp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // The grid fills the space between the two tips; only one tip is visible at a time, so the
        // gone tip takes no room.
        glp.addRule(RelativeLayout.ABOVE, bottomTipView.getId());
        glp.addRule(RelativeLayout.BELOW, topTipView.getId());
        popupContent.addView(popupGrid, glp);
        
        popAdapter = new PopGridAdapter(this);
        popupGrid.setAdapter(popAdapter);
		
		filterPopup.setContentView(popupRoot);
		
		// Dismissal, including an outside touch, clears the highlight so no row stays marked after
		// the popup closes.
		filterPopup.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				selectedIndex = -1;
				queueAdapter.notifyDataSetChanged();
			}
		});
		
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
			stockCode = getIntent().getExtras().getString("code");
			stockName = getIntent().getExtras().getString("name");

			headerTitleView.setStockInfo(stockName, stockCode);
		}

		// Without a code nothing is requested, so the list stays empty and the periodic refresh
		// sends requests with no code.
		if(!TextUtils.isEmpty(stockCode)) {
			requestStaticData();
		}
		
	}
	

	/**
	 * Showing requests focus before forcing the soft keyboard up; hiding with a null view falls
	 * back to toggling the keyboard off implicitly.
	 */
	public final void toggleKeyboard(Boolean isShow,View view){
		 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(isShow){
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}else
		{
			if(view==null){
				imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
			}else{
			    imm.hideSoftInputFromWindow(view.getWindowToken(),0); //强制隐藏键盘
			}
		}
	}
	/**
	 * Rebuilds the adapter rows from buyData and sellData under the current filter, optionally
	 * re-centres the list, and on the first data shown displays a one-time hint.
	 */
	private void refreshQueue(boolean scrollToCenter) {
		if(filterVolume > 0) {
            filterButtonText.setText(">" + filterVolume + "手");
		} else {
            filterButtonText.setText("筛选");
		}
		
		// The button label is updated even before any data arrives, so the filter can be set early
		// and is applied to the first reply.
		if(buyData == null && sellData == null) {
			return;
		} 
		ArrayList<int[]> dataB = new ArrayList<int[]>();
        ArrayList<int[]> dataS = new ArrayList<int[]>();
        
        if(buyData != null && buyData.length > 0) {
            for (int[] opa : buyData) {
                if (filterVolume > 0) {
                	// Rows with volume above the filter stay, and rows with a level below 4 stay
                	// regardless; with filterVolume 50, a level-2 row of 10 is kept but a level-5
                	// row of 10 is dropped.
                	if(opa[1] > filterVolume || opa[4] < 4) {
                          dataB.add(opa);
                      }
				} else {
					dataB.add(opa);
				}
            }
        }

        if(sellData != null && sellData.length > 0) {
            for (int[] opa: sellData) {
                if (filterVolume > 0) {
                	if(opa[1] > filterVolume || opa[4] < 4) {
                        dataS.add(opa);
                    }
				} else {
					dataS.add(opa);
				}
            }
        }
        // Sells go first so the adapter can split the list at sellCount; that count is taken after
        // filtering so the split matches the filtered rows.
        ArrayList<int[]> all = new ArrayList<int[]>();
        all.addAll(dataS);
        all.addAll(dataB);
        queueAdapter.rows = all;
        queueAdapter.sellCount = dataS.size();
        queueAdapter.notifyDataSetChanged();
		if(scrollToCenter) {
			// Posted rather than run directly so the visible range is read after the list has laid
			// out the new rows.
			new Handler().postDelayed(new Runnable() {
			    public void run() {
			    	int firstP = queueListView.getFirstVisiblePosition();
			    	int counts = queueListView.getLastVisiblePosition() - firstP;
			    	int o1 = 0;
			    	if (counts % 2 == 0) {
						o1 = 0;
					} else {
						o1 = 1;
					}
					int selecP = queueAdapter.sellCount - counts / 2 - o1;
					selecP = selecP >= 0 ? selecP : 0;
					queueListView.setSelection(selecP);
			    }
			            }, 0 );
		}

		
		// The hint appears only while the stored flag is false, and the flag is written after
		// showing it, so it is displayed once per install; failures are only printed.
		try {
			SharedPreferences sp = getSharedPreferences("ThousandsTradeQueueTips", MODE_PRIVATE);
			boolean flag = sp.getBoolean("showDetailTip", false);
			if (!flag) {
				FixedPopupWindow window = new FixedPopupWindow();
				window.setBackgroundDrawable(new ColorDrawable(0));
				window.setFocusable(true);
				window.setOutsideTouchable(true);

		        RelativeLayout root = new RelativeLayout(this);
		        ImageView arrowView = new ImageView(this);
		        arrowView.setId(arrowView.hashCode());
		        arrowView.setImageDrawable(this.getResources().getDrawable(ResourceIds.Drawable2.icon_tip_arrow_up));
		        LayoutParams alp = new LayoutParams( getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip19), getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip9));
		        alp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        root.addView(arrowView, alp);
		        
		        int paddingH = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip10);
		        int paddingV = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip8);
		        TextView tipTextView = new TextView(this);
		        tipTextView.setId(tipTextView.hashCode());
		        tipTextView.setTextColor(0xffffffff); 
		        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		        tipTextView.setText("点击每一条都有明细哦!");
		        tipTextView.setGravity(Gravity.CENTER);
		        tipTextView.setPadding(paddingH, paddingV, paddingH, paddingV);
		        tipTextView.setBackgroundResource(ResourceIds.Drawable2.tip_popuwindow_bg);
		        LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		        tlp.addRule(RelativeLayout.BELOW, arrowView.getId());
		        tlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        tlp.topMargin = -getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip1);
		        
		        root.addView(tipTextView, tlp);
		        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		        // The content is measured before being shown so the window can take its exact size
		        // and be centred under the list header.
		        root.measure(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		        window.setHeight(root.getMeasuredHeight());
		        window.setWidth(root.getMeasuredWidth());
		        window.setBackgroundDrawable(new ColorDrawable(0));
		        window.setContentView(root);
		        window.showAsDropDown(listHeaderView, (listHeaderView.getWidth() - root.getMeasuredWidth())/2, getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip25));
		        sp.edit().putBoolean("showDetailTip", true).commit();
				
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	
	}

    /**
     * Only the first reply (both arrays still null) may centre the list, and only while the list
     * is at the top; later replies keep the user's scroll position.
     */
    private void updateQueueData(int[][] buyData, int[][] sellData) {
        boolean isCenter = false;
        if (this.buyData == null && this.sellData == null) {
            if (queueListView.getFirstVisiblePosition() <= 0) {
                isCenter = true;
            }
        }
        this.buyData = buyData;
        this.sellData = sellData;
        refreshQueue(isCenter);
    }

	/**
	 * Message 0 drives the queue polling: each handled message sends a queue request, which
	 * schedules the next message.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 0:
                requestQueueRefresh();
			}
		}
	};

	/**
	 * Any pending message is removed before scheduling, so resuming never leaves two refresh loops
	 * running.
	 */
	@Override
	protected void onResume() {
	    this.refreshHandler.removeMessages(0);
        this.refreshHandler.sendEmptyMessageDelayed(0, 3000);
		super.onResume();
	}

	/**
	 * Stopping removes the pending message, which ends the polling loop until the next resume.
	 */
	@Override
	protected void onStop() {
       this.refreshHandler.removeMessages(0);
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		if(filterLayout.getVisibility() == View.VISIBLE) {
            toggleKeyboard(false,filterEditText);
            filterLayout.setVisibility(View.GONE);
    	} else {
    		finish();
    	}
	}
	
	/**
	 * Sends one queue request and schedules the next in 3000 ms; removing message 0 first keeps a
	 * single pending refresh even when this is called from the static reply as well as from the
	 * handler.
	 */
	private void requestQueueRefresh(){
        queueRequest = new PacketRequest();
        queueRequest.note = "千档买卖队列——3012 1000买卖队列";
        RequestPacket requestPacket = new RequestPacket(3012);
		requestPacket.writeByte(2);
		RequestPacket reqPack = new RequestPacket(1000);
		reqPack.writeString(stockCode);
		requestPacket.wrapPacketWithIds(reqPack, 0, 0);
        queueRequest.addPacket(requestPacket);
        registRequestListener(queueRequest);
        sendRequest(queueRequest);

        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessageDelayed(0, 3000);
	}
	/**
	 * Sends the static-data request; its reply starts everything else, and network errors or
	 * timeouts on it send it again.
	 */
	private void requestStaticData() {
        staticRequest = new PacketRequest();
        staticRequest.note = "千档买卖队列——2939静态数据";
        RequestPacket reqPack = new RequestPacket(2939);
		reqPack.writeString(stockCode);
        staticRequest.addPacket(reqPack);
        registRequestListener(staticRequest);
        sendRequest(staticRequest);
	}
	
	@Override
	public void handleResponse(Request request, Response r) {
		if (r instanceof PacketResponse) {
			PacketResponse response = (PacketResponse) r;
			if (response == null) {
				return;
			}
			PacketResponse.PacketHeader header = response.header;
			if (header == null || header.data == null) {
				return;
			}
			byte[] content = header.data;
			if (content == null || content.length <= 0) {
				return;
			}
			// Fields are read in the reply's fixed order even when unused, so the reader stays
			// aligned; the trailing reads consume the rest of the record.
			if (request == staticRequest) {
				ByteReader br = new ByteReader(content);
				br.readString();
				br.readString();
				int[] staticDatas = new int[8];
				staticDatas[0] = br.readSignedByte();
				staticDatas[1] = br.readSignedByte();
				staticDatas[2] = br.readUnsignedShort();
				staticDatas[3] = br.readInt();
				staticDatas[4] = br.readInt();
				staticDatas[5] = br.readInt();
				staticDatas[6] = br.readInt();
				
				staticDatas[7] = br.readInt();
				br.readSignedByte();
				br.readInt();
				br.readSignedByte();
				br.readUnsignedShort();
				
				priceDecimals = staticDatas[1];
				
                // For these type codes a non-zero value in slot 7 is used as the previous close;
                // otherwise, and for every other type, slot 3 is used.
                if (staticDatas[0] == 7
                        || staticDatas[0] == 8
                        || staticDatas[0] == 17
                        || staticDatas[0] == 5) {
					if (staticDatas[7] != 0) {
						prevClosePrice = staticDatas[7];
					} else {
						prevClosePrice = staticDatas[3];
					}
				} else {
					prevClosePrice = staticDatas[3];
				}
				br.close();
				
				//request queue data
				requestQueueRefresh();
				//request dynamic data
				dynamicRequest = new PacketRequest();
				// The dynamic request is registered for automatic repetition, so header price
				// updates continue without the 3-second handler.
				dynamicRequest.note = "千档买卖队列——2940动态数据";
                RequestPacket reqPack = new RequestPacket(2940);
				reqPack.writeString(stockCode);
				dynamicRequest.addPacket(reqPack);
				registRequestListener(dynamicRequest);
	            setAutoRequest(dynamicRequest);
				sendRequest(dynamicRequest);
			} else if (request == dynamicRequest) {
				ByteReader br = new ByteReader(content);
		        int temp = br.readSignedByte();
		        int latestPrice = br.readInt();
		        br.readInt();
		        br.readInt();
		        br.readInt();
		        br.readInt();
		        br.readInt();
		        br.readInt();
		        br.readInt();
		        br.readInt();
		        br.readInt();
				
				// A flag value of 1 means the record carries three extra ints that must be skipped
				// before the trailing counts.
				if (temp == 1) {
					br.readInt();
			        br.readInt();
			        br.readInt();
				}
				
				br.readUnsignedShort();
				int count = br.readUnsignedShort();
				int podata[] = new int[count * 2];

				for (int j = 0; j < count; j++) {
					podata[j * 2] = br.readInt();
					podata[j * 2 + 1] = br.readInt();
				}
                br.close();
				// The header is updated only when both the latest price and previous close are
				// non-zero; otherwise it keeps its previous text.
				this.latestPrice = latestPrice;

				if (prevClosePrice != 0 && latestPrice != 0) {
					String val1 = ChartFormat.formatPrice(latestPrice,priceDecimals);

					String val2 = latestPrice == prevClosePrice ? "0.00" : ChartFormat.formatPriceChange(latestPrice,prevClosePrice,priceDecimals);
					String val3 = ChartFormat.formatChangeRate(latestPrice, prevClosePrice);

					// The rate gets a sign and percent: 1.25 becomes +1.25%, -0.80 stays -0.80%,
					// 0.00 becomes 0.00%, and -- is left unchanged.
					if (!val3.equals("--")) {
						if (!val3.contains("-") && !val3.equals("0.00")) {
							if (!val3.equals("-"))
								val3 = "+" + val3 + "%";
						} else {
							val3 = val3 + "%";
						}
					}

					// update head title
					headerTitleView.priceText = val1;
					headerTitleView.rateText = val3;
					headerTitleView.changeText = val2;

					// A positive change gets a leading plus; text that does not parse as a number
					// is replaced by --.
					if (!TextUtils.isEmpty(headerTitleView.changeText)) {
						try {
							Double v = Double.valueOf(Double.parseDouble(headerTitleView.changeText));
							if (v > 0) {
								headerTitleView.changeText = "+" + headerTitleView.changeText;
							}
						} catch (Exception e) {
							headerTitleView.changeText = "--";
						}
					}
					headerTitleView.postInvalidate();
					
				}
                
			} else if (request == queueRequest) {
				ByteReader reader = new ByteReader(content);

	            reader.readSignedByte();
	            int type =reader.readUnsignedShort();
	            reader.readUnsignedShort();
				reader.readUnsignedShort();
	            reader.readInt();
				// Only replies of type 1000 with a positive data length are decoded; anything else
				// leaves the current rows unchanged.
				if (type == 1000) {
					int dataLen = reader.readInt();

					if (dataLen > 0) {
						String stockCode = reader.readString();
						volumeDecimals = reader.readSignedByte();
						byte[] datas = reader.readRemainingBytes();

						// The native decoder receives the remaining bytes with the stock code's
						// bytes written over their start and the volume decimals at index 12.
						System.arraycopy(stockCode.getBytes(), 0, datas, 0, stockCode.getBytes().length);
						datas[12] = (byte) volumeDecimals;
						reader.close();

						byte[] resultData = DzhNative.getInstance().qxpkBuySell(datas);
						if (resultData != null) {

							ByteReader br = new ByteReader(resultData);
							try { br.readBytes(12);}catch (Exception e) {}
							br.readSignedByte();
							int buyCount = br.readInt();
							int sellCount = br.readInt();
							// 12 + 1 + 4 + 4 header bytes, then 16 bytes per entry
							int maxEntries = Math.max(resultData.length - 21, 0) / 16;
							// Counts are checked against the bytes actually returned before the
							// arrays are sized, so a bad header cannot allocate oversized arrays
							// or read past the buffer; such a reply is dropped.
							if (buyCount < 0 || sellCount < 0 || (long) buyCount + sellCount > maxEntries) {
								br.close();
								return;
							}
							int[][] bool = new int[buyCount][5];
							int[][] soll = new int[sellCount][5];

							if(prevBuyCache == null) {
								prevBuyCache = new HashMap<Integer, Integer>();
							}
							if(prevSellCache == null) {
								prevSellCache = new HashMap<Integer, Integer>();
							}
							for (int j = 0; j < buyCount + sellCount; j++) {
								int qS = br.readInt();
								int bPrice = br.readInt();
								int qTotal = br.readInt();
								int qPrice = br.readInt();

								// Negative levels are buy entries, valid from -1 to -buyCount;
								// positive levels are sell entries, valid from 1 to sellCount; 0
								// and out-of-range levels are skipped, leaving that array row as
								// zeros.
								if (qS < 0 ? qS < -buyCount : (qS < 1 || qS > sellCount)) {
									continue;
								}

								int qA = 0;
								//买
								if (qS < 0) {
									// The change is the new total minus the last total seen at
									// this price, and 0 for a price seen for the first time; for
									// example 120 before and 150 now gives +30.
									Integer pv = prevBuyCache.get(bPrice);
									if(pv != null) {
										qA = qTotal - pv;
									}
									prevBuyCache.put(bPrice, qTotal);
									bool[Math.abs(qS)-1][0] = bPrice;
									bool[Math.abs(qS)-1][1] = qTotal;
									bool[Math.abs(qS)-1][2] = qA;
									bool[Math.abs(qS)-1][3] = qPrice;
									bool[Math.abs(qS)-1][4] = Math.abs(qS);
								} else {
									// Sell level qS goes to index sellCount - qS, so level 1 lands
									// last, next to the buy rows; with sellCount 5, level 5 is
									// index 0 and level 1 is index 4.
									Integer pv = prevSellCache.get(bPrice);
									if(pv != null) {
										qA = qTotal - pv;
									}
									prevSellCache.put(bPrice, qTotal);
									soll[sellCount-qS][0] = bPrice;
									soll[sellCount-qS][1] = qTotal;
									soll[sellCount-qS][2] = qA;
									soll[sellCount-qS][3] = qPrice;
									soll[sellCount-qS][4] = qS;
								}
							}
							
							// When a cache exceeds the limit it is replaced by this reply's prices
							// and totals, so the next reply still has a base for its changes.
							if (prevBuyCache.size() > cacheLimit) {
								prevBuyCache = new HashMap<Integer, Integer>();
								if (bool.length > 0) {
									for (int j = 0; j < bool.length; j++) {
										prevBuyCache.put(bool[j][0], bool[j][1]);
									}
								}
							}
							if (prevSellCache.size() > cacheLimit) {
								prevSellCache = new HashMap<Integer, Integer>();
								if (soll.length > 0) {
									for (int j = 0; j < soll.length; j++) {
										prevSellCache.put(soll[j][0], soll[j][1]);
									}
								}
							}
							updateQueueData(bool,soll);
							br.close();
						}
					}
				}

			} else if (request == detailRequest) {
				ByteReader reader = new ByteReader(content);

	            reader.readSignedByte();
	            int type =reader.readUnsignedShort();
	            reader.readUnsignedShort();
				reader.readUnsignedShort();
	            reader.readInt();
				if (type == 1001) {
					int dataLen = reader.readInt();

					// Fields before the count are read only to reach the entries; count includes
					// one leading value that is not shown, hence count - 1 below.
					if (dataLen > 0) {
						reader.readString();
						volumeDecimals = reader.readSignedByte();
						reader.readInt();
						reader.readSignedByte();
						int count = reader.readInt();
						int diff1 = reader.readUnsignedShort();
						byte[] datas = reader.readAllBytes();

						if (count > 0) {
							int[] data;
							// A flag of 1 means the entries are encoded and go through the native
							// decoder, whose first element is skipped; otherwise they are plain
							// ints after one leading int.
							if(diff1 == 1) {
								int[] resultData = DzhNative.getInstance().qxpkWtDetail(datas);
								int n = resultData != null && resultData.length > 1 ? Math.min(count - 1, resultData.length - 1) : 0;
								data = new int[n];
								if (n > 0) {
									System.arraycopy(resultData, 1, data, 0, n);
								}
							} else {
								// The entry count is capped by the bytes present; with count 5 and
								// 24 bytes, (24 - 4) / 4 = 5, so min(4, 5) = 4 entries are read.
								int n = datas != null && datas.length >= 4 ? Math.min(count - 1, (datas.length - 4) / 4) : 0;
								data = new int[n];
								if (n > 0) {
									ByteReader br = new ByteReader(datas);
									br.readInt();
									for (int j = 0; j < n; j++) {
										data[j] = br.readInt();
									}
									br.close();
								}
							}
	                        popAdapter.setData(data);
						}
					}
				}
			}
		}
	}

    /**
     * Only the static request is retried on network errors, since without it no other request is
     * ever started; queue and dynamic requests repeat on their own.
     */
    @Override
    public void netException(Request request, Exception exception) {
        if (this.staticRequest == request) {
            requestStaticData();
        }
    }

    @Override
    public void handleTimeout(Request request) {
        if (this.staticRequest == request) {
            requestStaticData();
        }
    }

	/**
	 * Backs the main list from rows, a sells-then-buys list built by refreshQueue, split at
	 * sellCount.
	 */
	public final class TradeQueueAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		ArrayList<int[]> rows;
		int sellCount;
		
		public TradeQueueAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return rows != null ? rows.size() : 0;
		}
		@Override
		public Object getItem(int position) {
			return rows != null && position < rows.size() ? rows.get(position) : null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			QueueRowHolder h = null;
			if (convertView == null) {
				convertView = inflater.inflate(ResourceIds.Layout.thousands_trade_queue_list_item, null);
				h = new QueueRowHolder();
                h.dividerTop = convertView.findViewById(ResourceIds.Id.divider_top);
                h.content = convertView.findViewById(ResourceIds.Id.content);
				h.levelText = (TextView) convertView.findViewById(ResourceIds.Id.text1);
				h.priceText = (TextView) convertView.findViewById(ResourceIds.Id.text2);
				h.volumeText = (TextView) convertView.findViewById(ResourceIds.Id.text3);
				h.changeText = (TextView) convertView.findViewById(ResourceIds.Id.text4);
				h.countText = (TextView) convertView.findViewById(ResourceIds.Id.text5);
				convertView.setTag(h);
			} else {
				h = (QueueRowHolder) convertView.getTag();
			}

            // Every row's background is set on each bind, since recycled views may carry the
            // highlight from another position.
            if (selectedIndex == position) {
                h.content.setBackgroundResource(ResourceIds.Drawable2.thousands_trade_pop_bg);
            } else {
                h.content.setBackgroundDrawable(new ColorDrawable(0));
            }

			// The label combines a side prefix with the stored level number, so filtered lists
			// keep each row's true level even when levels are skipped.
			if (position < sellCount) {
				h.levelText.setText("卖" + rows.get(position)[4]);
			} else {
				h.levelText.setText("买" + rows.get(position)[4]);
			}

            // The divider is shown only on the first buy row, and only when sell rows exist above
            // it.
            if (position == sellCount && sellCount != 0) {
                h.dividerTop.setVisibility(View.VISIBLE);
            } else {
                h.dividerTop.setVisibility(View.GONE);
            }
			h.priceText.setText(ChartFormat.formatPrice(rows.get(position)[0], volumeDecimals));
			h.priceText.setTextColor(ChartFormat.getPriceColor(rows.get(position)[0], prevClosePrice));
			h.volumeText.setText(ChartFormat.formatVolume(rows.get(position)[1]));


			// A change of 0, including a price seen for the first time, leaves the column blank;
			// positive changes get a plus sign.
			if(rows.get(position)[2] != 0) {
				if (rows.get(position)[2] > 0) {
					h.changeText.setText("+" + ChartFormat.formatVolume(rows.get(position)[2]));
				} else {
					h.changeText.setText(ChartFormat.formatVolume(rows.get(position)[2]));
				}
				h.changeText.setTextColor(ChartFormat.getChangeColor(rows.get(position)[2]));
			} else {
				h.changeText.setText("");
			}
			h.countText.setText(ChartFormat.formatVolume(rows.get(position)[3]));
			return convertView;
		}
		
		final class QueueRowHolder {
		    View dividerTop;
            View content;
			TextView levelText;
			TextView priceText;
			TextView volumeText;
			TextView changeText;
			TextView countText;
		}
	}
	
	/**
	 * Backs the detail grid; setData(null) empties it, and each cell shows its entry divided by
	 * 100 using integer division.
	 */
	public final class PopGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int[] data;
		
		public PopGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		public final void setData(int[] datas) {
			this.data = datas;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return data != null ? data.length : 0;
		}
		
		@Override
		public Object getItem(int position) {
			return data != null && position < data.length ? Integer.valueOf(data[position]) : null;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PopItemHolder h;
			if (convertView == null) {
				convertView = inflater.inflate(ResourceIds.Layout.thousands_trade_queue_pop_item, null);
				h = new PopItemHolder();
				h.valueText = (TextView) convertView.findViewById(ResourceIds.Id.text);
				convertView.setTag(h);
			} else {
				h = (PopItemHolder)convertView.getTag();
			}
			h.valueText.setText(String.valueOf(data[position]/100));
			return convertView;
		}
		
		final class PopItemHolder {
			TextView valueText;
		}
	}

    /**
     * The header background uses one fixed colour for the black theme and another for every other
     * theme.
     */
    @Override
    protected final void onThemeChanged(ScreenState state) {
        if (state == ScreenState.BLACK) {
            this.headerLayout.setBackgroundColor(-13750218);
        } else {
            this.headerLayout.setBackgroundColor(-14072189);
        }
    }
}
