package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One agreement of a sign reply: the four \u0002-separated values name, id (sent as 1868), type
 * ("0" signed by request, "1" a page to open) and url.
 */
public final class ElecSignItem implements Parcelable {
    public final String name;
    public final String id;
    public final String type;
    public final String url;

    public ElecSignItem(String name, String id, String type, String url) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(url);
    }

    public static final Creator<ElecSignItem> CREATOR = new Creator<ElecSignItem>() {
        @Override
        public ElecSignItem createFromParcel(Parcel in) {
            return new ElecSignItem(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ElecSignItem[] newArray(int size) {
            return new ElecSignItem[size];
        }
    };
}
