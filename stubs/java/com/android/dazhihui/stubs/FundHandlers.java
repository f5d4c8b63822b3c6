package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the broker's on-exchange fund functions: the order limit 12124 (1026 "75", a
 * redemption, gives the fund shares held; any other type the cash available) and the fund
 * subscription or redemption 12896 (1026 "1"/"2" pays amount 1040 out of the cash for shares at
 * the product's net value, "3" redeems 1040 shares into the cash), and the structured-fund
 * subscription 12906 alike, its code sent in 1090; 11114 cancels such an order and undoes it. Products
 * and cash are those of {@link TradeQueryHandlers}; fund shares live in the server's memory.
 */
public final class FundHandlers {
    private final TradeQueryHandlers query;
    /** account -> fund code -> shares */
    private final Map<String, Map<String, BigDecimal>> shares = new HashMap<String, Map<String, BigDecimal>>();
    /** numbers 1042 of the orders placed here */
    private final Set<String> placed = new HashSet<String>();

    private FundHandlers(TradeQueryHandlers query) {
        this.query = query;
    }

    public static void register(TradeServer server, TradeQueryHandlers query) {
        FundHandlers h = new FundHandlers(query);
        server.handlers.putIfAbsent("12124", h::limit);
        server.handlers.putIfAbsent("12896", h::order);
        server.handlers.putIfAbsent("12906", h::order);
        TradeServer.Handler cancel = server.handlers.get("11114");
        server.handlers.put("11114", (session, request) -> h.cancel(cancel, session, request));
    }

    private BigDecimal held(TradeServer.Session session, String code) {
        Map<String, BigDecimal> funds = shares.get(session.account.id);
        BigDecimal amount = funds == null ? null : funds.get(code);
        return amount == null ? BigDecimal.ZERO : amount;
    }

    private synchronized TradeResult limit(TradeServer.Session session, TradeResult request) {
        String cash = TradeQueryHandlers.money(query.balance(session));
        String limit = "75".equals(request.getString("1026")) ? held(session, request.getString("1036")).toPlainString() : cash;
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1462", limit).put("1078", cash).endRow(0).endRows(1);
    }

    private synchronized TradeResult order(TradeServer.Session session, TradeResult request) {
        String code = request.getString(request.getString("1036") != null ? "1036" : "1090");
        String[] product = query.products.get(code);
        if (product == null) {
            return TradeServer.error(request, "基金代码" + code + "不存在");
        }
        BigDecimal amount = QueryMoreHandlers.amount(request.getString("1040"));
        if (amount == null || amount.signum() <= 0) {
            return TradeServer.error(request, "委托数量无效");
        }
        BigDecimal nav = new BigDecimal(product[2]);
        BigDecimal held = held(session, code);
        boolean redeem = "3".equals(request.getString("1026"));
        if (redeem) {
            if (amount.compareTo(held) > 0) {
                return TradeServer.error(request, "可赎回份额不足");
            }
            held = held.subtract(amount);
            query.cash.put(session.account.id, query.balance(session).add(amount.multiply(nav)));
        } else {
            if (!query.pay(session, amount)) {
                return TradeServer.error(request, "可用资金不足");
            }
            held = held.add(amount.divide(nav, 2, RoundingMode.DOWN));
        }
        shares.computeIfAbsent(session.account.id, k -> new HashMap<String, BigDecimal>()).put(code, held);
        placed.add(String.valueOf(query.nextOrder));
        return query.book(session, request, "1036", code, "1037", product[0], "1021", request.getString("1021"),
                "1019", request.getString("1019"), "1026", request.getString("1026"),
                "1038", redeem ? "赎回" : "1".equals(request.getString("1026")) ? "认购" : "申购",
                "1040", amount.toPlainString(), "1041", product[2], "1003", QueryMoreHandlers.today());
    }

    /** 11114: a fund order takes back the shares it bought and gives back its cash (a redemption its shares, taking their cash), then is cancelled as any order. */
    private synchronized TradeResult cancel(TradeServer.Handler cancel, TradeServer.Session session, TradeResult request) {
        for (Map<String, String> order : query.ordersOf(session)) {
            if (order.get("1042").equals(request.getString("1042")) && placed.contains(order.get("1042")) && !"已撤".equals(order.get("1043"))) {
                BigDecimal amount = new BigDecimal(order.get("1040"));
                BigDecimal nav = new BigDecimal(order.get("1041"));
                boolean redeem = "赎回".equals(order.get("1038"));
                shares.get(session.account.id).put(order.get("1036"), redeem ? held(session, order.get("1036")).add(amount)
                        : held(session, order.get("1036")).subtract(amount.divide(nav, 2, RoundingMode.DOWN)));
                if (!"申购".equals(order.get("1038"))) {
                    query.cash.put(session.account.id, query.balance(session).add(redeem ? amount.multiply(nav).negate() : amount));
                }
            }
        }
        return cancel.handle(session, request);
    }
}
