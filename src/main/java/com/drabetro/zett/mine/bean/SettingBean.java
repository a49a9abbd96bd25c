package com.drabetro.zett.mine.bean;

/**
 * The server's app settings (POST setting), one entry a key; the keys are the field names.
 * CONTENT_NUM_SHOW and CONTENT_DISABLE hold four comma-separated 0/1 flags that apply only inside
 * the time slot of their *_TIME entry.
 */
public class SettingBean {

    /**
     * The field names are the JSON keys, so renaming a field drops its value. A key the server
     * leaves out stays null.
     */
    public SettingValue H5_URL;
    public SettingValue H5_WARHOME_ZN_URL;
    public SettingValue H5_WARHOME_RU_URL;
    public SettingValue CONTENT_NUM_SHOW;
    public SettingValue CONTENT_NUM_SHOW_TIME;
    public SettingValue CONTENT_DISABLE;
    public SettingValue CONTENT_DISABLE_TIME;

    public SettingValue getH5_URL() {
        return H5_URL;
    }

    public SettingValue getH5_WARHOME_ZN_URL() {
        return H5_WARHOME_ZN_URL;
    }

    public SettingValue getH5_WARHOME_RU_URL() {
        return H5_WARHOME_RU_URL;
    }

    public static class SettingValue {
        public String value;

        public String getValue() {
            return value;
        }
    }
}
