/*
 * Implements MetadataLoader by handing the load work and its callback to a one-thread background
 * executor that each initialize call creates. The Context it keeps is picked at construction. It
 * is either the application context or the context exactly as given.
 */
package app.emoji;

import android.content.Context;

import androidx.fragment.app.k_2;

import com.lanvenex.remotedevicehelp.sdk.core.voice.permission.PermissionsActivity;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import callback.LoadCallback;

import loader.MetadataLoader;

public final class EmojiInitializer implements MetadataLoader {
    public final Context context;

    public EmojiInitializer(Context context, int i10) {
        // Only mode 2 swaps in the application context. Any other value, such as 0 or 1, keeps the
        // given context.
        switch (i10) {
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override // loader.MetadataLoader
    public void initialize(LoadCallback callback) {
        com.tencent.thumbplayer.core.renderer.a_2 threadFactory = new com.tencent.thumbplayer.core.renderer.a_2("EmojiCompatInitializer", 1);
        // Single background thread that is allowed to die when idle
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new k_2(9, this, callback, executor));
    }

    /**
     * Keeps the activity's application context, not the activity itself.
     */
    public EmojiInitializer(PermissionsActivity permissionsActivity) {
        this.context = permissionsActivity.getApplicationContext();
    }
}
