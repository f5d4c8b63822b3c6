package com.android.dazhihui.ui.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行情页打开的股票: 名称, 带市场前缀的代码(SH600000), 类型, 是否融资融券标的.
 */
public class StockVo implements Parcelable {
	private String name;
	private String code;
	private int type;
	private boolean loanable;

	public StockVo(String name, String code, int type, boolean loanable) {
		this.name = name;
		this.code = code;
		this.type = type;
		this.loanable = loanable;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public int getType() {
		return type;
	}

	public boolean getLoanable() {
		return loanable;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(code);
		dest.writeInt(type);
		dest.writeInt(loanable ? 1 : 0);
	}

	public static final Parcelable.Creator<StockVo> CREATOR = new Parcelable.Creator<StockVo>() {
		@Override
		public StockVo createFromParcel(Parcel source) {
			return new StockVo(source.readString(), source.readString(), source.readInt(), source.readInt() == 1);
		}

		@Override
		public StockVo[] newArray(int size) {
			return new StockVo[size];
		}
	};
}
