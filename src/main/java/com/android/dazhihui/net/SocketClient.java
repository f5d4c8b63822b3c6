/*
 * start opens a fresh socket on a new thread for each call and closes any previous one. The thread
 * writes the encoded request, reads packets with a 7-byte header, and passes each one to req.send
 * as a Message with what 2, or passes an IOException with what 1. The socket field marks the
 * current attempt, so a thread whose socket was replaced or closed stops without reporting
 * anything.
 */
package com.android.dazhihui.net;

import android.content.Context;
import android.os.Message;

import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 调度探测: 连到一个调度服务器, 发出一个请求, 把应答交给请求的监听者后断开.
 * 设了addressCallback时, 只有onResult返回true的应答才交出.
 */
public class SocketClient {
	public Context context;
	public AddressCallback addressCallback;
	public Server server = new Server();
	private PacketRequest request;
	/**
	 * Volatile because the worker thread reads it without the lock.
	 */
	private volatile Socket socket;

	public interface AddressCallback {
		/**
		 * 收到应答时调用, 参数为本连接的服务器地址; 返回false则丢弃应答.
		 */
		public boolean onResult(String address, int port);
	}

	public static final class Server {
		public String address;
		public int port;
	}

	public SocketClient(Context context) {
		this.context = context;
	}

	/**
	 * Hook called on the worker thread after the connection succeeds and before the request is
	 * written.
	 */
	public void onConnected() {
	}

	/**
	 * Called only from disconnect(), not when the worker thread finishes on its own.
	 */
	public void onDisconnected() {
	}

	public final void setRequest(PacketRequest request) {
		this.request = request;
	}

	public final void setServer(String address, int port) {
		server.address = address;
		server.port = port;
	}

	public final synchronized void start() {
		// The previous attempt is closed first; its thread then finds socket != s and stops
		// silently.
		close();
		// Copied into locals so that later setRequest or setServer calls do not affect this
		// attempt.
		final PacketRequest req = request;
		final String address = server.address;
		final int port = server.port;
		final Socket s = new Socket();
		socket = s;
		new Thread("SocketClient") {
			@Override
			public void run() {
				try {
					// The request's timeout applies to the connection and to each read.
					s.connect(new InetSocketAddress(address, port), (int) req.getTimeout());
					s.setSoTimeout((int) req.getTimeout());
					onConnected();
					OutputStream out = s.getOutputStream();
					out.write(req.encode());
					out.flush();
					DataInputStream in = new DataInputStream(s.getInputStream());
					do {
						// Byte 0 is the tag, bytes 1–2 are the little-endian function number, and
						// bytes 5–6 are the little-endian body length: 0x10 and 0x02 give 0x0210,
						// or 528 bytes, and the largest body is 65535 bytes.
						byte[] head = new byte[7];
						in.readFully(head);
						byte[] body = new byte[(head[5] & 0xFF) | (head[6] & 0xFF) << 8];
						in.readFully(body);
						// Checked after the read, so a cancelled attempt delivers nothing.
						if (socket != s) {
							return;
						}
						if (addressCallback != null && !addressCallback.onResult(address, port)) {
							// A rejected reply ends the loop, and the finally block closes the
							// socket.
							break;
						}
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = new PacketResponse(head[0], (head[1] & 0xFF) | (head[2] & 0xFF) << 8, body);
						req.send(msg);
					} while (req.hasPending());
				} catch (IOException e) {
					// Connection failures, timeouts and end of stream all arrive here and are
					// reported only for the current attempt.
					if (socket == s) {
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = e;
						req.send(msg);
					}
				} finally {
					// Locked so that this check and the close cannot close a socket opened by a
					// later start().
					synchronized (SocketClient.this) {
						if (socket == s) {
							close();
						}
					}
				}
			}
		}.start();
	}

	/**
	 * 取消探测.
	 */
	public final void disconnect() {
		synchronized (this) {
			// Returns early when nothing is running, so onDisconnected is not called for an idle
			// client.
			if (socket == null) {
				return;
			}
			close();
		}
		onDisconnected();
	}

	/**
	 * Every caller holds the instance lock.
	 */
	private void close() {
		Socket s = socket;
		socket = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}
}
