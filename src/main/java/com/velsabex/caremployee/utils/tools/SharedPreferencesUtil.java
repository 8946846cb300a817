package com.velsabex.caremployee.utils.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.baidu.mapapi.model.LatLng;
import com.velsabex.caremployee.base.Constant;
import com.velsabex.caremployee.model.publicmodel.FederationTokenBean;
import com.velsabex.caremployee.utils.baidumap.CityBean;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 本地存储。登录信息（用户名、工号、token、权限菜单、OSS 临时授权）存在 "user_info"，退出登录时
 * clearAll 清空；设置（服务器地址等）、设备号和默认城市存在 "app_settings"，clearAll 不清。
 */
public class SharedPreferencesUtil {
    private static final String USER_FILE = "user_info";
    private static final String SETTINGS_FILE = "app_settings";

    private static final String USER_NAME = "userName";
    private static final String EMPLOYEE_ERPKEY = "employeeErpkey";
    private static final String USER_TOKEN = "userToken";
    private static final String USER_PERMISSION_JSON = "userPermissionJson";
    private static final String ACCESS_KEY_ID = "accessKeyId";
    private static final String ACCESS_KEY_SECRET = "accessKeySecret";
    private static final String SECURITY_TOKEN = "securityToken";
    private static final String EXPIRATION = "expiration";
    private static final String DEVICE_ID = "deviceId";
    private static final String DEFAULT_CITY = "defaultCity";

    private static SharedPreferences user(Context context) {
        return context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
    }

    public static void saveUserName(Context context, String userName) {
        user(context).edit().putString(USER_NAME, userName).apply();
    }

    /**
     * @return the logged-in user's name, "" when nobody is logged in
     */
    public static String getUserName(Context context) {
        return user(context).getString(USER_NAME, "");
    }

    public static void saveEmployeeErpkey(Context context, String erpkey) {
        user(context).edit().putString(EMPLOYEE_ERPKEY, erpkey).apply();
    }

    public static String getEmployeeErpkey(Context context) {
        return user(context).getString(EMPLOYEE_ERPKEY, "");
    }

    public static void saveUserToken(Context context, String token) {
        user(context).edit().putString(USER_TOKEN, token).apply();
    }

    /**
     * @param json the login reply's "module" array as text
     */
    public static void saveUserPermissionJson(Context context, String json) {
        user(context).edit().putString(USER_PERMISSION_JSON, json).apply();
    }

    public static String getUserPermissionJson(Context context) {
        return user(context).getString(USER_PERMISSION_JSON, "");
    }

    /**
     * Stores the STS token of a StsToken reply: the fields AccessKeyId, AccessKeySecret,
     * SecurityToken and Expiration, read from its "data" object or, without one, from the top level.
     */
    public static void saveFederationToken(Context context, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            data = response;
        }
        user(context).edit()
                .putString(ACCESS_KEY_ID, data.optString("AccessKeyId"))
                .putString(ACCESS_KEY_SECRET, data.optString("AccessKeySecret"))
                .putString(SECURITY_TOKEN, data.optString("SecurityToken"))
                .putString(EXPIRATION, data.optString("Expiration"))
                .apply();
    }

    /**
     * @return the stored STS token; its fields are "" when none is stored, so isLate() is true
     */
    public static FederationTokenBean getFederationToken(Context context) {
        SharedPreferences sp = user(context);
        FederationTokenBean bean = new FederationTokenBean();
        bean.setAccessKeyId(sp.getString(ACCESS_KEY_ID, ""));
        bean.setAccessKeySecret(sp.getString(ACCESS_KEY_SECRET, ""));
        bean.setSecurityToken(sp.getString(SECURITY_TOKEN, ""));
        bean.setExpiration(sp.getString(EXPIRATION, ""));
        return bean;
    }

    /**
     * Stores the last known place, the fallback when a location fix fails.
     */
    public static void saveDefaulCity(Context context, CityBean bean) {
        if (bean == null || bean.getLatLng() == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("name", bean.getName() == null ? "" : bean.getName());
            json.put("lat", bean.getLatLng().latitude);
            json.put("lng", bean.getLatLng().longitude);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        settings(context).edit().putString(DEFAULT_CITY, json.toString()).apply();
    }

    /**
     * @return the stored place, or Constant.LATITUDE/LONGITUDE when none was stored; never null
     */
    public static CityBean getDefaulCity(Context context) {
        CityBean bean = new CityBean();
        bean.setName("杭州市");
        bean.setLatLng(new LatLng(Constant.LATITUDE, Constant.LONGITUDE));
        String text = settings(context).getString(DEFAULT_CITY, null);
        if (text != null) {
            try {
                JSONObject json = new JSONObject(text);
                bean.setName(json.optString("name"));
                bean.setLatLng(new LatLng(json.getDouble("lat"), json.getDouble("lng")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * This device's id: ANDROID_ID, or a random UUID when the system gives none; made once and kept.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sp = settings(context);
        String id = sp.getString(DEVICE_ID, null);
        if (MyStringUtil.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (MyStringUtil.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            sp.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * Reads a setting (e.g. "aclientUrl", "sclientUrl", "ossUrl"); settings survive clearAll.
     */
    public static String getData(Context context, String key, String defValue) {
        return settings(context).getString(key, defValue);
    }

    public static void saveData(Context context, String key, String value) {
        settings(context).edit().putString(key, value).apply();
    }

    /**
     * Clears the stored login (log off); settings are kept.
     */
    public static void clearAll(Context context) {
        user(context).edit().clear().apply();
    }
}
