/*
 * Wires concrete log, storage-factory, report, thread and network implementations into one
 * TabDependInjector and shares that single instance through getInstance.
 */
package com.tencent.tab.sdk.core.impl;

final class DependInjectorHolder {
    private final TabDependInjector dependInjector;

    private DependInjectorHolder() {
        AndroidTabLog log = new AndroidTabLog();
        TabStorageFactoryImpl storageFactory = new TabStorageFactoryImpl();
        TabBeaconReporter report = new TabBeaconReporter();
        TabThreadImpl thread = new TabThreadImpl();
        // The network implementation receives the same thread instance that is registered as the
        // injector's thread implementation.
        OkHttpTabNetwork network = new OkHttpTabNetwork(thread);
        dependInjector = new TabDependInjector.DependInjectorBuilder()
                .setLogImpl(log)
                .setStorageFactoryImpl(storageFactory)
                .setReportImpl(report)
                .setThreadImpl(thread)
                .setNetworkImpl(network)
                .build();
    }

    public static DependInjectorHolder getInstance() {
        return SingletonHolder.getInstance();
    }

    public TabDependInjector getDependInjector() {
        return dependInjector;
    }

    /**
     * The instance is built when this nested class is first initialized, which the JVM does once
     * and thread-safely, normally on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final DependInjectorHolder instance = new DependInjectorHolder();

        public static DependInjectorHolder getInstance() {
            return instance;
        }
    }
}
