/*
 * Holds the server URLs, image paths and ad unit ids used by the activities, all read from a
 * native library when the class is first initialised. The static block loads the library before
 * calling any native getter and stores each result in a static final field. Later reads are
 * therefore plain field accesses.
 */
package com.fenrovia.embroiderydesign;

public class adsimp {

    public static final String cateUrl;
    public static final String subCateUrl;
    public static final String cateImagePath;
    public static final String designUrl;
    public static final String imageThumb;
    public static final String designPath;

    public static final String appOpenId;
    public static final String bannerAdId;
    public static final String nativeAdId;
    public static final String splashInterstitialId;
    public static final String rewardAdId;

    // All values are supplied by the native library
    static {
        // If the library cannot be loaded, the error aborts class initialisation, and any later
        // use of adsimp fails.
        System.loadLibrary("hello-jni");
        appOpenId = AppOpen();
        bannerAdId = BannerAds();
        nativeAdId = NativeAds();
        splashInterstitialId = Splashinterstitial();
        rewardAdId = RewardAds();
        cateUrl = cateurl();
        subCateUrl = subcateurl();
        cateImagePath = cateimgpath();
        designUrl = designurl();
        imageThumb = imagethumb();
        designPath = designpath();
    }

    /**
     * Each native getter is called once from the static block, and the activities read the fields
     * instead.
     */
    public static native String cateurl();

    public static native String subcateurl();

    public static native String cateimgpath();

    public static native String designurl();

    public static native String imagethumb();

    public static native String designpath();

    public static native String AppOpen();

    public static native String BannerAds();

    public static native String NativeAds();

    public static native String Splashinterstitial();

    public static native String RewardAds();

}
