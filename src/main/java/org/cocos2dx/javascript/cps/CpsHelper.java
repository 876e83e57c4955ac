/*
 * Reports install, login and ad events to a tracking server. Each event method fills a HashMap
 * with the game id, device identifiers, channel, OS, network state and timestamp. It signs the map
 * with Util.getSign and TG_KEY, then hands it to sendRequest, which fires an asynchronous GET.
 * When a request fails, its parameters are saved as a query string. remedyData runs after each
 * device() call and resends the saved strings for five endpoints. Every event method casts its
 * Context to Activity.
 */
package org.cocos2dx.javascript.cps;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.cps.utils.ChannelUtil;
import org.cocos2dx.javascript.cps.utils.DeviceUtil;
import org.cocos2dx.javascript.cps.utils.NetUtils;
import org.cocos2dx.javascript.cps.utils.Util;
import org.json.JSONException;
import org.json.JSONObject;

public class CpsHelper {

    private static final String TAG = "CpsHelper";

    private CpsHelper(){
    }
    /**
     * volatile, so the double-checked lock in getInstance never exposes a partly built instance.
     */
    private static volatile CpsHelper singleton;
    public static CpsHelper getInstance(){
        if (singleton==null){
            synchronized (CpsHelper.class){
                if (singleton==null){
                    singleton=new CpsHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * Game id sent as gid with every event.
     */
    public final String GID="7";
    /**
     * Fallback channel name passed to ChannelUtil.getChannel.
     */
    public final String DEFAULE_CHANNEL="default";
    /**
     * Sent as adtype with the three ad events.
     */
    private final String AD_TYPE="csj";
    /**
     * Key passed to Util.getSign for the signature of every request.
     */
    private final String TG_KEY="YOUR_TG_KEY";

    /**
     * Milliseconds since the epoch, as a string, for the ts field.
     */
    private String getTs() {
        return System.currentTimeMillis()+"";
    }


    /**
     * Sends params as a GET to uri. A reply that parses as JSON is logged; one that doesn't is
     * logged as an error and is not saved, so only onFailure leads to a resend.
     */
    private void sendRequest(final Activity activity, String uri, final Map<String,Object> params) {
        AsyncHttpHelper.get( uri,params, new Callback() {
            @Override
            public void onResponse(String tag, Object obj) {
                try {
                    new JSONObject(obj.toString());
                    Log.i(TAG, "onResponse: "+obj.toString());
                    Log.i(TAG, "tag: "+tag);

                } catch (JSONException e) {
                    Log.e(TAG, tag, e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String tag, Throwable throwable) {
                // The saved string is in map2get's "?k=v&..." form, which remedyData appends to an
                // endpoint URL. It is stored under the callback's tag, so it is resent only if
                // that tag matches one of remedyData's five URLs.
                Log.e(TAG, tag, throwable);
                // 失败的请求参数保存下来，稍后由remedyData补发
                SPUtil.save(activity,tag, URLUtil.map2get(params));
            }
        });
    }

    public void device(final Context ctx) {
        //1-1设备激活
        Map<String,Object> params=new HashMap<>();
        params.put("gid",GID);
        params.put("device",DeviceUtil.get7477SmallGameDeciceId(ctx));
        params.put("channel", ChannelUtil.getChannel(ctx,DEFAULE_CHANNEL));
        params.put("os",DeviceUtil.getAndroidOSVersion());
        params.put("ts",getTs());
        params.put("network_state", NetUtils.getNetworkState(ctx));
        params.put("device_ua", DeviceUtil.getBuildModel());
        params.put("imei", DeviceUtil.get7477DeviceId(ctx));
        params.put("device_uuid", DeviceUtil.getUUID(ctx));
        params.put("mac", DeviceUtil.getMacAddress(ctx));
        params.put("androiduniqueid", DeviceUtil.getAndroidUniqueID(ctx));
        // The sign is computed from the map as filled so far and put in last, so any field added
        // after this line is not covered by it.
        params.put("sign",Util.getSign(params,TG_KEY));

        String uri="https://cps.game.example/Device/install";
        // The cast throws ClassCastException unless ctx is an Activity.
        sendRequest((Activity) ctx,uri,params);
        // Resends earlier failures right after queueing the install event; each request runs on
        // its own thread, so the order in which they are sent is not fixed.
        remedyData((Activity)ctx);
    }

    /**
     * Sends the same fields as device() to the login endpoint, but does not trigger remedyData.
     */
    public void login(Context ctx) {
        //1-2设备登陆
        Map<String,Object> params=new HashMap<>();
        params.put("device",DeviceUtil.get7477SmallGameDeciceId(ctx));
        params.put("gid",GID);
        params.put("channel",ChannelUtil.getChannel(ctx,DEFAULE_CHANNEL));
        params.put("ts",getTs());
        params.put("os",DeviceUtil.getAndroidOSVersion());

        params.put("device_uuid", DeviceUtil.getUUID(ctx));
        params.put("network_state", NetUtils.getNetworkState(ctx));
        params.put("device_ua", DeviceUtil.getBuildModel());
        params.put("imei", DeviceUtil.get7477DeviceId(ctx));
        params.put("mac", DeviceUtil.getMacAddress(ctx));
        params.put("androiduniqueid", DeviceUtil.getAndroidUniqueID(ctx));
        params.put("sign",Util.getSign(params,TG_KEY));

        String uri="https://cps.game.example/Device/login_log";

        sendRequest((Activity) ctx,uri,params);
    }

    /**
     * adShow, adClick and adClickSuccess add adposition and adtype to the device fields and differ
     * only in endpoint; adShow posts to adclick, and adClick posts to addownclick.
     */
    public void adShow(Context ctx,String adPosition) {
        //1-3广告点击展示
        Map<String,Object> params=new HashMap<>();
        params.put("gid",GID);
        params.put("device", DeviceUtil.get7477SmallGameDeciceId(ctx));
        params.put("adposition",adPosition);
        params.put("channel", ChannelUtil.getChannel(ctx,DEFAULE_CHANNEL));
        params.put("os",DeviceUtil.getAndroidOSVersion());
        params.put("ts",getTs());
        params.put("adtype",AD_TYPE);

        params.put("device_uuid", DeviceUtil.getUUID(ctx));
        params.put("network_state", NetUtils.getNetworkState(ctx));
        params.put("device_ua", DeviceUtil.getBuildModel());
        params.put("imei", DeviceUtil.get7477DeviceId(ctx));
        params.put("mac", DeviceUtil.getMacAddress(ctx));
        params.put("androiduniqueid", DeviceUtil.getAndroidUniqueID(ctx));
        params.put("sign",Util.getSign(params,TG_KEY));

        String uri="https://cps.game.example/device/adclick";
        sendRequest((Activity) ctx,uri, params);
    }

    public void adClick(Context ctx,String adPosition) {
        //1-4广告点击
        Map<String,Object> params=new HashMap<>();
        params.put("gid",GID);
        params.put("device", DeviceUtil.get7477SmallGameDeciceId(ctx));
        params.put("adposition",adPosition);
        params.put("channel",ChannelUtil.getChannel(ctx,DEFAULE_CHANNEL));
        params.put("os",DeviceUtil.getAndroidOSVersion());
        params.put("ts",getTs());
        params.put("adtype",AD_TYPE);

        params.put("device_uuid", DeviceUtil.getUUID(ctx));
        params.put("network_state", NetUtils.getNetworkState(ctx));
        params.put("device_ua", DeviceUtil.getBuildModel());
        params.put("imei", DeviceUtil.get7477DeviceId(ctx));
        params.put("mac", DeviceUtil.getMacAddress(ctx));
        params.put("androiduniqueid", DeviceUtil.getAndroidUniqueID(ctx));
        params.put("sign",Util.getSign(params,TG_KEY));

        String uri="https://cps.game.example/device/addownclick";
        sendRequest((Activity) ctx,uri,params);
    }

    public void adClickSuccess(Context ctx,String adPosition) {
        // 1-5广告点击完成
        Map<String,Object> params=new HashMap<>();
        params.put("gid",GID);
        params.put("device", DeviceUtil.get7477SmallGameDeciceId(ctx));
        params.put("adposition",adPosition);
        params.put("channel", ChannelUtil.getChannel(ctx,DEFAULE_CHANNEL));
        params.put("os",DeviceUtil.getAndroidOSVersion());
        params.put("ts",getTs());
        params.put("adtype",AD_TYPE);

        params.put("device_uuid", DeviceUtil.getUUID(ctx));
        params.put("network_state", NetUtils.getNetworkState(ctx));
        params.put("device_ua", DeviceUtil.getBuildModel());
        params.put("imei", DeviceUtil.get7477DeviceId(ctx));
        params.put("mac", DeviceUtil.getMacAddress(ctx));
        params.put("androiduniqueid", DeviceUtil.getAndroidUniqueID(ctx));
        params.put("sign",Util.getSign(params,TG_KEY));

        String uri="https://cps.game.example/device/adclicksuccess";

        sendRequest((Activity) ctx,uri,params);
    }

    /**
     * Resends stored query strings for the five endpoints.
     */
    public void remedyData(final Activity activity){
        // Maps each endpoint URL to its stored query string; a missing entry reads as "" and is
        // skipped below.
        Map<String,String> params=new HashMap<>();
        String key1= "https://cps.game.example/Device/install";
        String key2="https://cps.game.example/Device/login_log";
        String key3="https://cps.game.example/device/adclick";
        String key4="https://cps.game.example/device/adclicksuccess";
        String key5="https://cps.game.example/device/addownclick";
        params.put(key1, SPUtil.get(activity,key1,""));
        params.put(key2, SPUtil.get(activity,key2,""));
        params.put(key3, SPUtil.get(activity,key3,""));
        params.put(key4, SPUtil.get(activity,key4,""));
        params.put(key5, SPUtil.get(activity,key5,""));

        // Each non-empty entry is resent as the endpoint plus the stored string, e.g. the install
        // URL plus "?gid=7&ts=..."; the original ts and sign are replayed unchanged.
        for (Map.Entry<String,String> entry : params.entrySet()){

            final String key=entry.getKey();
            final String value=entry.getValue();
            if(TextUtils.isEmpty(value)){
                continue;
            }
            String uri=key+value;
            AsyncHttpHelper.get(uri, new Callback() {
                @Override
                public void onResponse(String url, Object response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());

                        int code=jsonObject.getInt("code");
                        String msg=jsonObject.getString("msg");
                        String data=jsonObject.getString("data");
                        // The entry is cleared only when the reply has code, msg and data and
                        // no newer failure was stored meanwhile. Any JSON error leaves it for the
                        // next try.
                        if (value.equals(SPUtil.get(activity,key,""))) {
                            SPUtil.remove(activity,key);
                        }
                        Log.i(TAG, url+" "+code+" "+msg+" "+data);
                    } catch (JSONException e) {
                        Log.e(TAG, url, e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String tag, Throwable throwable) {
                    // A failed resend leaves the stored entry in place, so the next remedyData
                    // call tries again.
                    Log.e(TAG, tag, throwable);
                }
            });
        }


    }

}
