package com.android.dazhihui.ui.delegate.screen.nationaldebt;

import android.content.Intent;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reverse-repo front page shows the money it passes in, then the available funds of the account. */
@RunWith(RobolectricTestRunner.class)
public class NationalDebtJobTest extends TradeStandInCase {
    @Before
    public void logIn() throws Exception {
        TradeSession.login(server);
    }

    @Test
    public void frontPageShowsTheAvailableFunds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NationalDebtMain.class).putExtra("money", "0.00");
        final NationalDebtMain screen = Robolectric.buildActivity(NationalDebtMain.class, intent).setup().get();
        TradeSession.await(() -> {
            TextView money = (TextView) screen.findViewById(R.id.tv_money);
            return money != null && money.getText().toString().equals("100000.00");
        });
    }
}
