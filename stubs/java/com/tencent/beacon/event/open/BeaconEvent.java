// Stand-in for Tencent Beacon analytics' com.tencent.beacon.event.open.BeaconEvent: an event code to report.
package com.tencent.beacon.event.open;

public class BeaconEvent {
    private final String code;

    private BeaconEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String code;

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public BeaconEvent build() {
            return new BeaconEvent(code);
        }
    }
}
