// Stand-in for TPNS com.tencent.android.tpns.mqtt.MqttException (the SDK's shaded Paho MQTT client).
package com.tencent.android.tpns.mqtt;

public class MqttException extends Exception {
    /**
     * Unlike Paho, the reason code is not kept for getReasonCode().
     */
    public MqttException(int reasonCode) {
        super("MQTT error " + reasonCode);
    }
}
