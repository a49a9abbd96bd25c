// Stand-in for TPNS com.tencent.android.tpns.mqtt.MqttSecurityException (authentication failures).
package com.tencent.android.tpns.mqtt;

public class MqttSecurityException extends MqttException {
    public MqttSecurityException(int reasonCode) {
        super(reasonCode);
    }
}
