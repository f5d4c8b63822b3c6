package com.android.dazhihui.ui.model.stock;

/** One stock of a contribution list: code, name, change rate and contribution, as shown. */
public class ContributeItem {
    public String code;
    public String name;
    public String ratio;
    public String number;

    public ContributeItem(String code, String name, String ratio, String number) {
        this.code = code;
        this.name = name;
        this.ratio = ratio;
        this.number = number;
    }
}
