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
    public static String lastSearchKeyword = "";
    public static String defaultPageIndex = "1";
    public static String lastAddress = "";

    public static String pendingOrderId = "";
    public static String pendingPayToken = "";
    public static String dataDir;

    public static int dbVersion = 1;
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static int selectedTabIndex = -1;
    public static int selectedMenuIndex = -1;
    public static int selectedOrderIndex = -1;
    public static int selectedCityIndex = -1;
    public static int selectedClerkIndex = -1;
    public static int selectedCouponIndex = -1;
    public static int selectedCardIndex = -1;
    public static int selectedBankIndex = -1;

    public static ArrayList cityList;
    public static ArrayList categoryList;
    public static ArrayList bannerList;
    public static ArrayList historyList;

    public static RequestTask currentTask = null;
    public static ArrayList pendingRequests = new ArrayList();

    public static UserProfile userInfo = null;

    public static boolean testMode = false;

    static {
        if (testMode == true) {
            apiBaseUrl = "http://test.shop.example/backstage/api";
        } else {
            apiBaseUrl = "http://api.shop.example/backstage/api";
        }
    }


    public static void cancelCurrentTask() {

        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
    }
}
