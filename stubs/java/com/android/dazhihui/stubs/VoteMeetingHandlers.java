/*
 * Registers two trade handlers on the server, each only when no handler is already bound to its
 * function id, and serves both from the per-account tables of the shared QueryMoreHandlers,
 * holding that object's lock while they run. The vote handler looks up each sent row's proposal
 * with item and stops at the first unknown proposal or invalid choice, which keeps any rows it
 * recorded before that one. It counts only the rows it newly adds.
 */
package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's shareholder-meeting network vote: 12880 lists the meetings (table
 * "vote_meetings": number 6075, title 2527, start 2532, state 1022, end 1023), 12882 the proposals
 * of meeting 6075 (table "vote_items"), narrowed by security 1036 and by the voting rule 6077 (1
 * cumulative, 2 not; 0 lists each security of the meeting once) with the holder account 1019 and
 * the holding 1946 of the account filled in; 18412 votes the rows it is sent (1026 1 for, 2 against,
 * 3 abstain, or 1040 votes under the cumulative rule) into table "vote_results", read by 12886.
 */
public final class VoteMeetingHandlers {
    private static final String[] CHOICES = {"", "同意", "反对", "弃权"};
    private final QueryMoreHandlers tables;

    private VoteMeetingHandlers(QueryMoreHandlers tables) {
        this.tables = tables;
    }

    public static void register(TradeServer server, QueryMoreHandlers tables) {
        VoteMeetingHandlers h = new VoteMeetingHandlers(tables);
        server.handlers.putIfAbsent("12882", h::items);
        server.handlers.putIfAbsent("18412", h::vote);
    }

    /** 12882: the proposals of meeting 6075, or its securities when 6077 is 0. */
    private TradeResult items(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            String meeting = request.getString("6075");
            String code = request.getString("1036");
            String rule = request.getString("6077");
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            List<String> codes = new ArrayList<String>();
            for (Map<String, String> item : tables.rows(session.account.id, "vote_items")) {
                if (!item.get("6075").equals(meeting) || !QueryMoreHandlers.empty(code) && !code.equals(item.get("1036"))) {
                    continue;
                }
                if ("0".equals(rule)) {
                    if (!codes.contains(item.get("1036"))) {
                        codes.add(item.get("1036"));
                        Map<String, String> row = new LinkedHashMap<String, String>();
                        row.put("1036", item.get("1036"));
                        row.put("2529", item.get("2529"));
                        rows.add(row);
                    }
                } else if (QueryMoreHandlers.empty(rule) || rule.equals(item.get("6077"))) {
                    Map<String, String> row = new LinkedHashMap<String, String>(item);
                    row.put("1019", session.account.holder(item.get("1021")));
                    rows.add(row);
                }
            }
            return TradeQueryHandlers.page(request, rows);
        }
    }

    private Map<String, String> item(TradeServer.Session session, String meeting, String id, String code) {
        for (Map<String, String> item : tables.rows(session.account.id, "vote_items")) {
            if (item.get("6075").equals(meeting) && item.get("6076").equals(id) && item.get("1036").equals(code)) {
                return item;
            }
        }
        return null;
    }

    /** 18412: records each vote row; a proposal already voted keeps its first vote. */
    private TradeResult vote(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            if (request.getRowCount() == 0) {
                return TradeServer.error(request, "没有表决的议案");
            }
            List<Map<String, String>> results = tables.rows(session.account.id, "vote_results");
            int done = 0;
            for (int i = 0; i < request.getRowCount(); i++) {
                Map<String, String> item = item(session, request.getString(i, "6075"), request.getString(i, "6076"), request.getString(i, "1036"));
                if (item == null) {
                    return TradeServer.error(request, "议案" + request.getString(i, "6076") + "不存在");
                }
                int choice = request.getInt(i, "1026");
                String votes = request.getString(i, "1040");
                if ("2".equals(item.get("6077")) ? choice < 1 || choice > 3 : QueryMoreHandlers.empty(votes)) {
                    return TradeServer.error(request, "议案" + item.get("6076") + "表决意见无效");
                }
                boolean voted = false;
                for (Map<String, String> result : results) {
                    voted |= result.get("6075").equals(item.get("6075")) && result.get("6076").equals(item.get("6076"))
                            && result.get("1036").equals(item.get("1036"));
                }
                if (!voted) {
                    Map<String, String> result = new LinkedHashMap<String, String>();
                    result.put("1003", QueryMoreHandlers.today());
                    result.put("6075", item.get("6075"));
                    result.put("1036", item.get("1036"));
                    result.put("6076", item.get("6076"));
                    result.put("2529", item.get("2529"));
                    result.put("1026", "2".equals(item.get("6077")) ? CHOICES[choice] : votes + "票");
                    results.add(result);
                    done++;
                }
            }
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1273", "投票成功，共" + done + "项议案")
                    .endRow(0).endRows(1);
        }
    }
}
