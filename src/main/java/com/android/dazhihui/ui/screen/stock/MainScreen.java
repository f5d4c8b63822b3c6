/*
 * Hosts the app's main screen: a SlideableFrame that holds a settings page on the left and the
 * tabbed MainContainer in the centre, and routes launch and new intents to the right tab or trade
 * flow. After layout, init posts delayed tasks: an upgrade or bulletin prompt after 2 s, a
 * one-time screen measurement after 1 s, and a crash-report upload after 30 s. The AppConfig
 * singleton is the shared state that all of these read and clear. A connectivity receiver can
 * start a background download of a new version, and upgradeHandled makes sure only one upgrade
 * path runs per activity instance.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.net.HttpUtil;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.ResponseParser;
import com.android.dazhihui.network.SignedRequest;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.service.DownloadService;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.SlideableFrame;
import com.app.resources.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MainScreen extends BaseActivity implements ResponseListener, SystemSetingScreen.SettingsListener, SlideableFrame.FragmentObserver {
	protected MainContainer container;
	private Fragment settingPage;
	/**
	 * Instance singleton that holds version, bulletin, update-flag and screen-metric state;
	 * distinct from the util AppConfig class, whose static methods supply the app flag and name.
	 */
	com.android.dazhihui.AppConfig appConfig = com.android.dazhihui.AppConfig.getInstance();

	/**
	 * Set once an upgrade dialog is shown or a background download starts, so neither the receiver
	 * nor notifyTask prompts again for this activity instance.
	 */
	private boolean upgradeHandled = false;
	/**
	 * Kept so each new upgrade dialog first dismisses the previous one, and so the button handlers
	 * can close it.
	 */
	AlertDialog upgradeDialog;
	public SlideableFrame slideFrame;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Trade intents are handed off entirely and do not change the stored intent or the
		// selected tab.
		if (RequestBuilder.isTradeIntent(intent.getExtras())) {
			RequestBuilder.handleTradeIntent(this, intent.getExtras());
		} else {
			// Replaces the stored intent so later getIntent calls see the newest extras.
			setIntent(intent);
			Bundle extras = intent.getExtras();
			int tabId = 0;
			int fragmentIndex = 0;
			if (extras != null) {
				int id = extras.getInt("TAB_ID", 0);
				int subTab = extras.getInt("FRAGMENT_ID", 0);
				fragmentIndex = extras.getInt("fragment_index", 0);
				// The two extras are merged with bitwise OR, so they are expected to occupy
				// separate bits; e.g. TAB_ID 0x100 and FRAGMENT_ID 0x2 give 0x102. With no extras
				// the tab is 0.
				tabId = id | subTab;
			}
			showTab(tabId, extras, fragmentIndex);
		}
	}

	/**
	 * Registered in init for connectivity changes and unregistered in onDestroy.
	 */
	private BroadcastReceiver upgradeReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context arg0, Intent arg1) {
			new StringBuilder("MainScreen upgradeReceiver mUpgradeHandle=").append(upgradeHandled);
			// Does nothing before layout, after an upgrade was handled, or while the activity is
			// finishing.
			if (slideFrame == null || upgradeHandled || isFinishing()) {
				return;
			}
			// Waits 15 s after the connectivity change and then re-checks every condition, because
			// state may have changed in the meantime.
			slideFrame.postDelayed(new Runnable() {
				@Override
				public final void run() {
					new StringBuilder("MainScreen backgroud update by receiver mUpgradeHandle=").append(upgradeHandled);
					// The checks short-circuit, so the download is only attempted when a new
					// version exists, no upgrade has been handled and the network is available
					// with type 1. A false return from download leaves upgradeHandled unset, so a
					// later connectivity change can try again.
					if (!appConfig.hasNewVersion || upgradeHandled
							|| !RequestManager.getInstance().networkAvailable
							|| RequestManager.getInstance().networkType != 1
							|| !DownloadService.download(MainScreen.this, appConfig.downloadUrl, true, true)) {
						return;
					}
					upgradeHandled = true;
				}
			}, 15000L);
		}
	};

	/**
	 * Shows the bulletin text in a dialog whose web links open inside the app; it does nothing
	 * when the text is empty. Callers clear appConfig.bulletinText afterwards so the bulletin
	 * appears once.
	 */
	final void showNoticeDialog() {
		String flow = appConfig.bulletinText;
		if (!TextUtils.isEmpty(flow)) {
			noticeDialog = new ConfirmDialog();
			noticeDialog.setTitle("公告");
			// Strips every '$' character from the bulletin before display.
			String newFlow = flow.replaceAll("\\$", "");
			TextView textView = new TextView(this);
			// Autolinking creates URLSpans on the text; the block below reads their URLs and
			// positions.
			textView.setAutoLinkMask(Linkify.WEB_URLS);
			textView.setTextColor(getResources().getColor(ResourceIds.Color2.black));
			textView.setPadding((int) getResources().getDimension(ResourceIds.DimenRes.dip20),
							(int) getResources().getDimension(ResourceIds.DimenRes.dip20),
							(int) getResources().getDimension(ResourceIds.DimenRes.dip10),
							(int) getResources().getDimension(ResourceIds.DimenRes.dip10));
			textView.setText(newFlow);
			CharSequence text = textView.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable p = (Spannable) textView.getText();
				URLSpan[] spans = p.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// Drops the autolink URLSpans so only the in-app LinkClickSpans remain on the
				// copied text.
				style.clearSpans();
				// Replace the auto-linked URL spans with spans that open links inside the app
				for (URLSpan span : spans) {
					style.setSpan(new LinkClickSpan(span.getURL()), p.getSpanStart(span), p.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				textView.setText(style);
			}
			noticeDialog.customView = textView;
			noticeDialog.setNegativeButton("确定", new ConfirmDialog.ConfirmListener() {
				@Override
				public final void onListener() {
					if (noticeDialog != null) {
						noticeDialog.dismiss();
					}
				}
			});
			noticeDialog.show(this);
			// Static flag, so clearing it is visible to other screens that read
			// MainScreen.noticeAllowed.
			noticeAllowed = false;
		}
	}

	@Override
	public void onResume() {
		// Returns the frame to the centre page (index 1) on every resume, so the settings page
		// never stays open across a pause.
		if (slideFrame != null) {
			slideFrame.setCurrentItem(1);
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		if (slideFrame != null) {
			// Cancels a pending notifyTask so no dialog pops up on a stopped activity; the task is
			// posted only from init, so it does not come back on restart.
			slideFrame.removeCallbacks(notifyTask);
		}
		super.onStop();
	}

	/**
	 * Runs 2 s after init and picks one prompt: a forced upgrade dialog, an optional upgrade
	 * dialog, or the bulletin alone. It does nothing when an upgrade was already handled.
	 */
	private Runnable notifyTask = new Runnable() {
		@Override
		public final void run() {
			new StringBuilder("MainScreen mNotifyTask update mUpgradeHandle=").append(upgradeHandled)
							.append(" isNeedTipUpdate=").append(appConfig.updateFlag);
			if (!upgradeHandled) {
				ScrollView scrollView;
				TextView nowVersion;
				TextView newVersion;
				TextView versionDescription;
				View cancelMenu;
				View okMenu;
				// Forced upgrade: the cancel button and the "don't remind" checkbox are hidden,
				// and the dialog cannot be cancelled, so the only exits are OK or back; both call
				// clearAllState.
				if (appConfig.forceUpdate) {
					scrollView = (ScrollView) inflateLayout(ResourceIds.Layout.update_layout);
					nowVersion = (TextView) scrollView.findViewById(ResourceIds.Id.update_tx01);
					newVersion = (TextView) scrollView.findViewById(ResourceIds.Id.update_tx02);
					versionDescription = (TextView) scrollView.findViewById(ResourceIds.Id.update_tx03);
					cancelMenu = scrollView.findViewById(ResourceIds.Id.update_cancel_menu);
					okMenu = scrollView.findViewById(ResourceIds.Id.update_ok_menu);
					View checkBoxGroup = scrollView.findViewById(ResourceIds.Id.update_cb_group);
					cancelMenu.setVisibility(View.GONE);
					checkBoxGroup.setVisibility(View.GONE);
					nowVersion.setText(getString(ResourceIds.StringIds2.nowversion) + appConfig.clientVersion);
					newVersion.setText(getString(ResourceIds.StringIds2.newversion) + appConfig.latestVersion);
					versionDescription.setText(appConfig.updateDescription);
					okMenu.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
							if (upgradeDialog != null) {
								upgradeDialog.dismiss();
							}
							// Opens the download URL in a viewer, then clears the application
							// state.
							onUpgradeChoice(0);
							DzhApplication.getInstance().clearAllState();
						}
					});
					if (upgradeDialog != null) {
						upgradeDialog.dismiss();
					}
					upgradeDialog = new AlertDialog.Builder(
							new ContextThemeWrapper(MainScreen.this, ResourceIds.StyleIds.Theme_dialog_Transparent))
							.setView(scrollView).setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
									// Only the first back event of a key press clears state;
									// returning false leaves the key to the dialog's default
									// handling.
									if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
										DzhApplication.getInstance().clearAllState();
									}
									return false;
								}
							})
							.setCancelable(false)
							.create();
					upgradeDialog.show();
					upgradeHandled = true;
				} else {
					// Optional upgrade, shown only while the user has not set the update flag to 1
					// through this dialog's checkbox.
					if (appConfig.updateFlag == 0 && appConfig.hasNewVersion) {
						scrollView = (ScrollView) inflateLayout(ResourceIds.Layout.update_layout);
						nowVersion = (TextView) scrollView.findViewById(ResourceIds.Id.update_tx01);
						newVersion = (TextView) scrollView.findViewById(ResourceIds.Id.update_tx02);
						versionDescription = (TextView) scrollView.findViewById(ResourceIds.Id.update_tx03);
						cancelMenu = scrollView.findViewById(ResourceIds.Id.update_cancel_menu);
						okMenu = scrollView.findViewById(ResourceIds.Id.update_ok_menu);
						final CheckBox checkBox = (CheckBox) scrollView.findViewById(ResourceIds.Id.update_cb);
						if (appConfig.updateFlag == 1) {
							checkBox.setChecked(true);
						} else {
							checkBox.setChecked(false);
						}
						nowVersion.setText(getString(ResourceIds.StringIds2.nowversion) + appConfig.clientVersion);
						newVersion.setText(getString(ResourceIds.StringIds2.newversion) + appConfig.latestVersion);
						versionDescription.setText(appConfig.updateDescription);
						// Cancel, the OK button and cancelling the dialog all save the checkbox as
						// update flag 1 or 0. Cancel then shows the pending bulletin through
						// onUpgradeChoice(1).
						cancelMenu.setOnClickListener(new View.OnClickListener() {
							@Override
							public final void onClick(View v) {
								if (upgradeDialog != null) {
									upgradeDialog.dismiss();
								}
								if (checkBox.isChecked()) {
									appConfig.setUpdateFlag(1);
								} else {
									appConfig.setUpdateFlag(0);
								}
								onUpgradeChoice(1);
							}
						});
						okMenu.setOnClickListener(new View.OnClickListener() {
							@Override
							public final void onClick(View v) {
								if (upgradeDialog != null) {
									upgradeDialog.dismiss();
								}
								// Opens the download first, then shows any pending bulletin on
								// top.
								onUpgradeChoice(0);
								if (checkBox.isChecked()) {
									appConfig.setUpdateFlag(1);
								} else {
									appConfig.setUpdateFlag(0);
								}
								if (!TextUtils.isEmpty(appConfig.bulletinText) && !isFinishing()) {
									showNoticeDialog();
									appConfig.bulletinText = null;
								}
							}
						});
						if (upgradeDialog != null) {
							upgradeDialog.dismiss();
						}
						upgradeDialog = new AlertDialog.Builder(
								new ContextThemeWrapper(MainScreen.this, ResourceIds.StyleIds.Theme_dialog_Transparent))
								.setView(scrollView).setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public final void onCancel(DialogInterface dialog) {
										if (checkBox.isChecked()) {
											appConfig.setUpdateFlag(1);
										} else {
											appConfig.setUpdateFlag(0);
										}
										onUpgradeChoice(1);
									}
								}).create();
						upgradeDialog.show();
						upgradeHandled = true;
					} else {
						// No upgrade to prompt: show the bulletin alone if there is one.
						if (!TextUtils.isEmpty(appConfig.bulletinText) && !isFinishing()) {
							// For these two app flags the bulletin is gated per day. Any other
							// flag gets the plain dialog with clickable links.
							if (AppConfig.getAppFlag() == 8626
									|| AppConfig.getAppFlag() == 8659) {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd");

								// Stored in a field because the "not again today" listener writes
								// this same date string later.
								todayDate = sdf.format(new Date());

								SharedPreferences sharedPreferences = getSharedPreferences(
										"isToday", Context.MODE_PRIVATE);

								// Show the notice at most once per day
								if (TextUtils.isEmpty(sharedPreferences
										.getString("Time", ""))
										|| !sharedPreferences.getString(
												"Time", "")
												.equals(todayDate)) {
									// Plain-message notice: the negative button records today's
									// date so the dialog is skipped until the date changes; the
									// positive button just closes it.
									noticeDialog = new ConfirmDialog();
									noticeDialog.setTitle("公告");
									noticeDialog.message = appConfig.bulletinText;
									noticeDialog.setNegativeButton(
											"当日不再提示",
											new ConfirmDialog.ConfirmListener() {
												@Override
												public void onListener() {
													if (noticeDialog != null) {
														noticeDialog
																.dismiss();
														getSharedPreferences(
																"isToday",
																Context.MODE_PRIVATE)
																.edit()
																.putString(
																		"Time",
																		todayDate)
																.commit();
													}
												}

											});
									noticeDialog.setPositiveButton("确定", null);
									noticeDialog.show(MainScreen.this);
									noticeAllowed = false;
								}
								// Cleared even when today's notice was suppressed, so it is not
								// checked again this session.
								appConfig.bulletinText = null;
							} else {
								showNoticeDialog();
								appConfig.bulletinText = null;
							}


						}
					}
				}
			}
		}
	};

	/**
	 * Type 0 opens appConfig.downloadUrl with an ACTION_VIEW intent when it is non-empty. Type 1
	 * shows the pending bulletin unless the activity is finishing. Any other value does nothing.
	 */
	protected final void onUpgradeChoice(int type) {
		if (type == 0) {
			if (!TextUtils.isEmpty(appConfig.downloadUrl)) {
				Uri uri = Uri.parse(appConfig.downloadUrl);
				startActivity(new Intent("android.intent.action.VIEW", uri));
			}
		} else if (type == 1 && !TextUtils.isEmpty(appConfig.bulletinText) && !isFinishing()) {
			showNoticeDialog();
			appConfig.bulletinText = null;
		}
	}

	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * can never count as the second press within the window.
	 */
	private long lastBackPressTime;

	/**
	 * Click span that keeps its URL and opens it through PageNavigator with an empty title instead
	 * of an external browser.
	 */
	private final class LinkClickSpan extends ClickableSpan {
		private String url;

		LinkClickSpan(String url) {
			this.url = url;
		}

		@Override
		public final void onClick(View arg0) {
			PageNavigator.openUrl(MainScreen.this, this.url, "");
		}
	}

	ConfirmDialog noticeDialog;
	public static boolean noticeAllowed = true;
	/**
	 * Today's date as yyyy-MM-dd, shared between notifyTask and its dismiss listener.
	 */
	String todayDate;

	/**
	 * Page 0 is the left settings page and 1 the centre container. The settings fragment refreshes
	 * its phone text before being revealed, and only if it is already attached under its
	 * class-name tag.
	 */
	public final void switchToPage(int pageId) {
		SettingFragment fragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
		if (pageId == 0 && fragment != null) {
			fragment.updatePhoneText();
		}
		slideFrame.setCurrentItem(pageId);
	}

	@Override
	public final Fragment getLeftFragment() {
		return settingPage;
	}

	@Override
	public final Fragment getCenterFragment() {
		return container;
	}

	public final MainContainer getContainer() {
		return container;
	}

	@Override
	public void onBackPressed() {
		// Back is first handled in the order: in-container navigation, trade-login popups, custom
		// tab, leaving the settings page, then the double-press exit.
		boolean pass = false;
		if (container != null) {
			MainContainer mainContainer = container;
			if (!(mainContainer.currentFragment == null ||
					mainContainer.currentFragment.getPreviousFragment() == null)) {
				// The current fragment has a previous fragment, so back navigates inside the
				// container instead of leaving the screen.
				pass = true;
			}
		}
		if (pass) {
			container.onBackground();
			return;
		}
		if (!isFinishing()) {
			if (this.container.getSelectedTab() == RequestBuilder.TRADE_TAB) {
				TradeMainFragment tradeFragment = (TradeMainFragment) container.getFragmentCache().tradeFragment;
				boolean intercepted = false;
				// When pageType is 0 the trade fragment's current page is a TradeLogin. An open
				// login-error or online-time popup is dismissed and consumes the back press.
				if (tradeFragment.pageType == 0) {
					TradeLogin tradeLogin = (TradeLogin) tradeFragment.currentFragment;
					if (tradeLogin.loginErrorPopup != null && tradeLogin.loginErrorPopup.isShowing()) {
						tradeLogin.loginErrorPopup.dismiss();
						intercepted = true;
					} else if (tradeLogin.onlineTimePopup != null && tradeLogin.onlineTimePopup.isShowing()) {
						tradeLogin.onlineTimePopup.dismiss();
						intercepted = true;
					}
					if (intercepted) {
						return;
					}
				}
			} else if (this.container.getSelectedTab() == 1342177280) {
				// On this tab an existing custom fragment takes the back press; with none,
				// handling falls through to the exit logic.
				BaseFragment fragment = container.getFragmentCache().customFragment;
				if (fragment != null) {
					fragment.onBackground();
					return;
				}
			}
			// A second back press within 2.5 seconds exits the app
			long currentTime = System.currentTimeMillis();
			// E.g. a first press at t=10000 ms shows the hint and stores 10000; a second at 12000
			// gives 2000 ≤ 2500 and exits, while one at 13000 gives 3000 and shows the hint again.
			if (currentTime - lastBackPressTime <= 2500L) {
				super.onBackPressed();
				DzhApplication.getInstance().clearAllState();
			} else if (this.slideFrame.getCurrentItem() == 0) {
				this.slideFrame.setCurrentItem(1);
			} else {
				lastBackPressTime = currentTime;
				showToast(ResourceIds.StringIds2.hint_exit);
			}
		}
	}

	/**
	 * Ignored until init has created or found the container.
	 */
	public final void showTab(int tabId, Bundle bundle, int fragmentIndex) {
		if (container != null) {
			container.selectTab(tabId, bundle, fragmentIndex);
		}
	}

	@Override
	protected final void init(Bundle savedInstanceState) {
		appConfig.setMainScreenStarted(true);
		if (container == null) {
			// After recreation the fragment manager may still hold the container under its
			// class-name tag; reusing it avoids a duplicate container.
			container = (MainContainer) getSupportFragmentManager().findFragmentByTag(MainContainer.class.getSimpleName());
			if (container == null) {
				Bundle extras = getIntent().getExtras();
				int tabId = 0;
				int filtIndex = 0;
				if (extras != null) {
					tabId = extras.getInt("TAB_ID", 0);
					filtIndex = extras.getInt("fragment_index", 0);
				}
				container = new MainContainer();
				// A trade intent is dispatched directly, and the new container then gets no
				// arguments and opens its default tab.
				if (RequestBuilder.isTradeIntent(extras)) {
					RequestBuilder.handleTradeIntent(this, extras);
				} else {
					container.setArguments(extras);
				}
				container.tabChangeListener = new MainContainer.OnTabChangeListener() {
					@Override
					public final void onTabChanged(int tabId) {
						// Only for this app flag: the settings page can be swiped in on tab 0
						// alone; other tabs lock the frame.
						if (AppConfig.getAppFlag() == 8646 && slideFrame != null) {
							if (tabId == 0) {
								slideFrame.setScrollable(true);
							} else {
								slideFrame.setScrollable(false);
							}
						}
					}
				};
			}
		}
		if (settingPage == null) {
			settingPage = new SettingFragment();
			((SettingFragment) settingPage).themeListener = this;
		}
		setContentView(ResourceIds.Layout.main_screen);
		slideFrame = (SlideableFrame) findViewById(ResourceIds.Id.main_slideable_frame);
		slideFrame.setObserver(this);
		// Swiping starts disabled; only the tab listener above re-enables it.
		slideFrame.setScrollable(false);
		registerReceiver(upgradeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Both branches schedule the same 2 s prompt check.
		if (appConfig.hasNewVersion) {
			slideFrame.postDelayed(notifyTask, 2000L);
		} else {
			slideFrame.postDelayed(notifyTask, 2000L);
		}

		slideFrame.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 获取状态栏高、键盘高、屏幕密度
				if (appConfig.virtualKeyHeight == 0) {//尚未更新过
					BaseActivity actcontext = MainScreen.this;
					View contentView = actcontext.getWindow().findViewById(
							Window.ID_ANDROID_CONTENT);

					Rect frame = new Rect();
					int statusBarHeight = frame.top;
					actcontext.getWindow().getDecorView()
							.getWindowVisibleDisplayFrame(frame);

					// The visible display frame's top is taken as the status-bar height.
					appConfig.statusBarHeight = frame.top;
					if (actcontext.getWindow().findViewById(Window.ID_ANDROID_CONTENT) != null) {
						actcontext.getWindow()
								.findViewById(Window.ID_ANDROID_CONTENT).getTop();
					}
					int curDisplayHeight = ((WindowManager) actcontext
							.getSystemService(Context.WINDOW_SERVICE))
							.getDefaultDisplay().getHeight();
					// Space below the visible frame, e.g. display height 1920 and frame bottom
					// 1800 give 120 px.
					int virtualKeyboardTop = curDisplayHeight - frame.bottom;
					appConfig.virtualKeyHeight = virtualKeyboardTop;

					DisplayMetrics dm = new DisplayMetrics();
					actcontext.getWindowManager().getDefaultDisplay()
							.getMetrics(dm);
					appConfig.density = dm.density;

					appConfig.screenWidth = dm.widthPixels;
					appConfig.screenHeight = dm.heightPixels;

					// E.g. 1920 px tall, status bar 60 and bottom gap 120 give a content height of
					// 1740.
					appConfig.contentHeight = dm.heightPixels - frame.top
							- virtualKeyboardTop;
				}
			}
		}, 1000l);


		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// A launch intent that carries a stock opens that stock's page on top of the main
			// screen.
			StockVo sd = (StockVo) extras.getParcelable("stock_vo");
			if (sd != null) {
				PageNavigator.openStock(this, sd, extras);
			}
		}

		// For this app flag, a stored tab opens by default during a daily time window held in
		// preferences, 09:00 to 16:00 unless changed.
		if (AppConfig.getAppFlag() == 8624) {
			SharedPreferences sharedPreferences = DzhApplication.getInstance()
					.getSharedPreferences("DefaultScreen",
							Context.MODE_PRIVATE);
			int beginTagHH = sharedPreferences.getInt("Begin_Hour_Tag", 9);

			int beginTagMM = sharedPreferences.getInt("Begin_Minute_Tag", 0);

			int endTagHH = sharedPreferences.getInt("End_Hour_Tag", 16);

			int endTagMM = sharedPreferences.getInt("End_Minute_Tag", 0);

			Calendar c = Calendar.getInstance();
			int nowTagHH = c.get(Calendar.HOUR_OF_DAY);
			int nowTagMM = c.get(Calendar.MINUTE);

			// Times become minutes since midnight: 9:00 gives 540, 16:00 gives 960 and 10:30 gives
			// 630, which lies inside and selects the stored tab. Both ends are inclusive.
			int beginTags = beginTagHH * 60 + beginTagMM;

			int endTags = endTagHH * 60 + endTagMM;

			int nowTags = nowTagHH * 60 + nowTagMM;

			if (nowTags >= beginTags && nowTags <= endTags) {
				SharedPreferences sharedPreferences2 = DzhApplication
						.getInstance().getSharedPreferences("DefaultScreen",
								Context.MODE_PRIVATE);

				int pageSwitch = sharedPreferences2.getInt("Page_Switch_Tag",
						268435456);

				showTab(pageSwitch, null, 0);
			}
		}

		// Pending crash info is uploaded 30 s after start. For this flag it goes through the
		// signed request channel, otherwise through a direct HTTP post on a worker thread.
		if (AppConfig.getAppFlag() == 8627) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					SharedPreferences preferences = getSharedPreferences(
							"BugFile", Context.MODE_PRIVATE);
					String bugInfo = preferences
							.getString("bugInfo", "");
					if (!TextUtils.isEmpty(bugInfo)) {
						String bugTime = preferences.getString(
								"bugTime", "");

						// Builds a form-encoded parameter string: app flag, OS, versions, crash
						// time and text, device model and user flag. The tel value stays empty on
						// this path.
						StringBuffer GETbuffer = new StringBuffer("");
						GETbuffer.append("security=").append(
								AppConfig.getAppFlag());
						GETbuffer.append("&os=1");
						GETbuffer.append("&os_version=").append(
								Build.VERSION.RELEASE);
						GETbuffer.append("&app_name=").append(
								AppConfig.getQsName());
						GETbuffer.append("&app_version=").append(
								appConfig.clientVersion);
						GETbuffer.append("&time=").append(bugTime);
						GETbuffer.append("&bugs=").append(bugInfo);
						GETbuffer.append("&equipment=").append(
								Build.MODEL);
						GETbuffer.append("&user_flag=").append(
								RequestBuilder.getUserFlag());
						GETbuffer.append("&tel=");

						uploadLocalLog(GETbuffer
								.toString());
					}
				}
			}, 30 * 1000);
		} else if (AppConfig.enableFlag) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The HTTP post runs off the main thread; only the preferences edit follows
					// it.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							SharedPreferences preferences = getSharedPreferences(
									"BugFile", Context.MODE_PRIVATE);
							String bugInfo = preferences
									.getString("bugInfo", "");
							if (!TextUtils.isEmpty(bugInfo)) {
								String bugTime = preferences.getString(
										"bugTime", "");

								StringBuffer GETbuffer = new StringBuffer("");
								GETbuffer.append("security=").append(
										AppConfig.getAppFlag());
								GETbuffer.append("&os=1");
								GETbuffer.append("&os_version=").append(
										Build.VERSION.RELEASE);
								GETbuffer.append("&app_name=").append(
										AppConfig.getQsName());
								GETbuffer.append("&app_version=").append(
										appConfig.clientVersion);
								GETbuffer.append("&time=").append(bugTime);
								GETbuffer.append("&bugs=").append(bugInfo);
								GETbuffer.append("&equipment=").append(
										Build.MODEL);
								GETbuffer.append("&user_flag=").append(
										RequestBuilder.getUserFlag());
								GETbuffer.append("&tel=");
								// The tel field carries the first login-info entry, or "0" when
								// none is stored.
								if (DatabaseHelper.loginInfo != null
										&& DatabaseHelper.loginInfo.length != 0) {
									GETbuffer.append(DatabaseHelper.loginInfo[0]);
								} else {
									GETbuffer.append("0");
								}

								String bugGETurl = "https://crashlog.example:8414/api/uploadCrashLog";
								String backMessage = HttpUtil.post(bugGETurl,
										GETbuffer.toString());
								if (backMessage != null && backMessage.length() > 0) {
									try {
										JSONObject json = new JSONObject(
												backMessage);
										JSONObject jsonObject2 = json
												.optJSONObject("header");
										int errorNum = jsonObject2.getInt("error");
										// The stored crash info is removed only when the response
										// header's error is 200, so a failed upload is retried on
										// a later launch.
										if (errorNum == 200) {
											preferences.edit().remove("bugInfo")
													.commit();
										}
									} catch (JSONException e) {
									}
								}
							}
						}
					});
					thread.start();
				}
			}, 30 * 1000);
		}
	}

	/**
	 * Kept so handleResponse can match the reply to this exact request by identity.
	 */
	private SignedRequest logRequest;

	public final void uploadLocalLog(String localLog) {
		logRequest = new SignedRequest("X300015");
		logRequest.putParam("local_log", localLog);
		// The signed query text is built after the parameter is added, so it covers local_log.
		logRequest.text = logRequest.buildSecretQuery();
		logRequest.setListener(this);
		RequestManager.getInstance().sendRequest(logRequest);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		// Only binary replies to the crash-log request are handled; other requests routed here are
		// ignored.
		if ((response instanceof BinaryResponse) && (request == logRequest)) {
			BinaryResponse htmlKey = (BinaryResponse) response;
			if (htmlKey != null) {
				// The bytes are decoded with the platform default charset before parsing.
				String data = new String(htmlKey.data);
				ResponseParser value = new ResponseParser(data);
				// A null errorNo becomes "" and counts as failure; only "0" removes the stored
				// crash info, otherwise errorInfo is shown in a toast.
				if (StringUtils.nullToEmpty(value.status.errorNo).equals("0")) {
					getSharedPreferences("BugFile", 0).edit().remove("bugInfo").commit();
				} else {
					Toast.makeText(this, value.status.errorInfo, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void handleTimeout(Request request) {
	}

	@Override
	public void netException(Request request, Exception e) {
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(upgradeReceiver);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Acts only if the container already exists once super.onCreate returns; the tab and index
		// come from the keys written in onSaveInstanceState.
		if (savedInstanceState != null && this.container != null) {
			int tabId = savedInstanceState.getInt("TAB_ID", 0);
			int fragmentIndex = savedInstanceState.getInt("fragment_index", 0);
			this.container.selectTab(tabId, null, fragmentIndex);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Applies the same saved tab and index again once state restoration runs.
		if (savedInstanceState != null && this.container != null) {
			int tabId = savedInstanceState.getInt("TAB_ID", 0);
			int fragmentIndex = savedInstanceState.getInt("fragment_index", 0);
			this.container.selectTab(tabId, null, fragmentIndex);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.container != null) {
			// Uses the same keys as the intent extras, so launch and restore share one format.
			outState.putInt("TAB_ID", this.container.getSelectedTab());
			outState.putInt("fragment_index", this.container.getSelectedIndex());
		}
	}

	@Override
	protected final void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		// The container is themed only while attached, since an unattached fragment has no views
		// to update.
		if (this.container != null && this.container.isAdded()) {
			this.container.setTheme(appConfig.screenState);
		}
		if (this.settingPage != null) {
			((SettingFragment) this.settingPage).syncTheme();
		}
	}

	@Override
	public final void onThemeChanged() {
		screenState = appConfig.screenState;
		onThemeChanged(screenState);
	}

}
