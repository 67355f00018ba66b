/*
 * Carries one integer status, which reads as 0 until set.
 */
package com.braritra.online.bean;

/**
 * 注册结果: {"status":1} 表示该用户已注册
 */
public class RegisterBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
