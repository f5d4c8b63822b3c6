/*
 * Holds what YybParser builds: the 网点 and 片区 counts and the list of zones. Callers use it to find
 * which zone lists a given branch code. The Parcel constructor reads the two counts and then the
 * zones in the same order that writeToParcel writes them.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade.yyb;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public final class YybData implements Parcelable {

    public int branchCount; //网点数量
    int zoneCount; //片区数量
    public List<Zone> zones;

    /**
     * Walks the zones in list order and returns the first one whose yybCodes holds an exact match.
     * It returns null when zones is null or empty, when yybCode is null or empty, or when no zone
     * lists the code. Example: with zones A{"01","02"} and B{"03"}, the code "03" gives B, and
     * "04" gives null.
     */
    public Zone findZone(String yybCode) {
        Zone cur = null;
        if (zones != null && !zones.isEmpty() && !TextUtils.isEmpty(yybCode)) {
            for (Zone zone : zones) {
                boolean isIn = false;
                if (zone.yybCodes != null && !TextUtils.isEmpty(yybCode)) {
                    for (String yyb : zone.yybCodes) {
                        if (yybCode.equals(yyb)) {
                            isIn = true;
                            break;
                        }
                    }
                }

                if (isIn) {
                    cur = zone;
                    break;
                }
            }
        }

        return cur;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(branchCount);
        dest.writeInt(zoneCount);
        dest.writeTypedList(zones);
    }

    public static final Parcelable.Creator<YybData> CREATOR = new Parcelable.Creator<YybData>() {
        public YybData createFromParcel(Parcel source) {
            return new YybData(source);
        }

        public YybData[] newArray(int size) {
            return new YybData[size];
        }
    };

    public YybData() {
    }

    protected YybData(Parcel in) {
        this.branchCount = in.readInt();
        this.zoneCount = in.readInt();
        // createTypedArrayList pairs with writeTypedList above and rebuilds each Zone through
        // Zone.CREATOR.
        this.zones = in.createTypedArrayList(Zone.CREATOR);
    }
}
