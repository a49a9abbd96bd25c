/*
 * String result codes that the captcha SDK hands to its listeners; TTCaptchaCallback reports
 * TTERROR_CPTDATA whenever a returned result cannot be read.
 */
package com.aliyun.TigerTally.captcha.core;

/**
 * 验证码SDK 错误定义
 */
public class TTCaptchaError {
    public static String TTERROR_SUCCESS = "1000";
    public static String TTERROR_FAIL = "1001";
    public static String TTERROR_RETDATA = "1002";
    public static String TTERROR_PARAM = "1003";
    public static String TTERROR_UNDEFINED = "1004";
    public static String TTERROR_CANCEL = "1005";
    public static String TTERROR_CPTCALL = "8001";
    /**
     * Sent by TTCaptchaCallback for a null, unparsable or incomplete result, in place of any code
     * the result carried.
     */
    public static String TTERROR_CPTDATA = "8002";
    public static String TTERROR_CPTDISMISS = "8003";
    public static String TTERROR_NETWORK = "8004";
    public static String TTERROR_CPTLOAD = "8005";
}
