/*
 * Holds one function entry of the home or more page, with string fields for its id, name, link,
 * link type, image and other settings, some flags, and a list of DragItem children. The getters
 * and setters only read and write the fields, with no checks or conversion.
 */
package com.android.dazhihui.ui.model.stock;

import com.android.dazhihui.ui.widget.dragexpandgrid.model.DragItem;

import java.util.ArrayList;

/**
 * 首页/更多页的一个功能项, 由功能配置JSON解析而来.
 */
public class FunctionItemInfo {
	private String funid;
	private String funname;
	private String linkurl;
	private String linktype;
	private String imgurl;
	private String compversion;
	private String sgamer;
	private String title;
	private String incomeunit;
	/**
	 * Left at 0 unless set elsewhere, since the class has no setter for it.
	 */
	private int category;
	/**
	 * Starts true, so an item stays removable until setRemovable(false) is called.
	 */
	private boolean removable = true;
	private boolean more;
	private boolean isNew;
	/**
	 * Created with the object, and getChildList hands back this same list, so callers add children
	 * to it directly and never see null.
	 */
	private ArrayList<DragItem> childList = new ArrayList<DragItem>();

	public String getFunid() {
		return funid;
	}

	public void setFunid(String funid) {
		this.funid = funid;
	}

	public String getFunname() {
		return funname;
	}

	public void setFunname(String funname) {
		this.funname = funname;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getLinktype() {
		return linktype;
	}

	public void setLinktype(String linktype) {
		this.linktype = linktype;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getCompversion() {
		return compversion;
	}

	public void setCompversion(String compversion) {
		this.compversion = compversion;
	}

	public String getSgamer() {
		return sgamer;
	}

	public void setSgamer(String sgamer) {
		this.sgamer = sgamer;
	}

	public String getTitle() {
		return title;
	}

	public String getIncomeunit() {
		return incomeunit;
	}

	public int getCategory() {
		return category;
	}

	public boolean isRemovable() {
		return removable;
	}

	public void setRemovable(boolean removable) {
		this.removable = removable;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public boolean isNew() {
		return isNew;
	}

	public ArrayList<DragItem> getChildList() {
		return childList;
	}
}
