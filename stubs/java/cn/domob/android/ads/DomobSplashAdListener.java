package cn.domob.android.ads;

/**
 * Stand-in for the Domob splash listener; the SDK's obfuscated names are kept: a() when the ad
 * shows, b() when it is dismissed, c() when it fails.
 */
public interface DomobSplashAdListener {
    void a();

    void b();

    void c();
}
