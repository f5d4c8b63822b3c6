/*
 * Inverts per-market address lists into an insertion-ordered map from each address to the markets
 * served there. put can be called once per market, and a market that shares an address is appended
 * to that address's list. size counts distinct addresses, and iteration yields one MarketIps per
 * address in first-seen order.
 */
package com.drateto.model2;

import com.drateto.core.bean.MarketIps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Groups markets by server address, so each address is pinged once for all its markets.
 */
public final class IpList implements Iterable<MarketIps> {
    /**
     * LinkedHashMap keeps each address in the order put first met it, which iterator reproduces.
     */
    private final LinkedHashMap<String, ArrayList<String>> marketsByIp = new LinkedHashMap<>();

    public void put(String market, String[] ips) {
        for (String ip : ips) {
            ArrayList<String> markets = marketsByIp.get(ip);
            if (markets == null) {
                markets = new ArrayList<>();
                marketsByIp.put(ip, markets);
            }
            markets.add(market);
        }
    }

    public int size() {
        return marketsByIp.size();
    }

    @Override
    public Iterator<MarketIps> iterator() {
        ArrayList<MarketIps> list = new ArrayList<>();
        for (String ip : marketsByIp.keySet()) {
            MarketIps item = new MarketIps();
            item.ips = ip;
            item.markets = marketsByIp.get(ip);
            list.add(item);
        }
        return list.iterator();
    }
}
