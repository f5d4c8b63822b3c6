/*
 * Receives each chunk of bytes as read; a chunk may hold part of a packet or several packets.
 */
package com.android.dazhihui.net.queue;

/**
 * 连接读到数据的回调, 在读线程中调用.
 */
public abstract class ReceiveCallback {
	protected abstract void onReceive(byte[] data);
}
