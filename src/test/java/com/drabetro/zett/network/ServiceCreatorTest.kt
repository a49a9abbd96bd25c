package com.drabetro.zett.network

import com.drabetro.zett.service.LikeService
import com.drabetro.zett.service.SplashService
import com.drabetro.zett.testing.BackendRule
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceCreatorTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun splashComesFromTheBackendThroughTheEnvelope() {
        // getSplash is a suspend function, so it is run blocking.
        val resp = runBlocking { ServiceCreator.getInstance().create(SplashService::class.java).getSplash() }

        assertEquals(0, resp.code)
        // start.json has two splashes; the second one's time window is over
        assertEquals(listOf(1), resp.data.splashes.map { it.id })
        // The splash's relative file path resolves against the backend's url.
        assertEquals(backend.get().url() + "files/splash.png", resp.data.splashes[0].url)
        val call = backend.get().calls.single()
        assertEquals("ANDROID", call.header("Client-Type"))
        assertEquals("430", call.header("App-Version"))
        assertEquals(MMKV.defaultMMKV().decodeString("Device_Id"), call.deviceId())
    }

    @Test
    fun requestBodiesReachTheBackendDecrypted() {
        // The route echoes the body it received, so the response data is exactly what reached the
        // backend.
        backend.get().route("like/add") { it.body }
        // Cyrillic and Chinese text check that UTF-8 survives the round trip.
        val body = """{"id":7,"title":"Новости 新闻"}""".toRequestBody("application/json; charset=utf-8".toMediaType())

        val resp = ServiceCreator.getInstance().createUseRxJava(LikeService::class.java).likeAddUseObservable(body).blockingFirst()

        assertEquals("Новости 新闻", backend.get().calls.single().string("title"))
        // Gson decodes untyped numbers as Double, so 7 comes back as 7.0.
        assertEquals(mapOf("id" to 7.0, "title" to "Новости 新闻"), resp.data)
    }
}
