/*
 * Lets JavaScript in a web view send analytics events to the native reporter and get a result
 * back. An enable method installs a JsBridge with this object as its callback. A nativeReport
 * command is validated in onJsCallNativeFunc, reported through reportEvent, and answered by
 * evaluating a script that calls the page's named function.
 */
package com.tencent.beacon.event.open;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.tencent.beacon.base.util.ELog;
import com.tencent.beacon.event.jsbridge.JsBridge;
import com.tencent.beacon.event.jsbridge.NativeJsInterface;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconJsReport implements JsBridge.JsCallback {

  private JsBridge jsBridge;

  private final String bridgeName = "Beacon_APP_JS_Bridge";

  /**
   * Builds a BeaconEvent from the validated fields and returns the EventResult from the shared
   * BeaconReport instance unchanged.
   */
  private EventResult reportEvent( String eventCode, Map<String, String> params,
      EventType eventType) {
    Log.i("BeaconJsReport", "nativeReport code: " + eventCode + " , eventType: " + eventType
        + " , params: " + params);
    BeaconEvent beaconEvent = BeaconEvent.builder().withCode(eventCode).withParams(params)
        .withType(eventType).build();

    return BeaconReport.getInstance().report(beaconEvent);
  }


  /**
   * 关闭JavaScriptInterface
   */
  public void disableBridge( ) {
    Log.i("BeaconJsReport", "disableBridge");

    if (jsBridge != null) {
      jsBridge.release();
      jsBridge = null;
    }
  }

  public void enableBridge( WebView webView) {
    enableBridge(webView, null);
  }

  public void enableBridgeWebview( WebView webView) {
    Log.i("BeaconJsReport", "enableBridgeWebview");

    jsBridge = new JsBridge(this);

    // Unlike the two-argument enableBridge, this registers a NativeJsInterface under the bridge
    // name before attaching.
    webView.addJavascriptInterface(new NativeJsInterface(this), bridgeName);

    jsBridge.attachTo(webView);
  }

  /**
   * 启用JS接口
   * @param webView 需要支持JS上报的WebView
   */
  public void enableBridgeX5( View webView) {
    Log.i("BeaconJsReport", "enableBridgeX5");

    // The bridge is created before the null check, so a null view still replaces the field but
    // nothing is attached.
    jsBridge = new JsBridge(this);
    if (webView == null) {
      return;
    }

    try {
      // Reflection lets any View with a public addJavascriptInterface(Object, String) method be
      // used; getMethod throws NoSuchMethodException rather than returning null, which the catch
      // below logs before attachTo still runs.
      Method addJavascriptInterfaceMethod = webView.getClass()
          .getMethod("addJavascriptInterface", Object.class, String.class);

      if (addJavascriptInterfaceMethod == null) {
        return;
      }

      addJavascriptInterfaceMethod.invoke(webView, new NativeJsInterface(this), bridgeName);

    } catch (Exception e) {
      ELog.printStackTrace(e);
    }


    jsBridge.attachTo(webView);
  }

  @Override
  public void onJsCallNativeFunc( final String callId, String cmd, Map<String, String> data,
      final String callback) {

    Log.i("BeaconJsReport",
        "onJsCallNativeFunc callId: " + callId + " , cmd: " + cmd + " , callback: " + callback
            + " , data: " + data);

    if ("nativeReport".equals(cmd)) {
      try {
        // These early error replies go to callbackJs even with no callback name, because
        // callbackJs itself returns when the name is empty.
        if (data == null || data.isEmpty()) {
          Log.e("BeaconJsReport", "onJsCallNativeFunc invalidate js data");

          callbackJs(callback, callId, 1, "invalid data");
          return;
        }

        String eventCode = data.get("eventCode");
        if (TextUtils.isEmpty(eventCode)) {
          Log.e("BeaconJsReport", "onJsCallNativeFunc invalidate eventCode");
          callbackJs(callback, callId, 1, "invalid eventCode");
          return;
        }

        // A missing or non-numeric eventType is answered with retCode 1.
        int reportType;
        try {
          reportType = Integer.valueOf(data.get("eventType"));
        } catch (NumberFormatException e) {
          Log.e("BeaconJsReport", "onJsCallNativeFunc invalidate eventType");
          callbackJs(callback, callId, 1, "invalid eventType");
          return;
        }

        // Zero means NORMAL and any other number means REALTIME, so an eventType of "2" is
        // reported in real time.
        EventType eventType = reportType == 0 ? EventType.NORMAL : EventType.REALTIME;

        JSONObject paramsObj = new JSONObject(data.get("params"));


        Log.d("BeaconJsReport",
            "onJsCallNativeFunc eventCode:" + eventCode + ", reportType:" + reportType + ", params:"
                + paramsObj );

        Map<String, String> params = new HashMap<>();

        Iterator<String> it = paramsObj.keys();

        while (it.hasNext()) {
          String keyStr = String.valueOf(it.next());

          // Values are stringified, so {"n":3} gives "3" and a nested object becomes its JSON
          // text.
          params.put(keyStr, String.valueOf(paramsObj.get(keyStr)));
        }

        EventResult result = reportEvent(eventCode, params, eventType);

        Log.i("BeaconJsReport", "onJsCallNativeFunc result errorCode: " + result.errorCode
                + ", errMsg:" + result.errMsg );

        if (!TextUtils.isEmpty(callback)) {
          String errMsg = result.errMsg != null ? result.errMsg : "";
          callbackJs(callback, callId, result.errorCode, errMsg);
        }
      } catch (JSONException e) {
        Log.e("BeaconJsReport", "onJsCallNativeFunc JSONException: " + e);
        e.printStackTrace();
      }
    } else {
      if (!TextUtils.isEmpty(callback)) {
        callbackJs(callback, callId, 1, "invalid cmd");
      }
    }
  }

  public void enableBridge( WebView webView,  BeaconWebChromeClient beaconWebChromeClient) {
    Log.i("BeaconJsReport", "enableBridge");

    webView.getSettings().setJavaScriptEnabled(true);

    jsBridge = new JsBridge(this);


    jsBridge.attachTo(webView, beaconWebChromeClient);
  }

  private void callbackJs( String funcName, String callId, int errCode, String errMsg) {

    Log.i("BeaconJsReport", "callbackJs funcName: " + funcName);

    if (TextUtils.isEmpty(funcName)) {
      return;
    }

    // The script splits the name on dots and walks down from window, so "app.cb" calls
    // window.app.cb with window.app as this, passing one object that holds retCode, callId and
    // errMsg.
    String resultStr =
        "javascript:(function(){var p=" + toJsString(funcName)
            + ".split('.'),f=window,o=window;for(var i=0;i<p.length;i++){o=f;f=f[p[i]];}"
            + "f.call(o,{retCode:" + errCode + ", callId:" + toJsString(callId) + ", errMsg:"
            + toJsString(errMsg) + "});})()";

    jsBridge.evaluateJs(resultStr);
  }

  private static String toJsString(String value) {
    return JSONObject.quote(value != null ? value : "null").replace("%", "\\u0025");
  }
}
