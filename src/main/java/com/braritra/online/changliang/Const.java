package com.braritra.online.changliang;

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
}
