/*
 * Sends one query for function 18016 through the host fragment and turns the first row of a
 * successful reply into a StockSelection for the listener. loadData must run first, because it
 * stores the request that onResponse compares against, and replies to any other request are
 * dropped. A failed reply shows a centered toast, and a reply with no rows produces no callback.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.view.Gravity;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.util.StringUtils;

import java.io.Serializable;

/**
 * 新股申购：发送查询请求并把结果回调给监听者
 */
public final class NewStockRequester implements RequestHandler {
    /**
     * 新股申购用来选中新股的数据的bean类型
     */
    public static final class StockSelection implements Serializable {
        /**
         * Stock code from field 1208, with escaped line breaks restored.
         */
        public final String code;
        /**
         * True only when field 1863 of the first row equals the string "1"; any other value gives
         * false.
         */
        public final boolean flag;

        public StockSelection(String code, boolean flag) {
            this.code = code;
            this.flag = flag;
        }
    }

    private DelegateBaseFragment fragment = null;
    private SelectionListener listener = null;
    /**
     * The request most recently sent by loadData; onResponse ignores replies whose request is not
     * this same object.
     */
    private TradeRequest request = null;

    public NewStockRequester(DelegateBaseFragment fragment, SelectionListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void loadData() {
        TradeResult tradeResult = RequestBuilder.create("18016");
        RequestPacket[] packets = new RequestPacket[1];
        packets[0] = new RequestPacket(tradeResult.build());
        request = new TradeRequest(packets);
        //注册请求的返回监听
        fragment.registRequestListener(request);
        fragment.sendRequestWithProgress(request, true);
    }

    @Override
    public void onResponse(Request req, Response response) {
        RequestPacket responsePacket = ((TradePackResponse) response).response;
        // Stops when the reply packet fails the connection check, which is given the fragment's
        // activity.
        if (!RequestPacket.checkConnected(responsePacket, fragment.getActivity())) return;

        if (req != request) return;

        //得到返回包
        TradeResult result = TradeResult.parse(responsePacket.payload);
        if (!result.isSuccess()) {
            {
                // Field 21009 of the failed reply supplies the message text.
                Toast toast = Toast.makeText(fragment.getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return;
        }
        
        // Only the first row is read below, so an empty result ends here without notifying the
        // listener.
        if (result.getRowCount() <= 0) return;

        String stockcode = result.getString(0, "1208");
        stockcode = StringUtils.translate(stockcode);
        boolean flag = "1".equals(result.getString(0, "1863"));
        StockSelection selection = new StockSelection(stockcode, flag);
        listener.onSelected(selection);
    }
}
