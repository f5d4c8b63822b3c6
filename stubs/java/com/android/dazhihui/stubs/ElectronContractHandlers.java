package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's electronic contract functions: the contract status list 12436, the
 * history 12438 (1022..1023 by sign date), the cancellable contracts 12440 and their cancel
 * 12348/12442 by 1042 and 1800. Contracts and the column dictionaries come from
 * trade/contracts.txt on the class path; cancels change the contracts held in memory.
 */
public final class ElectronContractHandlers {
    private final Map<String, List<Map<String, String>>> contracts = new HashMap<String, List<Map<String, String>>>();

    private ElectronContractHandlers() {
    }

    public static void register(TradeServer server) throws IOException {
        ElectronContractHandlers h = new ElectronContractHandlers();
        h.load(server);
        server.handlers.putIfAbsent("12436", h::status);
        server.handlers.putIfAbsent("12438", h::history);
        server.handlers.putIfAbsent("12440", h::cancellable);
        server.handlers.putIfAbsent("12348", h::cancel);
        server.handlers.putIfAbsent("12442", h::cancel);
    }

    private void load(TradeServer server) throws IOException {
        InputStream in = ElectronContractHandlers.class.getResourceAsStream("/trade/contracts.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] p = line.trim().split("\\s+");
            if (p[0].equals("dict")) {
                server.dictionaries.add(p[1]);
            } else if (p[0].equals("contract")) {
                Map<String, String> contract = new LinkedHashMap<String, String>();
                contract.put("1042", p[2]);
                contract.put("1800", p[3]);
                contract.put("1090", p[4]);
                contract.put("1091", p[5]);
                contract.put("1039", p[6]);
                contract.put("1043", p[7]);
                contracts.computeIfAbsent(p[1], k -> new ArrayList<Map<String, String>>()).add(contract);
            }
        }
        reader.close();
    }

    private List<Map<String, String>> of(TradeServer.Session session) {
        List<Map<String, String>> list = contracts.get(session.account.id);
        return list == null ? new ArrayList<Map<String, String>>() : list;
    }

    private synchronized TradeResult status(TradeServer.Session session, TradeResult request) {
        return TradeQueryHandlers.page(request, of(session));
    }

    private synchronized TradeResult history(TradeServer.Session session, TradeResult request) {
        String from = request.getString("1022");
        String to = request.getString("1023");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> contract : of(session)) {
            String date = contract.get("1039");
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                list.add(contract);
            }
        }
        return TradeQueryHandlers.page(request, list);
    }

    private synchronized TradeResult cancellable(TradeServer.Session session, TradeResult request) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> contract : of(session)) {
            if (!"已撤销".equals(contract.get("1043"))) {
                list.add(contract);
            }
        }
        return TradeQueryHandlers.page(request, list);
    }

    private synchronized TradeResult cancel(TradeServer.Session session, TradeResult request) {
        for (Map<String, String> contract : of(session)) {
            if (contract.get("1042").equals(request.getString("1042")) && contract.get("1800").equals(request.getString("1800"))) {
                if ("已撤销".equals(contract.get("1043"))) {
                    return TradeServer.error(request, "该合同已撤销");
                }
                contract.put("1043", "已撤销");
                return TradeServer.reply(request).startRows(1).beginRow(0)
                        .put("1208", "合同" + contract.get("1042") + "撤销成功").endRow(0).endRows(1);
            }
        }
        return TradeServer.error(request, "合同不存在");
    }
}
