/*
 * Picks one IPv4 address for the device by first gathering the first non-loopback IPv4 address of
 * each network interface, keyed by display name in enumeration order. With a single candidate it
 * returns that one. With several, it reads the active network's type and prefers a Wi-Fi or
 * Ethernet interface by name, otherwise the first gathered. With none it returns 0.0.0.0.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;



public abstract class NetworkAddressUtils {

  public static String getLocalIpAddress() {
    Map<String, String> map = new LinkedHashMap<>();
    String address;
    try {
      Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
      if (en != null) {
        while (en.hasMoreElements()) {
          NetworkInterface networkInterface = en.nextElement();
          Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
          while (enumIpAddr.hasMoreElements()) {
            InetAddress inetAddress = enumIpAddr.nextElement();
            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof java.net.Inet4Address) {
              map.put(networkInterface.getDisplayName(), inetAddress.getHostAddress());
              // Only the first matching address of each interface is kept. A repeated display name
              // replaces the value but keeps its original position in the map.
              break;
            }
          }
        }
      }
    } catch (Exception e) {
      // A failure ends collection early, but whatever was gathered so far is still used below.
      e.printStackTrace();
    }
    if (map.size() == 1) {
      Collection<String> addresses = map.values();
      Iterator<String> iterator = addresses.iterator();
      if (iterator.hasNext()) {
        return iterator.next();
      }
    } else if (map.size() > 1) {
      int type = -1;
      NetworkInfo activeNetworkInfo = null;
      Context context = com.tencent.qqlive.utils.AppUtils.getContext();
      try {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // If the context or service lookup fails, type stays -1 and neither preference branch runs,
      // so the first gathered address is returned.
      if (activeNetworkInfo != null) {
        type = activeNetworkInfo.getType();
      }
      String keyLocal = "";
      if (type == ConnectivityManager.TYPE_WIFI) {
        keyLocal = "wlan0";
        address = map.get(keyLocal);
        if (!TextUtils.isEmpty(address)) {
          return address;
        }
        // Without a wlan0 entry, any name starting with wlan is accepted in map order. For
        // example, keys rmnet0 then wlan1 yield wlan1's address.
        Set<Map.Entry<String, String>> eSet = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = eSet.iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, String> next = iterator.next();
          String key = next.getKey();
          if (key != null && key.startsWith("wlan")) {
            return next.getValue();
          }
        }
      } else if (type == ConnectivityManager.TYPE_ETHERNET) {
        keyLocal = "eth0";
        address = map.get(keyLocal);
        if (!TextUtils.isEmpty(address)) {
          return address;
        }
        Set<Map.Entry<String, String>> eSet = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = eSet.iterator();
        while (iterator.hasNext()) {
          Map.Entry<String, String> next = iterator.next();
          String key = next.getKey();
          if (key != null && key.startsWith("eth")) {
            return next.getValue();
          }
        }
      }
      // This is reached for other network types, or when no preferred interface name matched.
      Iterator<String> iterator = map.values().iterator();
      if (iterator.hasNext()) {
        return iterator.next();
      }
    }
    return "0.0.0.0";
  }
}
