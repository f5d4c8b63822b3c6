/*
 * Holds one 网点 (branch), with its name and code, and lets it pass through an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same field order, name then code.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade.yyb;

import android.os.Parcel;
import android.os.Parcelable;

public final class Branch implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
    }

    public static final Parcelable.Creator<Branch> CREATOR = new Parcelable.Creator<Branch>() {
        public Branch createFromParcel(Parcel source) {
            return new Branch(source);
        }

        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };

    public Branch() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Swapping either side would put the
     * code into name.
     */
    protected Branch(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }

    public String name; //网点名称(yyb_name)
    public String code; //网点代码(yyb_code)
}
