package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the broker's HK stock connect functions: 12670 looks up the stock of code 1036
 * (name 1037, market 1021: 17 Shanghai, 21 Shenzhen connect) and 12650 takes a buy (1026 "0") or
 * sell (1026 "1") order of shareholder account 1019 at price 1041 for quantity 1040, answering the
 * entrust number 1042, counted on from 1.
 */
public final class GgtHandlers {
    /** code -> {name, connect markets} */
    private final Map<String, String[]> stocks = new HashMap<String, String[]>();
    private int nextNumber = 1;

    private GgtHandlers() {
        stocks.put("00700", new String[]{"港股示例一", "17,21"});
        stocks.put("00005", new String[]{"港股示例二", "17"});
    }

    public static void register(TradeServer server) {
        GgtHandlers h = new GgtHandlers();
        server.handlers.putIfAbsent("12670", h::stock);
        server.handlers.putIfAbsent("12650", h::order);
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
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", String.valueOf(nextNumber++)).endRow(0).endRows(1);
    }
}
