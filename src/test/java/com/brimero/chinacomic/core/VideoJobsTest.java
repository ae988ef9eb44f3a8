/*
 * Robolectric tests for the video comic detail page and its player, each driving the page as a
 * user would: opening it, auto-advancing episodes, paid and mobile-data layouts, episode pickers,
 * follow, score and the back reminder, comment dialogs, seek, speed and resume, network
 * broadcasts, play records, crash logs and the statistics service. Every activity is built through
 * start, which records its controller in open so that closeScreens can destroy them newest first.
 * splash is set by login and is then used as the launching context for later pages. showPage sets
 * page and player, which most tests read. Backend state is not fetched over the API here; call
 * posts as the logged-in user, while backend, user and field read the replacement server's objects
 * by reflection, keyed by the Authorization token the app stored.
 */
package com.brimero.chinacomic.core;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.SplashActivity;
import com.brimero.chinacomic.adapter.VideoEpisodeAdapter;
import com.brimero.chinacomic.bean.StatisticsBean;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;
import com.brimero.chinacomic.dao.ComicReadHistory;
import com.brimero.chinacomic.dao.PlayHistoryDao;
import com.brimero.chinacomic.event.PaySuccessEvent;
import com.brimero.chinacomic.player.MyJzvdStd;
import com.brimero.chinacomic.player.PiliVideoPlayer;
import com.brimero.chinacomic.service.CollectBookIntentService;
import com.brimero.chinacomic.service.StatisticsAndCollectIntentService;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: the video comic page, its player (JiaoZi with the PLDroid stand-in), play records,
 * the crash log and network changes, each driven as a user drives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoJobsTest extends AppTestBase {
    /**
     * Expected episode URLs are this prefix followed by "book/episode.mp4".
     */
    private static final String VIDEO = "http://res.images.example/video/";
    /**
     * Every controller built by start, kept so closeScreens can destroy them all.
     */
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    /**
     * Null until login runs; openBook uses it both as the launch context and as the sign that
     * login already happened.
     */
    private Activity splash;
    private VideoComicDetailActivity page;
    private MyJzvdStd player;

    /** A new process: no event subscribers, players or surfaces left by screens of earlier tests. */
    @Before
    public void freshProcess() throws Exception {
        // The player library keeps its floors, texture view and Wi-Fi prompt flag in static
        // fields, which outlive a single test in the same JVM.
        JzvdMgr.setFirstFloor(null);
        JzvdMgr.setSecondFloor(null);
        JZMediaManager.textureView = null;
        JZMediaManager.savedSurfaceTexture = null;
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        // Wi-Fi by default, so the player does not stop at the mobile-data prompt unless a test
        // asks for it.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void closeScreens() {
        aMomentLater();   // onDestroy's releaseAllVideos does nothing right after a full-screen change
        // Newest first, so a screen closes before the screen under it.
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                open.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed by the test
            }
        }
    }

    // ---------------------------------------------------------------- J27, J29: open and play

    @Test
    public void videoComicOpensFromHomeAndPlaysItsFreeEpisodesInTurn() {
        MainActivity main = start(login());
        ViewGroup modules = main.findViewById(R.id.ll_module);
        // The home modules load asynchronously; the first module's grid is expected to lead to the
        // video page.
        await(() -> modules.getChildCount() > 0);
        RecyclerView grid = modules.getChildAt(0).findViewById(R.id.rl_content);
        await(() -> grid.getChildCount() > 0);
        tap(grid.getChildAt(0));
        showPage(shadowOf(main).getNextStartedActivity());

        List<String> seen = texts(page.getWindow().getDecorView());
        for (String text : new String[]{"Cloud Sect Academy", "Updates: Mon,Sun", "Copyright: Sample Studio", "Fantasy",
                "The worst student of a floating school learns to ride the wind.", "Updated to Falling Up",
                "Sword of the Morning Star", "Reader Ann"}) {
            assertTrue(text + " in " + seen, seen.contains(text));
        }
        assertEquals(VIDEO + "4/4501.mp4", player.jzDataSource.getCurrentUrl());   // the decrypted content
        // Playback waits for a surface, which only a device frame would supply.
        surface();
        await(JZMediaManager::isPlaying);
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, player.currentState);
        TextView title = player.findViewById(R.id.title);
        assertEquals("Cloud Sect Academy Entrance Exam", title.getText().toString());

        // Sixty-one seconds of main-looper time take the clip past its end, so the player moves on
        // to episode 4502 and the strip highlights item 1.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);   // the stand-in's clip ends
        assertEquals(VIDEO + "4/4502.mp4", player.jzDataSource.getCurrentUrl());
        surface();
        await(JZMediaManager::isPlaying);
        assertEquals("Cloud Sect Academy Wind Lessons", title.getText().toString());
        assertTrue(selected(stripItem(1)));
    }

    @Test
    public void paidEpisodeShowsPaidLayoutAndIsRetriedAfterCoinsArePaid() throws Exception {
        openBook(4);
        tap(stripItem(2));   // "The Rival", paid, 30 coins, the guest has 0
        // Gives the page time after the tap to request the episode and show its layout.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View paid = player.findViewById(R.id.rl_paid_layout);
        await(() -> paid.getVisibility() == View.VISIBLE);
        List<String> shown = texts(paid);
        assertTrue(shown.toString(), shown.contains("Unlock for 30 coins") && shown.contains("My coins: 0")
                && shown.contains("Episode: The Rival"));
        // The backend agrees that the guest has no coins.
        assertEquals(0, userInt("coin"));

        tap(player.findViewById(R.id.tv_purchase));
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("PurchaseFragment"));
        // the purchase (J36) ends with ucenter/addOrder + ucenter/pay and PurchaseFragment's PaySuccessEvent
        String order = call("/ucenter/addOrder", "coin_id=1").replaceAll(".*\"order_id\":\"([0-9]+)\".*", "$1");
        call("/ucenter/pay", "order_id=" + order + "&purchase_data={\"developerPayload\":\"" + order + "\"}");
        // Posting the event is how the page hears about the purchase, which makes it retry the
        // paid episode.
        EventBus.getDefault().post(new PaySuccessEvent());
        // 70 coins remain once the retry spends the episode's 30, so coin package 1 added 100.
        await(() -> userInt("coin") == 70);
        await(() -> paid.getVisibility() == View.GONE && (VIDEO + "4/4503.mp4").equals(player.jzDataSource.getCurrentUrl()));
        // Once the episode is unlocked, its strip item drops the VIP mark.
        assertEquals(View.GONE, stripItem(2).findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void autoNextToAPaidEpisodeWithoutCoinsShowsThePaidLayout() {
        openBook(2);   // one free episode, then "The Spicy Clue" for 20 coins
        surface();
        await(JZMediaManager::isPlaying);
        // After the free episode ends, the next one is paid and the guest has 0 coins.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        View paid = player.findViewById(R.id.rl_paid_layout);
        await(() -> paid.getVisibility() == View.VISIBLE);
        assertTrue(texts(paid).contains("Unlock for 20 coins"));
        assertTrue(texts(paid).contains("My coins: 0"));
    }

    @Test
    public void onMobileDataTheEpisodeWaitsUntilTheUserAllowsData() {
        // Set before the page opens, so the player reads mobile data from the start.
        network(ConnectivityManager.TYPE_MOBILE);
        openBook(4);
        View notWifi = player.findViewById(R.id.ll_not_wifi);
        assertEquals(View.VISIBLE, notWifi.getVisibility());
        assertFalse(JZMediaManager.isPlaying());

        tap(player.findViewById(R.id.tv_use_data));
        assertEquals(View.GONE, notWifi.getVisibility());
        surface();
        await(JZMediaManager::isPlaying);
        // The user's consent is kept in the library's static flag, which freshProcess resets for
        // the next test.
        assertTrue(Jzvd.WIFI_TIP_DIALOG_SHOWED);
    }

    // ---------------------------------------------------------------- J27: pickers, follow, score, back

    @Test
    public void episodesArePickedFromTheUpdatePopupAndTheFullScreenPicker() {
        openBook(4);
        surface();
        await(JZMediaManager::isPlaying);
        tap(page.findViewById(R.id.tv_update_chapter));
        // The update-chapter tap shows a popup window, not a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView popupList = popup.getContentView().findViewById(R.id.recyclerView);
        // Row 1 of the popup is the second episode, 4502.
        tap(popupList.getChildAt(1));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(VIDEO + "4/4502.mp4", player.jzDataSource.getCurrentUrl());
        surface();
        await(JZMediaManager::isPlaying);

        tap(player.findViewById(R.id.fullscreen));
        // In full screen, the player in the second floor is the one the user sees.
        MyJzvdStd full = (MyJzvdStd) JzvdMgr.getSecondFloor();
        tap(full.findViewById(R.id.tv_episode));
        DialogFragment picker = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SelectVideoEpisodeFragment");
        RecyclerView pickerList = picker.getDialog().findViewById(R.id.rl_episode);
        tap(pickerList.getChildAt(0));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // getCurrentJzvd is read because the full-screen player is current while the picker is
        // used.
        assertEquals(VIDEO + "4/4501.mp4", JzvdMgr.getCurrentJzvd().jzDataSource.getCurrentUrl());
        surface();
        await(JZMediaManager::isPlaying);
        // The small player's title follows the episode chosen in full screen.
        assertEquals("Cloud Sect Academy Entrance Exam", ((TextView) player.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void followScoreAndTheJoinToListReminderOnBack() throws Exception {
        openBook(4);
        TextView follow = page.findViewById(R.id.tv_follow);
        tap(page.findViewById(R.id.ll_follow));
        await(() -> "Following".equals(follow.getText().toString()));
        // The backend's collections map is keyed by book id.
        assertTrue(collections().containsKey(4));
        // A second tap unfollows, so the back reminder below is shown for a book not on the list.
        tap(page.findViewById(R.id.ll_follow));
        await(() -> "Follow".equals(follow.getText().toString()));
        assertFalse(collections().containsKey(4));

        tap(page.findViewById(R.id.ll_score));
        DialogFragment score = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("VideoComicScoreFragment");
        tap(score.getDialog().findViewById(R.id.tv_submit));
        // Submitting without a rating only toasts and sends nothing.
        assertEquals("Please choose a rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) score.getDialog().findViewById(R.id.rating_bar)).setRating(1);
        tap(score.getDialog().findViewById(R.id.tv_submit));
        TextView average = page.findViewById(R.id.tv_score);
        await(() -> "8.6".equals(average.getText().toString()));   // 51 ratings of 8.7 and one of 1 star
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        // The backend marks the book as scored by this user, which is why the next tap on score
        // only toasts.
        assertTrue(server("/book/soundBookInfo", "book_id=4").contains("\"is_score\":1"));
        tap(page.findViewById(R.id.ll_score));
        assertEquals("You have already rated this", ShadowToast.getTextOfLatestToast());

        // Avoids the app's guard that ignores a tap coming too soon after the last one.
        aMomentLater();
        page.onBackPressed();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("Add this to your list?", ((TextView) reminder.findViewById(R.id.content)).getText().toString());
        tap(reminder.findViewById(R.id.ok));
        assertTrue(page.isFinishing());
        // Robolectric only records a started service, so the test builds the IntentService and
        // runs handleIntent itself on the test thread.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CollectBookIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(CollectBookIntentService.class, service).create().handleIntent();
        await(() -> collections().containsKey(4));
    }

    @Test
    public void aComicDetailClosesTheDetailPagesOpenedBeforeIt() {
        openBook(4);
        VideoComicDetailActivity first = page;
        // Two detail pages are open before a comic detail is launched.
        openBook(5);
        aMomentLater();
        // Opening a comic detail finishes both video detail pages opened before it.
        ActivityNavigator.startComicDetail(splash, 1, null);
        start(shadowOf(splash).getNextStartedActivity());
        assertTrue(first.isFinishing());
        assertTrue(page.isFinishing());
    }

    // ---------------------------------------------------------------- J28: comments

    @Test
    public void commentsArePostedFromThreeCharactersAndLiked() throws Exception {
        openBook(4);
        RecyclerView comments = page.findViewById(R.id.rl_comment);
        await(() -> comments.getChildCount() == 1);
        // The clickable comment entry is the parent of tv_comment.
        tap((View) page.findViewById(R.id.tv_comment).getParent());
        DialogFragment input = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        EditText text = input.getDialog().findViewById(R.id.et_comment);
        // "ok" has 2 characters and is refused; "Great episode" passes the length check.
        text.setText("ok");
        tap(input.getDialog().findViewById(R.id.tv_send));
        assertEquals("Your comment is too short", ShadowToast.getTextOfLatestToast());
        text.setText("Great episode");
        tap(input.getDialog().findViewById(R.id.tv_send));
        // The new comment appears at index 0, pushing the seeded one to index 1.
        await(() -> comments.getChildCount() == 2);
        assertTrue(texts(comments.getChildAt(0)).contains("Great episode"));

        View seed = comments.getChildAt(1);
        tap(seed.findViewById(R.id.ll_appraise));
        await(() -> texts(comments.getChildAt(1)).contains("1"));
        assertTrue(server("/comment/book_list", "book_id=4").contains("\"like_num\":1"));
    }

    @Test
    public void commentsComeTwentyToAPageAndLoadMoreAfterAFullOne() throws Exception {
        login();
        for (int i = 1; i <= 20; i++) {
            // 20 posts plus book 4's seeded comment make 21: a full first page of 20, then a
            // second page of 1.
            call("/comment/save", "comment_type=1&book_id=4&content=Comment+number+" + i);
        }
        openBook(4);
        RecyclerView comments = page.findViewById(R.id.rl_comment);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 20);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        CommentJobsTest.pullUpOfflineThenOnline(refresh, comments, 21);   // the user pulls up at the end of the list
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The second page returned 1 row, fewer than 20, so autoLoadMore no longer starts a load.
        assertFalse(refresh.autoLoadMore());   // a short page ends paging
    }

    @Test
    public void aFailedLoadMoreOfRepliesIsAskedAgain() throws Exception {
        login();
        // The greedy regex keeps the last comment_id, and book 4 has only one comment, so this is
        // its id.
        String root = server("/comment/book_list", "book_id=4").replaceAll(".*\"comment_id\":(\\d+).*", "$1");
        for (int i = 1; i <= 21; i++) {
            call("/comment/save", "comment_type=3&parent_comment_id=" + root + "&content=Reply+number+" + i);
        }
        openBook(4);
        RecyclerView comments = page.findViewById(R.id.rl_comment);
        await(() -> comments.getChildCount() == 1);
        tap(comments.getChildAt(0));
        // On this page a comment's thread opens as a dialog fragment, not as an activity.
        Dialog thread = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CommentDetailFragment")).getDialog();
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        await(() -> replies.getAdapter().getItemCount() == 20);
        CommentJobsTest.pullUpOfflineThenOnline(thread.findViewById(R.id.refresh_layout), replies, 21);
    }

    @Test
    public void theThreadDialogShowsRepliesAndUpdatesTheCommentRow() {
        openBook(4);
        RecyclerView comments = page.findViewById(R.id.rl_comment);
        await(() -> comments.getChildCount() == 1);
        tap(comments.getChildAt(0));
        DialogFragment thread = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CommentDetailFragment");
        View empty = thread.getDialog().findViewById(R.id.empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);   // S9: an empty thread shows the empty view

        tap(thread.getDialog().findViewById(R.id.ll_comment));
        // The input dialog belongs to the thread dialog's child fragment manager, not to the
        // page's manager.
        DialogFragment input = (DialogFragment) thread.getChildFragmentManager().findFragmentByTag("CommentDialogFragment");
        ((EditText) input.getDialog().findViewById(R.id.et_comment)).setText("Me too, really");
        tap(input.getDialog().findViewById(R.id.tv_send));
        RecyclerView replies = thread.getDialog().findViewById(R.id.recyclerView);
        await(() -> replies.getChildCount() == 1 && empty.getVisibility() == View.GONE);
        assertTrue(texts(replies.getChildAt(0)).contains("Me too, really"));
        // The new reply raises the comment's comment_num on the backend.
        assertTrue(server("/comment/book_list", "book_id=4").contains("\"comment_num\":1"));
        // The comment row on the page behind the dialog updates its reply count to 1.
        await(() -> texts(comments.getChildAt(0)).contains("1"));

        tap(thread.getDialog().findViewById(R.id.ll_appraise));
        await(() -> "1".equals(((TextView) thread.getDialog().findViewById(R.id.tv_like_count)).getText().toString()));
        assertTrue(server("/comment/book_list", "book_id=4").contains("\"like_num\":1"));
    }

    // ---------------------------------------------------------------- J30, J41: settings, resume, network

    @Test
    public void aSeekToAPositionSoughtBeforeIsMadeAgain() {
        openBook(4);
        surface();
        await(JZMediaManager::isPlaying);
        SeekBar bar = player.progressBar;
        // Two rounds, so the second seek goes to a position already sought once.
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            bar.setProgress(0);   // the user drags back to the start
            player.onStopTrackingTouch(bar);
            ShadowLooper.idleMainLooper();
            // Allows 100 ms of drift in the reported position.
            assertEquals(0, JZMediaManager.getCurrentPosition(), 100);
        }
    }

    @Test
    public void aSpeedChosenInTheFullScreenSettingsChangesThePlaybackRate() {
        openBook(4);
        surface();
        await(JZMediaManager::isPlaying);
        tap(player.findViewById(R.id.fullscreen));
        MyJzvdStd full = (MyJzvdStd) JzvdMgr.getSecondFloor();
        assertEquals(View.VISIBLE, full.findViewById(R.id.tv_setting).getVisibility());
        tap(full.findViewById(R.id.tv_setting));
        DialogFragment settings = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("VideoPlayerSettingFragment");
        // Speed index 2, the default that SpUtils returns when nothing is stored, is shown as
        // tv_speed3.
        assertTrue(settings.getDialog().findViewById(R.id.tv_speed3).isSelected());
        tap(settings.getDialog().findViewById(R.id.tv_speed1));   // index 0: 0.5x
        assertEquals(0, SpUtils.get("play_speed_type", 2));
        long before = JZMediaManager.getCurrentPosition();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(5000, JZMediaManager.getCurrentPosition() - before, 100);

        aMomentLater();
        // Back from full screen only leaves full screen; the page stays open.
        page.onBackPressed();   // leaves full screen, the free episode stays playable
        assertEquals(null, JzvdMgr.getSecondFloor());
        assertFalse(page.isFinishing());
        assertEquals(View.GONE, player.findViewById(R.id.rl_paid_layout).getVisibility());
    }

    @Test
    public void theLastWatchedEpisodeReopensWithContinueFromItsPosition() {
        openBook(4);
        tap(stripItem(1));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        surface();
        await(JZMediaManager::isPlaying);
        // Twenty seconds into episode 4502, and then the page is destroyed so that its record is
        // kept.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        open.remove(open.size() - 1).pause().stop().destroy();

        openBook(4);
        assertEquals(VIDEO + "4/4502.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("Cloud Sect Academy Wind Lessons", player.jzDataSource.title);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_recent_play).getVisibility());
        // The reopened page offers to continue from the stored time, formatted mm:ss.
        assertEquals("Last watched at 00:20", ((TextView) player.findViewById(R.id.tv_recent_play)).getText().toString());
        tap(player.findViewById(R.id.tv_continue_play));
        surface();
        await(JZMediaManager::isPlaying);
        long position = JZMediaManager.getCurrentPosition();
        // The test accepts a resumed position between 15 and 17 seconds.
        assertTrue("at " + position, position >= 15000 && position < 17000);
    }

    @Test
    public void networkChangesPauseAndResumeThePlayer() {
        openBook(4);
        surface();
        await(JZMediaManager::isPlaying);
        // Playback runs for a while before the broadcasts start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View notWifi = player.findViewById(R.id.ll_not_wifi);

        connectivityChange(ConnectivityManager.TYPE_WIFI);     // 1: first Wi-Fi, already playing
        assertTrue(JZMediaManager.isPlaying());
        connectivityChange(ConnectivityManager.TYPE_MOBILE);   // 2: pause and ask
        assertFalse(JZMediaManager.isPlaying());
        assertEquals(View.VISIBLE, notWifi.getVisibility());
        assertEquals("Wi-Fi disconnected", ShadowToast.getTextOfLatestToast());
        connectivityChange(ConnectivityManager.TYPE_WIFI);     // 3: resume
        assertTrue(JZMediaManager.isPlaying());
        assertEquals(View.GONE, notWifi.getVisibility());
        connectivityChange(-1);                                // 4: no network
        assertFalse(JZMediaManager.isPlaying());
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- J31, J2, J44: records, crash log, services

    @Test
    public void playRecordsAreSentForTheEpisodeLeftBehindAndWhenThePageIsLeft() throws Exception {
        openBook(4);
        surface();
        await(JZMediaManager::isPlaying);
        await(() -> !logs("videoLogs").isEmpty());
        assertTrue(logs("videoLogs").get(0).get("speed").endsWith("kb/s"));   // S6: the speed, not the network type
        await(() -> ticks() >= 14);   // a progress tick every 300 ms while playing: 14 make more than 3 "seconds"
        // Switching away from 4501 sends a play record for the episode left behind.
        tap(stripItem(1));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        surface();
        await(() -> userList("plays").size() == 1);
        assertEquals(4501, ((Map<?, ?>) userList("plays").get(0)).get("episode_id"));

        await(() -> ticks() >= 14);
        // Pausing the page writes local play history and sends a record for 4502.
        open.get(open.size() - 1).pause();
        ComicReadHistory history = PlayHistoryDao.getLastReadHistory();
        assertEquals(4, history.getBookId());
        assertEquals("Wind Lessons", history.getChapterName());
        await(() -> userList("plays").size() == 2);
        assertEquals(4502, ((Map<?, ?>) userList("plays").get(1)).get("episode_id"));
        await(() -> ((Map<?, ?>) user("looks")).containsKey(4));
        assertEquals("Wind Lessons", field(((Map<?, ?>) user("looks")).get(4), "name"));
        // The locally stored play_record is emptied once it has been sent.
        await(() -> "".equals(SpUtils.get("play_record", "")));
    }

    @Test
    public void aCrashInThePlayerIsStoredSentAndResentAtTheNextStart() throws Exception {
        openBook(4);
        surface();
        await(JZMediaManager::isPlaying);
        // The crash log needs the stored episode info, so the test waits until playback has
        // written it.
        await(() -> !"".equals(SpUtils.get("playing_episode_info", "")));
        crashInPlayer();
        await(() -> logs("crashLogs").size() == 1);   // S18: PiliVideoPlayer is a video page class
        assertEquals("4501", logs("crashLogs").get(0).get("episode_id"));
        assertTrue(logs("crashLogs").get(0).get("content").contains("PiliVideoPlayer.onPrepared"));
        // crash_info is cleared once the log has been sent.
        await(() -> "".equals(SpUtils.get("crash_info", "")));

        open.remove(open.size() - 1).pause().stop().destroy();
        crashInPlayer();
        // With no page open, the crash is stored locally and not sent.
        assertFalse("".equals(SpUtils.get("crash_info", "")));
        // The next start of the main screen sends the stored crash and clears it.
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        await(() -> logs("crashLogs").size() == 2);
        await(() -> "".equals(SpUtils.get("crash_info", "")));
    }

    @Test
    public void theStatisticsServiceSendsCollectLookAndPlayRecords() throws Exception {
        openBook(5);
        StatisticsBean bean = new StatisticsBean();
        bean.setBookId(5);
        bean.setBookName("The Jade Rabbit Courier");
        bean.setBookNameCn("Jade Courier");
        bean.setEpisodeId(5502);
        bean.setEpisodeName("Harbour Storm");
        bean.setVideoPlayEpisodeId(5501);
        bean.setVideoPlayDuration("12");
        // The true flag asks the service to collect the book as well as send look and play
        // records.
        StatisticsAndCollectIntentService.start(page, true, bean);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(StatisticsAndCollectIntentService.class, intent).create().handleIntent();
        await(() -> collections().containsKey(5));
        await(() -> ((Map<?, ?>) user("looks")).containsKey(5));
        await(() -> !userList("plays").isEmpty());
        assertEquals(5501, ((Map<?, ?>) userList("plays").get(0)).get("episode_id"));
    }

    @Test
    public void recommendedComicsShowTheVipLabelOnPaidOnesOnly() {
        openBook(6);
        RecyclerView recommend = page.findViewById(R.id.rl_recommend);
        await(() -> recommend.getChildCount() > 1);
        for (int i = 0; i < recommend.getChildCount(); i++) {
            List<String> shown = texts(recommend.getChildAt(i));
            // A row shows "VIP" exactly when it is not the one free title.
            assertEquals(shown.toString(), !shown.contains("Lanterns Over the River"), shown.contains("VIP"));
        }
    }

    @Test
    public void aPickerRowRecycledForAnUnselectedEpisodeLosesTheHighlight() {
        List<VideoEpisodeInfoEntity> episodes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            episodes.add(new VideoEpisodeInfoEntity());
            episodes.get(i).setEpisode_id(4501 + i);
        }
        episodes.get(0).setSelected(true);
        // The adapter is built over two episodes, of which only the first is marked selected.
        VideoEpisodeAdapter adapter = new VideoEpisodeAdapter(R.layout.item_fragment_select_video_episode, 0, episodes);
        BaseRecyclerAdapter.BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        TextView name = row.itemView.findViewById(R.id.tv_episode);
        // The text color before any binding is the row's plain, unselected color.
        int plain = name.getCurrentTextColor();
        adapter.onBindViewHolder(row, 0);
        assertEquals(name.getResources().getColor(R.color.Cr_59df88), name.getCurrentTextColor());
        adapter.onBindViewHolder(row, 1);   // scrolled: the row now shows the next, unselected episode
        // Rebinding the same holder to an unselected episode restores the plain color.
        assertEquals(plain, name.getCurrentTextColor());
    }

    // ---------------------------------------------------------------- helpers

    private Intent login() {
        // Granting the phone-state permission up front lets the splash screen continue without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Returns the intent for MainActivity, which the splash screen starts after login.
        return awaitStarted(MainActivity.class);
    }

    /** Opens the page the way the app's navigator does, as a logged-in guest. */
    private void openBook(int bookId) {
        if (splash == null) {
            login();
        }
        // The navigator ignores a launch within 1.5 s of the previous one.
        aMomentLater();
        ActivityNavigator.startVideoDetail(splash, bookId);
        showPage(shadowOf(splash).getNextStartedActivity());
    }

    private void showPage(Intent intent) {
        page = (VideoComicDetailActivity) start(intent);
        player = page.findViewById(R.id.jz_player);
        // The page is ready once the player holds a data source that has its episode objects.
        await(() -> player.jzDataSource != null && player.jzDataSource.objects != null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) {
        ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(
                (Class<Activity>) shadowOf(intent).getIntentClass(), intent);
        open.add(controller);
        // Recorded before setup, so closeScreens can still destroy the screen if setup or a later
        // step fails.
        return (T) controller.setup().visible().get();
    }

    /** A user tap, some time after the last one. */
    private static void tap(View view) {
        aMomentLater();
        // performClick returns true only when the view has a click listener, so a dead view fails
        // here.
        assertTrue(view.performClick());
        // Runs the work the click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The time a user takes between two taps, for the app's wall-clock guards: ActivityNavigator
     * ignores a tap within 1.5 s of the last one, Jzvd a back press within 300 ms of a full-screen change.
     */
    protected static void aMomentLater() {
        // Zero makes the last full-screen change look long past, so the 300 ms guard lets a back
        // press through.
        Jzvd.CLICK_QUIT_FULLSCREEN_TIME = 0;
        AppTestBase.aMomentLater();
    }

    /** The display hands the player's TextureView its surface, as a device does on the next frame. */
    private static void surface() {
        await(() -> JZMediaManager.textureView != null && JZMediaManager.textureView.getSurfaceTextureListener() != null);
        // A saved texture is reused by the player, so a second surface is handed over only when
        // none is saved.
        if (JZMediaManager.savedSurfaceTexture == null) {
            JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        }
    }

    private View stripItem(int index) {
        RecyclerView strip = page.findViewById(R.id.rl_episode);
        // Strip items are laid out asynchronously, so the helper waits until the index exists.
        await(() -> strip.getChildCount() > index);
        return strip.getChildAt(index);
    }

    private static boolean selected(View item) {
        TextView name = item.findViewById(R.id.tv_episode_name);
        // An episode counts as selected when its name has the highlight color.
        return name.getCurrentTextColor() == name.getResources().getColor(R.color.Cr_59df88);
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type stands for no network at all: the active network info becomes null.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void connectivityChange(int type) {
        network(type);
        // The page reacts to the connectivity broadcast, not to the changed network info by
        // itself.
        page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** An exception thrown in the player on a worker thread reaches the default handler (DefenseCrash). */
    private static void crashInPlayer() throws InterruptedException {
        // onPrepared on a new PiliVideoPlayer throws on the worker thread, so the exception
        // reaches the default handler.
        Thread worker = new Thread(() -> new PiliVideoPlayer().onPrepared(0));
        worker.start();
        // join makes sure the crash has happened before the main looper runs what the handler
        // posted.
        worker.join();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Invisible subtrees are skipped, so hidden layouts add no text.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty TextViews are skipped.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** A call to the backend replacement as the logged-in guest, as another client of the account would make it. */
    private static String call(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://api.comics.example" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // Sends the token the app stored, so the backend sees the same user as the app.
        http.setRequestProperty("Authorization", (String) SpUtils.get("Authorization", ""));
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token; an empty body would throw instead
            // of returning "".
            return in.useDelimiter("\\A").next();
        }
    }

    private static String server(String path, String form) {
        try {
            return call(path, form);
        } catch (Exception e) {
            // Turns checked exceptions into an AssertionError, so the call can be used inside
            // await lambdas and fails the test.
            throw new AssertionError(e);
        }
    }

    // what the backend replacement holds
    private static Object backend(String name) throws Exception {
        // Reads the private backend object of the server that AppTestBase runs.
        return field(field(server, "backend"), name);
    }

    private static Object user(String name) throws Exception {
        // The backend keeps users in byToken, keyed by the same Authorization token the app
        // stored.
        return field(((Map<?, ?>) backend("byToken")).get(SpUtils.get("Authorization", "")), name);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField only finds fields declared on the exact class, not fields inherited
        // from a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The player's count of progress callbacks while playing, which play_record turns into seconds. */
    private static long ticks() throws Exception {
        // Read from whichever player is current, small or full screen.
        return (Long) field(JzvdMgr.getCurrentJzvd(), "playedTicks");
    }

    private static int userInt(String field) throws Exception {
        return (Integer) user(field);
    }

    private static List<?> userList(String field) throws Exception {
        return (List<?>) user(field);
    }

    private static Map<?, ?> collections() throws Exception {
        return (Map<?, ?>) user("collections");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> logs(String field) throws Exception {
        return (List<Map<String, String>>) backend(field);
    }
}
