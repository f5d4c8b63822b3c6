package com.android.dazhihui.service;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 新版本下载: hands the package at the given link to the system download manager.
 */
public final class DownloadService {
	private DownloadService() {
	}

	/**
	 * Returns false when there is no link or no download manager, so the caller can open the link
	 * itself. A silent download notifies only when it completes; an installable one is typed as an
	 * application package, so its notification offers to install it.
	 */
	public static boolean download(Context context, String url, boolean silent, boolean install) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		if (manager == null) {
			return false;
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION
				: DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		if (install) {
			request.setMimeType("application/vnd.android.package-archive");
		}
		manager.enqueue(request);
		return true;
	}
}
