package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the broker's OTC (柜台市场) orders. 12710 answers the cash 1078 the orders draw on;
 * 12694 subscribes (1026 "100" 认购, "101" 申购) or redeems ("102") amount 1040 of product 6002, a
 * row of table "otc_products" of {@link QueryMoreHandlers}, and 12712 books the same as a
 * reservation. A subscription takes its amount out of the cash of {@link TradeQueryHandlers}, a
 * redemption its shares 1064 out of table "otc_shares"; each adds a row to table "otc_orders" and
 * answers its number 1042. 11902 cancels the order 1042 and gives its cash or shares back. The
 * wealth products (理财产品) take the same way: 12612 the cash, 12606 an order (1026 "2" 认购, "1"
 * 申购) of a product of table "wealth_products" into table "wealth_orders", 12608 its cancel by 1800.
 */
public final class OtcHandlers {
    private static final String[][] BUSINESS = {{"100", "认购"}, {"101", "申购"}, {"102", "赎回"}};
    private static final String[][] WEALTH = {{"2", "认购"}, {"1", "申购"}};
    private final TradeQueryHandlers query;
    private final QueryMoreHandlers tables;

    private OtcHandlers(TradeQueryHandlers query, QueryMoreHandlers tables) {
        this.query = query;
        this.tables = tables;
    }

    public static void register(TradeServer server, TradeQueryHandlers query, QueryMoreHandlers tables) {
        OtcHandlers h = new OtcHandlers(query, tables);
        server.handlers.putIfAbsent("12710", h::cash);
        server.handlers.putIfAbsent("12694", (session, request) -> h.order(session, request, "otc", BUSINESS));
        server.handlers.putIfAbsent("12712", (session, request) -> h.order(session, request, "otc", BUSINESS));
        server.handlers.putIfAbsent("11902", (session, request) -> h.cancel(session, request, "otc", "1042"));
        server.handlers.putIfAbsent("12612", h::cash);
        server.handlers.putIfAbsent("12606", (session, request) -> h.order(session, request, "wealth", WEALTH));
        server.handlers.putIfAbsent("12608", (session, request) -> h.cancel(session, request, "wealth", "1800"));
    }

    private TradeResult cash(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String money = TradeQueryHandlers.money(query.balance(session));
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1028", "0").put("1078", money)
                    .endRow(0).endRows(1);
        }
    }

    private Map<String, String> find(TradeServer.Session session, String table, String code) {
        return tables.find(session.account.id, table, code, "6002", "1090");
    }

    private TradeResult order(TradeServer.Session session, TradeResult request, String kind, String[][] businesses) {
        synchronized (query) {
            synchronized (tables) {
                String code = request.getString("6002");
                Map<String, String> product = find(session, kind + "_products", code);
                String business = null;
                for (String[] b : businesses) {
                    business = b[0].equals(request.getString("1026")) ? b[1] : business;
                }
                BigDecimal amount = QueryMoreHandlers.amount(request.getString("1040"));
                if (product == null) {
                    return TradeServer.error(request, "产品代码" + code + "不存在");
                }
                if (business == null) {
                    return TradeServer.error(request, "业务类别无效");
                }
                if (amount == null || amount.signum() <= 0) {
                    return TradeServer.error(request, "委托数量无效");
                }
                if (business.equals("赎回")) {
                    Map<String, String> share = find(session, kind + "_shares", code);
                    if (share == null || new BigDecimal(share.get("1064")).compareTo(amount) < 0) {
                        return TradeServer.error(request, "可赎份额不足");
                    }
                    share.put("1064", new BigDecimal(share.get("1064")).subtract(amount).toPlainString());
                } else if (!query.pay(session, amount)) {
                    return TradeServer.error(request, "可用资金不足");
                }
                Map<String, String> order = new LinkedHashMap<String, String>(product);
                order.put("1003", QueryMoreHandlers.today());
                order.put("1039", new SimpleDateFormat("HHmmss").format(new Date()));
                order.put("1042", String.valueOf(query.nextOrder++));
                order.put("1800", order.get("1042"));
                order.put("1090", code);
                order.put("1091", product.get("2363"));
                order.put("1038", ("12712".equals(request.functionId) ? "预约" : "") + business);
                order.put("1192", TradeQueryHandlers.money(amount));
                order.put("1040", order.get("1192"));
                order.put("1027", business);
                order.put("1043", "已报");
                tables.rows(session.account.id, kind + "_orders").add(order);
                return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", order.get("1042")).endRow(0).endRows(1);
            }
        }
    }

    /** 11902: cancels order 1042 (12608: 1800), giving back the cash of a subscription or the shares of a redemption. */
    private TradeResult cancel(TradeServer.Session session, TradeResult request, String kind, String key) {
        synchronized (query) {
            synchronized (tables) {
                Map<String, String> order = tables.find(session.account.id, kind + "_orders", request.getString(key), key);
                if (order == null || "已撤".equals(order.get("1043"))) {
                    return TradeServer.error(request, "委托" + request.getString(key) + "不可撤");
                }
                BigDecimal amount = new BigDecimal(order.get("1192"));
                if (order.get("1038").endsWith("赎回")) {
                    Map<String, String> share = find(session, kind + "_shares", order.get("1090"));
                    share.put("1064", new BigDecimal(share.get("1064")).add(amount).toPlainString());
                } else {
                    query.cash.put(session.account.id, query.balance(session).add(amount));
                }
                order.put("1043", "已撤");
                return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "撤单成功，合同号" + order.get("1042")).endRow(0).endRows(1);
            }
        }
    }
}
