package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's quoted-repo (报价回购) order 12192: it buys amount 1040 (yuan) of
 * product 1036, a row of table "offer_products", for holder 1019 out of the cash, and enters it in
 * the order book of {@link TradeQueryHandlers} as a 申购, so the order queries list it and 11114
 * cancels it and gives the cash back. The reply carries the contract number 1042. 12328 lists the
 * products' rates with the cash available 1078, which the order form shows as 可用资金.
 */
public final class QuotedRepoHandlers {
    private final TradeQueryHandlers query;
    private final QueryMoreHandlers tables;

    private QuotedRepoHandlers(TradeQueryHandlers query, QueryMoreHandlers tables) {
        this.query = query;
        this.tables = tables;
    }

    public static void register(TradeServer server, TradeQueryHandlers query, QueryMoreHandlers tables) {
        QuotedRepoHandlers h = new QuotedRepoHandlers(query, tables);
        server.handlers.putIfAbsent("12192", h::order);
        server.handlers.put("12328", h::rates);
    }

    private TradeResult rates(TradeServer.Session session, TradeResult request) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        synchronized (query) {
            for (Map<String, String> product : tables.rows(session.account.id, "offer_products")) {
                Map<String, String> row = new LinkedHashMap<String, String>(product);
                row.put("1078", TradeQueryHandlers.money(query.balance(session)));
                rows.add(row);
            }
        }
        return TradeQueryHandlers.page(request, rows);
    }

    private TradeResult order(TradeServer.Session session, TradeResult request) {
        Map<String, String> product = tables.find(session.account.id, "offer_products", request.getString("1036"), "1036");
        if (product == null) {
            return TradeServer.error(request, "产品代码" + request.getString("1036") + "不存在");
        }
        BigDecimal amount = QueryMoreHandlers.amount(request.getString("1040"));
        if (amount == null || amount.signum() <= 0) {
            return TradeServer.error(request, "委托数量无效");
        }
        synchronized (query) {
            if (!query.pay(session, amount)) {
                return TradeServer.error(request, "可用资金不足");
            }
            return query.book(session, request, "1036", product.get("1036"), "1037", product.get("1037"),
                    "1021", request.getString("1021"), "1019", request.getString("1019"), "1026", "0", "1038", "申购",
                    "1040", amount.toPlainString(), "1041", product.get("1041"), "1003", QueryMoreHandlers.today());
        }
    }
}
