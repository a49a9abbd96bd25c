package com.drabetro.zett.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's Wi-Fi hardware address, sent when registering; "" when the system does not give it.
 */
public class MacUtils {

    public static String getMobileMAC(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 counts; without it the answer is "".
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) continue;
                byte[] mac = networkInterface.getHardwareAddress();
                // The system may give no hardware address, and then the answer is "".
                if (mac == null) return "";
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) builder.append(':');
                    // Each byte becomes two uppercase hex digits, joined by colons: six bytes give
                    // 17 characters.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
