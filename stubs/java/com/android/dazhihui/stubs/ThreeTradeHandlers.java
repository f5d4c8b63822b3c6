package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's share-transfer functions that the 股份转让 screens send: the order
 * 12526 (1026 81/83/85/87/89 buys, 82/84/86/88/90 sells) is taken as the stock order 11116 into the
 * account's order book, the limit 12124 of those sides (44/46/48/78 buy, 45/47/49/79 sell) answers
 * in 1462 the shares the cash buys (11110) or the holder's free shares of 1036 (11146), 12598 lists
 * today's orders in the share-transfer markets (1021 9 or 10), 12600 those not cancelled, and 12602
 * cancels order 1800 as 11114 does.
 */
public final class ThreeTradeHandlers {
    private static final List<String> BUYS = Arrays.asList("81", "83", "85", "87", "89", "44", "46", "48", "78");
    private static final List<String> SELLS = Arrays.asList("82", "84", "86", "88", "90", "45", "47", "49", "79");

    private ThreeTradeHandlers() {
    }

    public static void register(final TradeServer server, final TradeQueryHandlers query) {
        server.handlers.putIfAbsent("12526", (session, request) -> server.handlers.get("11116").handle(session,
                with(request, "1026", BUYS.contains(request.getString("1026")) ? "0" : "1")));
        final TradeServer.Handler limit = server.handlers.get("12124");
        server.handlers.put("12124", (session, request) -> {
            String side = request.getString("1026");
            if (!BUYS.contains(side) && !SELLS.contains(side)) {
                return limit.handle(session, request);
            }
            TradeResult answer = server.handlers.get(BUYS.contains(side) ? "11110" : "11146").handle(session, request);
            answer.content = answer.content == null ? null : answer.content.replace("1061=", "1462=");
            return answer;
        });
        server.handlers.putIfAbsent("12598", (session, request) -> orders(query, session, request, true));
        server.handlers.putIfAbsent("12600", (session, request) -> orders(query, session, request, false));
        server.handlers.putIfAbsent("12602", (session, request) -> server.handlers.get("11114").handle(session,
                with(request, "1042", request.getString("1800"))));
    }

    /** A copy of the request with key set to value, so the request received stays as sent. */
    private static TradeResult with(TradeResult request, String key, String value) {
        return TradeResult.parse(request.build()).put(key, value);
    }

    private static TradeResult orders(TradeQueryHandlers query, TradeServer.Session session, TradeResult request, boolean all) {
        synchronized (query) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Map<String, String> order : query.ordersOf(session)) {
                if (("9".equals(order.get("1021")) || "10".equals(order.get("1021"))) && (all || !"已撤".equals(order.get("1043")))) {
                    rows.add(order);
                }
            }
            return TradeQueryHandlers.page(request, rows);
        }
    }
}
