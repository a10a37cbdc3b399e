/*
 * Process-wide static ad settings. Every field is a string, null until assigned, and shared by all
 * screens. Fields are declared in the order of AdDbHelper.COLUMNS; the tests tie admobBanner to
 * column 0, fbNative4 to 38 and link1 to 49.
 */
package app.ui.config;

/**
 * The ad configuration of the running app, filled from the config reply or from the adview table.
 */
public class AdConfig {
    public static String admobBanner, admobInter, admobBanner1, admobInter1, admobInterVid;
    public static String admobNative, admobReward, fbBanner, fbInter, fbBanner1, fbInter1, fbReward;
    public static String fbNative, fbNativeBanner, webLink, startApp, isUpdate, console, loaderSec;
    public static String admobInter2, admobInter3, admobInter4, admobBanner2, admobBanner3;
    public static String admobBanner4, admobNative1, admobNative2, admobNative3, admobNative4;
    public static String fbInter2, fbInter3, fbInter4, fbBanner2, fbBanner3, fbBanner4;
    public static String fbNative1, fbNative2, fbNative3, fbNative4, admobCount, fbCount, showAds;
    public static String admobOpen, admobInterVid1, admobReward1, fbInterVid1, fbNativeBanner1;
    public static String fbReward1, link, link1;
}
