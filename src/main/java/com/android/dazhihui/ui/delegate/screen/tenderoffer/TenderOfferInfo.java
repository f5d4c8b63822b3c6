/*
 * Fetches tender offer records from the trade server when the user is logged in and shows them in
 * a ListView that can be searched and whose rows can be expanded. handleResponse turns each
 * returned row into an OfferItem, using the field ids and titles that a dictionary supplies. It
 * hands the list to one TenderOfferAdapter, which is created on the first successful response and
 * reused afterwards. The adapter's items list is what getView reads and what OfferFilter replaces.
 * Typing in the search box runs the filter against each item's sortKey, and scrolling the list
 * hides the soft keyboard.
 */
package com.android.dazhihui.ui.delegate.screen.tenderoffer;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 要约收购信息
 */
public class TenderOfferInfo extends DelegateBaseFragment {
    /** 表格 */
    private ListView listView;
    /** 搜索区域 */
    private RelativeLayout searchLayout;
    /** 搜索框输入框 */
    EditText searchEdit;
    /** 清空按钮 */
    ImageView clearButton;
    /**
     * Stays null until the first successful response with rows, so the search watcher checks for
     * null before filtering.
     */
    TenderOfferAdapter adapter;

    /** 根视图 */
    private View rootView;

    /**
     * Kept so handleResponse can ignore responses that belong to any other request.
     */
    private TradeRequest request = null;

    /**
     * Column 0 and column 1 of each item fill the row header, and every later column is shown as a
     * name/value pair under that header.
     */
    final class TenderOfferAdapter extends BaseAdapter implements Filterable {
        /**
         * Points at the listener of the row most recently passed to getView; getView sets its
         * position and holder just before returning.
         */
        ItemClickListener clickListener;
        /**
         * Replaced as a whole, either by handleResponse or by OfferFilter.publishResults, and
         * never changed in place.
         */
        List<OfferItem> items = new ArrayList<OfferItem>();
        private LayoutInflater inflater;
        /**
         * Scratch fields reused on each getView call, not kept for each row.
         */
        ViewHolder holder;
        OfferItem data;
        /**
         * Dictionary titles, indexed in step with OfferItem.values; the first two label the header
         * and the rest label the detail fields.
         */
        final String[] titles;

        public TenderOfferAdapter(String[] titles) {
            this.titles = titles;
            inflater = LayoutInflater.from(getActivity());
        }

        /**
         * One instance is made per inflated row view and stored as a tag on it, so a recycled view
         * keeps its listener while getView points it at the new position.
         */
        final class ItemClickListener implements View.OnClickListener {
            int position;
            ViewHolder holder;

            /**
             * Flips the expanded flag of the item, not of the view, so getView can restore the
             * right state when the row is recycled.
             */
            @Override
            public final void onClick(View v) {
                if (items.get(position).expanded) {
                    holder.layoutGone.setVisibility(View.GONE);
                    holder.arrowView.setImageResource(ResourceIds.Drawable2.list_arrow_down_selector);
                    items.get(position).expanded = false;
                } else {
                    holder.layoutGone.setVisibility(View.VISIBLE);
                    holder.arrowView.setImageResource(ResourceIds.Drawable2.list_arrow_up_selector);
                    items.get(position).expanded = true;
                }
            }
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is built only when no recycled view is available; the number of
            // detail fields depends on the length of titles.
            if (convertView == null) {
                // 组装view
                convertView = inflater.inflate(ResourceIds.Layout.trade_tender_offer_info_item_layout, null);
                // 生成相应的ViewHolder对象
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(ResourceIds.Id.tv_1);
                holder.valueView = (TextView) convertView.findViewById(ResourceIds.Id.tv_2);
                holder.arrowView = (ImageView) convertView.findViewById(ResourceIds.Id.iv);
                clickListener = new ItemClickListener();
                holder.arrowView.setOnClickListener(clickListener);
                // Stored under the arrow view's id as the key, so it can sit alongside the
                // ViewHolder, which is stored as the plain tag below.
                convertView.setTag(holder.arrowView.getId(), clickListener);
                holder.layoutShow = (LinearLayout) convertView.findViewById(ResourceIds.Id.ll_show);
                holder.layoutGone = (LinearLayout) convertView.findViewById(ResourceIds.Id.ll_gone);

                // One detail view for each title after the first two; with 9 titles that gives 7
                // detail views.
                View[] views = new View[titles.length - 2];
                holder.nameViews = new TextView[titles.length - 2];
                holder.sourceViews = new TextView[titles.length - 2];
                for (int i = 0; i < views.length; i++) {
                    views[i] = inflater.inflate(ResourceIds.Layout.trade_tender_offer_info_text_layout, null);
                    holder.nameViews[i] = (TextView) views[i].findViewById(ResourceIds.Id.tv_name);
                    holder.sourceViews[i] = (TextView) views[i].findViewById(ResourceIds.Id.tv_source);
                    //前5个字段直接显示，其余的放入折叠区域
                    if (i <= 4) {
                        // Indices 0 to 4 go to the visible block. With 9 titles, detail views 5
                        // and 6 end up in the collapsible block.
                        holder.layoutShow.addView(views[i]);
                    } else {
                        holder.layoutGone.addView(views[i]);
                    }
                }

                // With 7 or fewer titles there are at most 5 detail views, all of them in the
                // visible block, so there is nothing to expand and the arrow is hidden.
                if (titles.length <= 7) {
                    holder.arrowView.setVisibility(View.GONE);
                } else {
                    holder.arrowView.setVisibility(View.VISIBLE);
                }

                // 关联
                convertView.setTag(holder);
            } else {
                // 取出holder
                holder = (ViewHolder) convertView.getTag();
                // Gets back the listener stored under the arrow id when this view was first
                // inflated.
                clickListener = (ItemClickListener) convertView.getTag(holder.arrowView.getId());
            }

            data = items.get(position);

            // Layout state is set again from the item on every call, because a recycled view may
            // still show the state of another row.
            if (data.expanded) {
                holder.arrowView.setImageResource(ResourceIds.Drawable2.list_arrow_up_selector);
                holder.layoutGone.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setImageResource(ResourceIds.Drawable2.list_arrow_down_selector);
                holder.layoutGone.setVisibility(View.GONE);
            }

            //设置数据
            holder.titleView.setText(data.values[0]);
            holder.valueView.setText(data.values[1]);

            // Title i+2 pairs with value i+2. This requires each item's values array to be at
            // least as long as titles.
            for (int i = 0; i < titles.length - 2; i++) {
                holder.nameViews[i].setText(titles[i + 2]);
                holder.sourceViews[i].setText(data.values[i + 2]);
            }

            // Rebinds the shared row listener to this position, so a tap toggles the item now
            // shown in this view.
            clickListener.position = position;
            clickListener.holder = holder;
            return convertView;
        }

        private Filter filter;

        /**
         * A snapshot of items taken the first time the filter runs. Every later search is matched
         * against this snapshot and not against the current items.
         */
        private List<OfferItem> originalItems = null;
        /**
         * Guards copies of originalItems, because performFiltering runs on a worker thread of
         * Filter.
         */
        private final Object lock = new Object();

        @Override
        public final Filter getFilter() {
            // Created lazily and reused, so repeated text changes go through the same Filter
            // instance.
            if (filter == null) {
                filter = new OfferFilter();
            }
            return filter;
        }

        private final class OfferFilter extends Filter {

            @Override
            protected final FilterResults performFiltering(CharSequence prefix) {

                FilterResults results = new FilterResults();

                //如果最初遍历的未过滤的Item队列为空,给该对象赋值
                if (originalItems == null) {
                    // The snapshot copies items, so publishResults can later replace items without
                    // changing the unfiltered list.
                    synchronized (lock) {
                        originalItems = new ArrayList<OfferItem>(items);
                    }
                }

                // An empty query gives back a fresh copy of the full snapshot.
                if (prefix == null || prefix.length() == 0) {
                    List<OfferItem> list;
                    synchronized (lock) {
                        list = new ArrayList<OfferItem>(originalItems);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {

                    // Matching ignores case, because the query and each sortKey are both
                    // lowercased.
                    String prefixString = prefix.toString().toLowerCase();
                    int count;
                    List<OfferItem> list;
                    synchronized (lock) {
                        list = new ArrayList<OfferItem>(originalItems);
                    }
                    count = list.size();

                    List<OfferItem> newItems = new ArrayList<OfferItem>();
                    OfferItem item;
                    String itemName;

                    // Example: for the sortKey "abc def", the query "de" matches through indexOf.
                    // The per-word check below is reached only when indexOf has already failed.
                    for (int i = 0; i < count; i++) {
                        item = list.get(i);
                        itemName = item.sortKey.toLowerCase();
                        //匹配规则：以输入开头、包含输入或任一单词以输入开头

                        if (itemName.startsWith(prefixString) || itemName.indexOf(prefixString.toString()) != -1) {
                            newItems.add(item);
                        } else {
                            // Splits only on single spaces, so runs of spaces produce empty words,
                            // and an empty word never starts with a non-empty query.
                            final String[] words = itemName.split(" ");
                            final int wordCount = words.length;

                            for (int k = 0; k < wordCount; k++) {
                                final String word = words[k];
                                //比较的是每个 word
                                if (word.startsWith(prefixString)) {
                                    newItems.add(item);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = newItems;
                    results.count = newItems.size();

                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                //将过滤好的数据呈现出来
                items = (List<OfferItem>) results.values;

                // A non-empty result redraws the list. An empty result invalidates the adapter
                // instead.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

        }
    }

    static final class ViewHolder {
        TextView titleView;
        ImageView arrowView;
        TextView valueView;
        LinearLayout layoutShow;
        LinearLayout layoutGone;
        TextView[] nameViews;
        TextView[] sourceViews;
    }

    /**
     * One list row. The values array holds the display strings in dictionary id order, and
     * expanded records whether the collapsible block is open.
     */
    final class OfferItem {
        String[] values;
        boolean expanded;
        /**
         * Taken from the row's own search field, not from values, and used only by OfferFilter.
         */
        String sortKey;

        public OfferItem(String[] values) {
            this.values = values;
            expanded = false;
        }
    }

    // 初始化界面
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.Layout.trade_tender_offer_info_layout, container, false);

        listView = (ListView) rootView.findViewById(ResourceIds.Id.lv);
        searchLayout = (RelativeLayout) rootView.findViewById(ResourceIds.Id.rl_search);
        searchEdit = (EditText) rootView.findViewById(ResourceIds.Id.et_search);
        clearButton = (ImageView) rootView.findViewById(ResourceIds.Id.img_clear);

        // Without a login no request is sent, so the list and the search area stay empty.
        if (RequestBuilder.isLoggedIn()) {
            TradeResult tradeResult = RequestBuilder.create("12338").put("1036", "");
            RequestPacket[] packets = {new RequestPacket(tradeResult.build())};
            request = new TradeRequest(packets);
            request.setTag(tradeResult);
            // Registering before sending makes the response come back through handleResponse,
            // where it is matched against the request field.
            registRequestListener(request);
            sendRequestWithProgress(request, true);
        }

        // Touch scrolling and flinging both hide the keyboard, so the search box stops covering
        // the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts an asynchronous filter pass, and the result arrives later
                // through publishResults.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which runs an empty filter and so
                // restores the full list.
                searchEdit.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // The superclass handles the response first; this method then returns early when the
        // response is null.
        super.handleResponse(request, response);
        if (response == null) {
            return;
        }
        TradePackResponse tradeResponse = (TradePackResponse) response;
        RequestPacket packet = tradeResponse.response;
        // The result is parsed whether or not the check succeeds, but it is only used when the
        // check passes.
        boolean success = RequestPacket.checkConnected(packet, getActivity());
        TradeResult tradeResult = TradeResult.parse(packet.payload);

        // Responses to any other request are ignored, as are responses whose connection check
        // fails.
        if (success && request == this.request) {
            if (!tradeResult.isSuccess()) {
                // On a failed result the message from that field is shown and the list is left as
                // it was.
                String errorStr = tradeResult.getString("21009");
                showMessage(errorStr);
                return;
            }
            if (tradeResult.getRowCount() > 0) {
                searchLayout.setVisibility(View.VISIBLE);

                // 获取字典信息
                final String[][] values = DictionaryLoader.loadDictionary("12339");
                // Row 0 of the dictionary holds the display titles and row 1 holds the response
                // field ids, index for index.
                String[] titles = values[0];
                String[] ids = values[1];
                // Without both dictionary rows nothing is built, and the search area, already made
                // visible above, stays shown over an empty list.
                if (titles == null || ids == null) {
                    return;
                }

                List<OfferItem> itemList = new ArrayList<OfferItem>();
                for (int i = 0; i < tradeResult.getRowCount(); i++) {
                    String type = StringUtils.nullToEmpty(tradeResult.getString(i, "1021"));
                    // 按配置隐藏部分类型的记录
                    if (AppConfig.getTenderOfferType().intValue() == 2) {
                        // Setting 2 drops rows whose type isShenzhen accepts, setting 3 drops rows
                        // whose type isShanghai accepts, and any other setting keeps every row.
                        boolean b = TenderOfferHelper.isShenzhen(type);
                        if (b) {
                            continue;
                        }
                    }
                    else if (AppConfig.getTenderOfferType().intValue() == 3) {
                        boolean b = TenderOfferHelper.isShanghai(type);
                        if (b) {
                            continue;
                        }
                    }

                    // Null fields become empty strings before formatting, so values never holds
                    // null.
                    String[] itemValues = new String[ids.length];
                    for (int j = 0; j < ids.length; j++) {
                        itemValues[j] = StringUtils.nullToEmpty(tradeResult.getString(i, ids[j]));
                        itemValues[j] = RequestBuilder.formatValue(ids[j], itemValues[j]);
                    }

                    // The search key comes from a field read separately from the dictionary ids.
                    String searchStr = StringUtils.nullToEmpty(tradeResult.getString(i, "1036"));

                    OfferItem item = new OfferItem(itemValues);
                    item.sortKey = searchStr;
                    itemList.add(item);

                }

                // The adapter keeps the titles from the first response it was built with. Later
                // responses only swap its items.
                if (adapter == null) {
                    adapter = new TenderOfferAdapter(titles);
                    listView.setAdapter(adapter);
                }

                // Assigns items directly, so any search text in the box is not applied again to
                // the new list.
                adapter.items = itemList;
                adapter.notifyDataSetChanged();
            } else {
                // Reached when the request succeeded but returned no rows.
                showMessage("抱歉，未查询到要约收购信息。");
            }
        }
    }

    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        // A fixed message follows whatever the superclass does for the failed request.
        showMessage("网络请求异常，请稍候再试。");
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        // Same pattern as netException, but with a timeout message.
        showMessage("网络请求超时，请稍候再试。");
    }
}
