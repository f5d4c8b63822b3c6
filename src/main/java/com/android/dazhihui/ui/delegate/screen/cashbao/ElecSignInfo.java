/*
 * Immutable holder for the first row of a sign query, passed between screens in a Bundle.
 * writeToParcel writes the eight strings and then the item list. CREATOR reads them back in the
 * same order and passes them straight to the constructor, whose parameter order matches. Adding or
 * moving a field means changing all three places together.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Row 0 of a sign query (12376/12382): product 1090, company 1115, call argument 1800, protocol
 * 1864, sign type 1819, account type 1021, prompt 1865 and the agreement list 1867 with its items.
 * Parcelable so it can travel in a Bundle under "ElecSignInfo".
 */
public final class ElecSignInfo implements Parcelable {
    public final String fundCode;
    public final String fundCompany;
    public final String callArg;
    public final String protocol;
    public final String signType;
    public final String accountType;
    public final String promptText;
    public final String document;
    /**
     * Written with writeTypedList and read with createTypedArrayList, so ElecSignItem's
     * writeToParcel and CREATOR must stay in step with each other.
     */
    public final ArrayList<ElecSignItem> items;

    public ElecSignInfo(String fundCode, String fundCompany, String callArg, String protocol, String signType,
            String accountType, String promptText, String document, ArrayList<ElecSignItem> items) {
        this.fundCode = fundCode;
        this.fundCompany = fundCompany;
        this.callArg = callArg;
        this.protocol = protocol;
        this.signType = signType;
        this.accountType = accountType;
        this.promptText = promptText;
        this.document = document;
        this.items = items;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fundCode);
        dest.writeString(fundCompany);
        dest.writeString(callArg);
        dest.writeString(protocol);
        dest.writeString(signType);
        dest.writeString(accountType);
        dest.writeString(promptText);
        dest.writeString(document);
        dest.writeTypedList(items);
    }

    public static final Creator<ElecSignInfo> CREATOR = new Creator<ElecSignInfo>() {
        @Override
        public ElecSignInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the eight reads fill the constructor
            // parameters in the order writeToParcel wrote them.
            return new ElecSignInfo(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.createTypedArrayList(ElecSignItem.CREATOR));
        }

        @Override
        public ElecSignInfo[] newArray(int size) {
            return new ElecSignInfo[size];
        }
    };
}
