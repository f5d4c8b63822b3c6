/*
 * Builds the trade screen title bar: it inflates a title layout, shows the logged-in broker name
 * and account, and opens a drop-down list under the account area. refresh() rebuilds the shared
 * accountItems list from DatabaseHelper.tradeAccounts and sets the title and the visibility of the
 * back, right and account views from login state and RequestBuilder.tradeType. Both popup adapters
 * read that same list, so until refresh() runs both lists are empty. Taps are forwarded to the
 * registered PopItemClickListener and BackClickListener, and applyTheme() recolours the header and
 * popup when the screen state changes. Parcelling writes an empty map and recreates a blank
 * header.
 */
package com.android.dazhihui.ui.delegate.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.CustomTextView;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A header view that is also Parcelable; only an empty map is written, so none of its view state
 * survives a parcel round trip.
 */
public class TradeHeader extends RelativeLayout implements Parcelable {
	private RelativeLayout popMenuLayout;
	// ui
	private TextView titleText, rightText;
	private CustomTextView entrustNameText, accountText;
	/**
	 * Font sizes are the pixel dimension divided by the screen density from AppConfig; for
	 * example, 24 px at density 2.0 gives 12.
	 */
	private float textSizeMedium;
	private float textSizeNormal;
	// ui tool
	private AccountAdapter accountAdapter;
	private EntrustAdapter entrustAdapter;
	/**
	 * One popup is reused for both the account list and the broker list; the adapter is swapped
	 * each time it opens.
	 */
	private PopupWindow popupWindow;
	private RelativeLayout popupLayout;
	private ListView popupList;
	private View backView, divider, accountLayout;
	private ImageView entrustAddImage;
	private TextView entrustSetText;
	private View entrustSetLayout;
	/**
	 * Holds the last screen state applied by applyTheme(), and is null before the first call;
	 * account rows choose their text colour from it when bound.
	 */
	private ScreenState theme;

	// data
	private ArrayList<AccountItem> accountItems;
	/**
	 * Kept for PrefsStore lookups of the IS_PROTECT_ACCOUNT flag in refresh() and in the account
	 * rows.
	 */
	private Context context;
	private AttributeSet attributeSet;
	// listener
	private ChildClickListener childClickedListener;
	private PopItemClickListener popItemListener;
	private BackClickListener backClickListener;

	public void setChildClickedListener(ChildClickListener childClickedListener) {
		this.childClickedListener = childClickedListener;
	}

	public void setPopItemClickedListener(
			PopItemClickListener popItemClickedListener) {
		this.popItemListener = popItemClickedListener;
	}

	public void setBackClickListener(BackClickListener backClickListener) {
		this.backClickListener = backClickListener;
	}

	/**
	 * Inflates the title layout into this view, wires the account-area and back taps, and builds
	 * the popup with its footer, list handler and adapters. The click handlers use fields that are
	 * assigned further down, which works because they only run after the constructor returns.
	 */
	public TradeHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attributeSet = attrs;
		// ui
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.trade_login_xc_title, this);
		textSizeNormal = context.getResources().getDimension(
				R.dimen.font_small)
				/ com.android.dazhihui.AppConfig.getInstance().density;
		textSizeMedium = context.getResources().getDimension(
				R.dimen.font_medium)
				/ com.android.dazhihui.AppConfig.getInstance().density;
		new StringBuilder("TradeHeader构造：mTextSizeNormal = ").append(textSizeNormal).append("\tR.dimen.font_small = ")
				.append(context.getResources().getDimension(R.dimen.font_small))
				.append("\tdensity = ").append(com.android.dazhihui.AppConfig.getInstance().density);
		accountLayout = findViewById(R.id.trade_account_layout);
		backView = findViewById(R.id.trade_back);
		titleText = (TextView) findViewById(R.id.trade_title);
		rightText = (TextView) findViewById(R.id.trade_right_string);
		entrustNameText = (CustomTextView) findViewById(R.id.trade_entrust_name);
		accountText = (CustomTextView) findViewById(R.id.trade_account);

		accountLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int iSize;
				// When logged in, the popup lists the other saved accounts under an add-account
				// footer with its icon. Otherwise it uses the broker adapter, with a
				// broker-settings footer and the icon hidden.
				if (RequestBuilder.isLoggedIn()) {
					entrustSetText.setText("添加账户");
					entrustAddImage.setVisibility(View.VISIBLE);
					popupList.setAdapter(accountAdapter);
					iSize = accountAdapter.getCount();
				} else {
					entrustSetText.setText("券商设置");
					entrustAddImage.setVisibility(View.GONE);
					popupList.setAdapter(entrustAdapter);
					iSize = entrustAdapter.getCount();
				}
				// The list height is capped at five rows; for example, seven entries with a 40 px
				// item height give 200 px, and the remaining rows scroll.
				if (iSize > 5) {
					iSize = 5;
				}
				popupList.getLayoutParams();
				popupList.getLayoutParams().height = (int) getResources().getDimension(
						R.dimen.item_height) * iSize;
				// Tapping the account area while the popup is open closes it instead of reopening
				// it.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow.showAsDropDown(accountLayout);
				}
			}
		});

		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button does nothing until a listener is set.
				if (backClickListener != null) {
					backClickListener.onBackClick();
				}
			}
		});

		// ui popupList
		popupWindow = new PopupWindow(context);
		// The popup sizes itself to its content, and is focusable so it takes input while it is
		// shown; the background drawable is fully transparent.
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

		popupLayout = (RelativeLayout) inflate(getContext(), R.layout.trade_title_pop_layout, null);
		popupList = (ListView) popupLayout.findViewById(R.id.trade_title_list);
		divider = popupLayout.findViewById(R.id.divider);
		entrustSetLayout = popupLayout.findViewById(R.id.entrust_set_layout);
		entrustSetText = (TextView) popupLayout.findViewById(R.id.trade_entrust_set);
		entrustAddImage = (ImageView) popupLayout.findViewById(R.id.entrust_add_image);
		entrustSetLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The footer reports isAdd as true with a null type and account, then closes the
				// popup.
				if (popItemListener != null) {
					popItemListener.onPopItemClick(true, null, null);
				}
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A row tap reports a switch only when the chosen row differs from the current
				// account in its account string or its type code. For example, the same account
				// with code "1" against level 0 still counts as different. When not logged in, a
				// tap only closes the popup.
				ContactInfo mOldContactInfo = TradeLoginManager.getInstance().currentAccount;// 当前登录帐号
				if (RequestBuilder.isLoggedIn()) {
					// 当前选中的帐号
					AccountItem account = accountItems.get(position);
					// 选中的帐号与当前登录帐号不同时进行切换
					String currAccount = accountItems.get(position).account;
					String currCode = accountItems.get(position).code;
					if (popItemListener != null
							&& (!currAccount.equals(mOldContactInfo.email)
							|| !currCode.equals(mOldContactInfo.level + ""))) {
						popItemListener.onPopItemClick(false, currCode, currAccount);
					}
				}
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		// Both adapters read accountItems each time they are asked, and the popup sets its adapter
		// on every open, so each list that refresh() assigns is picked up.
		accountAdapter = new AccountAdapter(this.getContext());
		entrustAdapter = new EntrustAdapter(this.getContext());
		popupWindow.setContentView(popupLayout);
		popMenuLayout = (RelativeLayout) inflate(getContext(),
				R.layout.trade_title_pop_menu_layout, null);
		titleText.setVisibility(View.VISIBLE);

	}

	/**
	 * Dismisses any open popup, then redraws the header from static and singleton state:
	 * DatabaseHelper.tradeAccounts, TradeLoginManager and RequestBuilder. Call it again after any
	 * of these change.
	 */
	public final void refresh() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// 融资融券
		if (RequestBuilder.isLoggedIn()
				&& RequestBuilder.tradeType == 1
				&& 8606 == AppConfig.getAppFlag()) {
			// For a logged-in session with tradeType 1 and app flag 8606, the account area is
			// hidden and a fixed title is shown; accountItems keeps whatever the previous call
			// built.
			accountLayout.setVisibility(View.GONE);
			titleText.setText("融资融券");
			rightText.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
		} else {
			ContactInfo mOldContactInfo = TradeLoginManager.getInstance().currentAccount;
			// A new list is built on each refresh. In every tradeAccounts entry, column 0 is the
			// type code, column 2 is the account and column 6, when present, is the display name.
			accountItems = new ArrayList<AccountItem>();
			if (DatabaseHelper.tradeAccounts != null && DatabaseHelper.tradeAccounts.length > 0) {
				for (int i = 0; i < DatabaseHelper.tradeAccounts.length; i++) {
					String showName = "";
					// Entries with six or fewer columns get an empty name, and code "1" appends
					// the 【融】 marker; for example, name "X" with code "1" shows as "X【融】".
					if (DatabaseHelper.tradeAccounts[i].length > 6) {
						showName = DatabaseHelper.tradeAccounts[i][6];
					}
					if (DatabaseHelper.tradeAccounts[i][0].equals("1")) {
						showName += "【融】";
					}
					String color = DatabaseHelper.tradeAccounts[i][2];// account
					String code = DatabaseHelper.tradeAccounts[i][0];
					// 帐号与当前登录帐号不同
					if (mOldContactInfo != null
							&& (!mOldContactInfo.email.equals(color) || !("" + mOldContactInfo.level)
							.equals(code))) {
						// Only accounts that differ from the current one are added, and nothing is
						// added when there is no current account, so the popup never offers the
						// active account.
						AccountItem account = new AccountItem();
						account.account = color;
						account.displayName = showName;
						account.code = code;
						accountItems.add(account);
					}
				}
				if (RequestBuilder.isLoggedIn()) {
					// 存在已经登录的账户
					if (mOldContactInfo != null) {
						// Level 1 adds the same 【融】 marker that margin rows carry in the list.
						if (mOldContactInfo.level == 1) {
							entrustNameText.setText(TradeConstants.customerName + "【融】");
						} else {
							entrustNameText.setText(TradeConstants.customerName);
						}
						// When the IS_PROTECT_ACCOUNT preference is set, the header shows the
						// AccountMasker form of the account instead of the raw string.
						boolean flag = PrefsStore.getInstance(context).getBoolean(
								"IS_PROTECT_ACCOUNT");
						if (flag) {
							accountText.setText(AccountMasker
									.maskString(mOldContactInfo.email));
						} else {
							accountText.setText(mOldContactInfo.email);
						}
						accountText.setVisibility(View.VISIBLE);
					}
					accountLayout.setVisibility(View.VISIBLE);
					// While logged in the back button is hidden, and tradeType 0, 1 or 2 chooses
					// the title. Any other value leaves the previous title text and right-view
					// visibility as they were.
					backView.setVisibility(View.GONE);
					// 显示标题
					if (RequestBuilder.tradeType == 0) {
						titleText.setText("普通交易");
						rightText.setVisibility(View.VISIBLE);
						titleText.setVisibility(View.VISIBLE);
					} else if (RequestBuilder.tradeType == 1) {
						titleText.setText("融资融券");
						rightText.setVisibility(View.VISIBLE);
						titleText.setVisibility(View.VISIBLE);
					} else if (RequestBuilder.tradeType == 2) {
						titleText.setText("期权");
						rightText.setVisibility(View.VISIBLE);
						titleText.setVisibility(View.VISIBLE);
					}
				} else {
					// 未登录,有历史缓存
					titleText.setText("交易登录");
					titleText.setVisibility(View.VISIBLE);
					entrustNameText.setText("未登录");
					accountText.setText("");
					accountText.setVisibility(View.GONE);
					accountLayout.setVisibility(View.GONE);
					rightText.setVisibility(View.GONE);
					// The back button appears only when the config allows it and TradeLoginManager
					// still holds at least one logged account.
					if (AppConfig.isShowBackBtnOnLoginScreen()
							&& TradeLoginManager.getInstance().loggedAccounts != null
							&& TradeLoginManager.getInstance().loggedAccounts.size() > 0) {
						backView.setVisibility(View.VISIBLE);
					} else {
						backView.setVisibility(View.GONE);
					}
				}
			} else {
				// 无历史缓存
				titleText.setText("交易登录");
				// With no saved accounts, the login title is shown and the account, back and right
				// views are hidden; entrustNameText and accountText keep their last text.
				titleText.setVisibility(View.VISIBLE);
				accountLayout.setVisibility(View.GONE);
				backView.setVisibility(View.GONE);
				rightText.setVisibility(View.GONE);
			}
		}
	}

	public View getmTradeAccountLayout() {
		return accountLayout;
	}

	/**
	 * Supplies the rows of the logged-in popup: each row shows a display name and an account from
	 * accountItems, coloured for the current theme.
	 */
	final class AccountAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public AccountAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public final int getCount() {
			return accountItems == null ? 0 : accountItems.size();
		}

		public final Object getItem(int position) {
			return accountItems == null ? null : accountItems.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position, View convertView,
								  ViewGroup parent) {
			AccountViewHolder viewHolder = null;
			// A recycled row reuses the holder stored in its tag, so findViewById runs only once
			// for each row view.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.trade_title_pop_item, null);
				viewHolder = new AccountViewHolder();
				viewHolder.nameText = (CustomTextView) convertView.findViewById(R.id.entrust_name);
				viewHolder.accountText = (CustomTextView) convertView
						.findViewById(R.id.entrust_account);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AccountViewHolder) convertView.getTag();
			}
			// 颜色改变
			// 白色皮肤
			if (theme != null && theme == ScreenState.WHITE) {
				viewHolder.nameText.setTextColor(getResources().getColor(
						R.color.theme_white_stock_bottom_text));
				viewHolder.accountText.setTextColor(getResources().getColor(
						R.color.theme_white_stock_bottom_text));
			} else {
				viewHolder.nameText.setTextColor(getResources().getColor(
						R.color.white_color));
				viewHolder.accountText.setTextColor(getResources().getColor(
						R.color.white_color));
			}
			viewHolder.nameText.setText(accountItems.get(position).displayName);
			// The same IS_PROTECT_ACCOUNT preference as the header decides whether each row shows
			// the masked account.
			boolean flag = PrefsStore.getInstance(context).getBoolean(
					"IS_PROTECT_ACCOUNT");
			if (flag) {
				viewHolder.accountText.setText(AccountMasker
						.maskString(accountItems.get(position).account));
			} else {
				viewHolder.accountText.setText(accountItems.get(position).account);
			}
			return convertView;
		}

		private final class AccountViewHolder {
			CustomTextView nameText, accountText;
		}
	}

	/**
	 * Supplies the rows of the logged-out popup. It reuses the account item layout with the
	 * name-and-account block hidden and a single text shown, filled from the display names in
	 * accountItems.
	 */
	final class EntrustAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public EntrustAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public final int getCount() {
			return accountItems == null ? 0 : accountItems.size();
		}

		public final Object getItem(int position) {
			return accountItems == null ? null : accountItems.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position, View convertView,
								  ViewGroup parent) {

			EntrustViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.trade_title_pop_item, null);
				viewHolder = new EntrustViewHolder();
				viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.entrust_layout);
				// The hidden and shown parts are set only when a row is first inflated; recycled
				// rows keep that state.
				viewHolder.layout.setVisibility(View.GONE);
				viewHolder.text = (TextView) convertView.findViewById(R.id.entrust_set);
				viewHolder.text.setVisibility(View.VISIBLE);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (EntrustViewHolder) convertView.getTag();
			}
			viewHolder.text.setText(accountItems.get(position).displayName);
			return convertView;
		}

		private final class EntrustViewHolder {
			TextView text;
			LinearLayout layout;
		}
	}

	/**
	 * One popup row: the type code compared against ContactInfo.level, the text shown, and the
	 * account compared against ContactInfo.email.
	 */
	public final class AccountItem {
		String code;// 账户类型
		String displayName;// 显示名称
		String account;// 账户
	}

	public interface ChildClickListener {
	}

	public interface PopItemClickListener {
		/**
		 * isAdd is true when the footer was tapped, and both strings are then null. Otherwise
		 * accountType is the row's code and newAccount is its account.
		 */
		public boolean onPopItemClick(boolean isAdd, String accountType,
									  String newAccount);
	}

	public interface BackClickListener {
		public void onBackClick();
	}

	public TextView getRightText() {
		return rightText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		/* 因为要写入不同类型的数据，所以构造一个HashMap直接传递过去，反序列化时也直接取出来 */
		Map<String, Object> params = new HashMap<String, Object>();
		// A Context or AttributeSet cannot be marshalled, so neither is written.
		dest.writeMap(params);
	}

	public static final Parcelable.Creator<TradeHeader> CREATOR = new Parcelable.Creator() {
		// 反序列化时由于我们之前传递的是一个HashMap，所以直接用一个HashMap接收
		@SuppressWarnings({"unchecked"})
		@Override
		public TradeHeader createFromParcel(Parcel source) {
			Map<String, Object> params;
			// The map is still read so that the parcel position moves past what writeToParcel
			// wrote.
			params = source.readHashMap(HashMap.class.getClassLoader());
			// Deserializing builds a fresh header on the application context, as no Context or
			// AttributeSet is stored; no other state such as the account list or theme is restored.
			return new TradeHeader(DzhApplication.getInstance(), null);
		}

		@Override
		public TradeHeader[] newArray(int size) {
			return new TradeHeader[size];
		}
	};

	/**
	 * 应用皮肤
	 */
	public final void applyTheme() {
		// Colours are reapplied only when the screen state has changed since the last call, so
		// repeated calls do nothing. WHITE takes the white palette and any other state takes the
		// dark one; account rows pick up the new theme the next time they are bound.
		if (theme != com.android.dazhihui.AppConfig.getInstance().screenState) {
			theme = com.android.dazhihui.AppConfig.getInstance().screenState;
			if (theme == ScreenState.WHITE) {
				setBackgroundColor(getResources().getColor(
						R.color.theme_white_head_bg_color));
				popupLayout.setBackgroundColor(getResources().getColor(
						R.color.theme_white_bottom_bg));
				popupList.setSelector(R.drawable.bg_white);
				divider.setBackgroundColor(getResources().getColor(
						R.color.theme_white_self_stock_press));
				popupList.setDivider(new ColorDrawable(getResources().getColor(
						R.color.theme_white_self_stock_press)));
				entrustSetLayout.setBackgroundResource(R.drawable.bg_white);
			} else {
				setBackgroundColor(getResources().getColor(
						R.color.theme_black_head_bg_color));
				popupLayout.setBackgroundColor(getResources().getColor(
						R.color.trade_list_normal));
				entrustSetLayout.setBackgroundResource(R.drawable.xc_list_item_bg);
				popupList.setSelector(R.drawable.xc_list_item_bg);
				divider.setBackgroundColor(getResources().getColor(
						R.color.trade_list_pressed));
				popupList.setDivider(new ColorDrawable(getResources().getColor(
						R.color.trade_list_pressed)));
			}
		}
	}
}
