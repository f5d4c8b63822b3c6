package com.android.dazhihui.ui.delegate.screen.newTrade;

/** What the certificate (SM) key exchange learnt from the server. */
public final class NewTradeState {
    public static final class Data {
        private static final Data INSTANCE = new Data();
        public String serverRandom;
        public String serverCert;

        public static Data getInstance() {
            return INSTANCE;
        }
    }
}
