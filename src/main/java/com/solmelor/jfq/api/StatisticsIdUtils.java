/*
 * Supplies identifiers for statistics: init stores a device number and a channel id, read from
 * manifest meta-data, into GlobalConfig. The device number is computed once as a lowercase MD5 hex
 * digest of telephony, settings, Wi-Fi and Bluetooth identifiers and Build fields. It is then kept
 * in private SharedPreferences, so later calls reuse the stored value.
 */
package com.solmelor.jfq.api;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StatisticsIdUtils {


    /**
     * Preference file that holds the stored device number under "statistics_info".
     */
    private static String prefsName = "STATISTICS_IDENTIFICATION";

    /**
     * 根据key获取meta-data字符串
     */
    public static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            Object raw = null;
            try {
                // Meta-data values can be numbers or booleans, so the raw value is turned into
                // text; a missing key or a failed lookup leaves an empty string.
                raw = bundle.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (raw != null) {
                value = String.valueOf(raw);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    private static String md5(String string) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md5.update(string.getBytes(), 0, string.length());
        byte[] array = md5.digest();
        String result = new String();
        // Each digest byte becomes two hex digits, padding values up to 15 with a leading zero;
        // e.g. byte 0x0A gives "0a", so 16 bytes give 32 characters.
        for (int i = 0; i < array.length; ++i) {
            int c = array[i] & 0xFF;
            if (c <= 15)
                result = result + "0";
            result = result + Integer.toHexString(c);
        }
        return result.toLowerCase();
    }

    public static void init(Context context) {
        GlobalConfig.deviceNo = getOrCreateId(context);
        // The channel id comes from the "snailChannelId" meta-data key and is empty when that key
        // is absent.
        GlobalConfig.channelId = getMetaData(context, "snailChannelId");
    }


    private static String generateDeviceId(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String telephonyId = mTelephonyManager.getDeviceId();
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        String wifiMac = wi.getMacAddress();

        String bluetoothMac = "";
        try {
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            bluetoothMac = ba.getAddress();
        } catch (Exception e) {
            // Without an adapter, or if reading its address throws, a fixed placeholder address is
            // used; an empty telephony id is likewise replaced by a fixed placeholder.
            bluetoothMac = "00:00:00:00:00:00";
        }
        if (telephonyId == null || "".equals(telephonyId))
            telephonyId = "0000000000000000";

        // Order matters: changing it, or any appended field, yields a different digest; a null
        // value appends as the text "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append(telephonyId);
        buffer.append(android_id);
        buffer.append(wifiMac);
        buffer.append(bluetoothMac);
        buffer.append(Build.BOARD).append(Build.BRAND).append(Build.CPU_ABI).append(Build.DEVICE);
        buffer.append(Build.DISPLAY).append(Build.HOST).append(Build.ID).append(Build.MANUFACTURER);
        buffer.append(Build.MODEL).append(Build.PRODUCT).append(Build.TAGS).append(Build.TYPE).append(Build.USER);
        return md5(buffer.toString());
    }

    /**
     * 取手机信息 获取或创建一个手机标识
     */
    private static String getOrCreateId(Context context) {
        //设置获取SharedPreferences的权限为私有的，只有本应用才可以对其进行读写操作
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String phoneInfo = sp.getString("statistics_info", "");
        // An empty stored value means no id exists yet; the new one is committed synchronously so
        // that later calls return the same id.
        if (phoneInfo.equals("")) {
            phoneInfo = generateDeviceId(context);
            sp.edit().putString("statistics_info", phoneInfo).commit();
        }
        return phoneInfo;
    }
}
