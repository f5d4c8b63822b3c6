/*
 * A five-tab bottom bar whose buttons, labels and icons are looked up from an inflated layout into
 * parallel arrays indexed 0 to 4. Four AdvManager listeners built in the constructor forward show
 * and hide events to updateBadge with a slot number, except tab3Callback, which ignores both
 * events. updateBadge keeps a list of active badge types and from it chooses between two indicator
 * views, a red one and a "new" one, with red taking precedence. applyTheme swaps background, label
 * colours and icon resources between the BLACK and WHITE sets.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.adv.AdvManager;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class DzhBottomLayout extends LinearLayout{

	public int selectedIndex = -1;
	
    private LinearLayout tabContainer;
    private View deliverView;
    private Context context;
    /**
     * The bar starts out as BLACK, so calling applyTheme(BLACK) before any other theme changes
     * nothing.
     */
    private ScreenState theme = ScreenState.BLACK;
	private TextView[] tabTexts;
	private ImageView[] tabIcons;
	/**
	 * Each show event appends its type, so the list can hold duplicates; every type except 2 needs
	 * one hide per show to clear.
	 */
	private List<Integer> pendingTypes = new ArrayList<Integer>();
	private List<Integer> hiddenTypes = new ArrayList<Integer>();
	private List<Integer> shownTypes = new ArrayList<Integer>();
	private View zixunRedView;
	private View zixunNewView;
	/**
	 * Index-aligned with tabTexts and tabIcons: slot n of each array belongs to the same tab.
	 */
	public View[] menuButtons;
    
    public DzhBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
       View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.ui_bottom_menu, this);
        this.context = context;
        tabContainer = (LinearLayout)view.findViewById(ResourceIds.Id.ll_view);
        deliverView = view.findViewById(ResourceIds.Id.deliver);
        menuButtons = new View[]{
        		view.findViewById(ResourceIds.Id.bottom_menu_button1),
        		view.findViewById(ResourceIds.Id.bottom_menu_button2),
        		view.findViewById(ResourceIds.Id.bottom_menu_button3),
        		view.findViewById(ResourceIds.Id.bottom_menu_button4),
        		view.findViewById(ResourceIds.Id.bottom_menu_button5)
        };
        tabTexts = new TextView[]{
        		(TextView)view.findViewById(ResourceIds.Id.tab_text_1),
        		(TextView)view.findViewById(ResourceIds.Id.tab_text_2),
        		(TextView)view.findViewById(ResourceIds.Id.tab_text_3),
        		(TextView)view.findViewById(ResourceIds.Id.tab_text_4),
        		(TextView)view.findViewById(ResourceIds.Id.tab_text_5)
        };
        tabIcons = new ImageView[]{
        		(ImageView)view.findViewById(ResourceIds.Id.tab_img_1),
        		(ImageView)view.findViewById(ResourceIds.Id.tab_img_2),
        		(ImageView)view.findViewById(ResourceIds.Id.tab_img_3),
        		(ImageView)view.findViewById(ResourceIds.Id.tab_img_4),
        		(ImageView)view.findViewById(ResourceIds.Id.tab_img_5)
        };
        zixunRedView = view.findViewById(ResourceIds.Id.zixunRed);
		zixunNewView = view.findViewById(ResourceIds.Id.zixunNew);
		
		//首页红点
		tab0Callback=new AdvManager.AdvListener(60004) {
			
			@Override
			public void onShow() {
				updateBadge(true,0);
			}
			
			@Override
			public void onHide() {
				updateBadge(false,0);
			}
		};
      //直播(资讯栏tab)红点
		tab1Callback=new AdvManager.AdvListener(11) {
			
			@Override
			public void onShow() {
				updateBadge(true,1);
			}
			
			@Override
			public void onHide() {
				updateBadge(false,1);
			}
		};
	  //资讯（资讯栏tab）红点
		tab2Callback=new AdvManager.AdvListener(12) {
			
			@Override
			public void onShow() {
				updateBadge(true,2);
			}
			
			@Override
			public void onHide() {
				updateBadge(false,2);
			}
		};
	  //底部会员tab标签
		tab3Callback=new AdvManager.AdvListener(14) {
			
			@Override
			public void onShow() {
				doNothing();
			}
			
			@Override
			public void onHide() {
				doNothing();
			}
		};

    }
    /**
     * Created in the constructor. tab0Callback, tab1Callback and tab2Callback map onto badge types
     * 0, 1 and 2 in updateBadge.
     */
    public AdvManager.AdvListener tab0Callback;
    public AdvManager.AdvListener tab1Callback;
    public AdvManager.AdvListener tab2Callback;
    public AdvManager.AdvListener tab3Callback;
    
    public static void doNothing(){}
    
    /**
     * Types 0 and 2 drive the red view, and type 1 drives the "new" view only while no 0 or 2 is
     * pending. For example, show 1 gives pending [1], so "new" is shown. Show 0 gives [1,0], so
     * red is shown and "new" is hidden. Hide 0 gives [1], so red is hidden and "new" comes back.
     */
    public final void updateBadge(boolean isApear,int type){
		//显示
		if(isApear){
			pendingTypes.add(Integer.valueOf(type));
			// 是否有首页或资讯红点
			boolean hasHome=false;
			for(int i:pendingTypes){
				if(i==0||i==2){
					hasHome=true;
					break;
				}
			}
			// Type 1 alone, with no 0 or 2 pending, shows "new". Any other case shows red, even a
			// type 1 that arrives while a 0 or 2 is pending.
			if(type!=1||hasHome){
				zixunNewView.setVisibility(View.GONE);
				zixunRedView.setVisibility(View.VISIBLE);
			}else{
				zixunNewView.setVisibility(View.VISIBLE);
				zixunRedView.setVisibility(View.GONE);
			}
		}
		//隐藏
		else{
			// 如果type==2,移除所有值为2的项
			if(type==2){
				// Walks backwards so removing an element does not shift the indexes still to be
				// visited. Every pending 2 is cleared by a single hide.
				for(int i = pendingTypes.size() - 1; i >= 0; i --){
					if(pendingTypes.get(i).intValue() == 2){
						pendingTypes.remove(i);
					}
				}
			}else {
				// Removes one occurrence only; hiding a type that is not pending changes no
				// entries.
				int index = pendingTypes.indexOf(Integer.valueOf(type));
				if(index!=-1) pendingTypes.remove(index);
			}
			// Hiding type 1 clears "new" only when no other 1 remains, and it leaves the red view
			// untouched.
			if(type==1){
				if(!pendingTypes.contains(Integer.valueOf(type))){
					zixunNewView.setVisibility(View.GONE);
				}
			}else if(!(pendingTypes.contains(Integer.valueOf(0))||pendingTypes.contains(Integer.valueOf(2)))){
				if(pendingTypes.contains(Integer.valueOf(1))){
					zixunNewView.setVisibility(View.VISIBLE);
				}
				zixunRedView.setVisibility(View.GONE);
			}
		}
		
	}
    
    /**
     * All five buttons share one listener, which receives the tapped button view.
     */
    public void setOnBottomClickListener(View.OnClickListener listener){
    	menuButtons[0].setOnClickListener(listener);
    	menuButtons[1].setOnClickListener(listener);
    	menuButtons[2].setOnClickListener(listener);
    	menuButtons[3].setOnClickListener(listener);
    	menuButtons[4].setOnClickListener(listener);
    }
    /**
     * 获取当前位置索引
     *  -1：未知索引
     */
    public int getCurrentIndex() {
        return selectedIndex;
    }
    
    public int getSelectedIndex(){
    	return selectedIndex;
    }
    
    public final void useWhiteTheme() {
		applyTheme(ScreenState.WHITE);
		this.theme = ScreenState.WHITE;
	}
    
    public final void applyTheme(ScreenState theme) {
		// Changing to the theme already stored returns early without touching any view. A
		// ScreenState other than BLACK or WHITE is stored but matches no case, so no colours or
		// icons change.
		if (this.theme != theme) {
			this.theme = theme;
			switch (theme) {
			case BLACK:
				tabContainer.setBackgroundColor(getResources().getColor(ResourceIds.Color2.theme_black_bottom_bg));
				deliverView.setBackgroundResource(ResourceIds.Color2.theme_black_main_bottom_deliver);
				tabTexts[0].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text));
				tabTexts[1].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text));
				tabTexts[2].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text));
				tabTexts[3].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text));
				tabTexts[4].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text));
				
				tabIcons[0].setImageResource(ResourceIds.Drawable2.icon_home_page);
				tabIcons[1].setImageResource(ResourceIds.Drawable2.icon_zixuan);
				tabIcons[2].setImageResource(ResourceIds.Drawable2.icon_market);
				tabIcons[3].setImageResource(ResourceIds.Drawable2.icon_news);
				tabIcons[4].setImageResource(ResourceIds.Drawable2.icon_fund);
				break;
			case WHITE:
				tabContainer.setBackgroundColor(getResources().getColor(ResourceIds.Color2.theme_white_bottom_bg));
				deliverView.setBackgroundResource(ResourceIds.Color2.theme_white_main_bottom_deliver);
				tabTexts[0].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text_white));
				tabTexts[1].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text_white));
				tabTexts[2].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text_white));
				tabTexts[3].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text_white));
				tabTexts[4].setTextColor(getResources().getColorStateList(ResourceIds.Color2.color_tab_menu_text_white));
				
				tabIcons[0].setImageResource(ResourceIds.Drawable2.icon_home_page_white);
				tabIcons[1].setImageResource(ResourceIds.Drawable2.icon_zixuan_white);
				tabIcons[2].setImageResource(ResourceIds.Drawable2.icon_market_white);
				tabIcons[3].setImageResource(ResourceIds.Drawable2.icon_news_white);
				tabIcons[4].setImageResource(ResourceIds.Drawable2.icon_fund_white);
			}
		}
	}
}
