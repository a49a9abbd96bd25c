/*
 * Holds data source objects keyed by the data source interface they serve, and hands them out by
 * interface type. Sources arrive in three ways: putDataSource registers an object under each
 * IVMTPluginDataSource interface its class declares directly, putPluginDataSource asks the
 * installed callback which interface a plugin needs, and putSingleDataSource binds one interface
 * explicitly. The callback set with setCallback is told of registrations made by putDataSource and
 * putSingleDataSource, and release drops both the callback and all sources.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class VMTDataSourceProvider {

    /**
     * Static cache, shared by all instances, that maps an implementation class to its directly
     * declared data source interfaces. takeGenericInterfaces fills it under the class lock.
     */
    private final static HashMap<Class<? extends IVMTPluginDataSource>, List<Class<? extends IVMTPluginDataSource>>> DATASOURCE_INTERFACE_MAP = new HashMap<>();
    /**
     * Per-instance map from an interface to its current source. putSingleDataSource can store a
     * null value here.
     */
    private final HashMap<Class<? extends IVMTPluginDataSource>, IVMTPluginDataSource> mDataSources = new HashMap<>();
    private DataSourceChangeCallback mOnDataSourceChangeCallBack;

    /**
     * The first read skips the lock when the class is already cached. The second read, under the
     * class lock, avoids recomputing when another caller filled the entry in the meantime. Only
     * interfaces declared directly on the class are scanned, not those of superclasses: for class
     * A extends B implements DS1, Runnable, the result is [DS1] even if B implements DS2.
     */
    private static List<Class<? extends IVMTPluginDataSource>> takeGenericInterfaces(Class<? extends IVMTPluginDataSource> clazz) {
        List<Class<? extends IVMTPluginDataSource>> interfaces = DATASOURCE_INTERFACE_MAP.get(clazz);
        if (interfaces == null) {
            synchronized (VMTDataSourceProvider.class) {
                interfaces = DATASOURCE_INTERFACE_MAP.get(clazz);
                if (interfaces == null) {
                    final Type[] genericInterfaces = clazz.getGenericInterfaces();
                    interfaces = new ArrayList<>(genericInterfaces.length);
                    for (Type type : genericInterfaces) {
                        // isAssignableFrom also accepts IVMTPluginDataSource itself, not only the
                        // interfaces derived from it.
                        if (IVMTPluginDataSource.class.isAssignableFrom((Class<?>) type)) {
                            interfaces.add((Class<? extends IVMTPluginDataSource>) type);
                        }
                    }
                    // An empty list is cached as well, so a class with no matching interfaces is
                    // not scanned again.
                    DATASOURCE_INTERFACE_MAP.put(clazz, interfaces);
                }
            }

        }

        return interfaces;
    }

    /**
     * resolveDataSourceInterface picks the key for putPluginDataSource. onDataSourceChanged is
     * called after putDataSource or putSingleDataSource stores a source.
     */
    public static interface DataSourceChangeCallback {
        Class<? extends IVMTPluginDataSource> resolveDataSourceInterface(Class<? extends VMTBasePlugin> pluginCls, IVMTPluginDataSource dataSource);

        void onDataSourceChanged(Class<? extends IVMTPluginDataSource> dataSourceCls, IVMTPluginDataSource dataSource);
    }

    public IVMTPluginDataSource get(Class<? extends IVMTPluginDataSource> interfaceType) {
        // The root interface is never looked up, so only a derived interface can produce a result.
        if (interfaceType == null || interfaceType == IVMTPluginDataSource.class) {
            return null;
        }
        IVMTPluginDataSource dataSource = mDataSources.get(interfaceType);
        // A stored null reads the same as a missing entry, so both fall back to the provider
        // itself when a subclass implements the requested interface.
        if (dataSource == null) {
            if (interfaceType.isInstance(this)) {
                dataSource = (IVMTPluginDataSource) this;
            }
        }
        return dataSource;
    }

    /**
     * dataSource must be non-null, because its class is read first. The object replaces any
     * earlier source for each interface, and the callback is notified for every interface, even
     * when the same object was already stored.
     */
    public final void putDataSource(final IVMTPluginDataSource dataSource) {
        final List<Class<? extends IVMTPluginDataSource>> interfaces = takeGenericInterfaces(dataSource.getClass());
        for (Class<? extends IVMTPluginDataSource> inf : interfaces) {
            if (mDataSources.get(inf) != dataSource) {
                mDataSources.put(inf, dataSource);
            }
            if (mOnDataSourceChangeCallBack != null) {
                mOnDataSourceChangeCallBack.onDataSourceChanged(inf, dataSource);
            }
        }
    }

    /**
     * Returns false without storing anything when no callback is set or the callback resolves no
     * interface. On success the callback is not notified.
     */
    public final boolean putPluginDataSource(final Class<? extends VMTBasePlugin> pluginCls, final IVMTPluginDataSource dataSource) {
        if (mOnDataSourceChangeCallBack != null) {
            final Class<? extends IVMTPluginDataSource> inf = mOnDataSourceChangeCallBack.resolveDataSourceInterface(pluginCls, dataSource);
            if (inf != null) {
                mDataSources.put(inf, dataSource);
                return true;
            } else {
                // When dataSource is null, the method returns false without logging.
                if (dataSource != null)
                    VMTPlayerLogger.e("VMTDataSourceProvider", "putPluginDataSource：DataSource实现类[" + dataSource.getClass() + "] 不适用与插件[" + pluginCls + "]");
                return false;
            }
        } else {
            VMTPlayerLogger.w("VMTDataSourceProvider", "putPluginDataSource：播放器未安装，无法给插件设置 DataSource：" + pluginCls);
            return false;
        }

    }

    public final boolean putSingleDataSource(Class<? extends IVMTPluginDataSource> inf, final IVMTPluginDataSource dataSource) {
        // Null passes this check, so a null source is stored. get then treats it as absent and may
        // answer with the provider itself.
        if (dataSource != null && !inf.isInstance(dataSource)) {
            VMTPlayerLogger.e("VMTDataSourceProvider", "putSingleDataSource：DataSource实现类[" + dataSource.getClass() + "] 并未实现接口[" + inf + "]");
            return false;
        } else {
            mDataSources.put(inf, dataSource);
            if (mOnDataSourceChangeCallBack != null) {
                mOnDataSourceChangeCallBack.onDataSourceChanged(inf, dataSource);
            }
            return true;
        }
    }

    /**
     * Only this instance's state is cleared. The static interface cache stays.
     */
    public void release() {
        mOnDataSourceChangeCallBack = null;
        mDataSources.clear();
    }

    public final void setCallback(final DataSourceChangeCallback callback) {
        mOnDataSourceChangeCallBack = callback;
    }
}
