/*
 * Robolectric tests for the online screens: the channel list, the category list with its sort tabs
 * and filters, the series detail with paged episodes, shortcuts, and search. Each test runs
 * against the API prepared by Support.api, with a fresh playlist cache. Screens open from
 * MainActivity, and tests wait on loading flags or list sizes before asserting.
 */
package com.obdazo.airplayer;

import static com.obdazo.airplayer.Support.await;
import static com.obdazo.airplayer.Support.idle;
import static com.obdazo.airplayer.Support.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    @Before
    public void api() {
        Support.api();
        Support.freshPlaylistCache();
    }

    /**
     * Opens the entry at position in the six-entry channel list and waits until its category list
     * has loaded.
     */
    private static TV_Activity channel(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_channels).performClick();
        ChennalActivity channels = next(main, ChennalActivity.class);
        ListView list = (ListView) channels.findViewById(R.id.listView);
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TV_Activity tv = next(channels, TV_Activity.class);
        await(() -> !tv.loading);
        return tv;
    }

    /**
     * Reads a string field of a loaded item; JSONObject.getString throws if the key is absent.
     */
    private static String item(TV_Activity tv, int position, String key) throws Exception {
        return tv.items.getJSONObject(position).getString(key);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void channelsOpenTheirListAndSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_channels).performClick();
        ChennalActivity channels = next(main, ChennalActivity.class);
        ListView list = (ListView) channels.findViewById(R.id.listView);
        assertEquals("综艺", ((TextView) row(list, 3).findViewById(R.id.channel_title)).getText().toString());
        // The channel's list position is passed on as the "type" extra, 3 here.
        list.performItemClick(row(list, 3), 3, 3);
        assertEquals(3, shadowOf(channels).getNextStartedActivity().getIntExtra("type", -1));
        channels.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(channels).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryListShowsPageOneOfTheHottestAndOpensTheDetail() throws Exception {
        // Page one holds twenty items. A row shows the name, the episode count and a tag.
        TV_Activity tv = channel(1);
        assertEquals(20, tv.items.length());
        assertEquals("青春校园", item(tv, 0, "tv_name"));
        assertEquals(View.GONE, tv.findViewById(R.id.proBar).getVisibility());
        View first = row(tv.listView, 0);
        assertEquals("青春校园", ((TextView) first.findViewById(R.id.text_0)).getText().toString());
        assertEquals("共24集", ((TextView) first.findViewById(R.id.text_1)).getText().toString());
        assertEquals("偶像", ((TextView) first.findViewById(R.id.text_2)).getText().toString());

        // Tapping a series opens its detail, with the item's id as seriesId and its name as the
        // action bar title.
        tv.listView.performItemClick(first, 0, 0);
        TV_Detail_Activity detail = next(tv, TV_Detail_Activity.class);
        assertEquals("201", detail.seriesId);
        assertEquals("青春校园", ((TextView) detail.findViewById(R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void sortTabsAndFiltersReloadTheList() throws Exception {
        TV_Activity tv = channel(1);
        TextView week = (TextView) tv.findViewById(R.id.movie_week);
        // Each sort tab reloads the list. The selected tab gets a bottom compound drawable, at
        // index 3, and the other tabs lose theirs.
        week.performClick();
        await(() -> !tv.loading);
        assertEquals("家和万事兴", item(tv, 0, "tv_name"));
        assertNotNull(week.getCompoundDrawables()[3]);
        assertNull(((TextView) tv.findViewById(R.id.movie_top)).getCompoundDrawables()[3]);

        tv.findViewById(R.id.movie_new).performClick();
        await(() -> !tv.loading);
        assertEquals("铁血军魂", item(tv, 0, "tv_name"));

        // The filter button opens the popup, and a pick in any of its lists reloads at once.
        // Filters combine: year child 3 is 2009 with two items, and adding region child 1 leaves
        // one.
        tv.findViewById(R.id.movie_pai).performClick();
        assertTrue(tv.loader.isShowing());
        View popup = tv.loader.contentView;
        ((android.view.ViewGroup) popup.findViewById(R.id.year_list)).getChildAt(3).performClick();
        await(() -> !tv.loading);
        assertEquals("2009", tv.yearFilter);
        assertEquals(2, tv.items.length());
        ((android.view.ViewGroup) popup.findViewById(R.id.region_list)).getChildAt(1).performClick();
        await(() -> !tv.loading);
        assertEquals(1, tv.items.length());
        assertEquals("江湖剑影", item(tv, 0, "tv_name"));

        // Clearing the year keeps the region, giving three items; options child 3 then sets
        // areaFilter, still with three items.
        popup.findViewById(R.id.none_year_button).performClick();
        await(() -> !tv.loading);
        assertNull(tv.yearFilter);
        assertEquals(3, tv.items.length());
        ((android.view.ViewGroup) popup.findViewById(R.id.options_list)).getChildAt(3).performClick();
        await(() -> !tv.loading);
        assertEquals("武侠", tv.areaFilter);
        assertEquals(3, tv.items.length());
        // A second click on the filter button closes the popup.
        tv.findViewById(R.id.movie_pai).performClick();
        assertFalse(tv.loader.isShowing());
    }

    @Test
    public void nextPageComesAtTheEndAndAShortPageIsTheLast() {
        TV_Activity tv = channel(1);
        // The second page has one item, so 20 + 1 = 21. loading stays true after it, so the next
        // scroll to the end asks for nothing.
        Support.scrollToEnd(tv.listView);
        await(() -> tv.items.length() == 21);
        assertTrue(tv.loading);
        Support.scrollToEnd(tv.listView);
        idle();
        assertEquals(21, tv.items.length());
    }

    @Test
    public void newsPlaysAtOnceAndQueuesOnLongPress() throws Exception {
        TV_Activity news = channel(4);
        // News hides the filter button and plays a tapped row at once with the hard player type,
        // its stream url as data and its name as title.
        assertEquals(View.GONE, news.findViewById(R.id.movie_pai).getVisibility());
        news.listView.performItemClick(row(news.listView, 0), 0, 0);
        Intent play = Support.nextService(news);
        assertEquals("http://share.vrs.sohu.com/501001/v.m3u8?api_key=YOUR_API_KEY", play.getDataString());
        assertEquals("今日要闻", play.getStringExtra("title"));
        assertEquals(WindowService.playerTypeHard, play.getIntExtra("type", 0));

        // Long-pressing row 0 and choosing the first item queues that row and the one after it,
        // two in all; the second url is checked.
        news.listView.getOnItemLongClickListener().onItemLongClick(news.listView, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("联动播放2个视频", ShadowToast.getTextOfLatestToast());
        List queued = PlaylistCache.getInstance(news).getPlaylist();
        assertEquals(2, queued.size());
        assertEquals("http://share.vrs.sohu.com/502001/v.m3u8?api_key=YOUR_API_KEY", ((PlaylistItem) queued.get(1)).url);
    }

    @Test
    public void longPressMakesAShortcutToTheDetail() throws Exception {
        TV_Activity tv = channel(0);
        // Laying the list out at 320 by 400 binds the visible rows, and the test then waits until
        // loadDrawable returns row 0's picture.
        Support.layout(tv.listView, 320, 400);
        String picture = item(tv, 0, "ver_big_pic");
        await(() -> tv.scrollHelper.loadDrawable(0, picture, null) != null);
        // With the picture ready, a long press installs a shortcut at once and shows the success
        // toast.
        tv.listView.getOnItemLongClickListener().onItemLongClick(tv.listView, null, 0, 0);
        assertEquals("快捷键创建成功！", ShadowToast.getTextOfLatestToast());
        assertShortcut("星际远航", "101");
    }

    static void assertShortcut(String title, String sid) {
        // Takes the most recent broadcast and expects a launcher INSTALL_SHORTCUT carrying the
        // title, a 90-pixel-wide icon, and an intent that opens the detail screen for sid.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(title, shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(90, ((Bitmap) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON)).getWidth());
        Intent open = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(TV_Detail_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(sid, open.getStringExtra("sid"));
    }

    private static TV_Detail_Activity detail(String sid, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TV_Detail_Activity.class)
                .putExtra("sid", sid).putExtra("title", title);
        TV_Detail_Activity detail = Robolectric.buildActivity(TV_Detail_Activity.class, intent).setup().get();
        // Waits until loading ends with at least one episode, so callers see page one.
        await(() -> !detail.loading && detail.episodes.length() > 0);
        return detail;
    }

    @Test
    public void detailShowsTheSeriesAndPagesItsEpisodes() {
        TV_Detail_Activity detail = detail("218", "明朝那些事");
        assertEquals("明朝那些事", ((TextView) detail.findViewById(R.id.detail_title_view)).getText().toString());
        assertEquals("导演：朱明", ((TextView) detail.findViewById(R.id.director_view)).getText().toString());
        // Director and year are shown after fixed labels.
        assertEquals("出品年份：2012", ((TextView) detail.findViewById(R.id.year_view)).getText().toString());
        assertEquals(100, detail.episodes.length());
        // List position p shows episode p: position 1 is the first episode, and tapping position 3
        // later plays the third.
        View episode = detail.listView.getAdapter().getView(1, null, detail.listView);
        assertEquals("明朝那些事 第1集", ((TextView) episode.findViewById(R.id.title_view)).getText().toString());
        assertEquals("播放时长：00:45:00", ((TextView) episode.findViewById(R.id.time_view)).getText().toString());

        TextView brief = (TextView) detail.findViewById(R.id.brief_view);
        // The brief starts clipped to two lines; the more button opens it to 100 lines and changes
        // its own label.
        assertEquals(2, brief.getMaxLines());
        detail.findViewById(R.id.more_button).performClick();
        assertEquals(100, brief.getMaxLines());
        assertEquals("收起", ((TextView) detail.findViewById(R.id.more_button)).getText().toString());

        // Page one holds 100 episodes and the next page 20, so the count reaches 120; loading
        // stays true after that short page.
        Support.scrollToEnd(detail.listView);
        await(() -> detail.episodes.length() == 120);
        assertTrue(detail.loading);

        detail.listView.performItemClick(episode, 3, 3);
        Intent play = Support.nextService(detail);
        assertEquals("http://share.vrs.sohu.com/218003/v.m3u8?api_key=YOUR_API_KEY", play.getDataString());
        assertEquals("明朝那些事 第3集", play.getStringExtra("title"));

        // A long press at position 118 queues from there to the end: positions 118, 119 and 120,
        // three videos.
        detail.listView.getOnItemLongClickListener().onItemLongClick(detail.listView, episode, 118, 118);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("联动播放3个视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAFlingOnlyPicturesNearTheVisibleRowsLoadAndStayCached() throws Exception {
        TV_Detail_Activity detail = detail("218", "明朝那些事");
        // After layout, near is the first row just past the screen.
        Support.layout(detail.listView, 320, 480);
        int near = detail.listView.getLastVisiblePosition() + 1;
        String nearPicture = detail.episodes.getJSONObject(near).getString("video_big_pic");
        String farPicture = detail.episodes.getJSONObject(60).getString("video_big_pic");
        android.widget.AbsListView.OnScrollListener scrolling = shadowOf(detail.listView).getOnScrollListener();
        // While flinging, binding list rows near + 1 and 61, which hold episodes[near] and
        // episodes[60], must not fetch their pictures. loadDrawable with a null callback is the
        // check.
        scrolling.onScrollStateChanged(detail.listView, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        detail.listView.getAdapter().getView(near + 1, null, detail.listView);
        detail.listView.getAdapter().getView(61, null, detail.listView);
        Thread.sleep(300);
        Support.idle();
        assertNull(detail.scrollHelper.loadDrawable(near, nearPicture, null));

        // Once scrolling stops, pictures near the visible rows load and stay cached, while episode
        // 60, far off screen, is not fetched.
        scrolling.onScrollStateChanged(detail.listView, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> detail.scrollHelper.loadDrawable(near, nearPicture, null) != null);
        Thread.sleep(300);
        assertNull(detail.scrollHelper.loadDrawable(60, farPicture, null));
    }

    @Test
    public void headerPictureOfASingleVideoPlaysIt() {
        TV_Detail_Activity detail = detail("101", "星际远航");
        // For a series with one video, the header picture plays it directly.
        detail.findViewById(R.id.item_thumb).performClick();
        assertEquals("http://share.vrs.sohu.com/101001/v.m3u8?api_key=YOUR_API_KEY", Support.nextService(detail).getDataString());
    }

    @Test
    public void failedRequestEndsTheLoadingOverlay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TV_Detail_Activity.class)
                .putExtra("sid", "999").putExtra("title", "无");
        // Only create is run, so the overlay is checked before the request can end. The unknown
        // sid 999 fails, hides the overlay, and leaves no episodes.
        TV_Detail_Activity detail = Robolectric.buildActivity(TV_Detail_Activity.class, intent).create().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.proBar).getVisibility());
        await(() -> detail.findViewById(R.id.proBar).getVisibility() == View.GONE);
        assertEquals(0, detail.episodes.length());
    }

    @Test
    public void withoutNetworkTheListSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the list screen shows an alert asking to turn on the network and
        // hides its progress bar.
        shadowOf(cm).setActiveNetworkInfo(null);
        TV_Activity tv = Robolectric.buildActivity(TV_Activity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您未开启网络连接，请手动开启网络连接！", shadowOf(alert).getMessage().toString());
        assertEquals(View.GONE, tv.findViewById(R.id.proBar).getVisibility());
    }

    private static SearchActivity search(String keyword) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Search opens from the options menu, and the keyword is typed straight into the field.
        shadowOf(main).clickMenuItem(R.id.menu_search);
        SearchActivity search = next(main, SearchActivity.class);
        ((TextView) search.findViewById(R.id.search_edit)).setText(keyword);
        return search;
    }

    @Test
    public void aKeywordWithASpaceIsSentWhole() {
        SearchActivity search = search("青春 校园");
        Object before = search.results;
        search.findViewById(R.id.search_button).performClick();
        // Waits for the results array to be replaced, which a finished search does even with zero
        // matches.
        await(() -> search.results != before);
        assertEquals(0, search.results.length());
    }

    @Test
    public void searchFindsByKeywordAndTypeAndLoadsMore() throws Exception {
        SearchActivity search = search("青春");
        search.findViewById(R.id.search_button).performClick();
        await(() -> search.results.length() == 2);
        View row = search.resultList.getAdapter().getView(0, null, search.resultList);
        assertEquals("青春校园", ((TextView) row.findViewById(R.id.text_0)).getText().toString());

        search.typeButton.performClick();
        // Type index 1 has no matches for this keyword, and its name shows on the button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> search.results.length() == 0);
        assertEquals("电影", search.typeButton.getText().toString());

        search.typeButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) search.findViewById(R.id.search_edit)).setText("");
        search.findViewById(R.id.search_button).performClick();
        await(() -> search.results.length() == 20);
        Support.scrollToEnd(search.resultList);
        await(() -> search.results.length() == 35);
        assertTrue(search.loadingMore);

        // row was built for the first search; the tap only needs position 0, whose series is 201.
        search.resultList.performItemClick(row, 0, 0);
        assertEquals("201", next(search, TV_Detail_Activity.class).seriesId);
    }

    @Test
    public void searchResultLongPressMakesAShortcut() throws Exception {
        SearchActivity search = search("大唐");
        search.findViewById(R.id.search_button).performClick();
        await(() -> search.results.length() == 1);
        String picture = search.results.getJSONObject(0).getString("ver_big_pic");
        // Waits until the client returns the result's picture before the long press.
        await(() -> search.client.loadDrawable(0, picture, null) != null);
        search.resultList.getOnItemLongClickListener().onItemLongClick(search.resultList, null, 0, 0);
        assertShortcut("大唐风云", "203");
    }
}
