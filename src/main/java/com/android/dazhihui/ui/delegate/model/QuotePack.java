/*
 * Holds one quote packet sent through the trade encoding: its function id and its raw data.
 */
package com.android.dazhihui.ui.delegate.model;

/**
 * 经交易编码发送的一个行情数据包: 功能号和数据.
 */
public final class QuotePack {
	public int id;
	public byte[] data;
}
