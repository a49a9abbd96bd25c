/*
 * Contract for a provider that reports its name, version, support and connection state, with init,
 * register and release steps.
 */
package app.push;

import android.content.Context;

import app.holder.TaskHolder;

public interface OaidProvider {

    String getVersion();

    String getName();

    void init();

    boolean isSupported();

    boolean isConnected();

    void register(Context context, TaskHolder holder);

    void release();

}
