package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

/**
 * Stands in for the broker's credit-account functions that the chart screen's quick trade bar
 * sends, where no fuller handler answers them: collateral orders 12134 (1026 "0" buy, "1" sell) and
 * the collateral holdings 12130 work as the stock order 11116 and holdings 11146 on the logged-in
 * account; financing buy / short sell 12026 (1026 "1" / "2") place a buy / sell order; 12124 gives
 * the financing quantity (1462) the cash buys at price 1041, as 11110 works it out.
 */
public final class FastTradeHandlers {
    private FastTradeHandlers() {
    }

    public static void register(final TradeServer server) {
        server.handlers.putIfAbsent("12134", (session, request) -> server.handlers.get("11116").handle(session, request));
        server.handlers.putIfAbsent("12130", (session, request) -> server.handlers.get("11146").handle(session, request));
        server.handlers.putIfAbsent("12026", (session, request) -> {
            request.put("1026", "1".equals(request.getString("1026")) ? "0" : "1");
            return server.handlers.get("11116").handle(session, request);
        });
        server.handlers.putIfAbsent("12124", (session, request) -> {
            TradeResult result = server.handlers.get("11110").handle(session, request);
            if (result.content != null) {
                result.content = result.content.replace("1061=", "1462=");
            }
            return result;
        });
    }
}
