package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the broker's HK stock connect functions: 12670 looks up the stock of code 1036
 * (name 1037, market 1021: 17 Shanghai, 21 Shenzhen connect) and 12650 takes a buy (1026 "0") or
 * sell (1026 "1") order of shareholder account 1019 at price 1041 for quantity 1040, answering the
 * entrust number 1042, counted on from 1. The order joins the account's hk_orders rows (entrust number
 * 1800) and, till 12652 cancels it, its hk_pending rows, which the connect queries of trade/tables.txt read.
 */
public final class GgtHandlers {
    /** code -> {name, connect markets} */
    private final Map<String, String[]> stocks = new HashMap<String, String[]>();
    private int nextNumber = 1;
    private final QueryMoreHandlers tables;

    private GgtHandlers(QueryMoreHandlers tables) {
        this.tables = tables;
        stocks.put("00700", new String[]{"港股示例一", "17,21"});
        stocks.put("00005", new String[]{"港股示例二", "17"});
    }

    public static void register(TradeServer server, QueryMoreHandlers tables) {
        GgtHandlers h = new GgtHandlers(tables);
        server.handlers.putIfAbsent("12670", h::stock);
        server.handlers.putIfAbsent("12650", h::order);
        server.handlers.putIfAbsent("12652", h::cancel);
    }

    private String[] find(TradeResult request) {
        String[] stock = stocks.get(request.getString("1036"));
        return stock != null && ("," + stock[1] + ",").contains("," + request.getString("1021") + ",") ? stock : null;
    }

    private TradeResult stock(TradeServer.Session session, TradeResult request) {
        String[] stock = find(request);
        if (stock == null) {
            return TradeServer.error(request, "证券代码不存在");
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1036", request.getString("1036"))
                .put("1037", stock[0]).put("1021", request.getString("1021")).endRow(0).endRows(1);
    }

    private synchronized TradeResult order(TradeServer.Session session, TradeResult request) {
        String market = request.getString("1021");
        String holder = request.getString("1019");
        if (!session.account.holds(market, holder)) {
            return TradeServer.error(request, "股东账号" + holder + "不存在");
        }
        if (find(request) == null) {
            return TradeServer.error(request, "证券代码不存在");
        }
        String side = request.getString("1026");
        if (!"0".equals(side) && !"1".equals(side)) {
            return TradeServer.error(request, "买卖方向错误");
        }
        try {
            if (new BigDecimal(request.getString("1041")).signum() <= 0 || Long.parseLong(request.getString("1040")) <= 0) {
                return TradeServer.error(request, "委托价格或数量错误");
            }
        } catch (RuntimeException e) {
            return TradeServer.error(request, "委托价格或数量错误");
        }
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("1003", QueryMoreHandlers.today());
        row.put("1039", new SimpleDateFormat("HHmmss").format(new Date()));
        row.put("1036", request.getString("1036"));
        row.put("1037", find(request)[0]);
        row.put("1038", "0".equals(side) ? "买入" : "卖出");
        row.put("1040", request.getString("1040"));
        row.put("1043", "已报");
        row.put("1800", String.valueOf(nextNumber++));
        tables.rows(session.account.id, "hk_orders").add(row);
        tables.rows(session.account.id, "hk_pending").add(row);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", row.get("1800")).endRow(0).endRows(1);
    }

    /** 12652: cancels the pending order of entrust number 1800. */
    private synchronized TradeResult cancel(TradeServer.Session session, TradeResult request) {
        Map<String, String> row = tables.find(session.account.id, "hk_pending", request.getString("1800"), "1800");
        if (row == null) {
            return TradeServer.error(request, "委托不存在或不能撤单");
        }
        row.put("1043", "已撤");
        tables.rows(session.account.id, "hk_pending").remove(row);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "撤单请求已提交，委托编号" + row.get("1800"))
                .endRow(0).endRows(1);
    }
}
