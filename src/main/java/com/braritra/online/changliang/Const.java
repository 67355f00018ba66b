package com.braritra.online.changliang;

import android.net.Uri;

/**
 * 常量
 */
public class Const {
    /**
     * 模型地址
     */
    public static String MODEL_URL = "http://www.app-backend.example/app/index.php?";
    public static String MODEL_URL2 = "http://www.app-backend.example/attachment/";
    public static String MODEL_URL3 = "https://www.app-backend.example/app/index.php?";
    public static String MODEL_URL4 = "https://www.app-backend.example/app/";
    public static String WXPAY = "http://www.app-backend.example/payment/wechat/notify.php";
    /**
     * 听书
     */
    public static String SEEBOOK = "http://www.yundianbo.net";

    /**
     * Whether url is on the app's own server (the host of MODEL_URL), the only one that is given
     * the user's token and pid.
     */
    public static boolean isOwnUrl(String url) {
        String host = Uri.parse(String.valueOf(url)).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(MODEL_URL).getHost());
    }
}
