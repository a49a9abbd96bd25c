/*
 * Names the SDK environments and turns any value, null included, into a lowercase storage name.
 */
package com.tencent.tab.sdk.core.export.config;

public enum TabEnvironment {
    RELEASE,   // 线上环境
    DEVELOP,   // 开发环境
    ;

    /*
     * 如果 environment 为 null，返回 RELEASE。
     */
    public static TabEnvironment deepCopy(TabEnvironment environment) {
        // Enum constants are singletons, so the copy is the same constant; null maps to RELEASE.
        if (environment == null) {
            return RELEASE;
        }
        switch (environment) {
            case RELEASE:
                return RELEASE;
            case DEVELOP:
                return DEVELOP;
            default:
                return RELEASE;
        }
    }

    public static String toStorageName(TabEnvironment environment) {
        environment = deepCopy(environment);
        // For example, DEVELOP gives "develop" and null gives "release".
        return environment.name().toLowerCase();
    }

}
