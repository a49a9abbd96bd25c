/*
 * Fetches splash screen data, caches the list and warms the image cache for the first entry.
 * getSplashData blocks its calling thread until the request and the caching finish.
 */
package com.drabetro.zett.login.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.drabetro.zett.app.TitanApp
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.SplashService
import com.drabetro.zett.utils.cache.CacheManager
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType

class SplashViewModel : ViewModel() {
    private val TAG = javaClass.simpleName

    val splashService = ServiceCreator.getInstance().create(SplashService::class.java)


    private val JSON = "application/json; charset=utf-8".toMediaType()

    fun getSplashData() = runBlocking {
        val resp = splashService.getSplash()
        val data = resp.data
        // A non-zero code, missing data or an empty list all clear the cache to null, so old
        // entries are not kept.
        if (resp.code == 0 && data != null && data.splashes.isNotEmpty()) {
            CacheManager.get().setSplashes(data.splashes)
            // 视频不进行预加载
            if (!TextUtils.equals(data.splashes[0].type, "video")) {
                // Only index 0 is preloaded, and it uses the application context so the load is
                // not tied to any screen's lifecycle.
                Glide.with(TitanApp.getInstance().applicationContext)
                    .load(data.splashes[0].url)
                    .preload()
            }
        } else {
            CacheManager.get().setSplashes(null)
        }
    }

}
