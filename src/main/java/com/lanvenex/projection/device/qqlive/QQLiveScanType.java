package com.lanvenex.projection.device.qqlive;

/**
 * 设备搜索方式类型 局域网 广域网
 */
public enum QQLiveScanType {WAN, LAN}
