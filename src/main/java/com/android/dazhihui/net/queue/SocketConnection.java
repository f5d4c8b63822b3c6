/*
 * Keeps one long-lived connection whose state is 0 for idle, 1 for connecting and 2 for connected.
 * connect() starts a thread that connects directly or through an HTTP CONNECT proxy, then hands a
 * copy of each chunk it reads to the ReceiveCallback. send queues writes on a single-thread
 * executor, so they go out in order and off the caller's thread. A failure on the current socket
 * shuts everything down, then reports the error and state 0; close() shuts down without reporting.
 */
package com.android.dazhihui.net.queue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 长连接: 连接、读线程、按序写出.
 */
public class SocketConnection {
	public ConnectionListener connectionListener;
	public String proxyHost;
	public int proxyPort = -1;
	public boolean useProxy;
	private String host;
	private int port;
	/**
	 * Volatile so that getState can read it without the lock.
	 */
	private volatile int state = 0;
	private Socket socket;
	private OutputStream out;
	private ReceiveCallback receiveCallback;
	/**
	 * A new executor is created on each connect because shutdown discards the old one.
	 */
	private ExecutorService writer;

	public SocketConnection(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public final void setReceiveCallback(ReceiveCallback callback) {
		this.receiveCallback = callback;
	}

	/**
	 * 设置服务器地址, 由connect()连接.
	 */
	public final void connect(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public final synchronized void connect() {
		// Ignored unless idle, so repeated calls while connecting or connected do nothing.
		if (state != 0) {
			return;
		}
		state = 1;
		final Socket s = new Socket();
		socket = s;
		writer = Executors.newSingleThreadExecutor();
		// Called while the lock is held, so the listener runs inside connect().
		notifyState(1);
		new Thread("SocketConnection") {
			@Override
			public void run() {
				InputStream in;
				try {
					if (useProxy) {
						// Both paths use a 20-second connect timeout; no read timeout is set, so
						// reads block until data arrives, the socket closes or an error occurs.
						s.connect(new InetSocketAddress(proxyHost, proxyPort), 20000);
						tunnel(s);
					} else {
						s.connect(new InetSocketAddress(host, port), 20000);
					}
					in = s.getInputStream();
					synchronized (SocketConnection.this) {
						// close() or another connect replaced this socket while it was connecting,
						// so it is discarded without a report.
						if (socket != s) {
							s.close();
							return;
						}
						out = s.getOutputStream();
						// out and state are set together under the lock, so send sees either both
						// or neither.
						state = 2;
					}
				} catch (IOException e) {
					if (lost(s)) {
						notifyError(e);
						notifyState(0);
					}
					return;
				}
				// Reported after state becomes 2, so send may already work before the listener
				// hears of it.
				notifyState(2);
				byte[] buf = new byte[8192];
				try {
					int n;
					while ((n = in.read(buf)) > 0) {
						if (receiveCallback != null) {
							// Copied because buf is reused by the next read.
							receiveCallback.onReceive(Arrays.copyOf(buf, n));
						}
					}
					// A normal end of stream is turned into an error, so a server-side close is
					// reported the same way as a failure.
					throw new IOException("connection closed by server");
				} catch (IOException e) {
					if (lost(s)) {
						notifyError(e);
						notifyState(0);
					}
				}
			}
		}.start();
	}

	/** HTTP代理: 用CONNECT建立到服务器的隧道 */
	private void tunnel(Socket s) throws IOException {
		OutputStream o = s.getOutputStream();
		o.write(("CONNECT " + host + ":" + port + " HTTP/1.1\r\nHost: " + host + ":" + port + "\r\n\r\n").getBytes("ISO-8859-1"));
		o.flush();
		InputStream i = s.getInputStream();
		StringBuilder head = new StringBuilder();
		int c;
		// Reads one byte at a time up to the blank line, so no bytes after the proxy's reply
		// header are taken from the stream.
		while (!head.toString().endsWith("\r\n\r\n") && (c = i.read()) >= 0) {
			head.append((char) c);
		}
		// Accepts a 200 status with HTTP/1.0 or 1.1; (?s) lets the pattern span the header's line
		// breaks.
		if (!head.toString().matches("(?s)HTTP/1\\.[01] 200.*")) {
			throw new IOException("proxy: " + head);
		}
	}

	/** 连接异常结束; 已被close()关闭的返回false */
	private synchronized boolean lost(Socket s) {
		// Only the first failure on a socket reports it: if the reader and a write fail together,
		// the first call shuts down and clears socket, and the second gets false.
		if (socket != s) {
			return false;
		}
		shutdown();
		return true;
	}

	public final void send(final byte[] data) {
		final OutputStream o;
		final Socket s;
		synchronized (this) {
			o = out;
			s = socket;
			// Data is dropped silently when not connected or when data is null.
			if (state != 2 || o == null || data == null) {
				return;
			}
			// Queued inside the lock, so shutdown cannot run between the state check and execute.
			writer.execute(new Runnable() {
				@Override
				public void run() {
					try {
						o.write(data);
						o.flush();
					} catch (IOException e) {
						// A write that fails after close() or after a reconnect is not reported,
						// because s is no longer the current socket.
						if (lost(s)) {
							notifyError(e);
							notifyState(0);
						}
					}
				}
			});
		}
	}

	/**
	 * Reports nothing to the listener; the read thread then finds that its socket has changed and
	 * stays silent.
	 */
	public final synchronized void close() {
		shutdown();
	}

	/**
	 * Its callers, close() and lost(), hold the instance lock.
	 */
	private void shutdown() {
		state = 0;
		out = null;
		if (writer != null) {
			// Writes still queued run against the closed socket and fail without being reported.
			writer.shutdown();
			writer = null;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}

	public final int getState() {
		return state;
	}

	private void notifyState(int s) {
		if (connectionListener != null) {
			connectionListener.onState(s);
		}
	}

	private void notifyError(Exception e) {
		if (connectionListener != null) {
			connectionListener.onError(e);
		}
	}
}
