package cn.domob.android.ads;

/**
 * Stand-in for the Domob banner listener; the SDK's obfuscated names are kept: a(view) is called
 * when an ad arrives and b(view) when none can be had.
 */
public interface DomobAdListener {
    void a();

    void a(DomobAdView view);

    void b();

    void b(DomobAdView view);
}
