package com.android.dazhihui.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stands in for the broker's HTTP content host: the JSON config the app reads at start (home page
 * columns and news, bulletins, function list, market and news menus, service phone) and the web
 * pages its menus open. A request path is looked up as the data file content/PATH on the class
 * path and sent as it is; where only content/PATH.data stands, that file is the "data" part of a
 * config document and goes out as [{"header":{"vs":..,"error":0},"data":..}], vs being the
 * checksum of the data, so a changed file reads as a new version. "{host}" in a text file stands for
 * this server's own address, so links between its documents hold on any port. A query codes=A,B keeps
 * of a .data document's lines those whose "code" is one of the codes (the news of a watchlist).
 * api/getLastVersionByName/NAME answers {"data":{NAME:{"vs":..,"downloadUrl":..}}} from the header
 * of the document NAME, as the app's config check reads it.
 */
public class ContentServer {
	private static final String VERSION = "/api/getLastVersionByName/";
	private final HttpServer server;

	/** port 0 takes a free port */
	public ContentServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public ContentServer start() {
		server.start();
		return this;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] data = path.startsWith(VERSION) ? version(path.substring(VERSION.length())) : document(path, exchange.getRequestURI().getQuery());
		String type = path.endsWith(".json") ? "application/json; charset=utf-8"
				: path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
		exchange.getResponseHeaders().set("Content-Type", type);
		if (data == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, data.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		}
		exchange.close();
	}

	/** The newest version of a document this server holds: the vs of its header and its own address. */
	private byte[] version(String name) throws IOException {
		byte[] doc = document("/" + name, null);
		Matcher vs = doc == null ? null : Pattern.compile("\"vs\":\"([^\"]*)\"").matcher(new String(doc, StandardCharsets.UTF_8));
		if (vs == null || !vs.find()) {
			return null;
		}
		return ("{\"data\":{\"" + name + "\":{\"vs\":\"" + vs.group(1) + "\",\"downloadUrl\":\"http://127.0.0.1:" + getPort() + "/" + name + "\"}}}")
				.getBytes(StandardCharsets.UTF_8);
	}

	private byte[] document(String path, String query) throws IOException {
		String name = "content" + (path.endsWith("/") ? path + "index.html" : path);
		byte[] data = path.contains("..") ? null : read(name);
		if (data == null && !path.contains("..")) {
			byte[] payload = read(name + ".data");
			if (payload != null) {
				String text = new String(payload, StandardCharsets.UTF_8).trim();
				if (query != null && query.startsWith("codes=")) {
					StringBuilder kept = new StringBuilder();
					List<String> codes = Arrays.asList(query.substring(6).split(","));
					Pattern codeField = Pattern.compile("\"code\": \"([^\"]*)\"");
					for (String line : text.split("\n")) {
						Matcher code = codeField.matcher(line);
						if (code.find() && codes.contains(code.group(1))) {
							kept.append(kept.length() == 0 ? "" : ",").append(line.trim().replaceAll(",$", ""));
						}
					}
					text = "[" + kept + "]";
				}
				CRC32 crc = new CRC32();
				crc.update(text.getBytes(StandardCharsets.UTF_8));
				data = ("[{\"header\":{\"vs\":\"" + Long.toHexString(crc.getValue()) + "\",\"error\":0},\"data\":" + text + "}]")
						.getBytes(StandardCharsets.UTF_8);
			}
		}
		if (data != null && !path.endsWith(".png")) {
			data = new String(data, StandardCharsets.UTF_8).replace("{host}", "127.0.0.1:" + getPort()).getBytes(StandardCharsets.UTF_8);
		}
		return data;
	}

	private static byte[] read(String name) throws IOException {
		try (InputStream in = ContentServer.class.getClassLoader().getResourceAsStream(name)) {
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}

	/** java ... ContentServer [port], 18080 by default */
	public static void main(String[] args) throws IOException {
		ContentServer server = new ContentServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080).start();
		System.out.println("content server on 127.0.0.1:" + server.getPort());
	}
}
