package com.android.dazhihui.ui.delegate.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.ui.delegate.screen.trade.TradeCommonStock;

/**
 * Opens the trade pages for a stock from outside the trade tab. Pages: 0 buy, 1 sell, 2 cancel of
 * the stock trade screen; 17 collateral buy, 3 financing buy, 18 collateral sell, 4 short sell of
 * the credit account.
 */
public final class TradeHelper {
    private TradeHelper() {
    }

    public static boolean isLoggedIn() {
        return RequestBuilder.isLoggedIn();
    }

    /**
     * Logged in, a stock page opens with the code (and price) filled in. Otherwise, and for the
     * credit pages, the trade login opens in the matching mode (0 stock, 1 credit).
     */
    public static void openTradePage(Context context, int stockType, String code, String price, int page) {
        if (isLoggedIn() && page <= 2) {
            Intent intent = new Intent(context, TradeCommonStock.class);
            intent.putExtra("type", page);
            intent.putExtra("scode", code);
            intent.putExtra("sprice", price);
            context.startActivity(intent);
            return;
        }
        int mode = page <= 2 ? 0 : 1;
        Bundle arguments = new Bundle();
        arguments.putInt("entrust_mode", mode);
        RequestBuilder.enterTrade(mode, mode, context, arguments);
    }
}
