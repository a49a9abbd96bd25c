/*
 * Holds the logging, network, report, storage-factory and thread implementations that the SDK
 * works through, assembled once with DependInjectorBuilder and read back through getters. The
 * instance has no setters, so its dependencies are fixed after build. Any dependency the builder
 * never set stays null, and its getter then returns null.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.network.ITabNetwork;
import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;

/**
 * 依赖注入器，提供 SDK 使用的各种实现
 */
public final class TabDependInjector {
    /**
     * 存储功能接口实现代理
     */
    private final ITabStorageFactory mStorageFactoryImpl;

    /**
     * 日志接口实现代理
     */
    private final ITabLog mLogImpl;

    /**
     * 上报接口实现代理
     */
    private final ITabReport mReportImpl;

    /**
     * 线程操作接口实现代理
     */
    private final ITabThread mThreadImpl;

    /**
     * 网络接口实现代理
     */
    private final ITabNetwork mNetworkImpl;

    /**
     * Copies each builder field as it stands at build time; later changes to the builder do not
     * reach this instance.
     */
    private TabDependInjector(DependInjectorBuilder dependInjectorBuilder) {
        this.mLogImpl = dependInjectorBuilder.logImpl;
        this.mStorageFactoryImpl = dependInjectorBuilder.storageFactoryImpl;
        this.mReportImpl = dependInjectorBuilder.reportImpl;
        this.mThreadImpl = dependInjectorBuilder.threadImpl;
        this.mNetworkImpl = dependInjectorBuilder.networkImpl;
    }

    public ITabLog getLogImpl() {
        return mLogImpl;
    }

    public ITabNetwork getNetworkImpl() {
        return mNetworkImpl;
    }

    public ITabReport getReportImpl() {
        return mReportImpl;
    }

    public ITabStorageFactory getStorageFactoryImpl() {
        return mStorageFactoryImpl;
    }

    public ITabThread getThreadImpl() {
        return mThreadImpl;
    }

    /**
     * Collects implementations through chained setters in any order. None is required, and setting
     * one twice keeps the last value.
     */
    public static final class DependInjectorBuilder {

        /**
         * 存储功能接口实现代理
         */
        private ITabStorageFactory storageFactoryImpl;

        /**
         * 日志接口实现代理
         */
        private ITabLog logImpl;

        /**
         * 上报接口实现代理
         */
        private ITabReport reportImpl;

        /**
         * 线程操作接口实现代理
         */
        private ITabThread threadImpl;

        /**
         * 网络接口实现代理
         */
        private ITabNetwork networkImpl;

        /**
         * Each call makes a new injector from the builder's current fields, so one builder can
         * produce several injectors.
         */
        public TabDependInjector build() {
            return new TabDependInjector(this);
        }

        public DependInjectorBuilder setLogImpl(ITabLog logImpl) {
            this.logImpl = logImpl;
            return this;
        }

        public DependInjectorBuilder setStorageFactoryImpl(ITabStorageFactory storageFactoryImpl) {
            this.storageFactoryImpl = storageFactoryImpl;
            return this;
        }

        public DependInjectorBuilder setReportImpl(ITabReport reportImpl) {
            this.reportImpl = reportImpl;
            return this;
        }

        public DependInjectorBuilder setThreadImpl(ITabThread threadImpl) {
            this.threadImpl = threadImpl;
            return this;
        }

        public DependInjectorBuilder setNetworkImpl(ITabNetwork networkImpl) {
            this.networkImpl = networkImpl;
            return this;
        }

    }

}
