package com.android.dazhihui.stubs;

import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the broker's treasury reverse-repo (国债逆回购) functions and the quote server's repo
 * list 2990. The products of trade/repo.txt join the code lookup 11102; for them the holdings query
 * 11146 answers what the cash can lend (1061, in units of {@link #UNIT} yuan, 6211) with the term, and an order
 * 11116 lends: it takes quantity x {@link #UNIT} out of the cash and enters the order book (11114 cancels
 * it and gives the cash back), and 12410 lists the lendings not yet due (end date 6210). Other codes go on to the stock handlers. 2990 lists the products of the market asked (kind 52 Shanghai, 54 Shenzhen)
 * with their annual rates.
 */
public final class RepoHandlers {
    /** code -> {name, market 1021, days, rate, quote kind} */
    private static final Map<String, String[]> REPOS = new LinkedHashMap<String, String[]>();
    /** yuan lent a unit */
    static final int UNIT = 100;
    private final TradeQueryHandlers query;

    private RepoHandlers(TradeQueryHandlers query) {
        this.query = query;
    }

    private static synchronized Map<String, String[]> repos() throws IOException {
        if (REPOS.isEmpty()) {
            InputStream in = RepoHandlers.class.getResourceAsStream("/trade/repo.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] p = line.trim().split("\\s+");
                if (p[0].equals("repo")) {
                    REPOS.put(p[1], new String[]{p[2], p[3], p[4], p[5], p[6]});
                }
            }
            reader.close();
        }
        return REPOS;
    }

    public static void register(TradeServer server, TradeQueryHandlers query) throws IOException {
        RepoHandlers h = new RepoHandlers(query);
        for (Map.Entry<String, String[]> repo : repos().entrySet()) {
            query.products.put(repo.getKey(), new String[]{repo.getValue()[0], repo.getValue()[1], String.valueOf(UNIT), "1"});
        }
        TradeServer.Handler holdings = server.handlers.get("11146");
        server.handlers.put("11146", (session, request) -> REPOS.containsKey(request.getString("1036"))
                ? h.lendable(session, request) : holdings.handle(session, request));
        server.handlers.putIfAbsent("12410", h::open);
        TradeServer.Handler order = server.handlers.get("11116");
        server.handlers.put("11116", (session, request) -> REPOS.containsKey(request.getString("1036"))
                ? h.lend(session, request) : order.handle(session, request));
        TradeServer.Handler cancel = server.handlers.get("11114");
        server.handlers.put("11114", (session, request) -> h.cancel(cancel, session, request));
    }

    public static void register(QuoteServer server) throws IOException {
        repos();
        server.handlers.put(2990, (connection, functionId, payload) -> list(payload));
    }

    private static String date(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    /** 11146 for a repo code: lendable units 1061, unit 6203 and its yuan 6211, days 6208, the day the cash can be withdrawn 6209 (the day after it is back) and the end 6210. */
    private TradeResult lendable(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String[] repo = REPOS.get(request.getString("1036"));
            long units = query.balance(session).divide(new BigDecimal(UNIT), 0, BigDecimal.ROUND_DOWN).longValue();
            int days = Integer.parseInt(repo[2]);
            return TradeServer.reply(request).put("1289", 1).startRows(1).beginRow(0)
                    .put("1036", request.getString("1036")).put("1037", repo[0]).put("1061", String.valueOf(units))
                    .put("6203", "张").put("6211", UNIT).put("6208", repo[2]).put("6209", date(days + 1)).put("6210", date(days))
                    .endRow(0).endRows(1);
        }
    }

    /** 11116 for a repo code: lends 1040 units (tens of them) at annual rate 1041 for holder 1019. */
    private TradeResult lend(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String code = request.getString("1036");
            String[] repo = REPOS.get(code);
            String holder = request.getString("1019");
            if (!session.account.holds(repo[1], holder)) {
                return TradeServer.error(request, "股东账号" + holder + "不能交易该品种");
            }
            long units;
            BigDecimal rate;
            try {
                units = Long.parseLong(request.getString("1040"));
                rate = new BigDecimal(request.getString("1041"));
            } catch (RuntimeException e) {
                return TradeServer.error(request, "委托数量或利率无效");
            }
            if (units < 10 || units % 10 != 0) {
                return TradeServer.error(request, "借出数量须为10张的整数倍");
            }
            if (rate.signum() <= 0) {
                return TradeServer.error(request, "年化收益率无效");
            }
            if (!query.pay(session, new BigDecimal(units * UNIT))) {
                return TradeServer.error(request, "可用资金不足");
            }
            return query.book(session, request, "1036", code, "1037", repo[0], "1021", repo[1], "1019", holder,
                    "1026", "1", "1038", "融券", "1040", String.valueOf(units), "1041", rate.toPlainString(),
                    "1003", date(0), "6210", date(Integer.parseInt(repo[2])));
        }
    }

    /** 11114: a lending gives back the cash it took, then is cancelled as any order. */
    private TradeResult cancel(TradeServer.Handler cancel, TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            for (Map<String, String> order : query.ordersOf(session)) {
                if (order.get("1042").equals(request.getString("1042")) && "融券".equals(order.get("1038")) && !"已撤".equals(order.get("1043"))) {
                    query.cash.put(session.account.id, query.balance(session).add(new BigDecimal(order.get("1040")).multiply(new BigDecimal(UNIT))));
                }
            }
            return cancel.handle(session, request);
        }
    }

    /** 12410: the account's lendings whose end date 6210 is still to come. */
    private TradeResult open(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            java.util.List<Map<String, String>> rows = new java.util.ArrayList<Map<String, String>>();
            for (Map<String, String> order : query.ordersOf(session)) {
                if ("融券".equals(order.get("1038")) && !"已撤".equals(order.get("1043")) && order.get("6210").compareTo(date(0)) > 0) {
                    rows.add(order);
                }
            }
            return TradeQueryHandlers.page(request, rows);
        }
    }

    /** 2990: [kind u16][fields i32][9][1][start u16][count u16] -> [kind][fields][total u16][count u16] records. */
    private static byte[] list(byte[] payload) {
        com.android.dazhihui.network.ByteReader in = new com.android.dazhihui.network.ByteReader(payload);
        int kind = in.readUnsignedShort();
        int fields = in.readInt();
        RequestPacket body = new RequestPacket();
        int count = 0;
        for (Map.Entry<String, String[]> repo : REPOS.entrySet()) {
            String[] r = repo.getValue();
            if (Integer.parseInt(r[4]) == kind) {
                int rate = new BigDecimal(r[3]).movePointRight(3).intValue();
                body.writeString((r[1].equals("1") ? "SH" : "SZ") + repo.getKey());
                body.writeString(r[0]);
                body.writeByte(3);
                body.writeByte(0);
                body.writeInt(rate);
                body.writeInt(rate);
                body.writeInt(rate);
                body.writeInt(rate);
                body.writeInt(rate);
                body.writeInt(0);
                if (((fields >>> 22) & 1) != 0) {
                    body.writeInt(Integer.parseInt(r[2]));
                }
                count++;
            }
        }
        RequestPacket reply = new RequestPacket();
        reply.writeShort(kind);
        reply.writeInt(fields);
        reply.writeShort(count);
        reply.writeShort(count);
        reply.writeBytes(body.buffer.toByteArray());
        return reply.buffer.toByteArray();
    }
}
