package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's vote password service: 22022 lists the service (code 1036, name 6250)
 * for each shareholder account (1021) of the logged-in account, 22020 activates (1026=1, with the
 * activation code 6199) or reports lost (1026=2) the vote password of shareholder account 1019 and
 * answers the contract number 1042. The state of each password is kept in memory.
 */
public final class VoteHandlers {
    static final String SERVICE_CODE = "369999";
    /** Shareholder account -> "1" active or "2" reported lost. */
    private final Map<String, String> passwords = new HashMap<String, String>();
    private int contractNo = 0;

    private VoteHandlers() {
    }

    public static void register(TradeServer server) {
        VoteHandlers h = new VoteHandlers();
        server.handlers.putIfAbsent("22022", h::services);
        server.handlers.putIfAbsent("22020", h::apply);
    }

    private TradeResult services(TradeServer.Session session, TradeResult request) {
        List<String[]> holders = session.account.holders;
        TradeResult result = TradeServer.reply(request).startRows(holders.size());
        for (int i = 0; i < holders.size(); i++) {
            result.beginRow(i).put("1021", holders.get(i)[0]).put("1036", SERVICE_CODE).put("6250", "投票密码服务").endRow(i);
        }
        return result.endRows(holders.size());
    }

    private synchronized TradeResult apply(TradeServer.Session session, TradeResult request) {
        String holder = request.getString("1019");
        if (!session.account.holds(request.getString("1021"), holder)) {
            return TradeServer.error(request, "股东账号" + holder + "不存在");
        }
        if (!SERVICE_CODE.equals(request.getString("1036"))) {
            return TradeServer.error(request, "业务代码错误");
        }
        String type = request.getString("1026");
        if ("1".equals(type)) {
            String code = request.getString("6199");
            if (code == null || code.trim().isEmpty()) {
                return TradeServer.error(request, "激活码不能为空");
            }
            if ("1".equals(passwords.get(holder))) {
                return TradeServer.error(request, "投票密码已激活");
            }
        } else if (!"2".equals(type)) {
            return TradeServer.error(request, "业务类型错误");
        }
        passwords.put(holder, type);
        String no = String.format("V%05d", ++contractNo);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", no).endRow(0).endRows(1);
    }
}
