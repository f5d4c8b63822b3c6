/*
 * A WebView whose constructor installs its own page client, chrome client, download handler and
 * settings, and forwards page start, finish, progress, title, load errors and certificate errors
 * to an optional WebViewLoadListener. Link clicks go through PageNavigator.parseUrl, whose mode
 * and target URL decide whether the link is left to the listener, copied and handed to the
 * ShareHelper app, launched as a menu, opened externally, opened as another page or loaded here.
 * reload and the back key read the shared static lastUrl, and static helpers rewrite a theme query
 * parameter and clear cookies.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.ui.delegate.config.FundMenuItem;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.delegate.screen.fund.FundWebHelper;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SettingFragment;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.ShareHelper;
import com.android.dazhihui.util.TextUtil;
import com.android.dazhihui.R;

/** 自定义 WebView */
public class MyWebVeiw extends WebView implements DzhRefreshLayout.Pullable {

  public ValueCallback<Uri> uploadMessage;

  /**
   * Static and shared by all instances; reload and onKeyDown call contains on it under one app
   * flag.
   */
  public static String lastUrl;

  public Uri imageUri;

  public static String pendingChooserData = "";
  // WebView 打点计数 id
  private int statisticsCountId = -1;
  private Context context;
  private GestureDetector gestureDetector;

  /**
   * Every method has an empty default, so a caller overrides only what it needs; shouldOverrideUrl
   * returning true makes the click handler skip its own routing.
   */
  public static class WebViewLoadListener {
    public void onPageStart(String url) {}

    public void onPageFinish(WebView view) {}

    public boolean shouldOverrideUrl(String url) {
      return false;
    }

    public void onTitleReceived(String title) {}

    public void onSslError() {
    }

    public void onProgress(int progress) {
    }

    public void onLoadError(WebView view) {
    }
  }

  private WebViewLoadListener loadListener;

  public MyWebVeiw(Context context) {
    this(context, null);
  }

  public MyWebVeiw(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Receives every touch from onTouchEvent before the WebView handles it.
    gestureDetector = new GestureDetector(context, new FlingGestureListener());
    setBackgroundColor(0x00000000); // 设置背景色透明
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) { // api>=11
      setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    // 设置 WebView 的客户端
    WebViewClient webViewClient =
        new WebViewClient() {
          // Returns true when the click is dealt with here, so the WebView does not load destUrl
          // itself; it returns false only when launchMenu reports failure or in the kwdf_robot
          // case, letting the WebView load the link normally.
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String destUrl) {
            if (statisticsCountId != -1) {
              String originalUrl = view.getOriginalUrl();
              String url =
                  originalUrl != null ? originalUrl : view.getUrl();
              String urlHead = TextUtil.getUrlDirectory(url);

              if (!TextUtils.isEmpty(urlHead) && destUrl.startsWith(urlHead)) {
                String tag = destUrl.substring(urlHead.length(), destUrl.length());
              }
            }
            boolean handle = true;
            // result[0] is the open mode compared below, result[1] is the URL acted on, and
            // result[2] is a boolean string.
            String[] result = PageNavigator.parseUrl(destUrl, "");
            String newurl = result[1];
            boolean backPressEnabled = Boolean.parseBoolean(result[2]);

            // The listener gets the first chance; when it accepts the link, no other branch runs
            // and true is returned.
            if (loadListener != null && loadListener.shouldOverrideUrl(newurl)) {
              // 已由业务层处理
            } else if (newurl.contains("huaxizq/CallweixinAPP")) {
              // Everything after "copy=" goes to the clipboard before the external app is opened.
              int index = newurl.indexOf("copy=");
              String s = newurl.substring(index + 5);
              // 获取剪贴板管理器：
              ClipboardManager cm = (ClipboardManager) context
                  .getSystemService(Context.CLIPBOARD_SERVICE);
              // 创建普通字符型ClipData
              ClipData mClipData = ClipData.newPlainText("label", s);
              // 将ClipData内容放到系统剪贴板里。
              cm.setPrimaryClip(mClipData);
              ShareHelper
                  shareHelper = ShareHelper.getInstance(context);
              // The API object is created on first use.
              if (shareHelper.wxApi == null) {
                shareHelper.initWxApi();
              }
              shareHelper.wxApi.openWXApp();
            } else if (newurl.contains("QSID=")) {
              int i = newurl.indexOf("QSID=");
              if (i >= 0) {
                FundMenuItem menuItem = new FundMenuItem(newurl.substring(i));
                handle = FundMenuItem.launchMenu(getContext(), menuItem, true);
              } else {
                handle = false;
              }
            } else if (AppConfig.getAppFlag() == 8647
                && newurl.startsWith("appurlskf://")) {
              pendingChooserData =
                  newurl.substring(12).replace("/0t2t/", ":");
              Intent i = new Intent(Intent.ACTION_GET_CONTENT);
              i.addCategory(Intent.CATEGORY_OPENABLE);
              i.setType("image/*");
              // The unchecked cast means this branch requires the view to sit in an Activity.
              Activity act = (Activity) getContext();
              act.startActivityForResult(Intent.createChooser(i, "File Chooser"), 2456);
            } else if (AppConfig.getAppFlag() == 8678
                && newurl.contains("closeWEB_AX")
                && !newurl.contains("returnUrl")) {
              // 关闭开户页面
              ((Activity) getContext()).finish();
            } else if (newurl.contains("kwdf_robot") && AppConfig.getAppFlag() == 8665) {
              handle = false;
            } else {
              // Mode "2" keeps the page inside this view further down. Mode "1" hands it to an
              // external viewer and mode "3" to PageNavigator.openUrl, and both return at once.
              // Any other mode opens a full-screen page.
              boolean isFullScreen = true;
              if (result[0].equals("2")) {
                isFullScreen = false;
              } else if (result[0].equals("1")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(newurl);
                intent.setData(uri);
                getContext().startActivity(intent);
                return true;
              } else if (result[0].equals("3")) {
                PageNavigator.openUrl(newurl, getContext());
                return true;
              }
              // Matching open-account pages go to BrowserActivity with the parameters held in
              // AppState; if none exist, a default set is created and stored first.
              if (newurl != null
                  && newurl.startsWith("http://www.openaccount.example")
                  && newurl.contains("pages_android")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("HTML5_ACCOUNT", true);
                bundle.putString("HTML5_ACCOUNT_URL", newurl);
                SettingFragment.OpenAccountParams params = AppState.getInstance().openAccountParams;
                if (params == null) {
                  params = new SettingFragment.OpenAccountParams();
                  AppState.getInstance().openAccountParams = params;
                }
                bundle.putString("notice", params.noticeText);
                bundle.putInt("HResolution", params.imageWidth);
                bundle.putInt("VResolution", params.imageHeight);
                bundle.putInt("FrameRate", params.frameRate);
                bundle.putString("HTML5_ACCOUNT_URL", newurl);
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                return true;
              }

              if (newurl.contains("DZHSPECIAL=272")
                  && AppConfig.getAppFlag() == 8646) {
                int cookid = 5009;
                RouteRequest routeRequest =
                    new RouteRequest(
                        cookid, null, new Object[] {(Activity) getContext(), newurl});
                IntentRouter.resolveIntent(routeRequest);
                return true;
              }

              // Links starting with the tel keyword are always consumed, but a dial screen opens
              // only when the whole link equals the configured number.
              String keyword = getContext().getString(R.string.browser_tel);
              String hshMobile = getContext().getString(R.string.browserphonenumber);
              if (newurl.startsWith(keyword)) { // 拨打电话
                if(newurl.equals(hshMobile)){
                  Uri uri = Uri.parse(newurl);
                  Intent it = new Intent(Intent.ACTION_DIAL, uri);
                  getContext().startActivity(it);
                }
              } else if (newurl.equals("http://community.example/vote/index/id/28")) {
                // This single address is loaded in place rather than opened as a new page.
                loadUrl(newurl);
              } else {
                // The referer is the directory of the current page, with the original URL
                // preferred over the current one. Full-screen opens pass a null view; otherwise
                // this view is reused.
                String originalUrl = view.getOriginalUrl();
                String url = originalUrl != null ? originalUrl : view.getUrl();
                String referer = TextUtil.getUrlDirectory(url);
                if (isFullScreen) {
                  PageNavigator.openUrl((Activity) getContext(), null, newurl, referer);
                } else {
                  PageNavigator.openUrl((Activity) getContext(), MyWebVeiw.this, newurl, referer);
                }
              }
            }
            return handle;
          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (loadListener != null) {
              loadListener.onPageStart(url);
            }
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            if (loadListener != null) {
              loadListener.onPageFinish(view);
            }
          }

          @Override
          public void onReceivedError(
              WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (loadListener != null) {
              loadListener.onLoadError(view);
            }
          }

          @Override
          public void onReceivedSslError(
              WebView view, final SslErrorHandler handler, SslError error) {
            if (loadListener != null) {
              loadListener.onSslError();
            }
            // 证书校验失败时不继续加载
            handler.cancel();
          }
        };
    this.setWebViewClient(webViewClient);
    // 设置 WebChrom 的客户端
    WebChromeClient webChromeClient =
        new WebChromeClient() {

          @Override
          public void onProgressChanged(WebView view, int newProgress) {
            if (loadListener != null) {
              loadListener.onProgress(newProgress);
            }
          }

          @Override
          public boolean onJsAlert(
              WebView view, String url, String message, JsResult result) {
            // The alert text becomes a long toast. Cancelling the result and returning true keeps
            // the default dialog from showing and lets the page's script continue.
            if(getContext() != null && !TextUtils.isEmpty(message)) {
              Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
            result.cancel();
            return true;
          }

          @Override
          public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (loadListener != null) {
              loadListener.onTitleReceived(title);
            }
          }

          // 支持 h5 的地理位置
          @Override
          public void onGeolocationPermissionsShowPrompt(
              final String origin, final GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Without a live Activity no dialog can be shown, so access is denied at once.
            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
              callback.invoke(origin, false, false);
              return;
            }
            // Every way of closing the dialog (OK, cancel or back) answers the callback, and no
            // answer is kept because the retain argument is false.
            new AlertDialog.Builder(getContext())
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, true, false);
                  }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                  }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                    callback.invoke(origin, false, false);
                  }
                })
                .show();
          }
        };
    this.setWebChromeClient(webChromeClient);
    // 使用外部浏览器下载文件
    this.setDownloadListener(
        new DownloadListener() {
          @Override
          public void onDownloadStart(
              final String url,
              final String contentDisposition,
              final String mimetype,
              final String encode,
              final long length) {
            // Downloads leave the app: the URL goes to an external viewer, and the hosting
            // activity, when there is one, is closed.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
            if (getContext() instanceof Activity) {
              ((Activity) getContext()).finish();
            }
          }
        });
    // WebView优化设置
    this.getSettings().setJavaScriptEnabled(true); // 支持 JavaScript
    // Keeps these platform-added interface names out of the page's JavaScript.
    this.removeJavascriptInterface("searchBoxJavaBridge_");
    this.removeJavascriptInterface("accessibility");
    this.removeJavascriptInterface("accessibilityTraversal");
    this.getSettings().setBuiltInZoomControls(true); // 支持缩放
    this.getSettings().setDisplayZoomControls(false); // 不显示缩放按钮
    this.getSettings().setUseWideViewPort(true); // 调整到适合 webview 的大小
    this.getSettings().setLoadWithOverviewMode(true);
    this.setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
    this.getSettings().setSavePassword(false);
    this.getSettings().setGeolocationEnabled(true);
    this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // supporting js openWindow

    if (AppConfig.getAppFlag() == 8678) {
      // Under this app flag the user agent gains a DAZHIHUI/ suffix with the client version, so
      // pages can recognise the client.
      String userAgent = getSettings().getUserAgentString() + " DAZHIHUI/" + com.android.dazhihui.AppConfig.getInstance().clientVersion;
      getSettings().setUserAgentString(userAgent);
    }
    //不让h5使用本地缓存
    this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    this.getSettings().setDomStorageEnabled(true); // html5 DomStorage str
  }

  /**
   * The click handler only compares this id against -1.
   */
  public void setStatisticsCountId(int statisticsCountId) {
    this.statisticsCountId = statisticsCountId;
  }

  public void setWebViewLoadListener(WebViewLoadListener listener) {
    this.loadListener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The detector only observes; the WebView's own handling decides the return value.
    gestureDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  @Override
  public void reload() {
    // Under this flag, a page whose URL contains FundWebHelper.sdxUrl is reloaded by requesting a
    // fresh token URL and loading that. A null URL from the callback leaves the page as it is.
    if (AppConfig.getAppFlag() == 8678 && lastUrl.contains(FundWebHelper.sdxUrl)) {
      FundWebHelper.requestToken(new FundWebHelper.TokenCallback() {
        @Override
        public void onToken(String url) {
          if(url != null) {
            loadUrl(url);
          }
        }
      });
    } else {
      super.reload();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean consumed = false;
    // Under this flag, the back key on this token page closes the activity instead of stepping
    // back through history; context must be an Activity here.
    if (keyCode == KeyEvent.KEYCODE_BACK && AppConfig.getAppFlag() == 8678 && lastUrl.contains("203.0.113.125:8411/sdx/index.html?ENCRYTP_TOKEN=")) {
      ((Activity)context).finish();
      return true;
    }

    consumed = super.onKeyDown(keyCode, event);
    return consumed;
  }

  /**
   * Its onFling always returns the default result, so it adds no fling handling of its own.
   */
  final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override // 甩动的手势
    public boolean onFling(
        MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (e1.getX() < e2.getX() && Math.abs(velocityX) > 1500) {
        Math.abs(e2.getY() - e1.getY());
      }
      return super.onFling(e1, e2, velocityX, velocityY);
    }
  }

  @Override
  public boolean isAtTop() {
    // At top means no vertical scroll and the view not shifted above its parent's top edge.
    return getScrollY() == 0 && getTop() >= 0;
  }

  @Override
  public boolean isAtBottom() {
    // Never reports bottom, so the refresh layout is never told that this view has reached its
    // end.
    return false;
  }

  /** 白色风格设置 themeStyleVs=1，其他风格已有该参数时设置为 0 */
  public static String applyThemeStyle(String url, ScreenState panel) {
    String newUrl = "";
    // Null or empty input yields an empty string, and javascript: URLs are returned untouched.
    if (TextUtils.isEmpty(url)) {
      return newUrl;
    }
    newUrl = url;
    if (url.contains("javascript:")) {
      return newUrl;
    }
    // An existing value is overwritten: 1 on WHITE, 0 on any other theme.
    if (url.contains("themeStyleVs=")) {
      if (panel == ScreenState.WHITE) {
        newUrl = replaceQueryParam(url, "themeStyleVs=", "1");
      } else {
        newUrl = replaceQueryParam(url, "themeStyleVs=", "0");
      }
      return newUrl;
    }

    // Example: on WHITE, "a.html?x=1" becomes "a.html?x=1&themeStyleVs=1" and "a.html" becomes
    // "a.html?themeStyleVs=1". On other themes a URL without the parameter comes back unchanged.
    if (panel == ScreenState.WHITE) {
      if (url.contains("?")) {
        // url包含参数
        newUrl = url + "&themeStyleVs=1";
      } else {
        newUrl = url + "?themeStyleVs=1";
      }
    }
    return newUrl;
  }

  /** 替换参数值，参数前面必须是"&"或者"?"连接符，否则原样返回 */
  private static String replaceQueryParam(String url, String key, String value) {
    // Only the first occurrence of the key is examined; a key at index 0 has no preceding
    // separator, so the URL is left alone.
    int id = url.indexOf(key);
    if (id > 0) {
      String qn = String.valueOf(url.charAt(id - 1));
      if (qn.equals("&") || qn.equals("?")) {
        // Example: "p?a=1&themeStyleVs=0&b=2" with value "1" keeps "p?a=1&themeStyleVs=", appends
        // "1", then adds "&b=2" from the next ampersand. With no later ampersand, the value ends
        // the string.
        int andId = url.indexOf("&", id);
        StringBuffer sb = new StringBuffer();
        sb.append(url.substring(0, id + key.length()));
        sb.append(value);
        if (andId > 0) {
          sb.append(url.substring(andId));
        }
        url = sb.toString();
      }
    }
    return url;
  }

  public static void clearCookies() {
    // Acts only under this app flag. The sync manager is created on the application context before
    // all cookies are removed.
    if (AppConfig.getAppFlag() == 8631) {
      Context context = DzhApplication.getInstance().getApplicationContext();
      CookieSyncManager.createInstance(context);
      CookieManager.getInstance().removeAllCookie();
    }
  }
}
