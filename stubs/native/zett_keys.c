/*
 * Stand-in for the native library "zett_keys" (libzett_keys.so), which the app loads in
 * com.drabetro.zett.network.NativeKeys but does not ship. It answers NativeKeys.xxteaKey() with
 * this stand-in's own XXTEA key, the 16 ASCII bytes "zett-standin-key". The backend stand-in
 * (stubs/server/backend) asks NativeKeys for the key too, so both ends of the XXTEA envelope agree.
 * Built by pom.xml (generate-resources) into target/native.
 */
#include <jni.h>

static const char KEY[] = "zett-standin-key";

JNIEXPORT jbyteArray JNICALL Java_com_drabetro_zett_network_NativeKeys_xxteaKey(JNIEnv *env, jclass cls) {
    jsize len = (jsize) (sizeof(KEY) - 1);
    jbyteArray key = (*env)->NewByteArray(env, len);
    if (key != NULL) {
        (*env)->SetByteArrayRegion(env, key, 0, len, (const jbyte *) KEY);
    }
    return key;
}
