/*
 * Holds one 片区 (zone): its name, its code, the branch codes it lists, and the Branch objects that
 * YybParser adds to it. writeToParcel and the Parcel constructor must keep the same order: name,
 * code, yybCodes, branches.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade.yyb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class Zone implements Parcelable {

    public String name; //片区名称(ZNAME)
    String code; //片区代码(ZCODE)
    String[] yybCodes; //网点代码数组(ZYYB)
    /**
     * Stays null until YybParser finds a branch whose code is in yybCodes. The parcel round trip
     * keeps it through writeTypedList and createTypedArrayList.
     */
    public List<Branch> branches;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeStringArray(yybCodes);
        dest.writeTypedList(branches);
    }

    public static final Parcelable.Creator<Zone> CREATOR = new Parcelable.Creator<Zone>() {
        public Zone createFromParcel(Parcel source) {
            return new Zone(source);
        }

        public Zone[] newArray(int size) {
            return new Zone[size];
        }
    };

    public Zone() {
    }

    protected Zone(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.yybCodes = in.createStringArray();
        this.branches = in.createTypedArrayList(Branch.CREATOR);
    }
}
