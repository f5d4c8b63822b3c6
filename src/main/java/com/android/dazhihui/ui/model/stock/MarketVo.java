/*
 * Describes one market, or a menu entry that opens a group of markets. It can be sent through a
 * Parcel, with each field written and read back in the same order. The fields are set only by the
 * constructors.
 */
package com.android.dazhihui.ui.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A market or market group as the market pages list it. A menu entry (isMenu) stands for the
 * markets MarketManager lists under its name; id -100 means the market is picked by name.
 */
public class MarketVo implements Parcelable {
    private String name;
    private boolean isMenu;
    private boolean isFocus;
    private int id;
    /**
     * Stays 0 when the four-argument constructor is used.
     */
    private int type;

    public MarketVo(String name, boolean isMenu, boolean isFocus, int id) {
        this.name = name;
        this.isMenu = isMenu;
        this.isFocus = isFocus;
        this.id = id;
    }

    public MarketVo(String name, boolean isMenu, boolean isFocus, int id, int type) {
        this(name, isMenu, isFocus, id);
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isMenu() {
        return isMenu;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(isMenu ? 1 : 0);
        dest.writeInt(isFocus ? 1 : 0);
        dest.writeInt(id);
        // The write order is name, isMenu, isFocus, id, type. createFromParcel reads in this same
        // order, so both must change together.
        dest.writeInt(type);
    }

    public static final Parcelable.Creator<MarketVo> CREATOR = new Parcelable.Creator<MarketVo>() {
        @Override
        public MarketVo createFromParcel(Parcel in) {
            // Java evaluates the arguments from left to right, so the reads run in write order and
            // the five-argument constructor restores type as well.
            return new MarketVo(in.readString(), in.readInt() != 0, in.readInt() != 0, in.readInt(), in.readInt());
        }

        @Override
        public MarketVo[] newArray(int size) {
            return new MarketVo[size];
        }
    };
}
