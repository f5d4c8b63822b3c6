/*
 * Data holder for a special report: a header with title, lead, stocks and images, plus a list of
 * news items, filled from JSON by Gson.
 */
package com.android.dazhihui.ui.model.stock;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SpecialReportVo {  
	public Header header;
	public ArrayList<KxNewsVo.KxItem> data = new ArrayList<KxNewsVo.KxItem>();
	  
	public static class Header{
		public ArrayList<Stock> stock;
		public ArrayList<ImageItem> imgList;
		public String title;
		public String lead;
	}
	  
	public static class Stock{
		public String stockcode;
		public String stockname;
	}
	  
	public static class ImageItem{
		public int width;
		public int height;
		public String path;
	}
	  
	public static SpecialReportVo decode(String src){
	    String temp = src;
	    // Strips the outer brackets of a one-element array, so Gson reads the object inside.
	    if(src.startsWith("[")){
	    	temp = src.substring(1, src.length()-1);
	    }
	    return new Gson().fromJson(temp, SpecialReportVo.class);
	}

}
