/*
 * Lets the user give each listed new-stock record a distinct priority number and submit the
 * result. sendQuery sends a query whose code is chosen by tradeType. handleResponse turns a
 * successful, non-empty reply into a PriorityAdapter, which sorts the rows by their current
 * priority and shows one Spinner per row. Spinner choices are written straight into the
 * PriorityItem objects through PrioritySelectionListener. The submit button checks that every item
 * has a distinct priority, then shows a confirm dialog; on confirm, one request row per item is
 * sent, and a successful reply with rows shows a message and re-queries.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.app.resources.ResourceIds;

import java.util.Hashtable;
import java.util.LinkedList;

public class NewStockPrioritySetting extends DelegateBaseFragment {
    /**
     * Static, so one spinner adapter is shared by all rows and by every instance of this fragment.
     * PriorityAdapter's constructor sets it to null, so the next getView rebuilds it for the new
     * row count.
     */
    private static PriorityArrayAdapter<String> spinnerAdapter;
    // Priority value meaning "not set"; it is also the blank first spinner entry.
    static int unsetPriority = 0;
    private ListView listView;
    private TradeRequest queryRequest;
    private View rootView;
    private Button submitButton;
    /**
     * Kept so handleResponse can recognise the submit reply by comparing object identity.
     */
    TradeRequest submitRequest;
    private boolean viewInitialized;
    /**
     * Stays -1 unless the "type" argument is present. The value 8192 changes two column headers
     * and adds field 1026 to the query.
     */
    private int menuType = -1;
    /**
     * Replaced by each successful query that returns rows; null until the first one, which the
     * submit check treats as nothing to submit.
     */
    PriorityAdapter priorityAdapter;
    /**
     * Label i stands for priority i, and index 0 is the empty "unset" label. The array is built in
     * getView together with spinnerAdapter.
     */
    String[] priorityLabels;

    class SubmitClickListener implements OnClickListener {
        SubmitClickListener() {
        }

        /**
         * Submission needs a non-empty list in which every item has a set priority and no two
         * items share one; the first failing item stops the scan and shows a message. For
         * priorities 1,2,2 the pair at indexes 1 and 2 fails, and for 1,0,2 the scan stops at
         * index 1 as unset. A missing or empty list leaves valid false and shows nothing.
         */
        public final void onClick(View v) {
            boolean valid = false;
            if (!(NewStockPrioritySetting.this.priorityAdapter == null || NewStockPrioritySetting.this.priorityAdapter.items == null || NewStockPrioritySetting.this.priorityAdapter.items.size() == 0)) {
                LinkedList<PriorityItem> items = NewStockPrioritySetting.this.priorityAdapter.items;
                int count = items.size();
                int i = 0;
                boolean valid2 = true;
                while (i < count) {
                    PriorityItem p1 = (PriorityItem) items.get(i);
                    if (p1.priority != NewStockPrioritySetting.unsetPriority) {
                        // Each set priority is compared only with the items after it, so every
                        // pair is checked exactly once, about n*n/2 comparisons for n items.
                        for (int j = i + 1; j < count; j++) {
                            PriorityItem p2 = (PriorityItem) items.get(j);
                            if (p1.priority == p2.priority) {
                                valid2 = false;
                                NewStockPrioritySetting.this.showMessage("\u4f18\u5148\u7ea7\u6570\u5b57\u8bbe\u7f6e\u76f8\u540c\uff0c\u8bf7\u8bbe\u7f6e\u4e0d\u540c\u7684\u6570\u5b57");
                                break;
                            }
                        }
                        if (!valid2) {
                            break;
                        }
                        i++;
                    } else {
                        valid2 = false;
                        NewStockPrioritySetting.this.showMessage("\u6709\u90e8\u5206\u4f18\u5148\u7ea7\u5c1a\u672a\u8bbe\u7f6e\uff0c\u8bf7\u8bbe\u7f6e\u5b8c\u6574");
                        break;
                    }
                }
                valid = valid2;
            }
            if (valid) {
                // Indexing priorityLabels by priority stays in range: PriorityItem limits
                // priorities to 0..count, and spinner choices are indexes into the same count+1
                // labels.
                StringBuilder message = new StringBuilder();
                int count2 = NewStockPrioritySetting.this.priorityAdapter.getCount();
                for (int i = 0; i < count2; i++) {
                    PriorityItem item = (PriorityItem) NewStockPrioritySetting.this.priorityAdapter.getItem(i);
                    if (item != null) {
                        message.append(item.stockName).append(" ").append(item.stockCode).append(" \u4f18\u5148\u7ea7").append(NewStockPrioritySetting.this.priorityLabels[item.priority]).append("\n");
                    }
                }
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle("\u8bbe\u7f6e\u4f18\u5148\u7ea7\u786e\u8ba4");
                dialog.message = message.toString();
                dialog.setPositiveButton(NewStockPrioritySetting.this.getString(ResourceIds.StringIds2.confirm), new ConfirmSubmitListener());
                dialog.setNegativeButton(NewStockPrioritySetting.this.getString(ResourceIds.StringIds2.cancel), new CancelSubmitListener());
                // Not cancelable, so the dialog closes only through its two buttons; the cancel
                // button does nothing else.
                dialog.setCancelable(false);
                dialog.show(NewStockPrioritySetting.this.getActivity());
            }
        }
    }

    class ConfirmSubmitListener implements ConfirmDialog.ConfirmListener {
        ConfirmSubmitListener() {
        }

        /**
         * Builds one request row per item, in list order. Each row carries the chosen label under
         * 3204, the item's orderNo under 1800 and "0" under 2315. The request code is 18408 when
         * tradeType is 1 and 18406 otherwise. startRows, beginRow, endRow and endRows bracket the
         * rows in that order.
         */
        public final void onListener() {
            LinkedList<PriorityItem> items = NewStockPrioritySetting.this.priorityAdapter.items;
            int count = items.size();
            TradeResult request = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "18408" : "18406");
            request.startRows(count);
            int i = 0;
            while (i < count) {
                PriorityItem item = (PriorityItem) items.get(i);
                request.beginRow(i);
                request.put("3204", NewStockPrioritySetting.this.priorityLabels[item.priority]).put("1800", item.orderNo).put("2315", "0");
                request.endRow(i);
                i++;
            }
            request.endRows(count);
            RequestPacket[] packets = new RequestPacket[1];
            packets[0] = new RequestPacket(request.build());
            NewStockPrioritySetting.this.submitRequest = new TradeRequest(packets);
            // Registering before sending lets the reply reach handleResponse, where it is matched
            // against submitRequest.
            NewStockPrioritySetting.this.registRequestListener(NewStockPrioritySetting.this.submitRequest);
            NewStockPrioritySetting.this.sendRequestWithProgress(NewStockPrioritySetting.this.submitRequest, true);
        }
    }

    class CancelSubmitListener implements ConfirmDialog.ConfirmListener {
        CancelSubmitListener() {
        }

        public final void onListener() {
        }
    }

    /**
     * One listener is created for each new row view, and getView updates its position field each
     * time the view is reused, so it always writes into the item currently shown in that row. The
     * position argument of onItemSelected is the spinner index, which becomes the priority.
     */
    final class PrioritySelectionListener implements OnItemSelectedListener {
        int position;

        PrioritySelectionListener() {
        }

        public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            PriorityItem item = (PriorityItem) NewStockPrioritySetting.this.priorityAdapter.getItem(this.position);
            if (item != null) {
                item.priority = position;
            }
        }

        public final void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    private final class PriorityAdapter extends BaseAdapter {
        LinkedList<PriorityItem> items;

        /**
         * Inserts each row before the first existing item that is unset or has a higher priority.
         * Set priorities therefore end up ascending, with unset ones after them in arrival order,
         * and equal priorities keep arrival order. Rows with priorities 3,0,1 give the order
         * 1,3,0. A null result leaves items null, and getCount returns 0.
         */
        public PriorityAdapter(TradeResult result) {
            if (result != null) {
                this.items = new LinkedList<>();
                int count = result.getRowCount();
                Hashtable<String, String>[] rows = result.rows;
                for (int i = 0; i < count; i++) {
                    // The row count is passed as the highest priority a row may hold.
                    PriorityItem p = new PriorityItem(rows[i], count);
                    // Keep the list ordered by priority, unset entries last.
                    int pos = this.items.size();
                    if (p.priority != NewStockPrioritySetting.unsetPriority) {
                        for (int k = 0; k < this.items.size(); k++) {
                            PriorityItem old = (PriorityItem) this.items.get(k);
                            if (old.priority == NewStockPrioritySetting.unsetPriority || p.priority < old.priority) {
                                pos = k;
                                break;
                            }
                        }
                    }
                    this.items.add(pos, p);
                }
            }
            // Clearing the shared spinner adapter makes getView rebuild priorityLabels for this
            // adapter's row count.
            spinnerAdapter = null;
        }

        public final int getCount() {
            return this.items != null ? this.items.size() : 0;
        }

        public final Object getItem(int position) {
            // Out-of-range positions give null, and callers check for that.
            if (position < 0 || position >= this.items.size()) {
                return null;
            }
            return this.items.get(position);
        }

        public final long getItemId(int id) {
            return id;
        }

        /**
         * Reuses row views. A newly inflated view gets a holder and its own
         * PrioritySelectionListener, both stored as tags; the listener is keyed by the spinner's
         * id. Every call rebinds the listener's position, the row's texts and the spinner's
         * selection.
         */
        public final View getView(int position, View convertView, ViewGroup parent) {
            PriorityViewHolder holder;
            PrioritySelectionListener listener;
            if (convertView == null) {
                holder = new PriorityViewHolder();
                View newView = (ViewGroup) NewStockPrioritySetting.this.getActivity().getLayoutInflater().inflate(ResourceIds.Layout.trade_newshare_prioritysetting_item, null);
                holder.nameView = (TextView) newView.findViewById(ResourceIds.Id.stockNameTextView);
                holder.codeView = (TextView) newView.findViewById(ResourceIds.Id.stockCodeTextView);
                holder.winNumberView = (TextView) newView.findViewById(ResourceIds.Id.winNumberCodeTextView);
                holder.prioritySpinner = (Spinner) newView.findViewById(ResourceIds.Id.prioritySpinner);
                listener = new PrioritySelectionListener();
                holder.prioritySpinner.setOnItemSelectedListener(listener);
                newView.setTag(holder);
                newView.setTag(holder.prioritySpinner.getId(), listener);
                convertView = newView;
            }
            holder = (PriorityViewHolder) convertView.getTag();
            listener = (PrioritySelectionListener) convertView.getTag(holder.prioritySpinner.getId());
            if (getCount() > position) {
                listener.position = position;
                PriorityItem item = (PriorityItem) getItem(position);
                if (item != null) {
                    holder.nameView.setText(item.stockName);
                    holder.codeView.setText(item.stockCode);
                    holder.winNumberView.setText(item.winNumber);
                    if (NewStockPrioritySetting.spinnerAdapter == null) {
                        int i;
                        // The options are the blank "unset" entry plus 1..n for n rows; for
                        // example, 3 rows give the labels "", "1", "2", "3".
                        int optionCount = getCount() + 1;
                        NewStockPrioritySetting.this.priorityLabels = new String[optionCount];
                        NewStockPrioritySetting.this.priorityLabels[0] = "";
                        for (i = 1; i < optionCount; i++) {
                            NewStockPrioritySetting.this.priorityLabels[i] = String.valueOf(i);
                        }
                        NewStockPrioritySetting.spinnerAdapter = new PriorityArrayAdapter<>(NewStockPrioritySetting.this.getActivity(), NewStockPrioritySetting.this.priorityLabels);
                        NewStockPrioritySetting.spinnerAdapter.setDropDownViewResource(17367049);
                    }
                    holder.prioritySpinner.setAdapter(NewStockPrioritySetting.spinnerAdapter);
                    // The selection index equals the priority value, because label i sits at index
                    // i.
                    holder.prioritySpinner.setSelection(item.priority);
                }
            }
            return convertView;
        }
    }

    static final class PriorityViewHolder {
        TextView codeView;
        TextView nameView;
        Spinner prioritySpinner;
        TextView winNumberView;

        PriorityViewHolder() {
        }
    }

    /**
     * Array adapter for the priority spinners, whose drop-down hides the first entry.
     */
    final class PriorityArrayAdapter<T> extends ArrayAdapter<T> {
        public PriorityArrayAdapter(Context context, T[] objects) {
            super(context, 17367048, objects);
        }

        public final View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The blank "unset" entry at position 0 is hidden from the drop-down.
            if (position == 0) {
                TextView textView = new TextView(getContext());
                textView.setHeight(0);
                textView.setVisibility(View.GONE);
                convertView = textView;
            } else {
                // Passing null instead of convertView keeps the zero-height view made for position
                // 0 from being reused for a visible entry.
                convertView = super.getDropDownView(position, null, parent);
            }
            parent.setVerticalScrollBarEnabled(false);
            return convertView;
        }
    }

    final class PriorityItem {
        public String orderNo;
        public int priority;
        public String stockCode;
        public String stockName;
        public String winNumber;

        private String valueOr(Hashtable<String, String> hash, String title, String forDef) {
            // Falls back to forDef when the key is missing or its value is null.
            if (hash.containsKey(title)) {
                String str = hash.get(title);
                if (str != null) {
                    return str;
                }
            }
            return forDef;
        }

        /**
         * Missing fields default to "--". A priority that is not a number (including the "--"
         * default), is zero or below, or is above count is treated as unset. With 4 rows, "3"
         * stays 3, while "5", "0" or "--" become 0.
         */
        public PriorityItem(Hashtable<String, String> hash, int count) {
            if (hash != null) {
                this.stockName = valueOr(hash, "1037", "--");
                this.stockCode = valueOr(hash, "1036", "--");
                this.winNumber = valueOr(hash, "1219", "--");
                this.orderNo = valueOr(hash, "1800", "--");
                try {
                    this.priority = Integer.parseInt(valueOr(hash, "3204", "--"));
                    if (this.priority <= 0 || this.priority > count) {
                        this.priority = NewStockPrioritySetting.unsetPriority;
                    }
                } catch (NumberFormatException e) {
                    this.priority = NewStockPrioritySetting.unsetPriority;
                }
            }
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(ResourceIds.Layout.trade_newshare_prioritysetting_layout, container, false);
        View v = this.rootView;
        // The widgets and arguments are set up once for each view; onDestroyView clears
        // viewInitialized. sendQuery runs on every call.
        if (!this.viewInitialized) {
            this.viewInitialized = true;
            this.listView = (ListView) v.findViewById(ResourceIds.Id.priorityListView);
            this.submitButton = (Button) v.findViewById(ResourceIds.Id.prioritySubmitButton);
            this.submitButton.setOnClickListener(new SubmitClickListener());
            Bundle args = getArguments();
            if (args != null) {
                this.menuType = args.getInt("type", -1);
            }
            // A menuType of 8192 replaces the two column header texts; sendQuery adds field 1026
            // for the same case.
            if (this.menuType == 8192) {
                ((TextView) v.findViewById(ResourceIds.Id.tv_name)).setText("\u503a\u5238\u540d\u79f0");
                ((TextView) v.findViewById(ResourceIds.Id.tv_code)).setText("\u503a\u5238\u4ee3\u7801");
            }
        }
        // Sent on every view creation, so each new view starts with fresh data; onPageShown also
        // re-queries when the page is shown again.
        sendQuery();
        return this.rootView;
    }

    private void sendQuery() {
        // The query code is 12940 when tradeType is 1 and 12926 otherwise, the same pair
        // NewStockOtherMenu passes as id_Mark for its RGXX and ZQFQ entries.
        TradeResult request = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12940" : "12926").put("1206", 0).put("1277", 100).put("6133", 0).put("2315", "4").put("1972", "");
        if (this.menuType == 8192) {
            request.put("1026", "2");
        }
        RequestPacket[] packets = new RequestPacket[1];
        packets[0] = new RequestPacket(request.build());
        this.queryRequest = new TradeRequest(packets);
        registRequestListener(this.queryRequest);
        sendRequestWithProgress(this.queryRequest, true);
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes the next onCreateView look up the widgets of the new view and
        // attach its listener again.
        this.viewInitialized = false;
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public final void beforePageHidden() {
        super.beforePageHidden();
    }

    public final void onPageShown() {
        super.onPageShown();
        // Re-queries only after a view has been created, because handleResponse writes to listView
        // and submitButton.
        if (this.rootView != null) {
            sendQuery();
        }
    }

    public final void onResume() {
        super.onResume();
    }

    public final void setUserVisibleHint(boolean value) {
        super.setUserVisibleHint(value);
    }

    /**
     * Replies are told apart by comparing request with the stored query and submit requests. A
     * failed reply of either kind shows the text of field 21009 in a centred short toast.
     */
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null) {
            TradeResult result = TradeResult.parse(((TradePackResponse) response).response.payload);
            if (request == this.queryRequest) {
                if (result.isSuccess()) {
                    // A successful query with no rows only changes the list background, keeping
                    // the previous adapter and the submit button's state.
                    if (result.getRowCount() == 0) {
                        this.listView.setBackgroundResource(ResourceIds.Drawable2.norecord);
                        return;
                    }
                    this.listView.setBackgroundResource(ResourceIds.Drawable2.white_shadow_bg);
                    // The new adapter also clears the shared spinner adapter, so the priority
                    // options match the new row count.
                    this.priorityAdapter = new PriorityAdapter(result);
                    this.listView.setAdapter(this.priorityAdapter);
                    this.submitButton.setEnabled(true);
                    return;
                }
                Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // After a failed query, execution reaches this point and returns here, because the
            // query and submit requests are different objects.
            if (request != this.submitRequest) {
                return;
            }
            // A successful submit with at least one row shows field 1273 of row 0 and re-queries;
            // a success with no rows does nothing.
            if (result.isSuccess()) {
                if (result.getRowCount() != 0) {
                    showMessage(result.getString(0, "1273"));
                    sendQuery();
                }
            } else {
                Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
    }

    public void handleTimeout(Request request) {
        super.handleTimeout(request);
    }
}
