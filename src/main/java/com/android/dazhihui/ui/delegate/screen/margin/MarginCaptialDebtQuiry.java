package com.android.dazhihui.ui.delegate.screen.margin;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.app.resources.ResourceIds;

/**
 * 资产负债查询: sends 12132 (as the margin menu's fund detail does) and lists the first row's
 * fields, labelled by dictionary 12133, as CreditLimitQuiry lists its query.
 */
public class MarginCaptialDebtQuiry extends CreditLimitQuiry {

    @Override
    TradeResult createRequest() {
        return RequestBuilder.create("12132").put("1028", "0").put("1234", "1");
    }

    @Override
    String getDictionaryId() {
        return "12133";
    }

    @Override
    void setDefaultFields() {
        titles = new String[]{"总资产", "资金余额", "可用资金", "证券市值", "融资负债", "融券负债", "可用信用额度", "维持担保比例"};
        fieldKeys = new String[]{"1087", "1078", "1079", "1065", "1730", "1652", "1532", "1698"};
    }

    @Override
    int getTitleId() {
        return ResourceIds.StringIds2.MarginMenuMain_ZCFZCX;
    }
}
