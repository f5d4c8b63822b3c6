/*
 * Renders a vertical list of stock comment rows from JsonPLItem data. setMainData appends items
 * and inflates one row view per new item, inserted at the same index as the item. With a positive
 * hot count, the first rows use a card layout with reply, like and read counters, and later rows
 * use a simpler floor layout with nested sub-comments. Clicks either open the item's link through
 * PageNavigator, based on its call or author type, or show a small reply/like popup above the row.
 * The anchorView, currentItem and popup fields are shared between row click handlers and the
 * popup's handlers, so the popup acts on whichever row opened it last.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.model.stock.JsonPLItem;
import com.android.dazhihui.ui.screen.stock.KeyFlagMap;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentView extends LinearLayout {
	private LayoutInflater inflater;
	/**
	 * Every item ever passed to setMainData, in display order; the size before an append tells
	 * where the new rows start.
	 */
	private List<JsonPLItem> items = new ArrayList<JsonPLItem>();
	/**
	 * Count of leading items shown with the card layout. It is read while rows are built, so it
	 * must be set before the matching setMainData call.
	 */
	private int hotNumbers = 0;
	private int recentsNumbers = 0;
	private String commentId;
	/**
	 * Date prefix in yyyy-MM-dd form, computed once at construction and compared against each
	 * item's time string.
	 */
	private String today;
	protected String stockCode = "";
	/**
	 * Row or view that most recently opened the popup or handled a row click; the popup's like
	 * handler reads its tag_first tag.
	 */
	View anchorView;
	private JsonPLItem currentItem;
	private Context context;
	Activity activity;
	/**
	 * Created lazily on the first showPopup and reused afterwards, so its click listeners are
	 * attached only once.
	 */
	private PopupWindow popupWindow;
	private TextView replyText;
	private TextView zanText;
	/**
	 * Single Toast reused by showToast, so a new message replaces the text of the current one
	 * instead of queuing another.
	 */
	private Toast toast;
	/**
	 * Pixel height of the popup, taken from the dip55 dimension resource.
	 */
	private int itemHeight;
	SubFloorClickListener subFloorClickListener;

	/**
	 * Both constructors do the same setup: vertical orientation, the inflater, today's date string
	 * and the popup height.
	 */
	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		setOrientation(LinearLayout.VERTICAL);
		today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		itemHeight = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip55);
	}

	public CommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = LayoutInflater.from(context);
		setOrientation(LinearLayout.VERTICAL);
		today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		itemHeight = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip55);
	}

	/**
	 * Appends the given items and builds views only for the new ones. Earlier rows are kept, so
	 * repeated calls page in more comments.
	 */
	public void setMainData(ArrayList<JsonPLItem> _hashMaps) {
		// Index of the first new item; the loop runs from here to the new end of the list.
		int j = this.items.size();
		this.items.addAll(_hashMaps);
		if ((this.items == null) || (this.items.size() <= 0))
			return;
		while (j < this.items.size()) {
			final ViewGroup localViewGroup;
			final JsonPLItem jsonPLItem = items.get(j);
			// Picks the layout by position. For example, with hotNumbers 3, items 0 to 2 take the
			// card branch below and item 3 onward take this floor branch. With hotNumbers 0 or
			// less, every item takes this branch.
			if ((this.hotNumbers <= 0) || (j >= this.hotNumbers)) {
				localViewGroup = (ViewGroup) this.inflater.inflate(
						ResourceIds.Layout.comment_floor_child_hot_new, null);
				RelativeLayout hotTag = (RelativeLayout) localViewGroup
						.findViewById(ResourceIds.Id.hotComment_tag_rl);
				TextView floor_cap = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_cap);
				if ((jsonPLItem.getCap() != null) && (!jsonPLItem.getCap().isEmpty())) {
					floor_cap.setText(jsonPLItem.getCap());
					floor_cap.setVisibility(View.VISIBLE);
				} else
					floor_cap.setVisibility(View.GONE);
				View comment_top = localViewGroup.findViewById(ResourceIds.Id.comment_top);
				List<JsonPLItem.UtilsItem> remarks = jsonPLItem.getRemarks();
				int remarksSize = 0;
				if (remarks != null) {
					remarksSize = remarks.size();
				}
				// Shows the hot tag on one floor row only: the row right after the card rows. With
				// hotNumbers 3 that is item 3, and with hotNumbers 0 it is item 0.
				if ((this.hotNumbers != 0) && (j == 0))
					hotTag.setVisibility(View.VISIBLE);
				else if (j == this.hotNumbers)
					hotTag.setVisibility(View.VISIBLE);
				else
					hotTag.setVisibility(View.GONE);
				TextView floor_date = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_date);
				TextView floor_name = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_name);
				TextView floor_content = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_content);
				TextView floor_zan = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_zan);
				ImageView floor_zan_iv = (ImageView) localViewGroup.findViewById(ResourceIds.Id.floor_zan_iv);
				// The default tag holds the item, which showPopup reads. The keyed tags hold this
				// row's like count and like icon, so the popup's like handler can reach them
				// through anchorView.
				comment_top.setTag(jsonPLItem);
				floor_content.setTag(jsonPLItem);
				floor_name.setText(jsonPLItem.getIp());
				floor_content.setText(jsonPLItem.getContent());
				comment_top.setTag(ResourceIds.Id.tag_first, floor_zan);
				floor_content.setTag(ResourceIds.Id.tag_first, floor_zan);
				comment_top.setTag(ResourceIds.Id.tag_second, floor_zan_iv);
				floor_content.setTag(ResourceIds.Id.tag_second, floor_zan_iv);

				String valCS = jsonPLItem.getOtime();
				// The time string must be at least 16 characters, laid out as yyyy-MM-dd HH:mm.
				// Times from today show the "今日 " prefix plus characters 11 to 15 (hour and
				// minute). Other times show characters 5 to 15 (month, day and time). An empty
				// string leaves the date text unset.
				if (valCS.startsWith(today)) {
					valCS = (new StringBuilder("今日 ").append(valCS.subSequence(11, 16)))
							.toString();
					floor_date.setText(valCS);
				} else if (!"".equals(valCS))
					floor_date.setText(valCS.subSequence(5, 16));
				localViewGroup.setTag(jsonPLItem.getId());
				floor_zan.setText((jsonPLItem.getGood()));
				comment_top.setOnClickListener(new View.OnClickListener() {
					public final void onClick(View view) {
						showPopup(view);
					}
				});
				floor_content.setOnClickListener(new View.OnClickListener() {
					public final void onClick(View view) {
						showPopup(view);
					}
				});
				CommentChildView subfloor_view = (CommentChildView) localViewGroup
						.findViewById(ResourceIds.Id.sub_floors);
				// An empty floor counts as 0. A non-numeric floor string makes Integer.valueOf
				// throw.
				int floorNumber = TextUtils.isEmpty(jsonPLItem.getFloor()) ? 0
						: Integer.valueOf(jsonPLItem.getFloor()).intValue();
				if ((jsonPLItem.getRemarks() != null)
						&& (remarksSize > 0)) {
					// The floor value is compared with the number of shown remarks plus one. For
					// example, floor 5 with 3 remarks gives 5 > 4, so true is passed; floor 4 with
					// 3 remarks passes false.
					if (floorNumber <= (jsonPLItem.getRemarks().size() + 1))
						subfloor_view.setHideViewVisible(false);
					else
						subfloor_view.setHideViewVisible(true);
					subfloor_view.setTag(jsonPLItem);
					subfloor_view.setCommentId(jsonPLItem.getId());
					subfloor_view.setSubFloorClickListener(subFloorClickListener);
					subfloor_view.setSubComments(jsonPLItem.getRemarks());
					subfloor_view.refresh();
				} else
					subfloor_view.setVisibility(View.GONE);

			} else {
				// Card branch, used only while hotNumbers is positive and j is below it.
				localViewGroup = (ViewGroup) this.inflater.inflate(
						ResourceIds.Layout.comment_floor_listview_child_bztj, null);
				View comment_hot_tag = localViewGroup.findViewById(ResourceIds.Id.hotComment_tag);
				TextView floor_name = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_name);
				TextView floor_cap = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_cap);
				TextView floor_title = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_title);
				TextView floor_content = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_content);
				LinearLayout floor_three_menu = (LinearLayout) localViewGroup
						.findViewById(ResourceIds.Id.floor_three_menu);
				LinearLayout floorClickArea = (LinearLayout) localViewGroup
						.findViewById(ResourceIds.Id.floor_click_area);
				TextView menu_comment = (TextView) localViewGroup.findViewById(ResourceIds.Id.menu_comment);
				TextView menu_zan = (TextView) localViewGroup.findViewById(ResourceIds.Id.menu_zan);
				TextView menu_view = (TextView) localViewGroup.findViewById(ResourceIds.Id.menu_view);
				View menu_click_comment = localViewGroup.findViewById(ResourceIds.Id.menu_click_comment);
				View menu_click_zan = localViewGroup.findViewById(ResourceIds.Id.menu_click_zan);
				View menu_click_view = localViewGroup.findViewById(ResourceIds.Id.menu_click_view);
				final ImageView menu_zan_img = (ImageView) localViewGroup.findViewById(ResourceIds.Id.menu_image_zan);

				TextView floor_date = (TextView) localViewGroup.findViewById(ResourceIds.Id.floor_date_bztj);
				View more_bztj = localViewGroup.findViewById(ResourceIds.Id.more_bztj);
				floor_content.setTag(jsonPLItem);
				floor_name.setTag(jsonPLItem);
				floor_title.setTag(jsonPLItem);
				floorClickArea.setTag(jsonPLItem);
				localViewGroup.setTag(jsonPLItem.getId());
				// Only the last card row, item hotNumbers - 1, shows the "more" control, which
				// records event 20074 when clicked.
				if ((this.hotNumbers != 0) && (j == this.hotNumbers - 1)) {
					more_bztj.setVisibility(View.VISIBLE);
					more_bztj.setOnClickListener(new View.OnClickListener() {
						public final void onClick(View view) {
							StringUtils.recordEvent(stockCode, 20074);
							if (subFloorClickListener != null) {
								// the listener declares no callbacks
							}
						}
					});
				} else
					more_bztj.setVisibility(View.GONE);
				floor_name.setText(jsonPLItem.getIp());
				if ((jsonPLItem.getCap() != null) && (!jsonPLItem.getCap().isEmpty())) {
					floor_cap.setText((jsonPLItem.getCap()));
					floor_cap.setVisibility(View.VISIBLE);
				} else
					floor_cap.setVisibility(View.GONE);
				String valCS = (jsonPLItem.getOtime());
				if (valCS.startsWith(today)) {
					valCS = (new StringBuilder("今日 "))
							.append(valCS.subSequence(11, 16)).toString();
					floor_date.setText(valCS);
				} else if (!"".equals(valCS))
					floor_date.setText(valCS.subSequence(5, 16));
				if ((jsonPLItem.getTitle() == null) || (jsonPLItem.getTitle().isEmpty())) {
					floor_title.setVisibility(View.GONE);
				} else {
					floor_title.setText(jsonPLItem.getTitle());
					floor_title.setVisibility(View.VISIBLE);
				}
				if ((jsonPLItem.getContent() == null) || (jsonPLItem.getContent().isEmpty())) {
					floor_content.setVisibility(View.GONE);
				} else {
					floor_content.setText(jsonPLItem.getContent());
					floor_content.setVisibility(View.VISIBLE);
				}

				// An empty, null or "0" call type means an ordinary comment, so the three-counter
				// menu is filled in. Other call types leave the menu at its layout default and
				// make the click handlers open callurl instead.
				String strCallype = jsonPLItem.getCalltype();
				if ((strCallype == null) || (strCallype.isEmpty()) || ("0".equals(strCallype))) {
					floor_three_menu.setVisibility(View.VISIBLE);
					menu_comment.setText(jsonPLItem.getReply());
					// A nonzero count is drawn orange (#ff8208) and a zero count grey (#757575).
					// The read count below follows the same rule, using an HTML font tag.
					if (!(jsonPLItem.getReply()).equals("0")) {
						menu_comment.setTextColor(Color
								.parseColor("#ff8208"));
					} else {
						menu_comment.setTextColor(Color
								.parseColor("#757575"));
					}

					menu_zan.setText((jsonPLItem.getGood()));
					if (!(jsonPLItem.getGood()).equals("0")) {
						menu_zan.setTextColor(Color.parseColor("#ff8208"));
					} else {
						menu_zan.setTextColor(Color.parseColor("#757575"));
					}

					if (!(jsonPLItem.getView()).equals("0")) {
						menu_view
								.setText(Html
										.fromHtml("阅读  <font color='#ff8208'><b>"
												+ jsonPLItem.getView() + "</b></font>"));
					} else {
						menu_view
								.setText(Html
										.fromHtml("阅读  " + jsonPLItem.getView()));
					}

					menu_click_comment.setTag(jsonPLItem);
					menu_click_zan.setTag(jsonPLItem);
					menu_click_view.setTag(jsonPLItem);
					// The selection is reset first, then set only when KeyFlagMap.flags holds true
					// for this comment id. A selected icon means the comment is already liked.
					menu_zan_img.setSelected(false);
					if ((KeyFlagMap.flags.get(jsonPLItem.getId()) != null)
							&& (KeyFlagMap.flags.get(jsonPLItem.getId()).booleanValue())) {
						menu_zan_img.setSelected(true);
					}

					// Records event 20072. For ordinary comments it only records this row as
					// anchorView, and only when a listener is set. Call type "1" opens callurl
					// through the activity, and "2" opens it through this view's context.
					menu_click_comment
							.setOnClickListener(new View.OnClickListener() {
								public final void onClick(View view) {
									StringUtils.recordEvent(stockCode, 20072);// 记录打点
									final JsonPLItem item = (JsonPLItem) view.getTag();
									String strCallype = item.getCalltype();
									if ((strCallype == null)
											|| (strCallype.isEmpty())
											|| ("0".equals(strCallype))) {
										if (subFloorClickListener != null) {
											anchorView = localViewGroup;
										}
									} else {
										if ("1".equals(item.getCalltype())) {
											PageNavigator
													.openUrl(
															activity,
															null,
															item.getCallurl(),
															null);
										} else if ("2".equals(item
												.getCalltype())) {
											PageNavigator.openUrl(
													item.getCallurl(),
													getContext());
										}

									}
								}
							});
					// Records event 20073. An already selected like icon shows the "已赞" toast
					// instead of liking again.
					menu_click_zan.setOnClickListener(new View.OnClickListener() {
						public final void onClick(View view) {
							StringUtils.recordEvent(stockCode, 20073);// 记录打点
							if (menu_zan_img.isSelected()) {
								showToast("已赞");
							} else {
								if (subFloorClickListener != null) {
									final JsonPLItem item = (JsonPLItem) view.getTag();
									anchorView = localViewGroup;
									item.getId();
								}
							}

						}
					});
					menu_click_view
							.setOnClickListener(new View.OnClickListener() {
								public final void onClick(View view) {
									StringUtils.recordEvent(stockCode, 20071);// 记录打点
									final JsonPLItem item = (JsonPLItem) view.getTag();
									String strCallype = item.getCalltype();
									if ((strCallype == null)
											|| (strCallype.isEmpty())
											|| ("0".equals(strCallype))) {
										if (subFloorClickListener != null) {
											anchorView = localViewGroup;
										}
									} else {
										if ("1".equals(item.getCalltype())) {
											PageNavigator
													.openUrl(
															activity,
															null,
															item.getCallurl(),
															null);
										} else if ("2".equals(item
												.getCalltype())) {
											PageNavigator.openUrl(
													item.getCallurl(),
													getContext());
										}
									}
								}
							});
				}
				// Author types "1" and "2" get an underlined, clickable name that opens
				// authorlink, using the same "1" and "2" routing as callurl.
				if (("1".equals((jsonPLItem.getAuthortype())))||("2".equals((jsonPLItem.getAuthortype())))) {
					// 先设置下划线
					floor_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					// 抗锯齿
					floor_name.getPaint().setAntiAlias(true);

					floor_name.setOnClickListener(new View.OnClickListener() {
						public final void onClick(View view) {
							final JsonPLItem item = (JsonPLItem) view.getTag();
							String strCallype = item.getAuthortype();
							if ((strCallype != null)
									&& (!strCallype.isEmpty())
									&& (!"0".equals(strCallype))) {
								if ("1".equals(item.getAuthortype()))
									PageNavigator.openUrl(activity,
											null, item.getAuthorlink(), null);
								else if ("2".equals(item.getAuthortype()))
									PageNavigator.openUrl(item.getAuthorlink(),
											getContext());
							}
						}
					});
				}

				// Tapping the card body behaves like the read counter, recording event 20071 with
				// the same anchor-or-open-url logic.
				floorClickArea.setOnClickListener(new View.OnClickListener() {
					public final void onClick(View view) {
						StringUtils.recordEvent(stockCode, 20071);// 记录打点
						final JsonPLItem item = (JsonPLItem) view.getTag();
						String strCallype = item.getCalltype();
						if ((strCallype == null) || (strCallype.isEmpty())
								|| ("0".equals(strCallype))) {
							if (subFloorClickListener != null) {
								anchorView = localViewGroup;
							}
						} else {
							if ("1".equals(item.getCalltype())) {
								PageNavigator.openUrl(activity, null,
										item.getCallurl(), null);
							} else if ("2".equals(item.getCalltype())) {
								PageNavigator.openUrl(item.getCallurl(),
										getContext());
							}
						}
					}
				});

			}
			// Inserts at index j, so child views stay aligned with item indices as long as rows
			// are added only through this method.
			this.addView(localViewGroup, j);
			++j;
		}

	}

	public void setSubFloorClickListener(
			SubFloorClickListener paramOnSubFloorListener) {
		this.subFloorClickListener = paramOnSubFloorListener;
	}

	/**
	 * Must be called before the setMainData call whose rows it should affect; rows already built
	 * are not rebuilt.
	 */
	public void setHotDataNumbers(int paramInt) {
		this.hotNumbers = paramInt;
	}

	public void setRecentsDataNumbers(int paramInt) {
		this.recentsNumbers = paramInt;
	}

	/**
	 * The popup opens only when the device MAC in AppConfig differs from the comment's MAC, so it
	 * never appears on the user's own comments. The tapped view must carry a JsonPLItem as its
	 * tag.
	 */
	public final void showPopup(View paramView) {
		this.currentItem = (JsonPLItem) paramView.getTag();
		this.commentId = this.currentItem.getId();
		if (!(AppConfig.getInstance().mac).equals(this.currentItem.getMac())) {
			int[] arrayOfInt = new int[2];
			paramView.getLocationOnScreen(arrayOfInt);
			this.anchorView = paramView;
			// The popup is half the screen width wide and itemHeight tall. It is focusable and
			// dismissed by outside touches; a background drawable is set so outside-touch
			// dismissal takes effect.
			if (this.popupWindow == null) {
				View localView = LayoutInflater.from(this.context).inflate(
						ResourceIds.Layout.comment_dialog, null);
				this.replyText = ((TextView) localView
						.findViewById(ResourceIds.Id.reply_comment));
				this.zanText = ((TextView) localView
						.findViewById(ResourceIds.Id.zan_comment));
				this.popupWindow = new PopupWindow(localView);
				this.popupWindow.setWidth(AppConfig.getInstance().screenWidth / 2);
				this.popupWindow.setHeight(this.itemHeight);
				this.popupWindow.setFocusable(true);
				this.popupWindow.setTouchable(true);
				this.popupWindow.setOutsideTouchable(true);
				this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
				this.replyText
						.setOnClickListener(new View.OnClickListener() {
							public final void onClick(View paramView) {
								popupWindow.dismiss();
								if (subFloorClickListener != null) {
									// the listener declares no callbacks
								}
							}
						});
				// Reads the like-count view stored under tag_first on the current anchorView. If
				// that view is selected, it shows "已赞".
				this.zanText.setOnClickListener(new View.OnClickListener() {
					public final void onClick(View paramView) {
						popupWindow.dismiss();
						if (anchorView != null) {
							TextView localTextView = (TextView) anchorView.getTag(ResourceIds.Id.tag_first);
							if ((localTextView != null)
									&& (localTextView.isSelected()))
								showToast("已赞");
						}
					}
				});
			}
			// Centers the popup horizontally over the tapped view and places it just above it. For
			// example, with a 1080-pixel screen the popup is 540 wide; for a view at x 0 and width
			// 1080, x is 0 + 540 - 270 = 270, and y is the view's top minus itemHeight.
			this.popupWindow.showAtLocation(paramView, Gravity.NO_GRAVITY, arrayOfInt[0]
					+ paramView.getWidth() / 2
					- this.popupWindow.getWidth() / 2, arrayOfInt[1]
					- this.popupWindow.getHeight());
		}

	}

	@Override
	public void addView(View itemView) {
		super.addView(itemView);
	}

	public void setActivity(FragmentActivity paramFragmentActivity) {
		this.activity = paramFragmentActivity;
	}

	public int getHotNumbers() {
		return this.hotNumbers;
	}

	/**
	 * The first call creates the Toast with a short duration; later calls only swap its text
	 * before showing it.
	 */
	public final void showToast(String paramString) {
		if (this.toast != null)
			this.toast.setText(paramString);
		else {
			this.toast = Toast.makeText(this.context, paramString,
					Toast.LENGTH_SHORT);
		}
		this.toast.show();
	}

	public String getmStockCode() {
		return stockCode;
	}

	public void setmStockCode(String mStockCode) {
		this.stockCode = mStockCode;
	}

	/**
	 * Holder type passed down to the sub-floor views. Most handlers here act only when it is
	 * non-null.
	 */
	public interface SubFloorClickListener {
	}
}
