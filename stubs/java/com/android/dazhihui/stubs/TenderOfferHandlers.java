package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's tender-offer functions: the offer list 12338 (all offers, or the one
 * of code 1036) and the declaration or withdrawal 12336 (1026 "0"/"1"). A Shanghai order names the
 * offer by its purchase code in 1036, a Shenzhen order by the security code 1036 and the acquirer
 * code 1821. A declaration locks the declared shares of holder 1019 in the holdings of
 * {@link TradeOrderHandlers} and a withdrawal frees what was declared. Offers and the column dictionary
 * come from trade/tenderoffer.txt on the class path.
 */
public final class TenderOfferHandlers {
    /** code 1036 -> {name 1037, market 1021, price 1823, purchase code, acquirer 1821} */
    private final Map<String, String[]> offers = new LinkedHashMap<String, String[]>();
    /** account holder code -> shares declared and not withdrawn */
    private final Map<String, Long> declared = new LinkedHashMap<String, Long>();
    private final TradeQueryHandlers query;
    private int nextNumber = 1;

    private TenderOfferHandlers(TradeQueryHandlers query) {
        this.query = query;
    }

    public static void register(TradeServer server, TradeQueryHandlers query) throws IOException {
        TenderOfferHandlers h = new TenderOfferHandlers(query);
        h.load(server);
        server.handlers.putIfAbsent("12338", h::offers);
        server.handlers.putIfAbsent("12336", h::declare);
    }

    private void load(TradeServer server) throws IOException {
        InputStream in = TenderOfferHandlers.class.getResourceAsStream("/trade/tenderoffer.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            if (p[0].equals("offer")) {
                offers.put(p[1], new String[]{p[2], p[3], p[4], p[5], p[6]});
            } else if (p[0].equals("dict")) {
                server.dictionaries.add(p[1]);
            }
        }
        reader.close();
    }

    private synchronized TradeResult offers(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1036");
        List<String> codes = new ArrayList<String>();
        for (String key : offers.keySet()) {
            if (code == null || code.isEmpty() || code.equals(key)) {
                codes.add(key);
            }
        }
        TradeResult result = TradeServer.reply(request).startRows(codes.size());
        for (int i = 0; i < codes.size(); i++) {
            String[] offer = offers.get(codes.get(i));
            result.beginRow(i).put("1036", codes.get(i)).put("1037", offer[0]).put("1021", offer[1])
                    .put("1823", offer[2]).put("1821", offer[4].equals("-") ? "" : offer[4]).endRow(i);
        }
        return result.endRows(codes.size());
    }

    private synchronized TradeResult declare(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1036");
        String offerCode = null;
        for (Map.Entry<String, String[]> entry : offers.entrySet()) {
            String[] offer = entry.getValue();
            boolean shanghai = offer[1].equals("1") || offer[1].equals("3");
            if (shanghai ? offer[3].equals(code) : entry.getKey().equals(code) && offer[4].equals(request.getString("1821"))) {
                offerCode = entry.getKey();
            }
        }
        if (offerCode == null) {
            return TradeServer.error(request, "没有对应的要约收购");
        }
        BigDecimal quantity = QueryMoreHandlers.amount(request.getString("1040"));
        if (quantity == null || quantity.signum() <= 0) {
            return TradeServer.error(request, "数量必须大于零");
        }
        synchronized (query) {
            String[] position = query.stocks.position(session, request.getString("1019"), offerCode);
            String key = session.account.id + " " + request.getString("1019") + " " + offerCode;
            long count = quantity.longValue();
            long locked = declared.getOrDefault(key, 0L);
            boolean withdraw = "1".equals(request.getString("1026"));
            if (position == null || (withdraw ? locked : Long.parseLong(position[3])) < count) {
                return TradeServer.error(request, withdraw ? "解除数量超过已申报数量" : "可用数量不足");
            }
            position[3] = String.valueOf(Long.parseLong(position[3]) + (withdraw ? count : -count));
            declared.put(key, locked + (withdraw ? -count : count));
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", String.valueOf(nextNumber++)).endRow(0).endRows(1);
    }
}
