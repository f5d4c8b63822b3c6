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
 * reservation, into table "otc_reserves". A subscription takes its amount out of the cash of {@link TradeQueryHandlers}, a
 * redemption its shares 1064 out of table "otc_shares"; each adds a row to table "otc_orders" and
 * answers its number 1042. 11902 cancels the order 1042 and gives its cash or shares back.
 * Open-end funds go alike with the tables "fund_info", "fund_shares" (available shares 1065) and
 * "fund_orders": 11900 orders (1026 "0" 认购, "1" 申购, "2" 赎回) amount 1040 of fund 1090, 11904
 * converts shares 1040 of fund 1090 into fund 1093; the money funds' 12342 orders (1026 "0" 申购,
 * "1" 赎回, "2" 认购) amount 1040 of fund 1036 alike, 12124 (1026 "35"; an OTC product's "67") answers the shares one
 * can redeem and 12348 cancels when no electronic contract has the number. Fixed plans too, with "plan_products",
 * "plan_shares" (shares 1060) and "plan_orders": 12850 orders as 12694 does, 12852 cancels the
 * order 1800. The wealth products (理财产品) too, with "wealth_products", "wealth_shares" and
 * "wealth_orders": 12612 the cash, 12606 an order (1026 "2" 认购, "1" 申购) of product 6002, 12608
 * its cancel by 1800.
 */
public final class OtcHandlers {
    private static final String[][] BUSINESS = {{"100", "认购"}, {"101", "申购"}, {"102", "赎回"}};
    private static final String[][] FUND_BUSINESS = {{"0", "认购"}, {"1", "申购"}, {"2", "赎回"}};
    private static final String[][] WEALTH = {{"2", "认购"}, {"1", "申购"}};
    private static final String[][] MONEY = {{"0", "申购"}, {"1", "赎回"}, {"2", "认购"}};
    /** products, shares and orders tables and shares field of an OTC product, an open-end fund, a fixed plan, a wealth product and an OTC reservation */
    private static final String[][] KINDS = {{"otc_products", "otc_shares", "otc_orders", "1064"},
            {"fund_info", "fund_shares", "fund_orders", "1065"}, {"plan_products", "plan_shares", "plan_orders", "1060"},
            {"wealth_products", "wealth_shares", "wealth_orders", "1064"}, {"otc_products", "otc_shares", "otc_reserves", "1064"}};
    private final TradeQueryHandlers query;
    private final QueryMoreHandlers tables;

    private OtcHandlers(TradeQueryHandlers query, QueryMoreHandlers tables) {
        this.query = query;
        this.tables = tables;
    }

    public static void register(TradeServer server, TradeQueryHandlers query, QueryMoreHandlers tables) {
        OtcHandlers h = new OtcHandlers(query, tables);
        query.otc = h;
        server.handlers.putIfAbsent("12710", h::cash);
        server.handlers.putIfAbsent("12694", h::order);
        server.handlers.putIfAbsent("12712", h::order);
        server.handlers.putIfAbsent("11902", h::cancel);
        server.handlers.putIfAbsent("11900", h::order);
        server.handlers.putIfAbsent("11904", h::order);
        server.handlers.putIfAbsent("12850", h::order);
        server.handlers.putIfAbsent("12852", h::cancel);
        server.handlers.putIfAbsent("12612", h::cash);
        server.handlers.putIfAbsent("12606", h::order);
        server.handlers.putIfAbsent("12608", h::cancel);
        server.handlers.putIfAbsent("12342", h::order);
        TradeServer.Handler limit = server.handlers.get("12124");
        server.handlers.put("12124", (session, request) -> "35".equals(request.getString("1026")) || "67".equals(request.getString("1026"))
                ? h.shares(session, request) : limit.handle(session, request));
        TradeServer.Handler contract = server.handlers.get("12348");
        server.handlers.put("12348", (session, request) -> {
            TradeResult answer = contract.handle(session, request);
            return answer.isSuccess() ? answer : h.cancel(session, request);
        });
    }

    /** 12124 for a money-fund redemption: the available shares 1065 of fund 1036 as the limit 1462; for an OTC one (1026 "67") the shares 1064 of product 6002. */
    private TradeResult shares(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            boolean otc = "67".equals(request.getString("1026"));
            Map<String, String> share = find(session, otc ? "otc_shares" : "fund_shares", request.getString(otc ? "6002" : "1036"));
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1462", share == null ? "0" : share.get(otc ? "1064" : "1065"))
                    .endRow(0).endRows(1);
        }
    }

    private TradeResult cash(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String money = TradeQueryHandlers.money(query.balance(session));
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1028", "0").put("1078", money)
                    .endRow(0).endRows(1);
        }
    }

    /** The cash held by the account's subscriptions still open (已报). */
    BigDecimal frozen(String account) {
        BigDecimal total = BigDecimal.ZERO;
        for (String[] kind : KINDS) {
            for (Map<String, String> order : tables.rows(account, kind[2])) {
                if (order.get("1038").endsWith("购") && "已报".equals(order.get("1043"))) {
                    total = total.add(new BigDecimal(order.get("1192")));
                }
            }
        }
        return total;
    }

    private Map<String, String> find(TradeServer.Session session, String table, String code) {
        return tables.find(session.account.id, table, code, "6002", "1090");
    }

    private TradeResult order(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            synchronized (tables) {
                boolean money = "12342".equals(request.functionId);
                boolean fund = money || request.functionId.startsWith("119");
                boolean wealth = "12606".equals(request.functionId);
                String[] kind = KINDS[fund ? 1 : "12850".equals(request.functionId) ? 2 : wealth ? 3 : "12712".equals(request.functionId) ? 4 : 0];
                String code = request.getString(money ? "1036" : fund ? "1090" : "6002");
                Map<String, String> product = find(session, kind[0], code);
                String business = "11904".equals(request.functionId) ? "转换" : null;
                for (String[] b : money ? MONEY : fund ? FUND_BUSINESS : wealth ? WEALTH : BUSINESS) {
                    business = b[0].equals(request.getString("1026")) ? b[1] : business;
                }
                BigDecimal amount = QueryMoreHandlers.amount(request.getString("1040"));
                String target = request.getString("1093");
                if (product == null || target != null && find(session, kind[0], target) == null) {
                    return TradeServer.error(request, "产品代码" + (product == null ? code : target) + "不存在");
                }
                if (business == null) {
                    return TradeServer.error(request, "业务类别无效");
                }
                if (amount == null || amount.signum() <= 0) {
                    return TradeServer.error(request, "委托数量无效");
                }
                if (!business.endsWith("购")) {
                    Map<String, String> share = find(session, kind[1], code);
                    if (share == null || new BigDecimal(share.get(kind[3])).compareTo(amount) < 0) {
                        return TradeServer.error(request, "可赎份额不足");
                    }
                    share.put(kind[3], new BigDecimal(share.get(kind[3])).subtract(amount).toPlainString());
                } else if (!query.pay(session, amount)) {
                    return TradeServer.error(request, "可用资金不足");
                }
                Map<String, String> order = new LinkedHashMap<String, String>(product);
                order.put("1003", QueryMoreHandlers.today());
                order.put("1039", new SimpleDateFormat("HHmmss").format(new Date()));
                order.put("1042", String.valueOf(query.nextOrder++));
                order.put("1090", code);
                order.put("1091", product.get(fund ? "1091" : "2363"));
                order.put("1038", ("12712".equals(request.functionId) ? "预约" : "") + business);
                order.put("1192", TradeQueryHandlers.money(amount));
                order.put("1040", order.get("1192"));
                order.put("1027", business);
                order.put("1043", "已报");
                order.put("1800", order.get("1042"));
                tables.rows(session.account.id, kind[2]).add(order);
                return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", order.get("1042")).endRow(0).endRows(1);
            }
        }
    }

    /** 11902: cancels order 1042 (12852, 12608, 12348: 1800), giving back the cash of a subscription or the shares of a redemption. */
    private TradeResult cancel(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            synchronized (tables) {
                String number = request.getString("11902".equals(request.functionId) ? "1042" : "1800");
                Map<String, String> order = null;
                String[] kind = null;
                for (int i = 0; order == null && i < KINDS.length; i++) {
                    kind = KINDS[i];
                    order = tables.find(session.account.id, kind[2], number, "1042");
                }
                if (order == null || "已撤".equals(order.get("1043"))) {
                    return TradeServer.error(request, "委托" + number + "不可撤");
                }
                BigDecimal amount = new BigDecimal(order.get("1192"));
                if (!order.get("1038").endsWith("购")) {
                    Map<String, String> share = find(session, kind[1], order.get("1090"));
                    share.put(kind[3], new BigDecimal(share.get(kind[3])).add(amount).toPlainString());
                } else {
                    query.cash.put(session.account.id, query.balance(session).add(amount));
                }
                order.put("1043", "已撤");
                return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "撤单成功，合同号" + order.get("1042")).endRow(0).endRows(1);
            }
        }
    }
}
