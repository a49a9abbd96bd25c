/*
 * Extends WebChromeClient so that the text of every ERROR-level console message from a page is
 * handed to the registered listeners, in the order they were added. Listeners are kept in a plain
 * list that rejects equal duplicates. The console callback only reads that list, and its return
 * value always comes from the base class.
 */
package com.tencent.beacon.event.open;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 为了处理WebViewConsole事件，对标准的WebChromeClient进行扩展；
 * 形式上等同于android.webkit.WebChromeClient类，可按业务方需要使用
 */
public class BeaconWebChromeClient extends WebChromeClient {

  /** 监听web页面运行异常回调的监听器列表 **/
  private List<BeaconWebChromeClientListener> listeners = new ArrayList<>();

  /**
   * 添加WebChromeClientListener，监听器接收onConsoleMessage()方法中的错误信息回调
   */
  public void addWebChromeClientListener( BeaconWebChromeClientListener webChromeClientListener) {
    Log.i("BeaconWebChromeClient", "addWebChromeClientListener, webChromeClientListener: "
        + webChromeClientListener + ", this:" + this);
    // Equality is checked first, so registering the same listener twice still leaves one entry and
    // one callback per error.
    if (!listeners.contains(webChromeClientListener)) {
      this.listeners.add(webChromeClientListener);
    }

  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    String message = consoleMessage.message();

    Log.i("BeaconWebChromeClient",
        "onConsoleMessage messageLevel: " + consoleMessage.messageLevel() + " , message: "
            + message);

    // Messages of any other level, such as warnings or logs, are only written to the log and never
    // forwarded.
    if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
      if (listeners != null && listeners.size() > 0) {
        for (BeaconWebChromeClientListener beaconWebChromeClientListener : listeners) {
          beaconWebChromeClientListener.onConsoleMessage(message);
        }
      }
    }

    // Listeners cannot change the result; it is whatever the base class returns.
    return super.onConsoleMessage(consoleMessage);
  }

  /**
   * 移除WebChromeClientListener
   */
  public void removeWebChromeClientListener(BeaconWebChromeClientListener webChromeClientListener) {

    Log.i("BeaconWebChromeClient",
        "removeWebChromeClientListener, webChromeClientListener: " + webChromeClientListener);
    if (listeners.contains(webChromeClientListener)) {
      this.listeners.remove(webChromeClientListener);
    }

  }

  /**
   * 监听web页面运行异常回调的监听器
   */
  public interface BeaconWebChromeClientListener {
    
    /**
     * 当收到Console内容时调用
     * @param message Console记录数据
     */
    void onConsoleMessage(String message);
  }
}
