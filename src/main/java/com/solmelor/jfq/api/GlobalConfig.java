/*
 * Static, process-wide settings and shared state: the API base URL, session and device
 * identifiers, database names, screen size, selection and paging indexes, cached lists, the
 * current user and a single tracked request task.
 */
package com.solmelor.jfq.api;

import java.util.ArrayList;

import com.solmelor.jfq.model.UserProfile;

public class GlobalConfig {

    public static String apiBaseUrl;
    public static String sessionId;
    public static String appVersion = "0.91";
    public static String dbFileName = "jfq.db";
    public static String userDbName = "user_db";
    public static String menuDbName = "menu_db";
    public static String deviceNo = "";
    public static String clientType = "1";
    public static String channelId = "";

    public static String boothCount = "";
    public static String agentCount = "";
    public static String dataDir;

    public static int dbVersion = 1;
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * All of these start at -1, which is below any valid index.
     */
    public static int selectedTabIndex = -1;
    public static int selectedMenuIndex = -1;
    public static int selectedOrderIndex = -1;
    public static int selectedCityIndex = -1;
    public static int pageNo = -1;
    public static int pageSize = -1;
    public static int totalPage = -1;
    public static int totalRecord = -1;

    public static ArrayList goodsTypeList;
    public static ArrayList districtCityLists;
    public static ArrayList collectFilterList;
    public static ArrayList districtList;

    public static RequestTask currentTask = null;
    public static ArrayList updateInfo = new ArrayList();

    public static UserProfile userInfo = null;

    public static boolean testMode = false;

    static {
        // testMode is initialized to false before this block runs, so the non-test base URL is
        // chosen at class load; changing testMode later does not update apiBaseUrl.
        if (testMode) {
            apiBaseUrl = "http://test.shop.example/backstage/api";
        } else {
            apiBaseUrl = "http://api.shop.example/backstage/api";
        }
    }


    public static void cancelCurrentTask() {

        if (currentTask != null) {
            // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask skips
            // onPostExecute, so its callback does not fire.
            currentTask.cancel(true);
            currentTask = null;
        }
    }
}
