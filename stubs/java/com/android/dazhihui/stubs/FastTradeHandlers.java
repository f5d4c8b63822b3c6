package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;

/**
 * Stands in for the credit-account order that the chart screen's quick trade bar sends and
 * {@link MarginHandlers} does not answer: collateral orders 12134 (1026 "0" buy, "1" sell) work as
 * the stock order 11116 on the logged-in account. The security lookup 11102 also carries the
 * product's price as the latest and best prices (1181, 1156, 1167) and the limits 10% either side
 * (1172, 1173), which the bar's order panel fills in.
 */
public final class FastTradeHandlers {
    private FastTradeHandlers() {
    }

    public static void register(final TradeServer server, final TradeQueryHandlers query) {
        final TradeServer.Handler security = server.handlers.get("11102");
        server.handlers.put("11102", (session, request) -> {
            TradeResult result = security.handle(session, request);
            String[] product = query.products.get(request.getString("1036"));
            if (product != null && result.content != null) {
                BigDecimal price = new BigDecimal(product[2]);
                String up = TradeQueryHandlers.money(price.multiply(new BigDecimal("1.1")));
                String down = TradeQueryHandlers.money(price.multiply(new BigDecimal("0.9")));
                char sep = TradeResult.SEPARATOR;
                result.content = result.content.replace("21003=", "1181=" + price.toPlainString() + sep + "1156="
                        + price.toPlainString() + sep + "1167=" + price.toPlainString() + sep + "1172=" + up + sep
                        + "1173=" + down + sep + "21003=");
            }
            return result;
        });
        server.handlers.putIfAbsent("12134", (session, request) -> server.handlers.get("11116").handle(session, request));
    }
}
