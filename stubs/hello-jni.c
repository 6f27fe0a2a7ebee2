/*
 * Stand-in for the missing native library hello-jni that adsimp loads. Each getter returns the
 * environment variable named exactly like the native method, empty when it is unset; the build
 * sets them (pom.xml, surefire) to point at the stand-in servers on this machine.
 */
#include <jni.h>
#include <stdlib.h>

#define GETTER(name) \
    JNIEXPORT jstring JNICALL Java_com_fenrovia_embroiderydesign_adsimp_##name(JNIEnv *env, jclass cls) { \
        const char *value = getenv(#name); \
        return (*env)->NewStringUTF(env, value ? value : ""); \
    }

GETTER(cateurl)
GETTER(subcateurl)
GETTER(cateimgpath)
GETTER(designurl)
GETTER(imagethumb)
GETTER(designpath)
GETTER(AppOpen)
GETTER(BannerAds)
GETTER(NativeAds)
GETTER(Splashinterstitial)
GETTER(RewardAds)
