/*
 * Robolectric tests for the home-area screens: the home tab in MainActivity, the daily, hottest
 * and new lists, search, search results and the video-comic home. Each test drives the screens
 * against the base class's backend and compares the rows shown, by name, with the server's data in
 * DAILY, BOOKS and HOT. The public static helpers cover starting as a guest, opening and laying
 * out screens, tapping, reading started intents and pulling lists, and other test classes can use
 * them. startAsGuest keeps its controller in mainController so that a test can destroy that
 * MainActivity later. Any test that points the app at failingServer must stop that server in a
 * finally block.
 */
package com.brimero.chinacomic.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.SplashActivity;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.base.FragmentNavigator;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.bean.HomeEntity;
import com.brimero.chinacomic.core.ComicDetailActivity;
import com.brimero.chinacomic.core.VideoComicDetailActivity;
import com.brimero.chinacomic.dao.Comic;
import com.brimero.chinacomic.dao.ComicReadHistory;
import com.brimero.chinacomic.dao.ReadHistoryDao;
import com.brimero.chinacomic.dao.PlayHistoryDao;
import com.brimero.chinacomic.event.UpdateReadHistoryEvent;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.util.DateUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpExchange;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.util.CacheManager;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6–J11: Home tab, daily, hottest and fresh, search, search results, video-comic home. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {

    /**
     * Key under which the home index answer is cached. One test seeds the cache under this key and
     * later reads it back to check that a refresh overwrote it.
     */
    static final String HOME_URL = "http://api.sample.example/home/soundIndex";
    /** The server's books per weekday (1 = Mon), most browsed first. */
    static final String[] DAILY = {"", "Cloud Sect Academy|Sword of the Morning Star", "Noodle Shop Detective",
            "Lanterns Over the River", "Sword of the Morning Star", "Noodle Shop Detective|The Jade Rabbit Courier",
            "Lanterns Over the River|Autumn Tea House", "Cloud Sect Academy|Autumn Tea House"};
    /** The server's books by book_id. */
    static final List<String> BOOKS = Arrays.asList("", "Sword of the Morning Star", "Noodle Shop Detective",
            "Lanterns Over the River", "Cloud Sect Academy", "The Jade Rabbit Courier", "Autumn Tea House");
    /**
     * Book names in the server's popularity order, joined by "|" so they compare directly with
     * names(). The home Popular module, the hottest list and a search for "o" all show this order.
     */
    static final String HOT = "Cloud Sect Academy|Sword of the Morning Star|Lanterns Over the River|Autumn Tea House"
            + "|Noodle Shop Detective|The Jade Rabbit Courier";

    // ---------------------------------------------------------------- helpers (also used by GenreJobsTest)

    public static ActivityController<MainActivity> mainController;

    /** The launcher's path: SplashActivity logs in as a guest and starts MainActivity (not yet created). */
    public static Intent loginAsGuest() {
        // The login runs in three steps in this order: grant the phone-state permission, set up
        // the splash screen, then wait for its start request. The permission is granted before the
        // splash is built so the splash finds it already held.
        aMomentLater();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // setup() runs create, start and resume, so the splash begins its guest login here.
        // awaitStarted then returns the intent for MainActivity once that login has finished.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return awaitStarted(MainActivity.class);
    }

    public static MainActivity startAsGuest() {
        // Builds MainActivity from the splash's own intent so it gets whatever extras the splash
        // put in. The controller is kept so a test can pause, stop and destroy this instance.
        mainController = Robolectric.buildActivity(MainActivity.class, loginAsGuest());
        return mainController.setup().visible().get();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Screens are laid out at the fixed test size right away, so their lists already have
        // child rows that names() and tap() can use.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        layout(activity);
        return activity;
    }

    /** Taps a view outside the navigator's 1.5 s double-tap guard. */
    public static void tap(View view) {
        aMomentLater();
        // performClick runs the listener at once, so any activity the tap starts can be read with
        // started() right after this returns.
        view.performClick();
    }

    public static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns. Each call therefore uses up one
        // start, so one tap can be checked with started() only once. The check compares the
        // component class name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Lays the whole window out at exactly 1080 by 4000 pixels. The tall height lets a list bind
     * many rows at once, and names() and tap(list.getChildAt(n)) depend on that because they read
     * only attached children.
     */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The forced-layout flag is set on every view first, so all of them measure again even
        // when the specs match an earlier pass.
        forceLayout(decor);
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        // Depth-first walk. The instanceof test is part of the loop condition, so a plain View
        // sets its own flag and has no children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The book names the list shows, top to bottom, joined by "|". */
    public static String names(Activity activity, RecyclerView list) {
        // The list is laid out again before reading, so rows bound by a recent adapter change are
        // counted. Only attached children are read, and each of them must hold a TextView with id
        // tv_book_name.
        layout(activity);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_book_name)).getText().toString());
        }
        return String.join("|", out);
    }

    public static void awaitNames(Activity activity, RecyclerView list, String expected) {
        try {
            // If await gives up, the AssertionError is caught and the names are compared once more
            // with assertEquals. A mismatch then fails with the expected and actual lists side by
            // side. If the names match by that time, the original error is thrown again.
            await(() -> expected.equals(names(activity, list)));
        } catch (AssertionError e) {
            assertEquals(expected, names(activity, list));
            throw e;
        }
    }

    /** Pulls the list down (refresh) or up (load more); false when the layout does not allow it. */
    public static boolean pull(SmartRefreshLayout layout, boolean down) {
        // autoRefresh and autoLoadMore return false when the layout refuses the pull, for example
        // when load-more is switched off. Two seconds of main-looper time are then run so the
        // pull's animation and request start.
        boolean started = down ? layout.autoRefresh() : layout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return started;
    }

    /** Waits until the refresh or load-more that was started has been answered and finished. */
    public static void awaitFinished(SmartRefreshLayout layout) {
        await(() -> {
            // Each poll moves the main looper on by 200 ms. The wait ends only when the layout is
            // back in RefreshState.None, which means the answer was applied and the header or
            // footer closed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return layout.getState() == RefreshState.None;
        });
    }

    public static String text(View root, int id) {
        // The view with that id must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- J6 Home tab

    @Test
    public void homeTabShowsTheIndexAndOpensWhatIsTapped() {
        MainActivity main = startAsGuest();
        ViewGroup modules = main.findViewById(R.id.ll_module);
        // The server's index has three modules. The first is Popular and the third is Top Rated.
        await(() -> modules.getChildCount() == 3);
        assertEquals("Popular", text(modules.getChildAt(0), R.id.tv_title));
        assertEquals("Top Rated", text(modules.getChildAt(2), R.id.tv_title));
        RecyclerView popular = modules.getChildAt(0).findViewById(R.id.rl_content);
        assertEquals(HOT, names(main, popular));

        // The second Popular row is "Sword of the Morning Star", which is book 1 in BOOKS. The tap
        // must therefore open the video detail screen with book_id 1.
        tap(popular.getChildAt(1));
        assertEquals(1, started(main, VideoComicDetailActivity.class).getIntExtra("book_id", 0));
        // The banner's first child is its ViewPager. It holds three pages, and the first page
        // opens book 4.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        tap(banner.getChildAt(0));
        assertEquals(4, started(main, VideoComicDetailActivity.class).getIntExtra("book_id", 0));
        tap(main.findViewById(R.id.rl_search));
        started(main, SearchActivity.class);
        tap(main.findViewById(R.id.ll_daily));
        started(main, DailyActivity.class);
        tap(main.findViewById(R.id.ll_hottest));
        Intent hottest = started(main, HottestActivity.class);
        // Hottest and New open the same screen and differ only in the extras: type 0 titled
        // "Hottest" and type 1 titled "New".
        assertEquals(0, hottest.getIntExtra("type", -1));
        assertEquals("Hottest", hottest.getStringExtra("title"));
        tap(main.findViewById(R.id.ll_fresh));
        Intent fresh = started(main, HottestActivity.class);
        assertEquals(1, fresh.getIntExtra("type", -1));
        assertEquals("New", fresh.getStringExtra("title"));
    }

    @Test
    public void lastPlayedBarFollowsThePlayHistory() {
        MainActivity main = startAsGuest();
        View bar = main.findViewById(R.id.rl_read_history);
        // With no play history stored yet, the continue-watching bar starts hidden.
        assertEquals(View.GONE, bar.getVisibility());
        PlayHistoryDao.insert(new ComicReadHistory(null, 2, "Noodle Shop Detective", "", 2501, "Missing Ladle", "", 0, 0));
        // The bar is checked right after the post, so the subscriber must update it before post
        // returns.
        EventBus.getDefault().post(new UpdateReadHistoryEvent());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar text joins the stored book name and the second title in the history row,
        // "Missing Ladle".
        assertEquals("Continue watching: Noodle Shop Detective Missing Ladle", text(main.findViewById(android.R.id.content), R.id.tv_read_history));
        tap(main.findViewById(R.id.tv_read_history));
        // Tapping the bar opens the history row's book, 2, on the video detail screen.
        assertEquals(2, started(main, VideoComicDetailActivity.class).getIntExtra("book_id", 0));
        tap(main.findViewById(R.id.iv_close));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void homeIndexComesFromTheCacheUntilPulledDown() {
        // Seeds the cache with a one-module index named "Saved", kept for 3600 by the cache's time
        // unit, before MainActivity exists. The first load should then come from this entry.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put(HOME_URL, "{\"code\":200,\"data\":{\"block\":"
                + "[{\"english_name\":\"Saved\",\"row_num\":3,\"list\":[{\"book_id\":2,\"book_name\":\"Noodle Shop Detective\"}]}]}}", 3600);
        MainActivity main = startAsGuest();
        ViewGroup modules = main.findViewById(R.id.ll_module);
        // After half a second of settling there is still one module, so startup used the cached
        // entry and did not replace it with the server's answer.
        settle(500);
        assertEquals(1, modules.getChildCount());
        assertEquals("Saved", text(modules.getChildAt(0), R.id.tv_title));

        // The refresh layout needs a size before it accepts a pull, so the screen is laid out
        // first.
        layout(main);
        assertTrue(pull(main.findViewById(R.id.refresh_layout), true));
        await(() -> modules.getChildCount() == 3);
        assertEquals("Popular", text(modules.getChildAt(0), R.id.tv_title));
        // The server's answer from the refresh was written back under HOME_URL, replacing the
        // seeded entry.
        assertTrue(CacheManager.getInstance(main).getAsString(HOME_URL).contains("\"english_name\":\"Popular\""));
    }

    @Test
    public void laterVisitLogsInAgainWithTheSameGuest() throws Exception {
        MainActivity main = startAsGuest();
        await(() -> ((ViewGroup) main.findViewById(R.id.ll_module)).getChildCount() == 3);
        int user = UserUtils.getUserId();
        // A stored token that no longer fits the guest. The next start must replace it with a
        // fresh login.
        SpUtils.put("Authorization", "stale");
        // The first MainActivity is fully destroyed before a second one is built from the same
        // intent, which models a later visit.
        mainController.pause().stop().destroy();
        plainHttpGoesNowhere();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().visible().get();
        // Waits for the second start to store a token other than "stale". The user id must stay
        // the same, so the app logged in again as the same guest instead of creating a new one.
        await(() -> !"stale".equals(SpUtils.get("Authorization", "")));
        assertEquals(user, UserUtils.getUserId());
        await(() -> ((ViewGroup) again.findViewById(R.id.ll_module)).getChildCount() == 3);
    }

    @Test
    public void failedIndexIsRetriedTwiceAtMost() throws Exception {
        // Logs in against the normal server first. Only after that is the app pointed at the
        // failing server, so that only home requests fail.
        Intent toMain = loginAsGuest();
        AtomicInteger asked = new AtomicInteger();
        BackendServer failing = failingServer(exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/home/soundIndex")) {
                asked.incrementAndGet();
            }
        });
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().visible().get();
            // Three index requests are expected: the first try and two retries.
            await(() -> asked.get() == 3);
            // One more second of settling shows that no fourth request follows, and that no module
            // was built from the failed answers.
            settle(1000);
            assertEquals(3, asked.get());
            assertEquals(0, ((ViewGroup) main.findViewById(R.id.ll_module)).getChildCount());
        } finally {
            // The failing server is stopped even when an assertion fails, so it cannot outlive the
            // test.
            failing.stop();
        }
    }

    /** Points the app at a server of the test's own that shows each request to the test and fails it. */
    static BackendServer failingServer(Consumer<HttpExchange> asked) throws Exception {
        // Port 0 lets the system pick a free port. Every request is shown to the test first and
        // then answered with status 500 and no body, since a length of -1 means no response body.
        BackendServer failing = BackendServer.start(0, exchange -> {
            asked.accept(exchange);
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        // Sends the app's requests to the failing server until a later proxyTo call changes it.
        proxyTo(failing.port());
        return failing;
    }

    // Issue 26: an index answer without banners keeps the banners shown, and their taps, on both home screens.
    @Test
    public void anIndexWithoutBannersKeepsTheShownBannersTappable() {
        MainActivity main = startAsGuest();
        await(() -> ((ViewGroup) main.findViewById(R.id.ll_module)).getChildCount() == 3);
        // Gets the home tab fragment through the navigator so its answer callback can be called
        // directly, without the server.
        HomeFragment tab = (HomeFragment) FragmentNavigator.getFragment(HomeFragment.class);
        // An answer with an empty banner list and no blocks. The banner already shown must keep
        // its pages, and its first page must still open book 4.
        tab.responseSuccess(new Gson().fromJson("{\"code\":200,\"data\":{\"lunbo\":[],\"block\":[]}}", HomeEntity.class));
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        assertEquals(4, started(main, VideoComicDetailActivity.class).getIntExtra("book_id", 0));

        // The same check on the video-comic home, where the answer's data has no banner field at
        // all.
        VideoComicHomeActivity home = open(VideoComicHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoComicHomeActivity.class));
        await(() -> ((ViewGroup) home.findViewById(R.id.ll_module)).getChildCount() == 3);
        home.responseSuccess(new Gson().fromJson("{\"code\":200,\"data\":{}}", HomeEntity.class));
        tap(((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        // getNextStartedActivity is read directly here, so this line checks only the book_id and
        // not the target class.
        assertEquals(4, shadowOf(home).getNextStartedActivity().getIntExtra("book_id", 0));
    }

    // ---------------------------------------------------------------- J7 Daily

    @Test
    public void dailyOpensOnTodayWithTodaysComics() {
        DailyActivity daily = open(DailyActivity.class, new Intent(RuntimeEnvironment.getApplication(), DailyActivity.class));
        TabLayout tabs = daily.findViewById(R.id.tabLayout);
        // Seven tabs, one for each weekday, Monday first.
        assertEquals(7, tabs.getTabCount());
        LocalDate today = LocalDate.now();
        int selected = tabs.getSelectedTabPosition();
        // The selected tab shows today's short US-English weekday name, so the screen opens on
        // today.
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US), tabs.getTabAt(selected).getText().toString());
        ViewPager pager = daily.findViewById(R.id.viewPager);
        // page.getView() is used right after, so the adapter's getItem must return the fragment
        // that is already attached, not a new one.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(selected);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // DAILY is indexed by the ISO day number, 1 for Monday to 7 for Sunday. Index 0 is left
        // empty so the day number can be used directly.
        awaitNames(daily, list, DAILY[today.getDayOfWeek().getValue()]);
        // A day holds at most two books, fewer than a full page, so load-more must be refused.
        assertFalse(pull(page.getView().findViewById(R.id.refresh_layout), false));
        tap(list.getChildAt(0));
        // The expected id is the position of today's first book in BOOKS. On Monday, for example,
        // DAILY[1] begins with "Cloud Sect Academy", which is at index 4, so book_id 4 is
        // expected.
        assertEquals(BOOKS.indexOf(DAILY[today.getDayOfWeek().getValue()].split("\\|")[0]),
                started(daily, VideoComicDetailActivity.class).getIntExtra("book_id", 0));
    }

    @Test
    public void embeddedDailyFragmentShowsTheSameWeek() {
        Host host = open(Host.class, new Intent(RuntimeEnvironment.getApplication(), Host.class));
        DailyFragment daily = new DailyFragment();
        // commitNow attaches the fragment synchronously, so its view and tabs exist on the next
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, daily).commitNow();
        layout(host);
        TabLayout tabs = daily.getView().findViewById(R.id.tabLayout);
        assertEquals(7, tabs.getTabCount());
        int day = LocalDate.now().getDayOfWeek().getValue();
        // Tab positions start at 0 for Monday, so the selected tab is the day number minus one. On
        // a Wednesday, day 3 gives tab 2.
        assertEquals(day - 1, tabs.getSelectedTabPosition());
        ViewPager pager = daily.getView().findViewById(R.id.viewPager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(day - 1);
        awaitNames(host, page.getView().findViewById(R.id.recyclerView), DAILY[day]);
    }

    /** A plain screen to hold the fragments that no screen of the app holds. */
    public static class Host extends BaseActivity {
        /**
         * The four screen hooks are left empty, so BaseActivity gives a bare window. Tests add
         * fragments to android.R.id.content and lay it out with layout().
         */
        @Override
        protected void setActivityContentView(Bundle savedInstanceState) {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListeners() {
        }

        @Override
        protected void initTitlebar(Bundle savedInstanceState) {
        }
    }

    // ---------------------------------------------------------------- J8 Hottest and Fresh

    @Test
    public void hottestAndFreshListTheServersOrder() {
        // Each screen gets a copy of this base intent, so the extras given to one do not carry
        // over to the other.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HottestActivity.class);
        HottestActivity hottest = open(HottestActivity.class, new Intent(intent).putExtra("type", 0).putExtra("title", "Hottest"));
        RecyclerView list = hottest.findViewById(R.id.recyclerView);
        awaitNames(hottest, list, HOT);
        // Six rows are fewer than a full page, so the hottest list offers no load-more.
        assertFalse(pull(hottest.findViewById(R.id.refresh_layout), false));
        layout(hottest); // the pull's frames may have laid the list out in the window's height, with fewer rows
        tap(list.getChildAt(2));
        // The third row is "Lanterns Over the River", which is book 3 in BOOKS.
        assertEquals(3, started(hottest, VideoComicDetailActivity.class).getIntExtra("book_id", 0));

        HottestActivity fresh = open(HottestActivity.class, new Intent(intent).putExtra("type", 1).putExtra("title", "New"));
        // Type 1 lists the same six books in a different server order.
        awaitNames(fresh, fresh.findViewById(R.id.recyclerView), "The Jade Rabbit Courier|Cloud Sect Academy"
                + "|Noodle Shop Detective|Sword of the Morning Star|Lanterns Over the River|Autumn Tea House");
    }

    @Test
    public void onlyAFullPageOffersMoreAndAnEmptyNextPageKeepsTheRows() {
        HottestActivity hottest = open(HottestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HottestActivity.class).putExtra("type", 0));
        RecyclerView list = hottest.findViewById(R.id.recyclerView);
        awaitNames(hottest, list, HOT);
        // Delivering the 20-row page directly leaves exactly 20 rows, not 26. A first page
        // therefore replaces the six rows already shown rather than adding to them.
        hottest.responseSuccess(fullPage());
        layout(hottest);
        assertEquals(20, list.getAdapter().getItemCount());
        SmartRefreshLayout more = hottest.findViewById(R.id.refresh_layout);
        // A full page lets load-more start, and the empty second page that comes back leaves all
        // 20 rows in place.
        assertTrue(pull(more, false));
        awaitFinished(more); // page 2 answered (empty)
        assertEquals(20, list.getAdapter().getItemCount());
    }

    // Issue 26: a load-more that fails is asked for again, not skipped; a day's page without a list is taken.
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyActivity.class);
        DailyActivity daily = open(DailyActivity.class, intent);
        ViewPager pager = daily.findViewById(R.id.viewPager);
        DailySubFragment day = (DailySubFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        awaitAnswers();
        // A day page whose data has no list must be accepted without breaking the screen. The
        // load-more check that follows uses the same fragment.
        day.responseSuccess(new Gson().fromJson("{\"code\":200,\"data\":{}}", ComicsEntity.class));
        // "2,2" means both failing pulls asked for page 2, so a failed load-more does not move the
        // list on to page 3.
        assertEquals("2,2", pagesAskedWhileFailing(daily, day, day.getView()));

        // The same check on search results, whose activity is itself the view that receives
        // answers.
        SearchResultActivity result = open(SearchResultActivity.class, new Intent(intent).setClass(daily, SearchResultActivity.class)
                .putExtra("search_key", "o"));
        assertEquals("2,2", pagesAskedWhileFailing(result, result, result.getWindow().getDecorView()));
        // Each list fragment is checked in its own fresh Host screen.
        for (Fragment list : Arrays.asList(ComicHottestFragment.getInstance(0), VComicHottestFragment.getInstance(0))) {
            Host host = open(Host.class, new Intent(intent).setClass(daily, Host.class));
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            assertEquals("2,2", pagesAskedWhileFailing(host, (BaseView<ComicsEntity>) list, list.getView()));
        }
    }

    /**
     * Gives the list a full first page, then pulls up twice while a server of the test's own fails
     * every request; returns the pages the two load-mores asked for.
     */
    public static String pagesAskedWhileFailing(Activity screen, BaseView<ComicsEntity> list, View root) throws Exception {
        // Outstanding answers from the real server are awaited first, so they cannot land after
        // the full page and replace it.
        awaitAnswers();
        // A full first page switches load-more on, so the next page asked for should be 2.
        list.responseSuccess(fullPage());
        layout(screen);
        // A thread-safe list, because the server's handler thread adds pages while the test thread
        // later joins them.
        List<String> pages = new CopyOnWriteArrayList<>();
        BackendServer failing = failingServer(exchange -> {
            // The "\A" delimiter makes the whole body a single token. An empty body has no token
            // and adds nothing to the text searched.
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            // The page parameter is looked for in both the query and the form body, so GET and
            // POST requests are caught. A null query becomes "null", which does not match, and a
            // body match still follows the "&".
            Matcher page = Pattern.compile("(?:^|&)page=(\\d+)")
                    .matcher(exchange.getRequestURI().getRawQuery() + "&" + (body.hasNext() ? body.next() : ""));
            if (page.find()) {
                pages.add(page.group(1));
            }
        });
        try {
            SmartRefreshLayout more = root.findViewById(R.id.refresh_layout);
            for (int i = 0; i < 2; i++) {
                // Each pull must be accepted, so a failed page leaves load-more enabled.
                assertTrue(pull(more, false));
                awaitFinished(more);
                awaitAnswers();
            }
            return String.join(",", pages);
        } finally {
            // Stops the failing server and points the app back at the base class's server, so
            // later steps in the same test use normal answers.
            failing.stop();
            proxyTo(server.port());
        }
    }

    /** A page of 20 rows, more than the server's catalogue holds. */
    public static ComicsEntity fullPage() {
        StringBuilder rows = new StringBuilder();
        // Builds JSON rows with ids 1 to 20 named "Book 1" to "Book 20". For example, i = 2
        // appends ,{"book_id":2,"book_name":"Book 2"}, and only the first row has no leading
        // comma.
        for (int i = 1; i <= 20; i++) {
            rows.append(i > 1 ? "," : "").append("{\"book_id\":").append(i).append(",\"book_name\":\"Book ").append(i).append("\"}");
        }
        // The rows sit under data.data, the shape that ComicsEntity reads.
        return new Gson().fromJson("{\"code\":200,\"data\":{\"data\":[" + rows + "]}}", ComicsEntity.class);
    }

    @Test
    public void unusedListFragmentsPageTheSameListsAndOpenComicDetail() {
        // Both fragments list the hottest books and open the plain comic detail screen rather than
        // the video one.
        for (Fragment list : Arrays.asList(ComicHottestFragment.getInstance(0), VComicHottestFragment.getInstance(0))) {
            Host host = open(Host.class, new Intent(RuntimeEnvironment.getApplication(), Host.class));
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
            awaitNames(host, rows, HOT);
            tap(rows.getChildAt(0));
            // Row 0 is "Cloud Sect Academy", book 4 in BOOKS.
            assertEquals(4, started(host, ComicDetailActivity.class).getIntExtra("book_id", 0));
        }
    }

    // ---------------------------------------------------------------- J9 Search

    @Test
    public void searchOffersPopularTagsSuggestionsAndHistory() {
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ViewGroup popular = search.findViewById(R.id.popular_tags);
        // The server gives four popular tags, and the second one is "Academy".
        await(() -> popular.getChildCount() == 4);
        assertEquals("Academy", text(popular.getChildAt(1), R.id.tv_tag));
        // The history section is hidden while no search has been stored.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history_searches).getVisibility());

        ((EditText) search.findViewById(R.id.et_search)).setText("tea");
        RecyclerView suggestions = search.findViewById(R.id.rl_match_book);
        // "tea" matches "Autumn Tea House" even though the case differs, and no other book
        // matches.
        awaitNames(search, suggestions, "Autumn Tea House");
        tap(suggestions.getChildAt(0));
        // A tapped suggestion searches for the book's full name.
        assertEquals("Autumn Tea House", started(search, SearchResultActivity.class).getStringExtra("search_key"));
        tap(popular.getChildAt(1));
        assertEquals("Academy", started(search, SearchResultActivity.class).getStringExtra("search_key"));
        ViewGroup history = search.findViewById(R.id.history_tags);
        // The suggestion tap and the tag tap each stored a history entry, giving two.
        assertEquals(2, history.getChildCount());

        searchFor(search, "Lantern");
        tap(search.findViewById(R.id.tv_cancel));
        // Cancel finishes the search screen.
        assertTrue(search.isFinishing());

        SearchActivity later = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ViewGroup saved = later.findViewById(R.id.history_tags);
        assertEquals(View.VISIBLE, later.findViewById(R.id.ll_history_searches).getVisibility());
        // A new search screen reads back all three stored keywords and shows the section.
        assertEquals(3, saved.getChildCount());
        tap(saved.getChildAt(0));
        // A history tag searches for its own text.
        assertEquals(text(saved.getChildAt(0), R.id.tv_tag),
                started(later, SearchResultActivity.class).getStringExtra("search_key"));
    }

    // Issue 15: a repeated keyword keeps one history row and moves to the front.
    @Test
    public void repeatedSearchKeepsOneHistoryTagAtTheFront() {
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // "Lantern" is searched twice with another keyword in between.
        for (String keyword : new String[]{"Lantern", "Badminton", "Lantern"}) {
            searchFor(search, keyword);
        }
        SearchActivity later = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ViewGroup saved = later.findViewById(R.id.history_tags);
        // The duplicate keeps a single row, and the most recent search comes first.
        assertEquals(2, saved.getChildCount());
        assertEquals("Lantern", text(saved.getChildAt(0), R.id.tv_tag));
        assertEquals("Badminton", text(saved.getChildAt(1), R.id.tv_tag));
    }

    // Issue 15: the history section, hidden while nothing is stored, shows once a search is saved.
    @Test
    public void firstSearchShowsTheHistorySection() {
        SearchActivity search = open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        View section = search.findViewById(R.id.ll_history_searches);
        assertEquals(View.GONE, section.getVisibility());
        searchFor(search, "Lantern");
        // The section appears on the screen that saved the search, without reopening it.
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("Lantern", text(((ViewGroup) search.findViewById(R.id.history_tags)).getChildAt(0), R.id.tv_tag));
    }

    /** Types the keyword and presses the keyboard's search action, which opens the results. */
    private static void searchFor(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        aMomentLater();
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword typed is passed on unchanged as the search_key extra.
        assertEquals(keyword, started(search, SearchResultActivity.class).getStringExtra("search_key"));
    }

    // ---------------------------------------------------------------- J10 Search results

    @Test
    public void searchResultsListMatchesAndANewSearchStartsOver() {
        SearchResultActivity result = open(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("search_key", "o"));
        RecyclerView list = result.findViewById(R.id.rl_result);
        // "o" matches all six books, shown in the server's popularity order.
        awaitNames(result, list, "Cloud Sect Academy|Sword of the Morning Star|Lanterns Over the River"
                + "|Autumn Tea House|Noodle Shop Detective|The Jade Rabbit Courier");
        assertEquals(View.GONE, result.findViewById(R.id.tv_no_result).getVisibility());
        SmartRefreshLayout more = result.findViewById(R.id.refresh_layout);
        // Six results are fewer than a full page, so load-more is refused.
        assertFalse(pull(more, false));
        // After a full 20-row page, load-more starts, and the empty page 2 leaves the 20 rows and
        // keeps the no-result text hidden.
        result.responseSuccess(fullPage());
        assertTrue(pull(more, false));
        awaitFinished(more); // page 2 answered (empty), the 20 rows stay
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.GONE, result.findViewById(R.id.tv_no_result).getVisibility());

        EditText box = result.findViewById(R.id.et_search);
        // A new search from the results screen replaces the rows and starts from the first page,
        // leaving only the one match.
        box.setText("Sword");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitNames(result, list, "Sword of the Morning Star");
        tap(list.getChildAt(0));
        // The only match is book 1 in BOOKS.
        assertEquals(1, started(result, VideoComicDetailActivity.class).getIntExtra("book_id", 0));
    }

    @Test
    public void searchWithoutMatchesSaysSo() {
        SearchResultActivity result = open(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("search_key", "zzz"));
        // With no match, the no-result text is shown and the adapter is empty.
        await(() -> result.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.rl_result)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- J11 Video-comic home

    @Test
    public void videoComicHomeShowsTheIndexAndReactsToTaps() {
        // A read-history entry for book 4, stamped with the current time, is stored before the
        // screen opens so that the continue-reading bar has something to show.
        Comic read = new Comic();
        read.setBookId(4);
        read.setTitle("Cloud Sect Academy");
        read.setAuthor("Wind Lessons");
        read.setUpdateTime(DateUtils.getCurrentTimeMillis());
        ReadHistoryDao.insertOrReplace(read);
        VideoComicHomeActivity home = open(VideoComicHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoComicHomeActivity.class));
        ViewGroup modules = home.findViewById(R.id.ll_module);
        await(() -> modules.getChildCount() == 3);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // This screen shows the same three-page banner and three modules as the home tab.
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView popular = modules.getChildAt(0).findViewById(R.id.rl_content);
        assertEquals(HOT, names(home, popular));
        tap(popular.getChildAt(0));
        // The first Popular row is "Cloud Sect Academy", book 4, and it opens the video detail
        // screen.
        assertEquals(4, started(home, VideoComicDetailActivity.class).getIntExtra("book_id", 0));

        // The bar text joins the stored title and author.
        assertEquals("Continue reading: Cloud Sect Academy Wind Lessons", text(home.findViewById(android.R.id.content), R.id.tv_read_history));
        tap(home.findViewById(R.id.tv_read_history));
        // Unlike the row tap, the read-history bar opens the plain comic detail screen.
        assertEquals(4, started(home, ComicDetailActivity.class).getIntExtra("book_id", 0));
        tap(home.findViewById(R.id.rl_search));
        started(home, SearchActivity.class);
        tap(home.findViewById(R.id.iv_close));
        // The close button hides the continue-reading bar.
        assertEquals(View.GONE, home.findViewById(R.id.rl_read_history).getVisibility());
    }
}
