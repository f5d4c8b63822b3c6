/*
 * Keeps the "201" and "202" advertising lists in an in-memory map and handles the replies to three
 * requests. loadAds fills the map from a per-day file cache, or for some app flags from a bundled
 * asset. The adRequest reply reparses the map and rewrites that cache. The decodeRequest reply
 * picks the splash entry whose size ratio is closest to the screen's, merges it with the stored
 * config, and may send imageRequest. The imageRequest reply stores the image bytes under
 * "OPEN_ADS_PICTURE", so it depends on parseAdConfig having run first.
 */
package com.android.dazhihui;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.ui.model.stock.JpNewsVo;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.ObjectCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理类<br/>
 * 功能：<li>载入本地广告配置信息</li><li>获取网络最新广告配置信息</li>
 */
public final class AdvertisingManager implements ResponseListener {
    /** 单例 */
    public static AdvertisingManager instance;
    /**
     * Set by loadAds and later used by handleResponse to save the file cache, so loadAds has to
     * run before an adRequest reply comes in.
     */
    Context context;

    /** 广告配置请求 */
    public StringRequest adRequest;

    /** 开屏广告图配置请求 */
    public StringRequest decodeRequest;

    /** 广告图片请求 */
    public StringRequest imageRequest;

    /** 广告配置信息缓存 */
    public Map<String, JpNewsVo> adCache = new LinkedHashMap<>();

    /** 单例构造 */
    private AdvertisingManager() {}

    /**
     * 获取实例
     * @return AdvertisingManager
     */
    public static AdvertisingManager getInstance() {
        // The instance is created on the first call and reused after that; there is no locking
        // around this check.
        if (instance == null) {
            instance = new AdvertisingManager();
        }
        return instance;
    }

    /**
     * 加载本地配置
     * @param context Context
     */
    public final void loadAds(Context context) {
        this.context = context;
        // Once the "201" entry exists, later calls skip loading entirely, so a config already in
        // memory is never replaced by the stored copy.
        if (adCache.get("201") == null) {
            // The file holds a map from a date key to raw config text, as written by
            // handleResponse.
            LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) ObjectCache.loadObject(this.context, "/advertisingAddress.txt");
            if (null != map) {
                // Only an entry saved today is used; a file written on an earlier day leaves the
                // cache empty and does not fall back to the asset.
                if (null != map.get(getTodayKey())) {
                    applyAdConfig(map.get(getTodayKey()));
                }
            } else if (AppConfig.getAppFlag() == 8671 || AppConfig.getAppFlag() == 8602
                    || AppConfig.getAppFlag() == 8605 || AppConfig.getAppFlag() == 8636
                    || AppConfig.getAppFlag() == 8618) {// 若本地无配置数据，且为指定版本，则使用默认配置
                // The asset fallback is used only when no cache file exists at all and the app
                // flag is one of the five listed.
                String advImg = AccountMasker.readAssetFile("home_advimg_default.txt");
                if (!TextUtils.isEmpty(advImg)) {
                    applyAdConfig(advImg);
                }
            }
        }
    }

    /**
     * 获取今天的key
     * @return 格式为yyyy-MM-dd的当天日期
     */
    private static String getTodayKey() {
        // Formats the current local date, for example "2024-03-05", so there is at most one cache
        // entry per calendar day.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void handleResponse(Request request, Response response) {
        /** 广告配置请求 */
        if (request == adRequest) {
            // A null reply ends handling here; the later request checks are never reached, which
            // makes no difference because request matches only one field.
            BinaryResponse binaryResponse = (BinaryResponse) response;
            if (binaryResponse == null) {
                return;
            }
            try {
                String dataText = new String(binaryResponse.data, "UTF-8");
                // Drops anything before the first '['. If the text has no '[', indexOf returns -1,
                // substring throws, and the empty catch skips both the parse and the save.
                dataText = dataText.substring(dataText.indexOf("["));

                applyAdConfig(dataText);

                // A new single-entry map replaces the whole file, so only today's entry is ever
                // kept.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put(getTodayKey(), dataText);

                ObjectCache.saveObject(context, "/advertisingAddress.txt", map);
                // Runs after the save so the cache-policy hook sees the updated data.
                if (request.getCachePolicy() != null) {
                    request.getCachePolicy().execute();
                }
            } catch (Exception e) {
            }
        }
        /** 开屏广告图配置请求 */
        if (request == decodeRequest) {
            BinaryResponse binaryResponse = (BinaryResponse) response;
            if (binaryResponse == null) {
                return;
            }
            try {
                String pictureConfig = new String(binaryResponse.data, "UTF-8");
                DatabaseManager databaseManager = DatabaseManager.getInstance();
                try {
                    // A null result means no config is written; JSON errors are swallowed by the
                    // inner catch, and the finally block still closes the database.
                    String json = parseAdConfig(pictureConfig, databaseManager);
                    if (null != json) {
                        databaseManager.putString("OPEN_ADS_PICTURE_CONFIG", json);
                    }
                } catch (Exception e) {
                } finally {
                    databaseManager.closeResources();
                }
            } catch (Exception e) {
            }
        }
        /** 广告图片请求 */
        if (request == imageRequest) {
            BinaryResponse binaryResponse = (BinaryResponse) response;
            // Null data is also rejected here, because ContentValues would otherwise store an
            // empty image.
            if (binaryResponse == null || binaryResponse.data == null) {
                return;
            }
            DatabaseManager dbManager = DatabaseManager.getInstance();
            // Opens the database directly instead of going through a DatabaseManager getter, so
            // this path calls closeResources itself.
            dbManager.db = dbManager.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            String[] whereArgs = {"OPEN_ADS_PICTURE"};
            values.put("key", "OPEN_ADS_PICTURE");
            values.put("data", binaryResponse.data);
            // 无对应记录时插入
            if (dbManager.db.update("dzh_table", values, "key = ?", whereArgs) == 0) {
                dbManager.db.insert("dzh_table", null, values);
            }
            dbManager.closeResources();
            dbManager.closeResources();
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        /** 广告配置请求 */
        if (request == adRequest) {
            // Errors on other requests, and on adRequest when it has no cache policy or that
            // policy has no request, are dropped without any action.
            if (request.getCachePolicy() != null) {// 若请求配置有缓存策略，且其有回调，则交由该回调处理
                if (request.getCachePolicy().getRequest() != null) {
                    adRequest.cachePolicy.getRequest().netException(request, exception);
                }
            }
        }
    }

    @Override
    public void handleTimeout(Request request) {
        /** 广告配置请求 */
        if (request == adRequest) {
            // Follows the same forwarding rule as netException, but passes on only the timeout.
            if (request.getCachePolicy() != null) {// 若请求配置有缓存策略，且其有回调，则交由该回调处理
                if (request.getCachePolicy().getRequest() != null) {
                    adRequest.cachePolicy.getRequest().handleTimeout(request);
                }
            }
        }
    }

    /**
     * 解析开屏广告配置，选取与手机屏幕比例最接近的广告图；
     * 若该图的配置与本地不同或本地无开屏图片，则请求该图片
     * @param jsonstr String
     * @param dbManager DatabaseManager
     * @return 合并本地配置后的广告配置
     * @throws JSONException
     */
    private String parseAdConfig(String jsonstr, DatabaseManager dbManager) throws JSONException {
        // Expects the shape [ { "data": [ { <softAlias>: [ ... ] } ] } ]; any missing level throws
        // JSONException up to handleResponse.
        JSONArray OpenAdsArray = new JSONArray(jsonstr).getJSONObject(0).getJSONArray("data").getJSONObject(0).getJSONArray(AppConfig.getSoftAlias());


        // 读取数据库中已保存的配置，若无则使用服务器返回的配置
        String open_ads_picture_config = dbManager.getString("OPEN_ADS_PICTURE_CONFIG");
        JSONArray dbOpenAdsArray = null;
        if (null == open_ads_picture_config) {
            // On the first run there is no stored config, so the server array is compared with
            // itself and every entry counts as already stored.
            dbOpenAdsArray = new JSONArray(jsonstr).getJSONObject(0).getJSONArray("data").getJSONObject(0).getJSONArray(AppConfig.getSoftAlias());
        } else {
            dbOpenAdsArray = new JSONArray(open_ads_picture_config);
        }

        // 根据分辨率，选取启动页广告图的url
        int minIndex = -1;// 选取的广告位
        // Width divided by height, for example 1080/1920 = 0.5625.
        float temp = (float) GlobalData.getInstance().screenWidth / GlobalData.getInstance().screenHeight;// 手机屏幕宽高比
        float min = 0;// 最小误差值
        float b = 0;// 计算误差值
        for (int i = 0; i < OpenAdsArray.length(); i++) {
            JSONObject object = OpenAdsArray.getJSONObject(i);
            // 过滤非Android的广告
            JSONArray plat = object.getJSONArray("plat");
            boolean hasAndroid = false;
            for (int j = 0; j < plat.length(); j++) {
                // Only entries whose "plat" array contains 1 take part in the ratio match.
                if (plat.getInt(j) == 1) {
                    hasAndroid = true;
                    break;
                }
            }
            if (hasAndroid) {
                String pi = object.getString("pi");
                String[] weightHeight = pi.split("\\*");
                // "pi" is split on '*' into width and height. For "640*960" with a 1080x1920
                // screen, b = |0.6667 - 0.5625| ≈ 0.104.
                b = Math.abs(Float.parseFloat(weightHeight[0]) / Float.parseFloat(weightHeight[1]) - temp);
                // 选取误差值最小的广告位
                if (minIndex == -1) {
                    minIndex = i;
                    min = b;
                } else if (b < min) {
                    minIndex = i;
                    min = b;
                    if (min == 0) {
                        break;
                    }
                }
            }
        }

        // 获取此时选中的url
        JSONObject jsonObject = OpenAdsArray.getJSONObject(minIndex);
        // 用数据库中相同配置替换服务器配置，并判断选中的配置是否已存在于数据库中
        boolean isServerAndLocalSame = false;
        // Entries are matched on equal "pi" and equal "vs"; a matching stored object replaces the
        // server object, so previously saved fields carry into the returned config.
        for (int j = 0; j < OpenAdsArray.length(); j++) {
            JSONObject object = OpenAdsArray.getJSONObject(j);
            for (int i = 0; i < dbOpenAdsArray.length(); i++) {
                JSONObject dbObject = dbOpenAdsArray.getJSONObject(i);
                if (object.getString("pi").equals(dbObject.getString("pi")) && object.getInt("vs") == dbObject.getInt("vs")) {
                    OpenAdsArray.put(j, dbObject);
                    // object still refers to the original server entry after put, so this
                    // comparison still finds the entry selected above.
                    if (object == jsonObject) {
                        isServerAndLocalSame = true;
                    }
                }
            }
        }
        // 若选中的配置不存在于数据库中，或数据库中无开屏图片，则请求图片
        if (!isServerAndLocalSame || null == dbManager.getBytes("OPEN_ADS_PICTURE")) {
            // The image is fetched when the chosen entry has a new pi/vs pair or when no image
            // bytes are stored yet; the reply is handled by the imageRequest branch.
            String bgurl = jsonObject.getString("url");// 获取最接近的url
            imageRequest = new StringRequest();
            imageRequest.text = bgurl;
            imageRequest.setListener(this);
            RequestManager.getInstance().sendRequest(imageRequest);
        }
        // This merged array is what handleResponse stores as "OPEN_ADS_PICTURE_CONFIG", becoming
        // dbOpenAdsArray on the next call.
        return OpenAdsArray.toString();
    }


    /**
     * 将广告配置放入{@link #adCache}
     * @param key String
     * @param JpNewsVo
     */
    private void putAdVo(String key, JpNewsVo JpNewsVo) {
        adCache.put(key, JpNewsVo);
    }

    /**
     * 判断 {@link #adCache}中是否存在"201"和"202"的广告配置<br/>
     * 若不存在，则新构建对应的对象<br/>
     * 若存在，则调用{@link JpNewsVo#clear()}清除此前数据<br/>
     * 然后调用JpNewsVo#decodeAdvertising解析广告配置
     * @param adConfig String
     */
    private void applyAdConfig(String adConfig) {
        // 从缓存中获取广告配置对象
        JpNewsVo listFront = adCache.get("201");
        JpNewsVo listBottom = adCache.get("202");

        // 若对应的对象缓存为null时，
        // 则新构建对应的对象，
        // 否则清除此前数据
        if (listFront == null || listBottom == null) {
            // If either entry is missing, both are rebuilt, so the two lists always come from the
            // same parse.
            listFront = new JpNewsVo();
            listBottom = new JpNewsVo();
        } else {// 清除此前的广告配置数据
            listFront.clear();
            listBottom.clear();
        }
        // 解析广告配置
        listFront.decodeAdvertising(adConfig, listFront.getDataList(), listBottom.getDataList());

        // 放入缓存
        putAdVo("201", listFront);
        // Both lists are filled by one decodeAdvertising call on listFront, which writes the
        // second list into listBottom's data list.
        putAdVo("202", listBottom);
    }
}
