/*
 * Adapts the generic trade query screen to new-stock queries, keyed by the numeric category.
 * applyConfig gives some categories a date-range config, and finishRequest adds request fields by
 * category and menuType. onPageShown refreshes the listed categories, first re-applying the
 * configured dates to the date fields when hasSavedDates is true.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.os.Bundle;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;

public class NewStockQueryFragment extends TradeNormalQueryFragment {
    /**
     * Starts false; while it is false, onPageShown refreshes without resetting the date fields.
     */
    boolean hasSavedDates;
    private int menuType;

    public NewStockQueryFragment() {
        this.menuType = -1;
        this.hasSavedDates = false;
    }

    public final void readArguments() {
        super.readArguments();
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to -1 when the "type" argument is absent; 8192 makes finishRequest add
            // field 1026.
            this.menuType = args.getInt("type", -1);
        }
    }

    public final void onPageShown() {
        super.onPageShown();
        // Only these categories refresh when the page is shown, and only once tableLayout exists.
        if (this.tableLayout != null && (this.category == 12024 || this.category == 12522 || this.category == 11148 || this.category == 12510 || this.category == 12924 || this.category == 12938 || this.category == 12926 || this.category == 12940 || this.category == 12556 || this.category == 12558 || this.category == 18006)) {
            if (this.config.type == 1 && ((this.category == 11148 || this.category == 12522 || this.category == 12510 || this.category == 12024) && this.hasSavedDates)) {
                // The result of getDate is read as yyyyMMdd by fixed substrings, and the view
                // shows year-month-day without zero padding, so a month of 05 shows as 5.
                this.startDateText = RequestBuilder.getDate(this.config.startDate);
                this.startYear = Integer.parseInt(this.startDateText.substring(0, 4));
                this.startMonth = Integer.parseInt(this.startDateText.substring(4, 6));
                this.startDay = Integer.parseInt(this.startDateText.substring(6, 8));
                this.startDateView.setText(new StringBuilder(String.valueOf(this.startYear)).append("-").append(this.startMonth).append("-").append(this.startDay).toString());
                this.endDateText = RequestBuilder.getDate(this.config.endDate);
                this.endYear = Integer.parseInt(this.endDateText.substring(0, 4));
                this.endMonth = Integer.parseInt(this.endDateText.substring(4, 6));
                this.endDay = Integer.parseInt(this.endDateText.substring(6, 8));
                this.endDateView.setText(new StringBuilder(String.valueOf(this.endYear)).append("-").append(this.endMonth).append("-").append(this.endDay).toString());
            }
            refresh();
        }
    }

    /**
     * The listed categories get type 1 with startDate -6 and endDate 0, the offsets that
     * onPageShown passes to RequestBuilder.getDate; all other categories keep the config
     * unchanged.
     */
    public final QueryConfig applyConfig(QueryConfig config) {
        switch (this.category) {
            case 11148:
            case 12024:
            case 12510:
            case 12522:
            case 12924:
            case 12938:
            case 18006:
                config.type = 1;
                config.startDate = -6;
                config.endDate = 0;
                break;
        }
        return config;
    }

    public final TradeResult finishRequest(TradeResult req) {
        // Categories 12926 and 12940 get 6133 set to "0", and 18006 gets 1214 set to "0". menuType
        // 8192 also adds 1026 set to "2", as NewStockPrioritySetting's query does.
        if (this.category == 12926 || this.category == 12940) {
            req.put("6133", "0");
        } else if (this.category == 18006) {
            req.put("1214", "0");
        }
        if (this.menuType == 8192) {
            req.put("1026", "2");
        }
        return req;
    }
}
