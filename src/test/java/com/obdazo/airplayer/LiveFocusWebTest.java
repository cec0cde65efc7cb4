/*
 * Robolectric tests for the live channel list, the featured-picture pager and the web site
 * browser, each opened from MainActivity by clicking its button. Screens load in the background,
 * so tests wait with Support.await for a visible result before checking it. Player intents are
 * read through Support.nextService.
 */
package com.obdazo.airplayer;

import static com.obdazo.airplayer.Support.await;
import static com.obdazo.airplayer.Support.idle;
import static com.obdazo.airplayer.Support.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LiveFocusWebTest {

    @Before
    public void api() {
        Support.api();
        Support.freshPlaylistCache();
    }

    /**
     * Clicks a MainActivity button and returns the activity of type screen that the click started.
     */
    private static <T extends android.app.Activity> T open(int button, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return next(main, screen);
    }

    /**
     * Opens the live screen and waits for the hot list. It then toggles to the grouped view and
     * waits until all three groups show.
     */
    private static LiveVideoActivity liveAllChannels() {
        LiveVideoActivity live = open(R.id.btn_live, LiveVideoActivity.class);
        await(() -> live.listView.getAdapter() != null);
        live.findViewById(R.id.btn_toggle).performClick();
        await(() -> live.groups.size() == 3 && live.groupListView.getVisibility() == View.VISIBLE);
        return live;
    }

    /**
     * Builds a child row straight from the adapter, with no recycled view, and returns its name
     * label.
     */
    private static TextView line(LiveVideoActivity live, int group, int child) {
        View row = live.groupAdapter.getChildView(group, child, false, null, live.groupListView);
        return (TextView) row.findViewById(R.id.line_name);
    }

    @Test
    public void liveShowsHotChannelsWithTheirProgrammes() {
        LiveVideoActivity live = open(R.id.btn_live, LiveVideoActivity.class);
        await(() -> live.listView.getAdapter() != null);
        // The hot list holds three channels; each row lists its programmes one per line, with
        // start times in brackets.
        assertEquals(3, live.channels.length());
        assertEquals(View.GONE, live.findViewById(R.id.proBar).getVisibility());
        View row = live.listView.getAdapter().getView(0, null, live.listView);
        assertEquals("CCTV-1", ((TextView) row.findViewById(R.id.channel_name)).getText().toString());
        assertEquals("新闻联播(19:00)\n焦点访谈(19:38)",
                ((TextView) row.findViewById(R.id.current_program_name_list)).getText().toString());
        assertEquals("湖南卫视", ((TextView) live.listView.getAdapter().getView(2, null, live.listView)
                .findViewById(R.id.channel_name)).getText().toString());
        assertEquals("加载更多", live.statusText.getText().toString());
    }

    @Test
    public void allChannelsComeGroupedFromTheListFileAndPlay() {
        LiveVideoActivity live = liveAllChannels();
        assertEquals(View.GONE, live.listView.getVisibility());
        // Groups are checked in a fixed order, and group 0 is expanded on open.
        assertEquals("[央视, 卫视, 港台]", live.groups.toString());
        assertEquals(3, live.groupAdapter.getChildrenCount(0));
        LiveChannel phoenix = (LiveChannel) live.groupAdapter.getChild(2, 0);
        assertEquals("凤凰中文", phoenix.channelName);
        assertEquals("http://live.tv.example/phoenix/index.m3u8", phoenix.streamUrl);
        assertTrue(live.groupListView.isGroupExpanded(0));

        // Clicking group 1, child 0 starts the player service with the stream url as data and the
        // channel name as the title extra. No row view is needed, so null is passed.
        live.onChildClick(live.groupListView, null, 1, 0, 0);
        android.content.Intent play = Support.nextService(live);
        assertEquals("http://live.tv.example/hunan/index.m3u8", play.getDataString());
        assertEquals("湖南卫视", play.getStringExtra("title"));

        // A second toggle returns to the hot list and hides the groups.
        live.findViewById(R.id.btn_toggle).performClick();
        await(() -> live.listView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.groupListView.getVisibility());
    }

    @Test
    public void loadMoreFooterAlsoOpensAllChannels() {
        LiveVideoActivity live = open(R.id.btn_live, LiveVideoActivity.class);
        await(() -> live.listView.getAdapter() != null);
        // Clicking the footer has the same effect as the toggle button.
        live.statusText.performClick();
        await(() -> live.groups.size() == 3 && live.groupListView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void badUrlsAreStruckThroughAndTheListRefreshesWhenThePlayerCloses() {
        // Marking a url as failed before the screen opens makes that channel's row, group 0 child
        // 1, draw struck through and red. Its neighbour keeps plain text.
        PlaylistCache.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).addErrorUrl("http://live.tv.example/cctv5/index.m3u8");
        LiveVideoActivity live = liveAllChannels();
        TextView bad = line(live, 0, 1);
        assertEquals("CCTV-5", bad.getText().toString());
        assertTrue((bad.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(Color.RED, bad.getCurrentTextColor());
        assertEquals(0, line(live, 0, 0).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // A one-element array gives the anonymous observer a counter it can change, since captured
        // locals must be effectively final.
        int[] changes = { 0 };
        live.groupAdapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                changes[0]++;
            }
        });
        // Sending the player's close broadcast should refresh the grouped list exactly once; idle
        // delivers the broadcast first.
        live.sendBroadcast(new android.content.Intent(WindowService.actionClose));
        idle();
        assertEquals(1, changes[0]);
    }

    @Test
    public void featuredPicturesTurnByThemselvesAndBySwipe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_focus).performClick();
        org.robolectric.android.controller.ActivityController<FocusActivity> screen =
                Robolectric.buildActivity(FocusActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        FocusActivity focus = screen.get();
        // Waits for three pictures. The first is added directly to the pager, and its bitmap
        // arrives later.
        await(() -> focus.imageViews.size() == 3);
        assertEquals("青春校园 热播中", focus.titleView.getText().toString());
        assertEquals(3, focus.dotViews.size());
        assertEquals(R.drawable.ic_page_indicator_focused, shadowOf(((View) focus.dotViews.get(0)).getBackground()).getCreatedFromResId());
        ImageView first = (ImageView) focus.imageViews.get(0);
        assertSame(focus.viewPager, first.getParent());
        await(() -> first.getDrawable() != null);

        // Moving to page 2 changes the title and moves the focused dot from 0 to 2.
        focus.viewPager.setCurrentItem(2);
        assertEquals("中国好声音 巅峰对决", focus.titleView.getText().toString());
        assertEquals(R.drawable.ic_page_indicator, shadowOf(((View) focus.dotViews.get(0)).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_page_indicator_focused, shadowOf(((View) focus.dotViews.get(2)).getBackground()).getCreatedFromResId());

        // Left alone, the pager turns by itself: it wraps from the last page, 2, back to 0, then
        // moves on to 1.
        await(() -> focus.viewPager.getCurrentItem() == 0);
        assertEquals("青春校园 热播中", focus.titleView.getText().toString());
        await(() -> focus.viewPager.getCurrentItem() == 1);
        assertEquals("火影少年 最新一集", focus.titleView.getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void webSitesOpenInTheWebViewAndMediaLinksPlay() {
        WebActivity web = open(R.id.btn_web, WebActivity.class);
        ListView sites = (ListView) web.findViewById(R.id.site_list_view);
        // There are eleven sites. Row 1 shows a name with spaces between its characters, plus its
        // site icon.
        assertEquals(11, sites.getAdapter().getCount());
        View row = sites.getAdapter().getView(1, null, sites);
        assertEquals("土 豆 网", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.site_tudou, shadowOf(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());

        // Picking a site loads its mobile page, swaps the list for the web view, and shows the
        // progress bar until the page finishes.
        sites.performItemClick(row, 1, 1);
        WebView page = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://m.tudou.com/index.do", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, sites.getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.proBar).getVisibility());

        // The shadow's client is called directly: page start puts the url in the title bar, and
        // page finish hides the progress bar.
        shadow.getWebViewClient().onPageStarted(page, "http://m.tudou.com/index.do", null);
        assertEquals("http://m.tudou.com/index.do", ((TextView) web.findViewById(R.id.nav_title)).getText().toString());
        shadow.getWebViewClient().onPageFinished(page, "http://m.tudou.com/index.do");
        assertEquals(View.GONE, web.findViewById(R.id.proBar).getVisibility());

        // Both links are handled by the app, so both calls return true. An ordinary page loads in
        // the web view, while a link whose path ends in upper-case .FLV, even with a query string
        // after it, goes to the player service.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://m.tudou.com/v/1.html"));
        assertEquals("http://m.tudou.com/v/1.html", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://v.tudou.com/clip.FLV?x=1"));
        assertEquals("http://v.tudou.com/clip.FLV?x=1", Support.nextService(web).getDataString());
    }

    @Test
    public void backStepsThroughPagesThenToTheListThenLeaves() {
        WebActivity web = open(R.id.btn_web, WebActivity.class);
        ListView sites = (ListView) web.findViewById(R.id.site_list_view);
        sites.performItemClick(null, 0, 0);
        WebView page = (WebView) web.findViewById(R.id.web_view);
        // Back first steps through web history; with no history left, it returns to the list
        // without finishing.
        shadowOf(page).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertEquals(View.VISIBLE, page.getVisibility());

        shadowOf(page).setCanGoBack(false);
        web.onBackPressed();
        assertEquals(View.VISIBLE, sites.getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        assertFalse(web.isFinishing());

        sites.performItemClick(null, 2, 2);
        // The home button behaves like back: the first press returns to the list, the second
        // leaves the screen.
        web.findViewById(R.id.actionbar_home_btn).performClick();
        assertEquals(View.VISIBLE, sites.getVisibility());
        web.findViewById(R.id.actionbar_home_btn).performClick();
        assertTrue(web.isFinishing());
    }
}
