/*
 * Robolectric tests of the genre screens: the Genre tab inside MainActivity and the standalone
 * GenreActivity. Shared helpers from HomeJobsTest start the app as a guest, tap views, wait for
 * list titles and return the intents of started activities. openGenreTab and the GenreActivity
 * test both wait for four tabs before any page is read. The tests cover tab titles, page lists and
 * pull gestures, taps that open detail and search, responses with empty or missing data, the
 * comic/video toggle, and the VIP badge.
 */
package com.brimero.chinacomic.genre;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.FragmentNavigator;
import com.brimero.chinacomic.bean.CategoryEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.core.VideoComicDetailActivity;
import com.brimero.chinacomic.home.SearchActivity;
import com.brimero.chinacomic.widget.Titlebar;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brimero.chinacomic.home.HomeJobsTest.awaitFinished;
import static com.brimero.chinacomic.home.HomeJobsTest.awaitNames;
import static com.brimero.chinacomic.home.HomeJobsTest.layout;
import static com.brimero.chinacomic.home.HomeJobsTest.open;
import static com.brimero.chinacomic.home.HomeJobsTest.pagesAskedWhileFailing;
import static com.brimero.chinacomic.home.HomeJobsTest.pull;
import static com.brimero.chinacomic.home.HomeJobsTest.startAsGuest;
import static com.brimero.chinacomic.home.HomeJobsTest.started;
import static com.brimero.chinacomic.home.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J12: the Genre tab and GenreActivity. */
@RunWith(RobolectricTestRunner.class)
public class GenreJobsTest extends AppTestBase {

    /**
     * The four titles expected in order on the second category page, joined by "|" as awaitNames
     * takes them.
     */
    static final String COMEDY = "Cloud Sect Academy|Autumn Tea House|Noodle Shop Detective|The Jade Rabbit Courier";

    /**
     * Taps the channel button, takes the GenreFragment from FragmentNavigator, and polls until its
     * TabLayout holds four tabs.
     */
    private GenreFragment openGenreTab(MainActivity main) {
        tap(main.findViewById(R.id.rb_channel));
        GenreFragment genre = (GenreFragment) FragmentNavigator.getFragment(GenreFragment.class);
        await(() -> {
            // The activity is laid out on every poll before the tab count is read.
            layout(main);
            return ((TabLayout) genre.getView().findViewById(R.id.tabLayout)).getTabCount() == 4;
        });
        return genre;
    }

    private static View page(View root, int position) {
        // Selecting the position first makes the pager add that page's fragment, whose view is
        // then returned.
        ViewPager pager = root.findViewById(R.id.viewPager);
        pager.setCurrentItem(position);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void genreTabPagesThroughCategories() {
        MainActivity main = startAsGuest();
        GenreFragment genre = openGenreTab(main);
        TabLayout tabs = genre.getView().findViewById(R.id.tabLayout);
        // Tabs 0 and 3 are the first and last of the four categories.
        assertEquals("Action", tabs.getTabAt(0).getText().toString());
        assertEquals("Romance", tabs.getTabAt(3).getText().toString());
        awaitNames(main, page(genre.getView(), 0).findViewById(R.id.recyclerView), "Cloud Sect Academy|Sword of the Morning Star");

        View comedy = page(genre.getView(), 1);
        RecyclerView list = comedy.findViewById(R.id.recyclerView);
        awaitNames(main, list, COMEDY);
        SmartRefreshLayout refresh = comedy.findViewById(R.id.refresh_layout);
        // The two pulls differ only in their flag: the first must return false and the second
        // true. The list must then settle back to the same four titles.
        assertFalse(pull(refresh, false));
        assertTrue(pull(refresh, true));
        awaitFinished(refresh);
        awaitNames(main, list, COMEDY);
        // The list holds exactly the four titles after the second pull and does not grow beyond
        // them.
        assertEquals(4, list.getAdapter().getItemCount());
        tap(list.getChildAt(1));
        // Tapping the second row must start VideoComicDetailActivity with book_id 6; a missing
        // extra reads as the default 0 and fails.
        assertEquals(6, started(main, VideoComicDetailActivity.class).getIntExtra("book_id", 0));

        tap(((Titlebar) genre.getView().findViewById(R.id.titleBar)).getRightIv());
        started(main, SearchActivity.class);
    }

    @Test
    public void emptyCategoryListChangesNothing() {
        GenreFragment genre = openGenreTab(startAsGuest());
        // An answer with an empty data array must leave the four existing tabs in place.
        genre.responseSuccess(new Gson().fromJson("{\"code\":200,\"data\":[]}", CategoryEntity.class));
        assertEquals(4, ((TabLayout) genre.getView().findViewById(R.id.tabLayout)).getTabCount());
    }

    // Issue 26: a category page takes answers without a list, and asks for a page that failed again.
    @Test
    public void aCategoryPageTakesAnswersWithoutAListAndAsksAFailedPageAgain() throws Exception {
        MainActivity main = startAsGuest();
        GenreFragment genre = openGenreTab(main);
        View comedy = page(genre.getView(), 1);
        awaitNames(main, comedy.findViewById(R.id.recyclerView), COMEDY);
        GenreSubFragment list = (GenreSubFragment) ((FragmentPagerAdapter) ((ViewPager) genre.getView()
                .findViewById(R.id.viewPager)).getAdapter()).getItem(1);
        // One answer has no data field and the other has data as an empty object; the page must
        // take both without throwing.
        for (String answer : new String[]{"{\"code\":200}", "{\"code\":200,\"data\":{}}"}) {
            list.responseSuccess(new Gson().fromJson(answer, ComicsEntity.class));
        }
        // Expects page 2 asked for both times, so a page that failed is asked for again.
        assertEquals("2,2", pagesAskedWhileFailing(main, list, comedy));
    }

    @Test
    public void genreActivityTogglesComicAndVideoOverTheSamePages() {
        // Opens GenreActivity directly, with no MainActivity behind it.
        GenreActivity activity = open(GenreActivity.class, new Intent(RuntimeEnvironment.getApplication(), GenreActivity.class));
        View root = activity.getWindow().getDecorView();
        await(() -> {
            layout(activity);
            return ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount() == 4;
        });
        awaitNames(activity, page(root, 1).findViewById(R.id.recyclerView), COMEDY);
        // Comic is selected at start; tapping the video option moves the selection, and
        // getIsVComic then reports true.
        assertTrue(activity.findViewById(R.id.tv_comic).isSelected());
        tap(activity.findViewById(R.id.tv_vcomic));
        assertTrue(activity.findViewById(R.id.tv_vcomic).isSelected());
        assertFalse(activity.findViewById(R.id.tv_comic).isSelected());
        assertTrue(activity.getIsVComic());
        tap(((Titlebar) activity.findViewById(R.id.titleBar)).getRightIv());
        started(activity, SearchActivity.class);
    }

    @Test
    public void vipBadgeMarksOnlyTheComicsWithPaidEpisodes() {
        MainActivity main = startAsGuest();
        RecyclerView romance = page(openGenreTab(main).getView(), 3).findViewById(R.id.recyclerView);
        awaitNames(main, romance, "Lanterns Over the River|Autumn Tea House");
        // On the romance page the first row shows no VIP badge and the second shows one.
        assertEquals(View.GONE, romance.getChildAt(0).findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, romance.getChildAt(1).findViewById(R.id.iv_vip).getVisibility());
    }
}
