/*
 * Robolectric tests of the app's screens as a user meets them: the timed splash that routes to the
 * guide or the main screen, the guide pager, the main screen's buttons, menu, URL field,
 * back-to-exit and rate prompt, the settings items, and the shared frame with its title bar,
 * loading overlay and rotating ad bar. The tests move time forward with the main-looper helpers
 * from Support. They follow navigation through the intents that each activity records as started.
 * Within one test, default shared preferences carry the launch count from one launch to the next.
 */
package com.obdazo.airplayer;

import static com.obdazo.airplayer.Support.idle;
import static com.obdazo.airplayer.Support.idleFor;
import static com.obdazo.airplayer.Support.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdazo.widgets.PageControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * setup() runs the whole start sequence through resume, so launch-time work has already run by
     * the time this returns. Every call builds a new instance, and each launch bumps the stored
     * launch count.
     */
    private static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * These are the same default preferences MainActivity keeps "launchCount" in, so tests can
     * seed the count before a launch and read it back afterwards.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * With a null active network, the app's connectivity check sees no connection at all.
     */
    private static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsSplashThenGuideOnFirstLaunchAndMainLater() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Looper time only, not wall time: after 1000 ms nothing has started yet, which shows the
        // splash delay is longer than that.
        idleFor(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After 2500 ms in total the splash has moved on to the guide and finished itself.
        idleFor(1500);
        next(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());

        // This runs in the same test, so whatever the first run left behind sends this splash to
        // the main screen instead of the guide.
        LoadingActivity again = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idleFor(2500);
        next(again, MainActivity.class);
    }

    @Test
    public void guideDotsFollowThePagesAndEnterOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PageControlView dots = (PageControlView) guide.findViewById(R.id.pageControl);
        // There is one dot per guide page, and the focused drawable starts on dot 0.
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.page_indicator_focused, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

        ((ViewPager) guide.findViewById(R.id.scrollViewGroup)).setCurrentItem(1);
        assertEquals(R.drawable.page_indicator, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.page_indicator_focused, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        guide.findViewById(R.id.btn_tomain).performClick();
        assertTrue(guide.isFinishing());
        next(guide, MainActivity.class);
    }

    @Test
    public void mainControlsOpenEveryScreen() {
        MainActivity main = launchMain();
        // buttons and screens are paired by index. getNextStartedActivity removes the intent it
        // returns, so each pass sees only the activity its own click started.
        int[] buttons = { R.id.btn_files, R.id.btn_videos, R.id.btn_channels, R.id.btn_live, R.id.btn_focus,
                R.id.btn_web, R.id.btn_settings };
        Class[] screens = { DirActivity.class, VideoActivity.class, ChennalActivity.class, LiveVideoActivity.class,
                FocusActivity.class, WebActivity.class, SettingPrefrenceActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The search entry is an options-menu item rather than a button, so it is driven through
        // the shadow's menu click.
        shadowOf(main).clickMenuItem(R.id.menu_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activationFromTheMenuIsRefusedWithoutPoints() {
        MainActivity main = launchMain();
        shadowOf(main).clickMenuItem(R.id.menu_auther);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("激活网络播放功能", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("您的当前积分是0"));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(main.getSharedPreferences("point", 0).getBoolean("beAuther", false));
        assertFalse(ShadowToast.showedToast("恭喜您！您已经成功激活此功能！"));
    }

    @Test
    public void enterInTheUrlFieldPlaysTheTypedUrlOnce() {
        MainActivity main = launchMain();
        EditText field = (EditText) main.findViewById(R.id.edit);
        // The URL field only becomes visible after btn_url is clicked.
        main.findViewById(R.id.btn_url).performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText("http://example.org/clip.mp4");
        // Enter is sent as a down and an up event. The final null check shows that the pair starts
        // the player service only once.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.GONE, field.getVisibility());
        Intent play = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals("http://example.org/clip.mp4", play.getDataString());
        assertNull(shadowOf(main.getApplication()).getNextStartedService());
    }

    @Test
    public void enterInAnEmptyUrlFieldOnlyHidesIt() {
        MainActivity main = launchMain();
        EditText field = (EditText) main.findViewById(R.id.edit);
        main.findViewById(R.id.btn_url).performClick();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.GONE, field.getVisibility());
        assertNull(shadowOf(main.getApplication()).getNextStartedService());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTheWindow() throws Exception {
        MainActivity main = launchMain();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // This is a real 2300 ms sleep, not looper time, and backPressCount is read back without
        // idling the looper. So the reset of the counter does not wait on main-looper tasks.
        Thread.sleep(2300);
        assertEquals(0, main.backPressCount);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Two presses inside the window finish the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratePromptComesFromTheFifthLaunchUntilAnswered() {
        // The count is seeded at 3. The launch raises it to 4 and shows no prompt, and the next
        // launch reaches 5 and shows it.
        prefs().edit().putInt("launchCount", 3).commit();
        launchMain();
        assertEquals(4, prefs().getInt("launchCount", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        launchMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Declining stores 8, and the launch after that shows no prompt. ShadowAlertDialog.reset
        // clears the last dialog so the null check below means something.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(8, prefs().getInt("launchCount", 0));

        ShadowAlertDialog.reset();
        launchMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateOpensTheMarketOrSaysWhyNot() {
        // The count is seeded at 5 and the launch raises it to 6, so the prompt is showing.
        // Accepting opens the market page and stores 8.
        prefs().edit().putInt("launchCount", 5).commit();
        MainActivity main = launchMain();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.obdazo.airplayer", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(8, prefs().getInt("launchCount", 0));

        prefs().edit().putInt("launchCount", 5).commit();
        main = launchMain();
        // With checkActivities(true), an intent that no installed activity resolves throws instead
        // of being recorded. That drives the no-market branch and its toast.
        shadowOf(main.getApplication()).checkActivities(true);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("未找到可用的应用市场！", ShadowToast.getTextOfLatestToast());

        prefs().edit().putInt("launchCount", 5).commit();
        launchMain();
        // With no network, accepting only shows a toast and leaves the count at 6, the value the
        // launch wrote.
        noNetwork();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("未发现网络连接！", ShadowToast.getTextOfLatestToast());
        assertEquals(6, prefs().getInt("launchCount", 0));
    }

    @Test
    public void settingsItemsDoTheirJobs() {
        // Each helper call below invokes the preference's own listener and requires it to return
        // true.
        SettingPrefrenceActivity settings = Robolectric.buildActivity(SettingPrefrenceActivity.class).setup().get();
        click(settings, "set_guide");
        assertEquals(GuideActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        click(settings, "set_feedback");
        assertEquals("反馈服务暂不可用", ShadowToast.getTextOfLatestToast());

        click(settings, "set_share");
        // Share goes through a chooser. The actual send intent sits in the chooser's EXTRA_INTENT,
        // and its text has to contain the app name.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("浮空影视"));

        click(settings, "set_about");
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(about).getMessage().toString().contains("当前版本：v1.0"));
        // The positive button of the about dialog opens the same market page as the rate prompt.
        press(about, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.obdazo.airplayer", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void highQualityWarnsAndBrightnessIsStoredAndApplied() {
        SettingPrefrenceActivity settings = Robolectric.buildActivity(SettingPrefrenceActivity.class).setup().get();
        // Quality "0" brings up no dialog. Only "1" shows a warning that mentions CPU.
        change(settings, "set_video_quality", "0");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        change(settings, "set_video_quality", "1");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("CPU"));

        // The brightness value arrives as a string, is saved as a float and is applied to the
        // window at once. The 0.001 tolerance allows for float rounding.
        change(settings, "set_brightness", "0.2");
        assertEquals(0.2f, prefs().getFloat("set_brightness", 0), 0.001f);
        assertEquals(0.2f, settings.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /**
     * Not private, so other tests in the package can use it. Idling afterwards lets the click's
     * posted work, such as dismissing the dialog, finish before the asserts.
     */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * This calls the click listener directly instead of clicking the preference screen. A
     * preference without a listener fails here with a NullPointerException.
     */
    private static void click(SettingPrefrenceActivity settings, String key) {
        Preference item = settings.findPreference(key);
        assertTrue(item.getOnPreferenceClickListener().onPreferenceClick(item));
    }

    /**
     * Passes the value as a string, as a list preference would, and requires the listener to
     * accept it.
     */
    private static void change(SettingPrefrenceActivity settings, String key, String value) {
        Preference item = settings.findPreference(key);
        assertTrue(item.getOnPreferenceChangeListener().onPreferenceChange(item, value));
    }

    @Test
    public void frameHasTitleBackButtonOverlayAndFallingBackAdBar() {
        // Only create() is run, so the ad bar's queued steps stay on the main looper until
        // runOneTask releases them one at a time.
        ChennalActivity screen = Robolectric.buildActivity(ChennalActivity.class).create().get();
        assertEquals("在线视频", ((TextView) screen.findViewById(R.id.actionbar_title)).getText().toString());

        View ads = screen.adContainer;
        View slot = ads.findViewById(R.id.ad_content);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(((android.view.ViewGroup) slot).getChildAt(0) instanceof cn.domob.android.ads.DomobAdView);
        // The first queued task swaps the first ad view for the second one. The next task hides
        // the whole bar, so it falls back one step per task.
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(((android.view.ViewGroup) slot).getChildAt(0) instanceof com.tencent.exmobwin.banner.TAdView);
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        assertEquals(View.GONE, ads.getVisibility());

        View overlay = screen.findViewById(R.id.proBar);
        // The loading overlay is the proBar view. hideLoading takes it back to GONE.
        screen.showOverlay();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        screen.hideLoading();
        assertEquals(View.GONE, overlay.getVisibility());

        screen.findViewById(R.id.actionbar_home_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adBarCloseButtonHidesIt() {
        ChennalActivity screen = Robolectric.buildActivity(ChennalActivity.class).setup().get();
        // After a(null) is called on the listener, the bar's close control is visible, and
        // clicking it hides the whole ad container.
        new DomobBannerListener(screen).a(null);
        View close = screen.adContainer.findViewById(R.id.splash_ad_text);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(View.GONE, screen.adContainer.getVisibility());
    }
}
