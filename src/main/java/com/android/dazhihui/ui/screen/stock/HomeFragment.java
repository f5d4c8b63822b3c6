/*
 * Builds the stock app's home tab: a swipeable ad banner, a draggable grid of function shortcuts,
 * a scrolling bulletin strip, and a news area that is either native lists or a WebView. loadData
 * fills the grid from a bundled asset or a cached server config, then fires network requests whose
 * replies all come back through handleResponse, matched by request identity. Parsed function
 * configs go through parseFunctionConfig, applyFunctionList and loadUserFunctions, which merge
 * server defaults with the user's saved order in PrefsStore. Version requests and their follow-up
 * downloads share an int tag (RISK, CUSTOMER or TIP_JSON) that says which stored document they
 * refresh. Theme changes re-style every section through setTheme.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.AdvertisingManager;
import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.GlobalData;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.BaseTask;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.model.stock.BulletinEntity;
import com.android.dazhihui.ui.model.stock.FinancialProducts;
import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.model.stock.JpNewsVo;
import com.android.dazhihui.ui.model.stock.NewsVo;
import com.android.dazhihui.ui.screen.AdvertBaseFragment;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.DzhRefreshLayout;
import com.android.dazhihui.ui.widget.HomeNewsItemView;
import com.android.dazhihui.ui.widget.MyWebVeiw;
import com.android.dazhihui.ui.widget.VerticalMarqueeView;
import com.android.dazhihui.ui.widget.dragexpandgrid.view.CustomGroup;
import com.android.dazhihui.ui.widget.dragexpandgrid.view.ExpandableIconGrid;
import com.android.dazhihui.ui.widget.flip.CircleFlowIndicator;
import com.android.dazhihui.ui.widget.flip.ViewFlow;
import com.android.dazhihui.ui.widget.task.ImageLoader;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.ObjectCache;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends AdvertBaseFragment implements
        DzhHeader.HeaderButtonListener,
         DzhHeader.HeaderClickListener,DzhRefreshLayout.OnLoadListener{
    // 标记版本号
    private static final int RISK = 0;
    /**
     * Tag values put on version and download requests so handleResponse knows which PrefsStore
     * document (RISK_TIP, JJKH_JSON or TIP_JSON) a reply belongs to and which key to read in the
     * version JSON.
     */
    private static final int CUSTOMER = 1;
    private static final int TIP_JSON = 2;

    private LayoutInflater inflater;
    private StringRequest functionRequest;
    private StringRequest newsRequest;
    private StringRequest adRequest;
    private StringRequest versionRequest;
    private StringRequest downloadRequest;
    /**
     * Every pending version check; handleResponse removes a request from this list when it
     * answers, so each reply is handled once and a request not in the list falls through to the
     * later branches.
     */
    private List<Request> versionRequests = new ArrayList<Request>();
    /**
     * Pending config downloads started after a version mismatch; removal on reply works the same
     * way as versionRequests.
     */
    private List<Request> downloadRequests = new ArrayList<Request>();
    /**
     * Holds at most one entry after a network reply, the config version "vs" mapped to the config
     * JSON text; it is persisted to "/defaultFunctionDate.txt" and replayed by loadData on the
     * next start.
     */
    private Map<String, String> defaultFunctionCache = new LinkedHashMap<String, String>();
    /**
     * Today's date as yyyy-MM-dd, set in loadData and used as the single key when news and
     * financial replies are cached.
     */
    private String todayDate = null;
    /**
     * Set true at the start of loadData and false only when parseFunctionConfig reaches its end;
     * while true, onPageShown may retry loadData if news columns are missing.
     */
    private boolean needReload = false;
    private int newsType;
    private String newsUrl;


    /**
     * One entry per native news column, filled by parseNewsColumns; onPageShown treats a null
     * entry or an entry with no data as a load to retry.
     */
    private ArrayList<JpNewsVo> newsVos = new ArrayList<JpNewsVo>();
    private NewsListAdapter[] newsAdapters;
    /**
     * Set in onActivityCreated; onPageShown only rebuilds the grid after this, because
     * functionGrid and its listener are wired there.
     */
    private boolean viewCreated = false;

    private ViewFlow adFlow = null;
    /**
     * Banner items shown by AdAdapter; refreshNews replaces the whole list and only when it finds
     * at least one item with an image.
     */
    private List<AdItem> adItems = new ArrayList<AdItem>();
    private AdAdapter adAdapter;
    private CircleFlowIndicator adIndicator = null;
    private SystemSetingScreen.SettingsListener themeListener = null;
    private RelativeLayout adLayout;
    /**
     * X position of the last ACTION_DOWN on the banner, compared with later move events to pick
     * the swipe direction.
     */
    private int touchStartX = 0;

    /**
     * The list the grid shows and the drag listener edits by position; loadUserFunctions replaces
     * it with the list read from PrefsStore, so positions always refer to the latest loaded list.
     */
    private ArrayList<FunctionItemInfo> functionItems = new ArrayList<FunctionItemInfo>();
    /**
     * Static, so the parsed bulletins are shared with any other screen that reads them; replaced
     * on every bulletin reply.
     */
    public static List<BulletinEntity> bulletins;
    public static List<BulletinEntity> topBulletins;
    /**
     * Both URLs are captured in parseFunctionConfig from funid 22007 (linkurl and sgamer) when the
     * app flag is 8627, and passed on when that grid item is tapped.
     */
    private String wisdomBaseUrl = "";
    private String wisdomBaseUrl2 = "";

    private DzhHeader header;
    private View rootView;
    private MyWebVeiw webView;
    private LinearLayout mainLayout;
    private LinearLayout bulletinLayout;
    private VerticalMarqueeView marqueeView;
    private TextView bulletinMore;
    private ImageView bulletinIcon;
    private View divider;
    private View divider2;
    private LinearLayout newsContainer;
    private CustomGroup functionGrid;
    private DzhRefreshLayout refreshLayout;
    /**8661版本*/
    private boolean isSpecialVersion;
    /**
     * Row that holds the financial product cards; it exists only in the special-version layout,
     * and parseFinancialProducts skips drawing while it is null.
     */
    private LinearLayout financialContainer = null;
    private StringRequest financialRequest = null;
    /**
     * Receives grid callbacks; every change to the order or contents of functionItems is written
     * back to PrefsStore under USER_SELF_DATE so loadUserFunctions sees it later.
     */
    private CustomGroup.OnItemChangeListener dragListener = new CustomGroup.OnItemChangeListener() {
        @Override
        public void onItemClick(int position) {
            // A position equal to the list size is the extra cell after the last item, and an item
            // with an empty funid also has nothing to open, so both cases switch to a main-screen
            // tab instead.
            if (position == functionItems.size()
                    || TextUtils.isEmpty(functionItems.get(position).getFunid())) {
                ((MainScreen) getActivity()).showTab(1342177280, null, 0);
            } else {
                FunctionItemInfo functionItemInfo = functionItems.get(position);

                // Linktype "BS" marks a web-link item; every other linktype is a native module
                // whose funid is parsed as an int below, so a non-numeric funid there would throw.
                if (functionItemInfo.getLinktype().equals("BS")) {
                    // Some app flags route particular funids to their own screens before the
                    // generic URL handling in the final else branch.
                    if (functionItems.get(position).getFunid().equals("30001")
                            && AppConfig.getAppFlag() == 8704) {
                        RouteRequest routeRequest = new RouteRequest(getActivity(), null, 5000);
                        startActivity(IntentRouter.resolveIntent(routeRequest));
                    } else if (functionItems.get(position).getFunid().equals("22007")
                            && AppConfig.getAppFlag() == 8627) {
                        Bundle data = new Bundle();
                        data.putString("wisdomBaseUrl", wisdomBaseUrl);
                        data.putString("wisdomBaseUrl2", wisdomBaseUrl2);
                        RouteRequest routeRequest = new RouteRequest(getActivity(), data, -1, 5013);
                        startActivity(IntentRouter.resolveIntent(routeRequest));
                    } else if (functionItems.get(position).getFunid().equals("30001")
                            && AppConfig.getAppFlag() == 8662) {
                        // Tries to start another installed app by package name; any exception
                        // while doing so falls back to opening the item's linkurl with a generic
                        // VIEW intent.
                        try {
                            Intent i = getActivity().getPackageManager()
                                    .getLaunchIntentForPackage("com.thinkive.mobile.account_gk");
                            startActivity(i);
                        } catch (Exception e) {
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(functionItemInfo.getLinkurl()));
                            startActivity(intent);
                        }
                    } else {
                        String url = functionItems.get(position).getLinkurl();
                        if (url.indexOf("//") == -1) {
                            url = "http://" + url;
                        }
                        // toInt is used here instead of parseInt, so a funid that is not a number
                        // simply fails the comparison rather than throwing.
                        if (31001 == AccountMasker.toInt(functionItems.get(position)
                                .getFunid())) {
                            // 此栏目(买手新闻)需要添加上LX:链接类型,ZBZ:资本证号
                            url = buildUrlWithParams(url);
                        }
                        PageNavigator.openUrl(getActivity(), url, functionItems.get(position)
                                .getFunname());// 链接栏目
                    }
                } else {
                    // isDefaultTZ records whether a case below already handled the tap; when it
                    // stays false the funid goes to the generic openFunction route.
                    Context context = getActivity();
                    boolean isDefaultTZ = false;
                    // Some cases apply only under one app flag; under any other flag they leave
                    // isDefaultTZ false and fall through to the generic route.
                    switch (Integer.parseInt(functionItems.get(position).getFunid())) {
                        case 20018:
                        case 22001:
                            if (AppConfig.getAppFlag() == 8634) {
                                Bundle data = new Bundle();
                                data.putString("url", functionItemInfo.getLinkurl());
                                RouteRequest request = new RouteRequest(context, data, 0, 5000);
                                context.startActivity(IntentRouter.resolveIntent(request));
                                isDefaultTZ = true;
                            }
                            break;
                        case 20019:
                            if (AppConfig.getAppFlag() == 8661) {
                                Bundle bundlec = new Bundle();
                                bundlec.putString("url", functionItemInfo.getLinkurl());
                                RouteRequest request = new RouteRequest(context, bundlec, 0, 5001);
                                context.startActivity(IntentRouter.resolveIntent(request));
                                isDefaultTZ = true;
                            }
                            break;
                        case 22003:
                            Bundle data = new Bundle();
                            data.putString("url", functionItemInfo.getLinkurl());
                            RouteRequest routeRequest = new RouteRequest(context, data, 0, 5011);
                            context.startActivity(IntentRouter.resolveIntent(routeRequest));
                            isDefaultTZ = true;
                            break;
                        case 22004:
                            Bundle data1 = new Bundle();
                            data1.putString("url", functionItemInfo.getLinkurl());
                            RouteRequest routeRequest1 = new RouteRequest(context, data1, 0, 5004);
                            context.startActivity(IntentRouter.resolveIntent(routeRequest1));
                            isDefaultTZ = true;
                            break;
                        case 21001:
                        case 22002:
                            if (AppConfig.getAppFlag() == 8634) {
                                RequestBuilder.saveConsultType(context, "3");
                                isDefaultTZ = true;
                            }
                            break;
                        default:
                            break;
                    }
                    // Reached for funids with no case and for flag-guarded cases whose flag did
                    // not match.
                    if (isDefaultTZ == false) {
                        //未定义的模块
                        PageNavigator.openFunction(getActivity(), null,
                                Integer.parseInt(functionItems.get(position).getFunid()));
                    }
                }

            }
        }

        @Override
        public void onItemRemove(int position) {
            // The removed item is kept so its funid can be matched in the user-added list below.
            FunctionItemInfo removed = functionItems.remove(position);
            PrefsStore.getInstance(getActivity()).putList("USER_SELF_DATE",
                    functionItems);
            // 用户添加的功能一并去掉, 否则下次载入首页配置时又加回来
            List<FunctionItemInfo> addedList = PrefsStore.getInstance(getActivity()).<FunctionItemInfo>getList("USER_SELF_ADD_DATE");
            // Only the first entry with the same funid is removed, then the loop stops.
            for (int i = 0; i < addedList.size(); i++) {
                if (addedList.get(i).getFunid().equals(removed.getFunid())) {
                    addedList.remove(i);
                    break;
                }
            }
            PrefsStore.getInstance(getActivity()).putList("USER_SELF_ADD_DATE",
                    addedList);
        }

        @Override
        public void onReorder(int dragPosition, int dropPosition) {
        	// The dragged item is read before the swaps shift everything between the two
        	// positions.
        	FunctionItemInfo select = functionItems.get(dragPosition);
            // Adjacent swaps move the dragged item to its target, e.g. dragging 1 to 3 in
            // [A,B,C,D] gives [A,C,B,D] then [A,C,D,B]; dragging 3 to 1 walks the other way to
            // [A,D,B,C].
            if (dragPosition < dropPosition) {
                for (int i = dragPosition; i < dropPosition; i++) {
                    Collections.swap(functionItems, i, i+1);
                }
            } else if (dragPosition > dropPosition) {
                for (int i = dragPosition; i > dropPosition; i--) {
                    Collections.swap(functionItems, i, i - 1);
                }
            }
            // Puts the item read before the swaps at the drop position; after the swaps above that
            // slot already holds it, so the list order is unchanged by this line.
            functionItems.set(dropPosition, select);
            PrefsStore.getInstance(getActivity()).putList("USER_SELF_DATE",
                    functionItems);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflates the layout and looks up every view the later methods use; no data is loaded
        // here, that starts in onActivityCreated.
        rootView = inflater.inflate(ResourceIds.Layout.home_fragment, container, false);
        this.inflater = inflater;
        //8661 通过皮肤色，而不用通过行情模式
        isSpecialVersion = AppConfig.getAppFlag() == 8661;

        mainLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.myLinearLayout);
        marqueeView = (VerticalMarqueeView) rootView.findViewById(ResourceIds.Id.verticalMarquee);
        bulletinLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.lay_bulletin);
        bulletinIcon = (ImageView) rootView.findViewById(ResourceIds.Id.ivBulletin);
        bulletinMore = (TextView) rootView.findViewById(ResourceIds.Id.tv_bulletin_more);
        bulletinMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreNewsListScreen.class);
                Bundle bundle = new Bundle();
                bundle.putInt("screenType", 1);
                bundle.putString("name", "公告");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The ad banner comes from its own layout and is added as the first child of mainLayout
        // further down, hidden until refreshNews finds ads.
        adLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(ResourceIds.Layout.hj_ui_ads, null);
        adAdapter = new AdAdapter(getActivity());
        adFlow = (ViewFlow) adLayout.findViewById(ResourceIds.Id.vf_ad);
        // Coordinates touch handling with the parent: a rightward swipe on the first ad lets the
        // parent intercept the gesture, any other move keeps it for the banner.
        adFlow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int nowX = (int) event.getX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = nowX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dis = nowX - touchStartX;
                        // dis > 0 means the finger moved right since ACTION_DOWN, e.g. down at
                        // x=100 and move at x=140 gives 40.
                        if (adFlow.getSelectedItemPosition() == 0 && dis > 0) {
                            // 到了最开始位置向左边划
                            rootView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            rootView.getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        break;

                    default:
                        break;
                }
                // Returning false leaves the event to the ViewFlow itself, so this listener only
                // adjusts parent interception.
                return false;
            }
        });

        adFlow.setAdapter(adAdapter);
        adIndicator = (CircleFlowIndicator) adLayout.findViewById(ResourceIds.Id.vf_indic_ad);
        adFlow.setFlowIndicator(adIndicator);
        adFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (adItems.size() > 0) {
                    String linkUrl = adItems.get(position).linkUrl;
                    if (!TextUtils.isEmpty(linkUrl)) {
                        if (!linkUrl.endsWith("json")) {
                            String url = linkUrl;
                            if (url.indexOf("//") == -1) {
                                url = "http://" + linkUrl;
                            }
                            PageNavigator.openUrl(getActivity(), url, "");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", adItems.get(position).linkUrl);
                            bundle.putString("title", " ");
                            bundle.putString("source", adItems.get(position).source);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), NewsDetailInfo.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Hidden until ads arrive; index 0 puts the banner above everything else in mainLayout.
        adLayout.setVisibility(View.GONE);
        mainLayout.addView(adLayout, 0);

        header = (DzhHeader) rootView.findViewById(ResourceIds.Id.home_header);
        header.setup(getActivity(), this);
        refreshLayout = (DzhRefreshLayout) rootView.findViewById(ResourceIds.Id.refresh_view);
        functionGrid = (CustomGroup) rootView.findViewById(ResourceIds.Id.function_gridview_Layout);
        newsContainer = (LinearLayout) rootView.findViewById(ResourceIds.Id.home_news);
        divider = rootView.findViewById(ResourceIds.Id.divider);
        divider2 = rootView.findViewById(ResourceIds.Id.divider2);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready so onPageShown may rebuild the grid from now on.
        viewCreated = true;

        if (refreshLayout != null) {
            //设置刷新回调
            refreshLayout.setOnLoadListener(this);
            //设置是否可以上下刷新
            refreshLayout.setEnablePullUp(true);
        }
        // The drag listener must be attached before loadData, because loading the grid config can
        // already hand items to the grid.
        functionGrid.setDragReorderListener(dragListener);
        loadData();
    }

    private void loadData() {
        // The date string is taken once per load, so replies arriving after midnight are still
        // cached under the day the load began.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        needReload = true;

        // These flags read the grid config from a bundled asset; every other flag replays the
        // config saved from the last network reply, if any.
        if (AppConfig.getAppFlag() == 8671 || AppConfig.getAppFlag() == 8602 ||
                AppConfig.getAppFlag() == 8636 || AppConfig.getAppFlag() == 8605||
                AppConfig.getAppFlag() == 8618) {
            // A missing or malformed asset throws inside the try and is ignored, leaving the grid
            // as it was.
            String json = AccountMasker.readAssetFile("home_function_default.txt");
            try {
                parseFunctionConfig(new JSONObject(json), false);
            } catch (Exception e) {
            }
        } else {
            // Each cached value is a full config JSON; a parse failure skips that entry and the
            // next one is tried.
            LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) ObjectCache.loadObject(
                    getActivity(), "/defaultFunctionDate.txt");

            if (map != null) {
                defaultFunctionCache.clear();
                defaultFunctionCache.putAll(map);
                Set<String> keys = defaultFunctionCache.keySet();
                for (String key : keys) {
                    try {
                        JSONObject json = new JSONObject(defaultFunctionCache.get(key));
                        parseFunctionConfig(json, false);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Shows cached ads first, then, except under the four asset-only flags, asks the network
        // for bulletins, grid config and ads; flag 8671 uses the asset grid and still makes these
        // requests.
        refreshNews();
        if (AppConfig.getAppFlag() != 8602 && AppConfig.getAppFlag() != 8636 && AppConfig.getAppFlag() != 8605 &&  AppConfig.getAppFlag() != 8618) {
            requestAdvertConfig();
            requestFunctionConfig();
            requestInitData();
        }

        // 基金开户配置
        if(AppConfig.getAppFlag() == 8635){
            // The stored copy is seeded from the bundled asset only when none exists yet, so a
            // later download is never overwritten by the asset.
            PrefsStore prefsStore = PrefsStore.getInstance(getActivity());
            String local = prefsStore.getString("JJKH_JSON");
            if (TextUtils.isEmpty(local)) {
                try {
                    AssetManager mAsset = getActivity().getAssets();
                    InputStream is = mAsset.open(AppConfig.getAppFlag() + "_JJKH.txt");
                    String string = AccountMasker.readStream(is);
                    prefsStore.putString2("JJKH_JSON", string);// 存到本地
                } catch (IOException e) {
                }
            }
            // A version check is sent every time; handleResponse compares its "vs" with the stored
            // copy and downloads a new one only when they differ.
            versionRequest = new StringRequest();
            String url = getString(com.android.dazhihui.R.string.ConfigVersionUrl) + "getLastVersionByName/"
                    + AppConfig.getAppFlag() + "_JJKH.json";
            versionRequest.text = url;
            versionRequest.tag = CUSTOMER;
            versionRequests.add(versionRequest);
            registRequestListener(versionRequest);
            sendRequest(versionRequest);
        }

        // 提示声明及远程调度地址
        if (AppConfig.getAppFlag() == 8647 || AppConfig.getAppFlag() == 8646
                || AppConfig.getAppFlag() == 8660
                || AppConfig.getAppFlag() == 8631
                || AppConfig.getAppFlag() == 8675
                || AppConfig.getAppFlag() == 8654
                || AppConfig.isDispatchFromJson()) {
            // Same seed-then-check pattern for the tip document; the seeded text is also parsed
            // for dispatch addresses right away so they exist before any network reply.
            PrefsStore prefsStore = PrefsStore.getInstance(getActivity());
            String local = prefsStore.getString("TIP_JSON");
            if (TextUtils.isEmpty(local)) {
                try {
                    AssetManager mAsset = getActivity().getAssets();
                    InputStream is = mAsset.open("TIP_JSON.txt");
                    String string = AccountMasker.readStream(is);
                    prefsStore.putString2("TIP_JSON", string);// 存到本地
                    saveDispatchAddresses(string);
                } catch (IOException e) {
                }
            }
            versionRequest = new StringRequest();
            String url = getString(com.android.dazhihui.R.string.ConfigVersionUrl) + "getLastVersionByName/"
                    + AppConfig.getAppFlag() + ".json";
            versionRequest.text = url;
            versionRequest.tag = TIP_JSON;
            versionRequests.add(versionRequest);
            registRequestListener(versionRequest);
            sendRequest(versionRequest);
        }

        // The risk tip is always checked when this feature is on; under flag 8621 the asset name
        // and the version endpoint differ from the other flags.
        if (AppConfig.isSupportGgtOpen()) {// 支持港股通开通时，此声明为必声明
            PrefsStore prefsStore = PrefsStore.getInstance(getActivity());
            String local = prefsStore.getString("RISK_TIP");
            if (TextUtils.isEmpty(local)) {
                try {
                    if (AppConfig.getAppFlag() == 8621) {
                        AssetManager mAsset = getActivity().getAssets();
                        InputStream is = mAsset.open(AppConfig.getAppFlag()
                                + "huarong.txt");
                        local = AccountMasker.readStream(is);
                    } else {
                        AssetManager mAsset = getActivity().getAssets();
                        InputStream is = mAsset.open(AppConfig.getAppFlag()
                                + "_HGTKT.txt");
                        local = AccountMasker.readStream(is);
                    }
                } catch (Exception e) {
                }
                // Stored even when the asset read failed, in which case local still holds the
                // empty value read before.
                prefsStore.putString2("RISK_TIP", local);// 存到本地
            }
            versionRequest = new StringRequest();
            String url;
            if (AppConfig.getAppFlag() == 8621) {
                url = getString(com.android.dazhihui.R.string.ConfigVersionUrl) + "getLastVersion/"
                        + AppConfig.getAppFlag();
            } else {
                url = getString(com.android.dazhihui.R.string.ConfigVersionUrl) + "getLastVersionByName/"
                        + AppConfig.getAppFlag() + "_HGTKT.json";
            }
            versionRequest.text = url;
            versionRequest.tag = RISK;
            versionRequests.add(versionRequest);
            registRequestListener(versionRequest);
            sendRequest(versionRequest);
        }
    }

    private void requestFunctionConfig() {
        String functionUrl = AppConfig.getHomePageUrl();
        // Reply is matched in handleResponse by comparing with this field, so only the most recent
        // function request is recognised.
        functionRequest = new StringRequest( );
        functionRequest.text = functionUrl;
        registRequestListener(functionRequest);
        sendRequest(functionRequest);
    }

    private void requestAdvertConfig() {
        // No request is made when the bulletin URL is null or empty; the bulletin strip then keeps
        // its current state.
        if (AppConfig.getBulletinBoardUrl() != null
                && AppConfig.getBulletinBoardUrl().length() > 0) {
            String bulletinUrl = AppConfig.getBulletinBoardUrl();
            adRequest = new StringRequest();
            adRequest.text = bulletinUrl;
            registRequestListener(adRequest);
            sendRequest(adRequest);
        }
    }

    /**
     * 将远程配置的ip入库
     */
    private static void saveDispatchAddresses(String tipJson) {
        // Expected shape is an array whose first object has data.IPaddress, a list of {flag_id,
        // info}; info is split on "&", so "a&b" is stored as ["a","b"].
        if (AppConfig.isDispatchFromJson()) {
            try {
                // 加载远程服务地址
                JSONArray jsonObject = new JSONArray(tipJson);// 第一层
                JSONObject jsonObject2 = jsonObject.getJSONObject(0);
                JSONObject jsonObject3 = jsonObject2.getJSONObject("data");// 第二层
                JSONArray jsonArray = jsonObject3.getJSONArray("IPaddress");// 第三层
                DatabaseManager dm = DatabaseManager.getInstance();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject4 = jsonArray.getJSONObject(i);// 第四层
                    String flag_id = jsonObject4.getString("flag_id");// 第五层
                    String info = jsonObject4.getString("info");// 第六层
                    if (flag_id.equals("ip")) {
                        dm.putStringArray("dispach_address_from_json",
                                info.split("&"));
                    } else if (flag_id.equals("ipName")) {
                        dm.putStringArray("dispach_name_from_json",
                                info.split("&"));
                    }
                }
                dm.closeResources();
                // Dispatch settings are reloaded only when the address list had at least one
                // entry.
                if (jsonArray.length() > 0) {
                    AppConfig.loadDispatchFromJson();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadUserFunctions() {
        // Clears the current list object before replacing the reference with the list read from
        // PrefsStore.
        functionItems.clear();
        functionItems = (ArrayList<FunctionItemInfo>) PrefsStore.getInstance(getActivity()).<FunctionItemInfo>getList(
                "USER_SELF_DATE");
        // A saved list with more than one item counts as the user's own arrangement; otherwise the
        // defaults are used.
        if (functionItems != null && functionItems.size() > 1) {// 个性化
            if (GlobalData.getInstance().functionMap.size() > 0) {
                Iterator<String> iter = GlobalData.getInstance().functionMap.keySet()
                        .iterator();
                boolean isset = false;
                // Each default item either takes the place of the saved item with the same funid,
                // so its latest fields win, or is appended at the end when the user list lacks it.
                while (iter.hasNext()) {
                    String key = iter.next();
                    FunctionItemInfo item = GlobalData.getInstance().functionMap.get(key);
                    item.setRemovable(false);
                    isset = false;
                    for (int i = 0; i < functionItems.size(); i++) {
                        if (functionItems.get(i).getFunid().equals(item.getFunid())) {
                            functionItems.set(i, item);
                            isset = true;
                            break;
                        }
                    }
                    if (isset == false) {
                        functionItems.add(item);
                    }

                }

                // 默认配置中的功能不可删除
                for (int i = 0; i < functionItems.size(); i++) {
                    // Keys here are funid plus funname without trimming, while applyFunctionList
                    // builds functionMap keys from trimmed values.
                    String currentKey = functionItems.get(i).getFunid() + functionItems.get(i).getFunname();
                    if ( GlobalData.getInstance().functionMap.containsKey(currentKey)) {
                        functionItems.get(i).setRemovable(false);
                    } else {
                        functionItems.get(i).setRemovable(true);
                    }
                }

                // Writes back the merged list so the next call starts from it.
                PrefsStore.getInstance(getActivity()).putList(
                        "USER_SELF_DATE", functionItems);

            }
        } else {// 默认
            // Fallback: every default item is appended in the map's order and fixed in place, then
            // saved as the user's list.
            if (GlobalData.getInstance().functionMap.size() > 0) {
                Iterator<String> iter = GlobalData.getInstance().functionMap.keySet()
                        .iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    FunctionItemInfo item = GlobalData.getInstance().functionMap.get(key);
                    item.setRemovable(false);
                    functionItems.add(item);
                }

                PrefsStore.getInstance(getActivity()).putList(
                        "USER_SELF_DATE", functionItems);
            }
        }



    }

    private void applyFunctionList(List<FunctionItemInfo> functionItemInfo,
                                   boolean userSelf) {
        // Rebuilds the shared default map from this config, keyed by trimmed funid + funname, e.g.
        // "22003" and "Ask" give "22003Ask".
        GlobalData.getInstance().functionMap.clear();
        for (FunctionItemInfo functionItem : functionItemInfo) {
            GlobalData.getInstance().functionMap.put(functionItem.getFunid().trim()
                    + functionItem.getFunname().trim(), functionItem);
        }
        // For a network config, the new defaults plus anything the user added by hand are merged,
        // duplicates by funid dropped with the first copy kept, and saved as the user's list
        // before merging again below.
        if (userSelf && functionItemInfo.size() > 0) {
            List<FunctionItemInfo> contactList = new ArrayList<FunctionItemInfo>();
            contactList.addAll(functionItemInfo);
            List<FunctionItemInfo> demolist = PrefsStore
                    .getInstance(getActivity()).<FunctionItemInfo>getList("USER_SELF_ADD_DATE");
            if (demolist.size() > 0) {
                contactList.addAll(demolist);
            }
            removeDuplicate(contactList);
            PrefsStore.getInstance(getActivity()).putList(
                    "USER_SELF_DATE", contactList);
        }
        // loadUserFunctions reads the list saved above and merges it with functionMap, so the map
        // must be rebuilt first.
        loadUserFunctions();
        functionGrid.setList(functionItems);
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // Marquee flipping is toggled only when it has notices to show.
        if (marqueeView.getNotices().size() > 0) {
            if (isVisibleToUser) {
                marqueeView.stopFlipping();
            } else {
                marqueeView.startFlipping();
            }
        }
        if (isVisibleToUser == true) {
            DzhApplication.getInstance();
            DzhApplication.startTimer();// 打开计时方法
        } else {
            DzhApplication.getInstance();
            DzhApplication.startTimer();// 打开计时
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToHintUser) {
        super.setUserVisibleHint(isVisibleToHintUser);
    }

    @Override
    public void onDestroyView() {
        // Detaches this fragment from the refresh layout so a late pull cannot call onLoad on a
        // destroyed view.
        if (refreshLayout != null) {
            refreshLayout.setOnLoadListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scroll runs only while the fragment is resumed; onPause and
        // beforePageHidden stop it.
        startAdFlipping();
        if (!isHidden()) {
            DzhApplication.getInstance();
            DzhApplication.startTimer();// 打开计时方法
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAdFlipping();
        if (!isHidden()) {
            DzhApplication.getInstance();
            DzhApplication.startTimer();// 打开计时方法
        }
    }

    @Override
    public void beforePageHidden() {
        super.beforePageHidden();
        stopAdFlipping();
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        startAdFlipping();

        // Retries the whole load once if any news column failed (null) or is still empty; newsVos
        // is empty when native news was never loaded, and then nothing is retried.
        if (needReload == true && newsVos != null) {
            // 如果网络请求失败或未完成，重新加载
            for (int i = 0; i < newsVos.size(); i++) {
                if (newsVos.get(i) == null) {
                    // 网络加载失败
                    loadData();
                    break;
                } else if (newsVos.get(i).getDataList().size() <= 0) {
                    // 网络加载未完成
                    loadData();
                    break;
                }
            }
        }
        // Re-reads the saved order each time the page is shown, so changes saved elsewhere appear
        // here.
        if (viewCreated) {
            loadUserFunctions();

            functionGrid.setList(functionItems);
        }
    }

    private void refreshNews() {
        // Reads ad cache entry "201"; when it is missing, most flags simply return, while the four
        // asset-only flags ask the manager to load ads and read the cache again.
        while (true) {
            JpNewsVo vo = AdvertisingManager.getInstance().adCache.get("201");
            if (vo != null) {
                List<NewsVo> newsList = vo.getDataList();

                List<AdItem> tempItems = new ArrayList<HomeFragment.AdItem>();
                for (NewsVo newsVo : newsList) {
                    // Only entries with an image URL become banner items.
                    if (!TextUtils.isEmpty(newsVo.getImgUrl())) {
                        AdItem adItem = new AdItem(newsVo.getImgUrl(), newsVo.getTitle(),newsVo.getUrl(),newsVo.getOrigins());
                        tempItems.add(adItem);
                    }
                }

                // When none of the entries have images, the old adItems list stays and the banner
                // is hidden.
                if (tempItems.size() > 0) {
                    adLayout.setVisibility(View.VISIBLE);
                    adItems = tempItems;
                } else {
                    adLayout.setVisibility(View.GONE);
                }
                adAdapter.notifyDataSetChanged();
                adIndicator.requestLayout();

                startAdFlipping();
                return;
            }
            if (AppConfig.getAppFlag() != 8602 && AppConfig.getAppFlag() != 8636 && AppConfig.getAppFlag() != 8605 && AppConfig.getAppFlag() != 8618) {
                return;
            }
            // 无缓存广告时重新加载后再读取
            AdvertisingManager.getInstance().loadAds(getActivity());
        }
    }

    /**
     * Feeds banner pages from adItems; source "-1" means imageUrl names a drawable in this app,
     * anything else is an address loaded by ImageLoader.
     */
    private final class AdAdapter extends BaseAdapter {
        private ImageLoader imageLoader = ImageLoader.getInstance(getActivity()
                .getApplicationContext());
        private LayoutInflater inflater = null;
        private Context context;

        public AdAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return adItems == null ? 0 : adItems.size();
        }

        @Override
        public Object getItem(int position) {
            return adItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            final AdViewHolder viewHolder;
            if (contentView == null) {
                viewHolder = new AdViewHolder();
                contentView = inflater.inflate(ResourceIds.Layout.dzh_home_adv_item, null);
                viewHolder.image = (ImageView) contentView.findViewById(ResourceIds.Id.iv_adv);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (AdViewHolder) contentView.getTag();
            }

            if (adItems != null && adItems.size() > 0) {
                // The view's tag records which URL it is waiting for, so a recycled view ignores
                // images that arrive for an earlier position.
                viewHolder.image.setTag(adItems.get(position).imageUrl);
                if ("-1".equals(adItems.get(position).source)) {
                    int rId = getResources().getIdentifier(adItems.get(position).imageUrl, "drawable", getActivity().getPackageName());
                    if (rId != 0) {
                        Bitmap imageHistory = BitmapFactory.decodeResource(getResources(), rId);
                        if (imageHistory != null) {
                            int height = imageHistory.getHeight();
                            int width = imageHistory.getWidth();
                            // Scales the banner height to the screen width while keeping the image
                            // ratio, e.g. a 750x300 image on a 1080-pixel-wide screen gives
                            // 300*1080/750 = 432 pixels, computed in integers.
                            height = height * GlobalData.getInstance().screenWidth / width;
                            adFlow.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height));
                            viewHolder.image.setImageBitmap(imageHistory);
                        }
                    }
                } else {
                    imageLoader.loadImage(adItems.get(position).imageUrl, new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onLoaded(String url, byte[] imageData) {
                            Bitmap imageHistory = null;
                            if (imageData != null)
                                imageHistory = BitmapFactory.decodeStream(new ByteArrayInputStream(imageData));
                            if (imageHistory != null) {
                                int height = imageHistory.getHeight();
                                int width = imageHistory.getWidth();
                                height = height * GlobalData.getInstance().screenWidth / width;
                                adFlow.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height));
                                // Compared after resizing, so the flow height still follows a late
                                // image even when this view has moved on to another URL.
                                if (url.equals(viewHolder.image.getTag())) {
                                    viewHolder.image.setImageBitmap(imageHistory);
                                }
                            }
                        }
                    });
                }
            }
            return contentView;
        }

        final class AdViewHolder {
            ImageView image;
        }
    }

    private final class AdItem {
        public String imageUrl;
        public String title;
        public String linkUrl;
        public String source;

        public AdItem(String imageUrl, String title,String linkUrl,String source) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.linkUrl = linkUrl;
            this.source = source;
        }
    }

    /**
     * Adapter for one native news column; items and columnTitle are set directly by
     * parseNewsColumns and shared with the HomeNewsItemView that hosts it.
     */
    final class NewsListAdapter extends BaseAdapter {
        List<NewsVo> items;
        String columnTitle;
        private boolean dirty = false;

        public NewsListAdapter() {
            Context context = getActivity();
        }

        @Override
        public int getCount() {
            if (items == null)
                return 0;
            // Shows at most three rows, e.g. 5 items give 3 and 2 items give 2.
            return items.size() > 3 ? 3 : items.size();
        }

        @Override
        public Object getItem(int position) {
            if (items != null && items.size() > position) {
                return items.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View contentView,
                            ViewGroup parent) {
            final NewsViewHolder viewHolder;
            // Returning null here is only reached for positions past the data; getCount keeps
            // normal positions below the size.
            if (items == null || position >= items.size())
                return null;

            if (contentView == null) {
                viewHolder = new NewsViewHolder();

                contentView = LayoutInflater.from(getActivity()).inflate(
                        ResourceIds.Layout.ui_home_viewpoint_item, null);
                viewHolder.summary = (TextView) contentView
                        .findViewById(ResourceIds.Id.summary);
                viewHolder.icon = (ImageView) contentView
                        .findViewById(ResourceIds.Id.newsLeftImg);
                viewHolder.timeText = (TextView) contentView
                        .findViewById(ResourceIds.Id.noticetime);
                viewHolder.itemDivider = contentView
                        .findViewById(ResourceIds.Id.custom_divider);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (NewsViewHolder) contentView.getTag();
            }

            // Colours follow the fragment's current theme each time a row is bound.
            if (theme == ScreenState.WHITE) {
                viewHolder.itemDivider.setBackgroundColor(getResources().getColor(ResourceIds.Color2.theme_white_main_screen_tab_bg_grey));
                viewHolder.summary.setTextColor(0xff343434);
                contentView.setBackgroundResource(ResourceIds.Drawable2.bg_white);
            } else {
                viewHolder.itemDivider.setBackgroundColor(0xff13232c);
                viewHolder.summary.setTextColor(0xffb4bfcc);
                contentView.setBackgroundResource(ResourceIds.Drawable2.function_icon_selector);
            }
            // The divider is hidden for the last entry of the item list.
            if (position == items.size() - 1) {
                viewHolder.itemDivider.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.itemDivider.setVisibility(View.VISIBLE);
            }
            // The image is cleared and hidden first so a recycled row never shows the previous
            // row's picture when this item has none.
            viewHolder.icon.setImageBitmap(null);
            viewHolder.icon.setVisibility(View.GONE);
            String leftImgUrl = items.get(position).getImgUrl();
            if (leftImgUrl != null && leftImgUrl.length() > 0) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(getActivity()).displayImage(leftImgUrl, viewHolder.icon);
            }

            viewHolder.summary.setText(items.get(position).getTitle());
            String timeStirng = items.get(position).getTime();
            // Times are parsed as "yyyy-MM-dd HH:mm:ss"; a time from today is shown as
            // hour:minute, an older one as month-day, and text that does not parse is shown as it
            // came.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(timeStirng);
                SimpleDateFormat strDate = new SimpleDateFormat("MM-dd");
                if (DateUtils.isToday(date.getTime())) {
                    strDate = new SimpleDateFormat("HH:mm");
                }
                viewHolder.timeText.setText(strDate.format(date));
            }catch (ParseException e){
                viewHolder.timeText.setText(timeStirng);
            }catch (Exception e) {

            }
            // A new listener is set on every bind so the click opens the item now at this
            // position; items with an empty URL do nothing.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getUrl() != null && !items.get(position).getUrl().equals("")) {
                        // 做新闻公告点击栏目
                        NewsDetailInfo.open(getActivity(),
                                items.get(position).getUrl(), "", items.get(position).getTitle(),
                                columnTitle, items.get(position).getOrigins(), "", "");
                    }
                }
            });

            return contentView;
        }

        final class NewsViewHolder {
            ImageView icon;
            TextView summary;
            TextView timeText;
            View itemDivider;
        }
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        // Header buttons are told apart by their integer tags: 0 opens the side page, 2 is the
        // right button, 3 opens search.
        switch ((Integer) v.getTag()) {
            case 0://侧滑打开
                ((MainScreen) getActivity()).switchToPage(0);
                return true;
            case 2://分享：在线客服
                // Under flag 8646 the right button opens the online service page; under every
                // other flag it toggles the skin between BLACK and WHITE.
                if (AppConfig.getAppFlag() == 8646) {// 打开在线客服
                    PageNavigator.openUrl(getActivity(), getResources().getString(ResourceIds.StringIds2.OnlineServiceUrl),
                            getResources().getString(ResourceIds.StringIds2.DrawerSettingMenu_OnlineService));
                } else {
                    DatabaseManager dm = DatabaseManager.getInstance();
                    // The new theme is stored as 1 for WHITE and 0 for BLACK under
                    // "dzh_look_face", then applied to this fragment and passed to the host
                    // activity's listener.
                    if (theme == ScreenState.BLACK) {
                        com.android.dazhihui.AppConfig.getInstance().screenState = ScreenState.WHITE;
                        dm.putInt("dzh_look_face", 1);
                        dm.closeResources();
                        theme = ScreenState.WHITE;
                    } else {
                        com.android.dazhihui.AppConfig.getInstance().screenState = ScreenState.BLACK;
                        dm.putInt("dzh_look_face", 0);
                        dm.closeResources();
                        theme = ScreenState.BLACK;
                    }
                    syncTheme();
                    setTheme(theme);
                    if (themeListener != null) {
                        themeListener.onThemeChanged();
                    }
                    return false;
                }
                break;
            case 3://搜索
                Intent intent = new Intent(getActivity(), SearchStockScreen.class);
                startActivity(intent);
                StringUtils.recordEvent("", 1178);
                return true;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity is used as the theme-change listener only when it implements that
        // interface; otherwise themeListener stays null and the header toggle informs no one.
        if (context instanceof SystemSetingScreen.SettingsListener) {
            // 初始化切换回调函数
            themeListener = (SystemSetingScreen.SettingsListener) context;
        }
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        //8661 不显示切换皮肤的按钮
        if (getResources().getBoolean(ResourceIds.FeatureFlagIds.header_ChangeLook) && !isSpecialVersion) {
            config.style = 10340;
            if (AppConfig.getAppFlag() == 8646) {// 在线客服按钮
                config.rightDrawable = context.getResources().getDrawable(ResourceIds.Drawable2.header_zxkf);
            } else {
                config.rightDrawable = context.getResources().getDrawable(ResourceIds.Drawable2.header_skin_bg_black);
            }
        } else {
            config.style = 8292;
        }
        config.title = AppConfig.getAppName();
        config.icon = context.getResources().getDrawable(ResourceIds.Drawable2.icon_search);
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    public void onLoad() {
        // Result code 2 is the failure code also used by netException and handleTimeout; 1 marks
        // success in handleResponse and 0 is shown for the flags that make no requests.
        if (!RequestManager.getInstance().networkAvailable) {
            //网络不可用
            if (refreshLayout != null) {
                //刷新失败
                refreshLayout.showRefreshResult(2);
            }
            return;
        }
        if (AppConfig.getAppFlag() != 8602 && AppConfig.getAppFlag() != 8636 && AppConfig.getAppFlag() != 8605 && AppConfig.getAppFlag() != 8618) {
            refreshNews();
            requestInitData();
            requestFunctionConfig();
            requestAdvertConfig();
        } else {
            if (refreshLayout != null) {
                refreshLayout.showRefreshResult(0);
            }
        }
    }

    private void requestInitData() {
        AdvertisingManager manager = AdvertisingManager.getInstance();
        // The task passed as cachePolicy calls refreshNews, so the banner is rebuilt from the ad
        // cache once the manager has handled the ad reply.
        BaseTask task = new BaseTask(this) {
            @Override
            public void execute() {
                refreshNews();
            }
        };
        manager.adRequest = new StringRequest();
        manager.adRequest.text = AppConfig.getAdvertisingImagesUrl();
        manager.adRequest.setListener(manager);
        manager.adRequest.cachePolicy = task;
        RequestManager.getInstance().sendRequest(manager.adRequest);
    }

    public void handleResponse(Request request, Response response) {
        // Any reply, whatever request it answers, ends the pull-to-refresh with the success code.
        if (refreshLayout != null) {
            refreshLayout.showRefreshResult(1);
        }
        // Replies are matched by object identity with the request fields, so a reply to a request
        // that has since been replaced by a newer one matches no branch.
        if (request == functionRequest) {
            BinaryResponse bytesResponse = (BinaryResponse) response;

            if (bytesResponse != null) {
                try {
                    byte[] buffer = bytesResponse.data;
                    String jsp = new String(buffer, "UTF-8");
                    // Text before the first "[" is dropped so the JSON array can be parsed, e.g.
                    // "cb([..])" becomes "[..])"; parse failures are ignored and the grid keeps
                    // its previous state.
                    jsp = jsp.substring(jsp.indexOf("["));
                    JSONArray reader = new JSONArray(jsp);
                    JSONObject oo = reader.getJSONObject(0);
                    JSONObject data = oo.getJSONObject("data");
                    JSONObject head = oo.getJSONObject("header");
                    String vs = head.getString("vs");
                    parseFunctionConfig(data, true);

                    // The cache is replaced, not added to, so loadData only ever replays the
                    // latest config.
                    defaultFunctionCache.clear();
                    defaultFunctionCache.put(vs, data.toString());
                    ObjectCache.saveObject(getActivity(),
                            "/defaultFunctionDate.txt",
                            (LinkedHashMap<String, String>) defaultFunctionCache);


                } catch (Exception e) {
                }
            }

        } else if (request == adRequest) {
            BinaryResponse bytesResponse = (BinaryResponse) response;
            if (bytesResponse != null) {

                byte[] buffer = bytesResponse.data;
                try {
                    String jsp = new String(buffer, "UTF-8");
                    // The same prefix stripping is applied before the bulletin JSON is parsed.
                    jsp = jsp.substring(jsp.indexOf("["));
                    JSONArray reader = new JSONArray(jsp);
                    JSONObject oo = reader.getJSONObject(0);
                    parseBulletins(oo);
                } catch (Exception e) {
                }

            }

        } else if (request == newsRequest) {
            BinaryResponse bytesResponse = (BinaryResponse) response;
            if (bytesResponse != null) {
                byte[] buffer = bytesResponse.data;
                try {
                    String jsp = new String(buffer, "UTF-8");
                    jsp = jsp.substring(jsp.indexOf("["));
                    JSONArray reader = new JSONArray(jsp);
                    JSONObject oo = reader.getJSONObject(0);
                    JSONObject data = oo.getJSONObject("data");
                    JSONObject head = oo.getJSONObject("header");
                    String vs = head.getString("vs");
                    // Columns are parsed before caching, so a parse error means nothing is saved
                    // for today.
                    parseNewsColumns(data);

                    Map<String, String> map = new LinkedHashMap<String, String>();
                    map.put(todayDate, jsp);
                    ObjectCache.saveObject(getActivity(), "/homeAdvertisingAddress.txt",
                            (LinkedHashMap<String, String>) map);


                } catch (Exception e) {
                }

            }
        }else if(versionRequests.remove(request)){
            BinaryResponse bytesResponse = (BinaryResponse) response;
            if (bytesResponse == null) { return;}
            byte[] buffer = bytesResponse.data;
            try {
                int resouce = (Integer) request.getTag();

                String jsp = new String(buffer, "UTF-8");

                PrefsStore prefsStore = PrefsStore.getInstance(getActivity());
                String string = "";

                if (resouce == RISK) {
                    string = prefsStore.getString("RISK_TIP");// 取到旧的文件
                } else if ( resouce == CUSTOMER) {
                    string = prefsStore.getString("JJKH_JSON");// 取到旧的文件
                } else if (resouce == TIP_JSON) {
                    string = prefsStore.getString("TIP_JSON");// 取到旧的文件
                }

                // The stored copy is itself an array whose first object has header.vs; if it is
                // empty or unparsable the exception skips the check and no download starts.
                JSONArray jsonObject = new JSONArray(string);// 第一层
                JSONObject jsonObject2 = jsonObject.getJSONObject(0);
                JSONObject jsonObject3 = jsonObject2.getJSONObject("header");// 第二层
                String localVersion = jsonObject3.getString("vs");

                JSONObject jsonObject4 = new JSONObject(jsp);// 第一层
                JSONObject jsonObject5 = jsonObject4.getJSONObject("data");// 第二层

                JSONObject jsonObject6 = null;
                // Each tag reads its entry from the reply's data object under a key built from the
                // app flag, e.g. flag 8635 with CUSTOMER reads "8635_JJKH.json".
                if (resouce == RISK) {
                    if (AppConfig.getAppFlag() == 8621) {
                        jsonObject6 = jsonObject5.getJSONObject("8621huarong.json");
                    } else {
                        jsonObject6 = jsonObject5.getJSONObject(AppConfig.getAppFlag() + "_HGTKT.json");
                    }
                } else if (resouce == CUSTOMER) {
                    jsonObject6 = jsonObject5.getJSONObject(AppConfig.getAppFlag()
                            + "_JJKH.json");
                } else if (resouce == TIP_JSON) {
                    jsonObject6 = jsonObject5.getJSONObject(AppConfig.getAppFlag()
                            + ".json");
                }

                String version = jsonObject6.getString("vs");
                String url = jsonObject6.getString("downloadUrl");

                // Any difference in the version string, newer or older, triggers a download from
                // the entry's downloadUrl.
                if (!version.equals(localVersion)) {
                    downloadRequest = new StringRequest();
                    downloadRequest.text = url;

                    // The tag is copied so the download reply is stored under the same document.
                    downloadRequest.tag = resouce;// 标记是谁
                    downloadRequests.add(downloadRequest);

                    registRequestListener(downloadRequest);
                    sendRequest(downloadRequest);
                }
            } catch (Exception e) {
            }

        }else if(downloadRequests.remove(request)){
            BinaryResponse bytesResponse = (BinaryResponse) response;
            if (bytesResponse == null) return;
            byte[] buffer = bytesResponse.data;
            try {
                String jsp = new String(buffer, "UTF-8");

                int resouce = (Integer) request.getTag();
                if (resouce == RISK) {
                    PrefsStore.getInstance(getActivity()).putString2(
                            "RISK_TIP", jsp);
                } else if (resouce == CUSTOMER) {
                    PrefsStore.getInstance(getActivity()).putString2(
                            "JJKH_JSON", jsp);
                } else if (resouce == TIP_JSON) {
                    // Dispatch addresses are saved from the new text before it replaces the stored
                    // tip document.
                    saveDispatchAddresses(jsp);
                    PrefsStore.getInstance(getActivity()).putString2(
                            "TIP_JSON", jsp);
                }

            } catch (Exception e) {
            }
        } else if(financialRequest == request) {
        // The product JSON is drawn first and then cached under today's date in
        // "/homeFinancialProducts.txt", which parseFunctionConfig replays before the next request.
        BinaryResponse bytesResponse = (BinaryResponse) response;
        if (bytesResponse != null) {
            try {
                byte[] buffer = bytesResponse.data;
                String jsp = new String(buffer, "UTF-8");
                parseFinancialProducts(jsp);
                Map<String, String> map = new LinkedHashMap<String, String>();
                map.put(todayDate, jsp);
                ObjectCache.saveObject(getActivity(), "/homeFinancialProducts.txt",
                        (LinkedHashMap<String, String>) map);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    }

    public void netException(Request request, Exception e) {
        if (refreshLayout != null) {
            refreshLayout.showRefreshResult(2);
        }
        // A toast is shown only while the fragment is visible and tips are enabled in the global
        // settings.
        if (isVisible() && GlobalData.getInstance().showRequestTips) {
            showToastRes(ResourceIds.StringIds2.request_data_exception);
        }
    }

    public void handleTimeout(Request request) {
        if (refreshLayout != null) {
            refreshLayout.showRefreshResult(2);
        }
        if (isVisible() && GlobalData.getInstance().showRequestTips) {
            showToastRes(ResourceIds.StringIds2.request_data_timeout);
        }
    }

    public void X() {
        // Runs the same refresh as onPageShown.
        onPageShown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared ad manager instance and its pending request.
        AdvertisingManager manager = AdvertisingManager.getInstance();
        AdvertisingManager.instance = null;
        manager.adRequest = null;
    }

    private void startAdFlipping() {
        if (adFlow != null && adFlow.getAdapter() != null) {
            // Flag 8662 passes 5000 to the auto-flow instead of 4000.
            if (AppConfig.getAppFlag() == 8662) {
                adFlow.startAutoFlow(5000);
            } else {
                adFlow.startAutoFlow(4000);
            }
        }
    }

    private void stopAdFlipping() {
        if (adFlow != null) {
            // Turning off autoFlow and removing queued messages with what 0 from the flow's
            // handler stops the auto-scroll.
            adFlow.autoFlow = false;
            if (adFlow.handler != null) {
                adFlow.handler.removeMessages(0);
            }
        }
    }

    // 首页公告
    private void parseBulletins(JSONObject oo) {
        try {
            Gson gson = new Gson();
            JSONObject res = oo;
            JSONArray back = res.getJSONArray("data");
            // Gson maps the "data" array to bulletin entities; an empty or null result returns
            // early and leaves the bulletin strip as it was.
            bulletins = gson.fromJson(back.toString(),new TypeToken<List<BulletinEntity>>(){}.getType());
            if(bulletins == null || bulletins.size() == 0){
                return;
            }
            topBulletins = new ArrayList<BulletinEntity>();
            if(bulletins != null && bulletins.size()>0){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                String dateString = sdf.format(date);
                // Only bulletins whose otime equals today's yyyy-MM-dd string go into
                // topBulletins.
                for(BulletinEntity e:bulletins){
                    if(dateString.equals(e.getOtime())){
                        topBulletins.add(e);
                    }
                }
            }
            List<String> notices = new ArrayList<String>();
            // With none from today, the first bulletin is shown alone; either way notices and
            // topBulletins stay the same length and order, so a marquee position indexes
            // topBulletins directly.
            if (topBulletins == null || topBulletins.size() == 0) {
                topBulletins.add(bulletins.get(0));
                notices.add(bulletins.get(0).getTitle());
            }else {
                for (BulletinEntity item : topBulletins) {
                    notices.add(item.getTitle());
                }
            }


            bulletinLayout.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            marqueeView.setNotices(notices);
            marqueeView.initNotices();
            marqueeView.updateTheme();
            // Taps open the bulletin's URL in the in-app browser; bulletins with no URL ignore the
            // tap.
            marqueeView.setOnItemClick(new VerticalMarqueeView.MarqueeItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (!TextUtils.isEmpty(topBulletins.get(position).getUrl())) {
                        Intent intent = new Intent(getActivity(), BrowserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("nexturl", topBulletins.get(position).getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }catch (Exception e){
        }
    }


    @SuppressWarnings("unchecked")
    private void parseFunctionConfig(JSONObject data, boolean needUpdate)
            throws JSONException {
        // Any missing key throws JSONException to the caller, so needReload stays true and the
        // news part is not reached.
        JSONArray columnMap = data.getJSONArray("columnMap");
        List<FunctionItemInfo> items = new ArrayList<FunctionItemInfo>();

        //财富增值页连接地址
        String financeUrl = "";
        for (int index = 0; index < columnMap.length(); index++) {
            JSONObject columnObject = columnMap.getJSONObject(index);
            String funId = columnObject.getString("funid");
            String funName = columnObject.getString("funname");
            FunctionItemInfo functionItemInfo = new FunctionItemInfo();
            functionItemInfo.setCompversion(columnObject.getString("compversion"));
            functionItemInfo.setSgamer(columnObject.getString("sgamer"));
            functionItemInfo.setFunname(funName);
            functionItemInfo.setLinkurl(columnObject.getString("linkurl"));
            functionItemInfo.setImgurl(columnObject.getString("imgurl"));
            functionItemInfo.setLinktype(columnObject.getString("linktype"));
            functionItemInfo.setFunid(funId);
            // Items the app does not support are left out of the grid, but their funid is still
            // checked for the URLs captured below.
            if (AppConfig.isFunctionSupported(funId)) {
                items.add(functionItemInfo);
            }
            //财富增值
            financeUrl = isSpecialVersion && "22005".equals(functionItemInfo.getFunid()) ? functionItemInfo.getLinkurl() : financeUrl;
            if (AppConfig.getAppFlag() == 8627
                    && "22007".equals(functionItemInfo.getFunid())) {
                wisdomBaseUrl = functionItemInfo.getLinkurl();
                wisdomBaseUrl2 = functionItemInfo.getSgamer();
            }
        }

        // The grid is applied before the news part, so a bad newsMap still leaves the new grid in
        // place.
        applyFunctionList(items, needUpdate);

        JSONObject newsObject = data.getJSONObject("newsMap");
        newsType = newsObject.getInt("type");
        String newsName= newsObject.getString("name");
        newsUrl = newsObject.getString("url");

        // Type 1 fetches native news columns from newsUrl; type 2 shows newsUrl in a WebView
        // unless it ends with ".jason"; any other type leaves the news area untouched.
        if (newsType == 1) {

            String url = newsUrl;
            newsRequest = new StringRequest();
            newsRequest.text = url;
            registRequestListener(newsRequest);
            sendRequest(newsRequest);//链接过来新闻

        } else if (newsType == 2 && !newsUrl.endsWith(".jason")) {
            newsContainer.removeAllViews();
            // The special version also shows financial products: cached products are drawn first,
            // then a fresh request goes to the URL captured from funid 22005.
            if(isSpecialVersion){
                //理财产品
                View rootView = inflater.inflate(ResourceIds.Layout.home_financial_product_guoyuan, null);
                financialContainer = (LinearLayout) rootView.findViewById(ResourceIds.Id.llContent);
                newsContainer.addView(rootView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) ObjectCache.loadObject(
                        getActivity(), "/homeFinancialProducts.txt");
                if (map != null) {
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        try {
                            parseFinancialProducts(map.get(key));
                        } catch (Exception e) {
                        }
                    }
                }
                financialRequest = new StringRequest();
                financialRequest.text = financeUrl;
                registRequestListener(financialRequest);
                sendRequest(financialRequest);
            }
            // The WebView is created once and reused on later loads; only the container's children
            // are replaced.
            if(webView == null){
                webView = new MyWebVeiw(getActivity());
                webView.setWebViewLoadListener(new MyWebVeiw.WebViewLoadListener() {
                    @Override
                    public void onPageFinish(WebView view) {
                        if (refreshLayout != null) {
                            refreshLayout.showRefreshResult(1);
                        }
                    }

                    @Override
                    public void onSslError() {
                        if (refreshLayout != null) {
                            refreshLayout.showRefreshResult(2);
                        }
                    }

                    @Override
                    public void onLoadError(WebView view) {
                        view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    }

                    @Override
                    public boolean shouldOverrideUrl(String url) {
                        if (url == null) {
                            url = "";
                        }
                        Intent intent = new Intent(getActivity(), BrowserActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("nexturl", url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return true;
                    }
                });
            }
            newsContainer.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            webView.setBackgroundColor(0);//首页不显示背景，直接取home_news
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
            if(isSpecialVersion){
                //8661 通过皮肤色，而不用通过行情模式
                newsUrl = newsUrl.replace("?themeStyleVs=1","");
                newsUrl = newsUrl + "?themeStyleVs=1";
            }else {
                if(theme == ScreenState.BLACK){
                    newsUrl = newsUrl.replace("?themeStyleVs=1","");
                }else{
                    newsUrl = newsUrl.replace("?themeStyleVs=1","");
                    newsUrl = newsUrl + "?themeStyleVs=1";
                }
            }
            webView.loadUrl(newsUrl);
        }
        // Reached only when the whole config parsed, which tells onPageShown no retry is needed.
        needReload = false;
    }

    private void parseFinancialProducts(String jsp) {
        FinancialProducts products = null;
        try {
            products = new Gson().fromJson(jsp, FinancialProducts.class);
            if(financialContainer != null){
                financialContainer.removeAllViews();
            }

            // At most two products are drawn; e.g. with three results, i=0 adds a card and a
            // divider because it is not last, i=1 adds a card only, and i=2 stops the loop.
            if (products.getResults() != null) {
                for(int i = 0 ;i < products.getResults().size();i++){
                    if(i==2){
                        //需求只显示两个，多加一个也不显示
                        break;
                    }
                    FinancialProducts.ProductItem item = products.getResults().get(i);
                    int index = i+1;
                    boolean isLast = (i+1 == products.getResults().size());
                    if(financialContainer != null){
                        View view = inflater.inflate(ResourceIds.Layout.home_financial_product_item_guoyuan,null);
                        TextView tvDate = (TextView) view.findViewById(ResourceIds.Id.tvTitle);
                        tvDate.setText(item.getProduct_name());//产品名称

                        tvDate = (TextView) view.findViewById(ResourceIds.Id.tvDealLine);
                        tvDate.setText("限期" + item.getInvestment_horizon() + "天");//限期.天

                        double income = AccountMasker.toDouble(item.getIncomeunit());
                        // The income unit is a fraction shown as a percent with two decimals, e.g.
                        // "0.045" becomes 4.5 formatted to two places with "%".
                        String rate = NumberFormatter.formatDecimal(income * 100, 2) + "%";
                        tvDate = (TextView) view.findViewById(ResourceIds.Id.tvRate);
                        tvDate.setText(rate);//收益率

                        // The minimum purchase is truncated to a whole number before formatting,
                        // so "1000.9" shows as 1000.
                        long limit = (long) AccountMasker.toDouble(item.getPer_buy_limit());
                        tvDate = (TextView) view.findViewById(ResourceIds.Id.tvMinAmount);
                        tvDate.setText(NumberFormatter.formatAmount(limit) + "元");//起购金额

                        String st = AccountMasker.toDashedDate(item.getSubscribe_start_time());

                        tvDate = (TextView) view.findViewById(ResourceIds.Id.tvTime);
                        tvDate.setText("抢购时间：" + st);
                        View buy = view.findViewById(ResourceIds.Id.btnBuy);
                        buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转
                                Bundle bundle = new Bundle();
                                bundle.putString("url", item.getH5_detail_url());
                                RouteRequest routeRequest = new RouteRequest(getActivity(), bundle,
                                        0, 32031);
                                Intent intent = IntentRouter.resolveIntent(routeRequest);
                                startActivity(intent);
                            }
                        });
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1;
                        int margin = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip10);
                        params.setMargins(margin,0,margin,0);
                        financialContainer.addView(view, params);
                        // 两个产品之间加竖线分隔
                        if (index % 2 == 1 && !isLast) {
                            view = new View(getActivity());
                            view.setBackgroundColor(getResources().getColor(ResourceIds.Color2.divider_black));
                            params = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
                            margin = getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip10);
                            params.setMargins(0, margin, 0, margin);
                            financialContainer.addView(view, params);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseNewsColumns(JSONObject data) throws JSONException{
        // Builds exactly two columns, from the "jh" and "rdxw" objects, and a fresh adapter array
        // for them; a missing object throws and the previous columns are already cleared.
        newsVos.clear();
        JpNewsVo vo = new JpNewsVo();
        JSONObject jh = data.getJSONObject("jh");
        String currentUrl = jh.getString("moreurl");
        vo.setCurrentUrl(currentUrl);
        vo.decodeHome(jh);
        newsVos.add(vo);

        vo = new JpNewsVo();
        jh = data.getJSONObject("rdxw");
        currentUrl = jh.getString("moreurl");
        vo.setCurrentUrl(currentUrl);
        vo.decodeHome(jh);
        newsVos.add(vo);

        newsAdapters = new NewsListAdapter[newsVos.size()];
        newsContainer.removeAllViews();

        for (int index = 0; index < newsAdapters.length; index++) {
            NewsListAdapter adapter = new NewsListAdapter();
            newsAdapters[index] = adapter;
            String columnName = newsVos.get(index).getColumnName();
            adapter.items = newsVos.get(index).getDataList();
            // 部分栏目使用另外的标题
            if (columnName != null && columnName.equalsIgnoreCase("当日股票推荐")) {
                adapter.columnTitle = "个股聚焦";
            } else if (columnName != null && columnName.equalsIgnoreCase("交易所报告")) {
                adapter.columnTitle = "行业研究";
            } else {
                adapter.columnTitle = columnName;
            }
            adapter.notifyDataSetChanged();

            HomeNewsItemView newsItem = new HomeNewsItemView(getActivity());
            newsItem.setName(newsVos.get(index).getColumnName());
            newsItem.setListAdapter(newsAdapters[index]);
            newsItem.setMoreUrl(newsVos.get(index).getCurrentUrl());
            newsItem.updateTheme();
            newsContainer.addView(newsItem);
        }
    }

    private void removeDuplicate(List<FunctionItemInfo> list) {

        // Keeps the first item for each funid and removes later copies from the end backwards, so
        // removals do not shift unchecked indexes; e.g. funids [A,B,A,C,B] become [A,B,C].
        for (int a = 0; a < list.size() - 1; a++) {
            for (int j = list.size() - 1; j > a; j--) {
                if (list.get(j).getFunid().equals(list.get(a).getFunid())) {
                    list.remove(j);
                }
            }
        }
    }

    public static String buildUrlWithParams(String url) {
        String lx = "1";
        String zbz = "";
        // LX is "3" with the logged-in account as ZBZ; otherwise LX stays "1" and ZBZ comes from
        // the first stored trade account's third field when present.
        if (RequestBuilder.isLoggedIn()) {
            // 券商
            lx = "3";
            zbz = RequestBuilder.getAccount();
        } else if (DatabaseHelper.tradeAccounts != null
                && DatabaseHelper.tradeAccounts.length > 0
                && !TextUtils.isEmpty(DatabaseHelper.tradeAccounts[0][2])) {
            // 证券版本
            zbz = DatabaseHelper.tradeAccounts[0][2];
        }
        // Parameters are appended with "&", so the URL is expected to already carry a query
        // string; an empty URL gives an empty result.
        return TextUtils.isEmpty(url) ? "" : (url + "&LX=" + encodeParam(lx) + "&ZBZ=" + encodeParam(zbz));
    }

    private static String encodeParam(String param) {
        String newParam = "";
        if (param != null) {
            // Each value is Base64 encoded without line breaks and then URL-encoded, e.g. "1"
            // becomes "MQ==" and then "MQ%3D%3D".
            newParam = android.util.Base64.encodeToString(param.getBytes(), android.util.Base64.NO_WRAP);
            try {
                newParam = URLEncoder.encode(newParam, "GBK");
            } catch (UnsupportedEncodingException e) {
                // Do nothing
            }
        }
        return newParam;
    }

    /**
     * 适配主题色
     */
    @Override
    public void setTheme(ScreenState screenSate) {
        super.setTheme(screenSate);
        // Skipped when the fragment is detached or no theme is given, since the views and
        // resources below need an attached fragment.
        if(!isAdded() || screenSate == null){
            return;
        }
        //8661 显示不受主题影响
        if (isSpecialVersion) {
            // The special version always styles itself as WHITE, whatever theme was passed in; the
            // change is local to this method.
            screenSate = ScreenState.WHITE;
            header.refresh();
            ExpandableIconGrid iconGrid = functionGrid.iconGrid;
            iconGrid.theme = ScreenState.WHITE;
            iconGrid.buildRows();
        }else {
            header.refresh();
            ExpandableIconGrid iconGrid = functionGrid.iconGrid;
            // Other versions rebuild the icon rows only when the global theme differs from the
            // grid's, avoiding a rebuild on every call.
            if (iconGrid.theme != com.android.dazhihui.AppConfig.getInstance().screenState) {
                iconGrid.theme = com.android.dazhihui.AppConfig.getInstance().screenState;
                iconGrid.buildRows();
            }
        }
        refreshLayout.topTipText.setTextColor(refreshLayout.context.getResources().getColor(ResourceIds.Color2.white_gray));
        refreshLayout.bottomTipText.setTextColor(refreshLayout.context.getResources().getColor(ResourceIds.Color2.white_gray));
        // Assumes the first newsContainer children are the HomeNewsItemViews added by
        // parseNewsColumns, one per adapter.
        if (newsAdapters != null && newsAdapters.length > 0) {
            for (int i = 0; i < newsAdapters.length; i++) {
                if (isSpecialVersion) {
                    HomeNewsItemView item = (HomeNewsItemView) newsContainer.getChildAt(i);
                    item.theme = ScreenState.WHITE;
                    item.applyTheme();
                }else {
                    HomeNewsItemView item = (HomeNewsItemView) newsContainer.getChildAt(i);
                    item.updateTheme();
                }
            }
        }
        if(!isSpecialVersion){
            //注：在更新皮肤色后此处也需要重新请求数据
            if(newsType == 2 && webView != null && !TextUtils.isEmpty(newsUrl)){
                if(screenSate == ScreenState.BLACK){
                    newsUrl = newsUrl.replace("?themeStyleVs=1","");
                }else{
                    newsUrl = newsUrl.replace("?themeStyleVs=1","");
                    newsUrl = newsUrl + "?themeStyleVs=1";
                }
                webView.loadUrl(newsUrl);
            }
        }
        marqueeView.updateTheme();
        // Fixed colours and icons for the dividers, backgrounds and bulletin strip of each theme;
        // any other theme value leaves them as they are.
        switch (screenSate) {
            case BLACK:
                divider.setBackgroundColor(0xff18222d);
                divider2.setBackgroundColor(0xff18222d);
                rootView.setBackgroundColor(getResources().getColor(ResourceIds.Color2.indexColor));
                refreshLayout.setBackgroundColor(getResources().getColor(ResourceIds.Color2.indexColor));
                bulletinMore.setTextColor(0xff939495);
                bulletinLayout.setBackgroundColor(0xff262d38);
                bulletinIcon.setImageResource(ResourceIds.Drawable2.bulletin_black);
                break;
            case WHITE:
                divider.setBackgroundColor(0xffe9e9e9);
                divider2.setBackgroundColor(0xffe9e9e9);
                rootView.setBackgroundColor(getResources().getColor(ResourceIds.Color2.theme_white_main_screen_tab_bg_white));
                refreshLayout.setBackgroundColor(getResources().getColor(ResourceIds.Color2.theme_white_main_screen_tab_bg_white));
                bulletinMore.setTextColor(getResources().getColor(ResourceIds.Color2.theme_white_main_screen_tab_text));
                bulletinLayout.setBackgroundColor(getResources().getColor(ResourceIds.Color2.theme_white_main_screen_tab_bg_white));
                bulletinIcon.setImageResource(ResourceIds.Drawable2.bulletin);
                break;
            default:
                break;
        }
    }
}
