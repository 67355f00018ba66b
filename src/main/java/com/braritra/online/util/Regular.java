package com.braritra.online.util;

/**
 * 格式校验
 */
public class Regular {

    /**
     * 手机号: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
