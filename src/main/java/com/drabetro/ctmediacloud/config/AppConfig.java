/*
 * Holds a single compile-time string constant, CACHETIME, for other classes to reference.
 */
package com.drabetro.ctmediacloud.config;

/**
 * @description 系统配置文件
 */
public class AppConfig {

	public static final String CACHETIME = "cachetime";
}
