/*
 * Robolectric tests for the comic screens: the detail page, its description and episode tabs, and
 * the reader with its paid chapters, prefetch, offline fallback and reading history. Each test
 * logs in a guest through the splash, opens screens through ActivityNavigator as taps do, and
 * checks both the views and the backend replacement's answers through api. Every screen built with
 * open is added to opened, and the @After hook tears them all down so the next test starts with
 * none alive. The static helpers are package-visible and carry no per-test state except opened.
 */
package com.brimero.chinacomic.core;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.SplashActivity;
import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.dao.Comic;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.brimero.chinacomic.dao.ReadHistoryDao;
import com.brimero.chinacomic.event.PaySuccessEvent;
import com.brimero.chinacomic.library.SelectDownloadEpisodesActivity;
import com.brimero.chinacomic.mine.PurchaseActivity;
import com.brimero.chinacomic.service.ImageDownloadIntentService;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.SpUtils;

import com.bumptech.glide.ListPreloader;
import com.google.gson.Gson;

import brimero.baselibrary.util.CacheManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comic side: detail page (J20), description (J21), episodes (J22), reading (J25) and its history (J49). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ComicJobsTest extends AppTestBase {

    /**
     * Controllers of the screens opened in the current test, in opening order; closeAll empties it
     * after every test, and a test may reach an earlier screen by index.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                // Screens that finished themselves can throw when driven through the lifecycle
                // again; that is ignored so the other controllers still close.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        opened.clear();
    }

    /** A guest logged in through the launcher; returns the splash screen to start other screens from. */
    static Activity guest() {
        // Same start as the real launcher: the permission is granted, the splash logs in the guest
        // and starts Main.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitStarted(MainActivity.class);
        return splash;
    }

    /** The user taps: the navigator's double-tap filter runs on the wall clock, so taps here are spaced. */
    static void tap(View view) {
        // Resetting the navigator's last click time to 0 makes each tap look far apart from the
        // previous one, so its repeat-click check lets it through.
        ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClickTime", 0L);
        view.performClick();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // The activity is built from the intent the app actually started, so it receives the same
        // extras.
        ActivityController<T> c = Robolectric.buildActivity(type, awaitStarted(type)).setup().visible();
        opened.add(c);
        return c;
    }

    static ComicDetailActivity detail(Activity from, int bookId) {
        ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClickTime", 0L);
        // Counts toasts first so the wait can end on either loaded data or a new toast, which is
        // how a removed book such as 99 shows.
        int toasts = ShadowToast.shownToastCount();
        ActivityNavigator.startComicDetail(from, bookId, null);
        ComicDetailActivity detail = open(ComicDetailActivity.class).get();
        await(() -> detail.getDataBean() != null || ShadowToast.shownToastCount() > toasts);
        return detail;
    }

    static ActivityController<ComicReadActivity> read(Activity from, int bookId, int chapterId) {
        ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClickTime", 0L);
        ActivityNavigator.startComicRead(from, bookId, chapterId);
        return open(ComicReadActivity.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of a list once it is laid out. */
    static View row(RecyclerView list, int i) {
        // Waits until the layout manager has a view at position i; rows off screen are never laid
        // out, so callers only ask for rows that fit.
        await(() -> list.getLayoutManager().findViewByPosition(i) != null);
        return list.getLayoutManager().findViewByPosition(i);
    }

    static void selectTab(Activity detail, int tab) {
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Gives the tab change time to settle before its page is read.
        settle(100);
    }

    /** Asks the backend replacement as the logged-in user does. */
    static String api(String path, String form) {
        try {
            // Talks to the local server port directly with no proxy, and sends the stored
            // Authorization header as the app does.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection(Proxy.NO_PROXY);
            c.setRequestProperty("Authorization", (String) SpUtils.get("Authorization", ""));
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                // Copies the body in 4 KB chunks until read reports end of stream.
                for (int n; (n = in.read(b)) > 0; ) body.write(b, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            // Any failure becomes an AssertionError so callers, including wait conditions, need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** Every text a view shows, joined by '|'. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // Depth-first: a layout with a title "A" followed by a button "B" gives "A|B|".
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void freeChapterOpensFromDetailShowsItsImagesAndIsRecorded() {
        ComicDetailActivity detail = detail(guest(), 1);
        View root = detail.getWindow().getDecorView(), bar = detail.findViewById(R.id.ll_read);
        assertEquals("Sword of the Morning Star", text(root, R.id.tv_title));
        assertEquals("The Forge", text(bar, R.id.tv_chapter_name));
        assertEquals(detail.getString(R.string.read), text(bar, R.id.tv_read));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rl_tags)).getAdapter().getItemCount());
        ImageView blurred = detail.findViewById(R.id.iv_book_icon);
        // The header icon is a blurred, scaled-down copy of the cover, so its bitmap is 75 pixels
        // wide.
        await(() -> blurred.getDrawable() instanceof BitmapDrawable);
        assertEquals(75, ((BitmapDrawable) blurred.getDrawable()).getBitmap().getWidth());
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals("Episodes", tabs.getTabAt(1).getText().toString());
        List<String> pages = new ArrayList<>();
        for (int i = 1; i <= 4; i++) pages.add("http://res.images.example/img/page/1/1001/" + i + ".png");
        // Opening the detail page hands the first chapter's four page URLs to the image download
        // service.
        assertEquals(pages, awaitService(ImageDownloadIntentService.class).getStringArrayListExtra("download_images"));

        tap(detail.findViewById(R.id.tv_read));
        ActivityController<ComicReadActivity> reader = open(ComicReadActivity.class);
        ComicReadActivity read = reader.get();
        RecyclerView strip = read.findViewById(R.id.rv_content);
        await(() -> strip.getAdapter().getItemCount() == 4);
        // The reader's adapter holds the same four URLs in order.
        assertEquals(pages, ReflectionHelpers.getField(strip.getAdapter(), "dataList"));
        assertEquals("The Forge", text(read.findViewById(R.id.layout_header), R.id.tv_title));
        ImageView page = (ImageView) ((ViewGroup) row(strip, 0)).getChildAt(0);
        await(() -> page.getDrawable() instanceof BitmapDrawable);
        assertEquals(360, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        // The reader's preload provider is a nested class built by reflection so its
        // getPreloadItems can be called directly.
        @SuppressWarnings("unchecked")
        ListPreloader.PreloadModelProvider<String> ahead = (ListPreloader.PreloadModelProvider<String>) ReflectionHelpers.callConstructor(
                ReflectionHelpers.loadClass(read.getClassLoader(), ComicReadActivity.class.getName() + "$ContentPreloadProvider"),
                ReflectionHelpers.ClassParameter.from(ComicReadActivity.class, read));
        // The items run from the asked position to the end of the chapter: position 1 of 4 gives
        // pages 2 to 4, position 3 gives only page 4.
        assertEquals(pages.subList(1, 4), ahead.getPreloadItems(1));
        assertEquals(pages.subList(3, 4), ahead.getPreloadItems(3));

        // Pausing the reader saves the history; the record keeps the chapter id in its status
        // field and the chapter name in its author field.
        reader.pause();
        Comic history = ReadHistoryDao.getByBookId(1);
        assertEquals(1001, history.getStatus());
        assertEquals("The Forge", history.getAuthor());
        // The server also receives the reading position, shown in the hot-books answer.
        await(() -> api("/home/soundHottestBook", "").contains("\"play_chapter_id\":1001,\"play_chapter_name\":\"The Forge\""));
        reader.stop();
        // The detail screen was the first one opened, so index 0 is it; resuming it makes it
        // redraw its read bar from the new history.
        opened.get(0).pause().resume();
        assertEquals(detail.getString(R.string.continue_read), text(bar, R.id.tv_read));
        assertEquals(detail.getString(R.string.read_to_chapter, "The Forge"), text(bar, R.id.tv_chapter_name));
        selectTab(detail, 1);
        RecyclerView list = page(detail, EpisodesFragment.class).findViewById(R.id.recyclerView);
        // The chapter last read is marked as selected in the episode list.
        assertTrue(row(list, 0).findViewById(R.id.tv_chapter_name).isSelected());
    }

    @Test
    public void detailCollectsAndShowsRemovedBooks() {
        Activity from = guest();
        ComicDetailActivity detail = detail(from, 2);
        // Book 2 starts not collected, so each toggle can be checked against the server.
        assertTrue(api("/ucenter/userBookStatus", "book_id=2").contains("\"has_collect\":0"));
        tap(detail.findViewById(R.id.iv_head_collect));
        await(() -> detail.getString(R.string.collect).equals(toast()));
        assertTrue(api("/ucenter/userBookStatus", "book_id=2").contains("\"has_collect\":1"));
        // The description page shows 65 likes for book 2.
        assertEquals("65", text(page(detail, DescriptionFragment.class), R.id.tv_like_num));
        // The second collect button undoes the collect made from the header.
        tap(detail.findViewById(R.id.iv_collect));
        await(() -> detail.getString(R.string.collect_cancel).equals(toast()));
        assertTrue(api("/ucenter/userBookStatus", "book_id=2").contains("\"has_collect\":0"));

        tap(detail.findViewById(R.id.iv_head_download));
        Intent download = started();
        assertEquals(SelectDownloadEpisodesActivity.class.getName(), download.getComponent().getClassName());
        // The download screen receives the book's name as an extra.
        assertEquals("Noodle Shop Detective", download.getStringExtra("book_name"));

        // A book id the server does not have gives the removed-book toast instead of data.
        ComicDetailActivity gone = detail(from, 99);
        assertEquals(gone.getString(R.string.book_removed_hint), toast());
    }

    @Test
    public void descriptionShowsDaysScoresOnceAndOpensRecommendations() {
        Activity from = guest();
        ComicDetailActivity detail = detail(from, 4);
        View root = page(detail, DescriptionFragment.class);
        await(() -> text(root, R.id.tv_update_day).length() > 0);
        // Book 4 is expected to list its update days as "Mon,Sun".
        assertEquals("Updates: Mon,Sun", text(root, R.id.tv_update_day));

        tap(detail.findViewById(R.id.ll_score));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        tap(dialog.findViewById(R.id.tv_submit));
        await(() -> detail.getString(R.string.success).equals(toast()));
        // The rating is stored on the server, and the shown score is one digit, a dot and one
        // digit.
        assertTrue(api("/book/bookInfo", "book_id=4").contains("\"isScore\":1"));
        String score = text(root, R.id.tv_score);
        assertTrue(score, score.matches("\\d\\.\\d"));
        // A second score tap only shows the already-scored toast; the dialog is not shown again.
        tap(detail.findViewById(R.id.ll_score));
        assertEquals(detail.getString(R.string.have_scored_hint), toast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        RecyclerView recommend = root.findViewById(R.id.recyclerView);
        tap(row(recommend, 0));
        Intent next = started();
        assertEquals(ComicDetailActivity.class.getName(), next.getComponent().getClassName());
        // A recommendation opens another book's detail, never the book already shown.
        assertTrue(next.getIntExtra("book_id", 0) != 4);
    }

    static View page(ComicDetailActivity detail, Class<?> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first attached fragment of the type; a fragment not yet
            // attached fails the test.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    /** Buys coins as the billing service's answer does after a purchase: an order, then its purchase data. */
    static void topUp() {
        // The regex replaces the whole body with the captured order id digits; the id is then paid
        // with purchase data carrying it as the payload.
        String order = api("/ucenter/addOrder", "coin_id=1").replaceAll(".*\"order_id\":\"(\\d+)\".*", "$1");
        api("/ucenter/pay", "order_id=" + order + "&purchase_data=%7B%22developerPayload%22%3A%22" + order + "%22%7D");
    }

    /** The network goes away: the backend replacement stops (the next test starts a new one). */
    static void offline() {
        // With the server stopped and null, nothing answers the app's requests for the rest of the
        // test.
        server.stop();
        server = null;
    }

    @Test
    public void episodesListLikesAndSendsUnpaidChapterToPurchase() {
        ComicDetailActivity detail = detail(guest(), 1);
        selectTab(detail, 1);
        View eps = page(detail, EpisodesFragment.class);
        // Book 1 has five chapters; the first three are free and the fourth carries the VIP mark.
        await(() -> text(eps, R.id.tv_total_episode).equals("5 episodes"));
        RecyclerView list = eps.findViewById(R.id.recyclerView);
        assertEquals("Ep. 1 The Forge", text(row(list, 0), R.id.tv_chapter_name));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_vip).getVisibility());

        tap(row(list, 1).findViewById(R.id.ll_like));
        // Liking a row updates its count and the server, and opens no screen.
        await(() -> text(row(list, 1), R.id.tv_like_num).equals("1"));
        assertTrue(api("/book/chapterGoodStatus", "chapter_id=1002").contains("\"status\":1"));
        assertNull(started());

        // Without coins a paid chapter opens Purchase; the chapter list and the balance of 0 are
        // unchanged.
        tap(row(list, 3));
        awaitStarted(PurchaseActivity.class);
        assertTrue(api("/book/chapterList", "book_id=1").contains("\"chapter_id\":1004,\"chapter_name\":\"The Mountain Gate\",\"book_id\":1"));
        assertTrue(api("/coin/myCoin", "").contains("\"coin\":0"));

        // Sorting reverses the list, so row 0 is episode 5 and row 4 is episode 1, chapter 1001.
        tap(eps.findViewById(R.id.ll_sort));
        assertEquals("Ep. 5 Storm Oath", text(row(list, 0), R.id.tv_chapter_name));
        tap(row(list, 4));
        Intent read = started();
        assertEquals(ComicReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1001, read.getIntExtra("chapter_id", 0));
    }

    @Test
    public void paidChapterIsUnlockedOnceWithCoinsAndShown() {
        ComicDetailActivity detail = detail(guest(), 1);
        topUp();
        selectTab(detail, 1);
        RecyclerView list = page(detail, EpisodesFragment.class).findViewById(R.id.recyclerView);
        // With coins, tapping the paid row unlocks it and opens the reader; the remaining balance
        // is 70.
        tap(row(list, 3));
        ComicReadActivity read = open(ComicReadActivity.class).get();
        RecyclerView strip = read.findViewById(R.id.rv_content);
        await(() -> strip.getAdapter().getItemCount() == 4);
        assertEquals("The Mountain Gate", text(read.findViewById(R.id.layout_header), R.id.tv_title));
        assertTrue(api("/coin/myCoin", "").contains("\"coin\":70"));
    }

    @Test
    public void unpaidChapterShowsPayPromptWhoseChargeOpensPurchase() {
        ActivityController<ComicReadActivity> reader = read(guest(), 1, 1004);
        ComicReadActivity read = reader.get();
        // Opening a paid chapter without coins shows the pay prompt and loads no pages.
        await(() -> read.getSupportFragmentManager().findFragmentByTag("PaidReadDialogFragment") != null);
        DialogFragment prompt = (DialogFragment) read.getSupportFragmentManager().findFragmentByTag("PaidReadDialogFragment");
        assertTrue(prompt.getDialog().isShowing());
        assertEquals(0, ((RecyclerView) read.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        tap(prompt.getDialog().findViewById(R.id.tv_charge));
        assertEquals(PurchaseActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(api("/coin/myCoin", "").contains("\"coin\":0"));

        // the purchase screen, once the coins are paid, tells the reader with PaySuccessEvent and closes
        topUp();
        // The paid event is posted while the reader is paused and it is then resumed, the order
        // the app goes through when Purchase closes over the reader.
        reader.pause();
        EventBus.getDefault().post(new PaySuccessEvent());
        reader.resume();
        RecyclerView strip = read.findViewById(R.id.rv_content);
        await(() -> strip.getAdapter().getItemCount() == 4);
        assertEquals("The Mountain Gate", text(read.findViewById(R.id.layout_header), R.id.tv_title));
        // After payment the chapter's four pages load and 70 coins remain.
        assertTrue(api("/coin/myCoin", "").contains("\"coin\":70"));
    }

    @Test
    public void readerMovesBetweenChaptersLikesCollectsAndOpensComments() {
        ComicReadActivity read = read(guest(), 3, 3003).get();
        View header = read.findViewById(R.id.layout_header), footer = read.findViewById(R.id.layout_footer);
        // Book 3 runs to the chapter after Festival Night; next past that one only shows the
        // last-chapter toast.
        await(() -> text(header, R.id.tv_title).equals("Festival Night"));
        tap(footer.findViewById(R.id.iv_next_chapter));
        await(() -> text(header, R.id.tv_title).equals("Reply"));
        tap(footer.findViewById(R.id.iv_next_chapter));
        assertEquals(read.getString(R.string.last_chapter_hint), toast());
        tap(footer.findViewById(R.id.iv_pre_chapter));
        await(() -> text(header, R.id.tv_title).equals("Festival Night"));

        RecyclerView strip = read.findViewById(R.id.rv_content);
        // Tapping a page flips the header and footer visibility; a second tap restores it.
        int bars = header.getVisibility();
        tap(row(strip, 0));
        assertTrue(header.getVisibility() != bars && footer.getVisibility() != bars);
        tap(row(strip, 0));
        assertEquals(bars, footer.getVisibility());

        tap(footer.findViewById(R.id.iv_appraise));
        // Liking from the footer is recorded on the server for chapter 3003.
        await(() -> read.getString(R.string.add_chapter_like_hint).equals(toast()));
        assertTrue(api("/book/chapterGoodStatus", "chapter_id=3003").contains("\"status\":1"));
        tap(header.findViewById(R.id.iv_collect));
        await(() -> read.getString(R.string.collect).equals(toast()));
        assertTrue(api("/ucenter/userBookStatus", "book_id=3").contains("\"has_collect\":1"));

        tap(footer.findViewById(R.id.iv_comment));
        Intent comments = started();
        assertEquals(EpisodeCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen receives the current chapter's id and name.
        assertEquals(3003, comments.getIntExtra("chapter_id", 0));
        assertEquals("Festival Night", comments.getStringExtra("chapter_name"));
    }

    @Test
    public void failedPrefetchAfterNextKeepsTheChapterShown() {
        ActivityController<ComicReadActivity> reader = read(guest(), 3, 3001);
        ComicReadActivity read = reader.get();
        View header = read.findViewById(R.id.layout_header);
        await(() -> text(header, R.id.tv_title).equals("The First Letter"));
        // Waits until the next chapter, 3002, is cached by the reader's prefetch before the
        // network goes away.
        await(() -> CacheManager.getInstance(read).getAsObject("http://api.mangareader.example/book/content/get/3/3002") != null);
        offline();
        tap(read.findViewById(R.id.layout_footer).findViewById(R.id.iv_next_chapter));
        // The next chapter's title changes at once from the cache, with no request.
        assertEquals("Paper Boats", text(header, R.id.tv_title));
        // The prefetch of the following chapter fails offline, and the shown chapter stays.
        awaitAnswers();   // the prefetch of 3003 fails
        reader.pause();
        Comic history = ReadHistoryDao.getByBookId(3);
        // The history records the chapter moved to, 3002, not the one first opened.
        assertEquals(3002, history.getStatus());
        assertEquals("Paper Boats", history.getAuthor());
    }

    @Test
    public void chapterWithoutPagesSaysSo() {
        Activity from = guest();
        // A cached chapter with empty content is stored under the key the reader uses for book 3,
        // chapter 3001, before the reader opens.
        CacheManager.getInstance(from).put("http://api.mangareader.example/book/content/get/3/3001", new Gson().fromJson(
                "{\"code\":200,\"data\":{\"current\":{\"chapter_id\":3001,\"content\":\"\"}}}", ChapterContentEntity.class));
        ComicReadActivity read = read(from, 3, 3001).get();
        assertEquals(read.getString(R.string.no_chapter_info), toast());
    }

    @Test
    public void unreachableChapterFallsBackToDownloadedCopy() {
        Activity from = guest();
        // Two downloaded page records for chapter 3002, so the reader must show exactly two pages.
        for (String url : Arrays.asList("http://res.images.example/img/page/3/3002/1.png", "http://res.images.example/img/page/3/3002/2.png")) {
            DownloadRecord record = new DownloadRecord();
            record.setBookId(3);
            record.setChapterId(3002);
            record.setChapterName("Paper Boats");
            record.setUrl(url);
            DownloadHelper.save(record);
        }
        // The server goes away before the reader opens, so only the downloaded pages can fill the
        // chapter.
        offline();
        ComicReadActivity read = read(from, 3, 3002).get();
        RecyclerView strip = read.findViewById(R.id.rv_content);
        await(() -> strip.getAdapter().getItemCount() == 2);
        assertEquals("Paper Boats", text(read.findViewById(R.id.layout_header), R.id.tv_title));
    }
}
