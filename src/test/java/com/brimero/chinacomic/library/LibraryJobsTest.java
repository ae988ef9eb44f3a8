/*
 * Robolectric tests for the library tab of MainActivity. Helpers tap the tab, select a page by its
 * TabLayout position (0 recently played, 1 following, 2 downloaded) and find that page's child
 * fragment, whose view is checked for rows, edit bars and the activities its rows start.
 * RecentFragment is hosted on its own. The data comes from records the tests insert, or from first
 * visiting the video or reader pages. Edit mode is entered either through the shell's Edit text or
 * by posting a LibraryEditEvent.
 */
package com.brimero.chinacomic.library;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.core.ComicDetailActivity;
import com.brimero.chinacomic.core.ComicReadActivity;
import com.brimero.chinacomic.core.VideoComicDetailActivity;
import com.brimero.chinacomic.dao.Comic;
import com.brimero.chinacomic.dao.ComicReadHistory;
import com.brimero.chinacomic.dao.ReadHistoryDao;
import com.brimero.chinacomic.dao.PlayHistoryDao;
import com.brimero.chinacomic.event.LoginEvent;
import com.brimero.chinacomic.event.LibraryEditEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 library shell, J14 recently played, J15 recently read, J16 followed comics, J46 edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryJobsTest extends LibraryTestBase {

    private static void frames() {
        // Runs the main looper for 200 ms, so fragment transactions and posted work started by a
        // tap finish before any view is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** Taps the Library tab and returns the shell fragment. */
    private static LibraryFragment library(MainActivity main) {
        tap(main.findViewById(R.id.rb_library));
        frames();
        // The shell is found among the activity's fragments by type; if none is present, the
        // helper throws instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryFragment) {
                return (LibraryFragment) f;
            }
        }
        throw new AssertionError("Library tab not shown");
    }

    /** The view of the library page of this class, after its tab is tapped. */
    private static View page(LibraryFragment library, int index, Class<? extends Fragment> type) {
        TabLayout tabs = library.getView().findViewById(R.id.tabLayout);
        // Selecting the tab and then running frames lets the shell attach that page's fragment
        // before it is looked up.
        tabs.getTabAt(index).select();
        frames();
        // The pages are children of the shell, so they are searched in its child manager, and the
        // first fragment of the requested type wins.
        for (Fragment f : library.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Opens the video page as a list tap does, waits for its episodes, may tap Follow, and leaves it. */
    private void watch(int bookId, boolean follow) {
        ActivityController<VideoComicDetailActivity> video = Robolectric.buildActivity(VideoComicDetailActivity.class,
                new Intent(app, VideoComicDetailActivity.class).putExtra("book_id", bookId)).setup().visible();
        RecyclerView episodes = video.get().findViewById(R.id.rl_episode);
        // Follow is tapped only once the episode list has items, and the visit ends only after the
        // label reads "Following".
        await(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0);
        if (follow) {
            tap(video.get().findViewById(R.id.ll_follow));
            await(() -> "Following".equals(text(video.get(), R.id.tv_follow)));
        }
        // The visit ends with a pause followed by a 500 ms wait. The tests then read the history
        // or follow state this visit leaves.
        video.pause();
        settle(500);
    }

    /**
     * Edit turns into Cancel and shows the select bar on the recently played page. Leaving through
     * the home tab and coming back restores Edit and hides the bar.
     */
    @Test
    public void libraryShowsItsPagesAndEditStaysUntilAMainTabTap() {
        MainActivity main = launchMain();
        LibraryFragment library = library(main);
        TabLayout tabs = library.getView().findViewById(R.id.tabLayout);
        assertEquals("Recently played", tabs.getTabAt(0).getText().toString());
        assertEquals("Following", tabs.getTabAt(1).getText().toString());
        View played = page(library, 0, RecentPlayFragment.class);
        tap(withText(library.getView(), "Edit"));
        assertNotNull(withText(library.getView(), "Cancel"));
        assertEquals(View.VISIBLE, played.findViewById(R.id.ll_select).getVisibility());

        tap(main.findViewById(R.id.rb_home));
        tap(main.findViewById(R.id.rb_library));
        assertNotNull(withText(library.getView(), "Edit"));
        assertEquals(View.GONE, played.findViewById(R.id.ll_select).getVisibility());
    }

    /**
     * Book 2 is watched without following. A fresh MainActivity then lists it once in recently
     * played with the last episode watched, and a tap opens the video page with book_id 2.
     */
    @Test
    public void watchedVideoShowsInRecentlyPlayedAndOpensItsPage() {
        Intent start = loginGuest();
        watch(2, false);
        MainActivity main = start(MainActivity.class, start);
        View played = page(library(main), 0, RecentPlayFragment.class);
        List<View> rows = rows(played.findViewById(R.id.recyclerView));
        assertEquals(1, rows.size());
        assertEquals("Noodle Shop Detective", text(rows.get(0), R.id.tv_book_name));
        assertEquals("Watched up to Missing Ladle", text(rows.get(0), R.id.tv_info));
        tap(rows.get(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoComicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("book_id", 0));
    }

    @Test
    public void editModeSelectsAllAndDeletesThePlayHistory() {
        // Two play records with ids 1 and 2. Delete with nothing chosen only toasts. Select all
        // relabels itself "Select none", and Delete then clears both the list and PlayHistoryDao
        // and ends edit mode.
        history(1, "Sword of the Morning Star", 1L);
        history(2, "Noodle Shop Detective", 2L);
        MainActivity main = launchMain();
        LibraryFragment library = library(main);
        View played = page(library, 0, RecentPlayFragment.class);
        assertEquals(2, rows(played.findViewById(R.id.recyclerView)).size());
        tap(withText(library.getView(), "Edit"));
        tap(played.findViewById(R.id.ll_delete));
        assertEquals("Nothing selected", ShadowToast.getTextOfLatestToast());

        tap(played.findViewById(R.id.ll_select_all));
        assertEquals("Select none", text(played, R.id.tv_select_all));
        tap(played.findViewById(R.id.ll_delete));
        assertTrue(rows(played.findViewById(R.id.recyclerView)).isEmpty());
        assertTrue(PlayHistoryDao.getAll().isEmpty());
        assertEquals(View.GONE, played.findViewById(R.id.ll_select).getVisibility());
        assertNotNull(withText(library.getView(), "Edit"));
    }

    @Test
    public void downloadedIsTheThirdLibraryPageAndEntersEditMode() {
        MainActivity main = launchMain();
        DownloadJobsTest.save(3, 3001, "Lanterns Over the River");
        LibraryFragment library = library(main);
        // Downloaded is the page at position 2; the single saved comic shows there, and Edit shows
        // its select bar.
        View downloaded = page(library, 2, DownloadedFragment.class);
        await(() -> rows(downloaded.findViewById(R.id.recyclerView)).size() == 1);
        tap(withText(library.getView(), "Edit"));
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.ll_select).getVisibility());
    }

    @Test
    public void followingThatFailedToLoadStillSelectsAll() throws Exception {
        MainActivity main = launchMain();
        // Offline, the following list fails to load; select all must still work on it and switch
        // its label to "Select none".
        goOffline();
        LibraryFragment library = library(main);
        View following = page(library, 1, SubscribedFragment.class);
        awaitAnswers();
        tap(withText(library.getView(), "Edit"));
        tap(following.findViewById(R.id.ll_select_all));
        assertEquals("Select none", text(following, R.id.tv_select_all));
    }

    @Test
    public void afterALoginTheHistoryRowsStillOpenTheirPages() {
        // After a LoginEvent, the first row of each history list must still open the right page:
        // book 2's video page and book 3's detail.
        history(2, "Noodle Shop Detective", 2L);
        Comic read = new Comic();
        read.setBookId(3);
        read.setTitle("Lanterns Over the River");
        ReadHistoryDao.insertOrReplace(read);
        MainActivity main = launchMain();
        View played = page(library(main), 0, RecentPlayFragment.class);
        View recent = host(main, new RecentFragment());
        EventBus.getDefault().post(new LoginEvent());
        tap(rows(played.findViewById(R.id.recyclerView)).get(0));
        assertEquals(2, awaitStarted(VideoComicDetailActivity.class).getIntExtra("book_id", 0));
        tap(rows(recent.findViewById(R.id.recyclerView)).get(0));
        assertEquals(3, awaitStarted(ComicDetailActivity.class).getIntExtra("book_id", 0));
    }

    @Test
    public void libraryPagesLeaveTheEventBusWhenClosed() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, loginGuest()).setup().visible();
        LibraryFragment library = library(main.get());
        // Selecting position 2 first makes all three child pages exist, so together with the
        // hosted RecentFragment four pages are collected.
        page(library, 2, DownloadedFragment.class);
        List<Fragment> pages = new ArrayList<>(library.getChildFragmentManager().getFragments());
        pages.add(new RecentFragment());
        host(main.get(), pages.get(pages.size() - 1));
        assertEquals(4, pages.size());
        awaitAnswers();
        // Once the activity has been paused, stopped and destroyed, none of the four pages may
        // still be registered on the default EventBus.
        main.pause().stop().destroy();
        for (Fragment page : pages) {
            assertFalse(page.getClass().getSimpleName(), EventBus.getDefault().isRegistered(page));
        }
    }

    /** A play record as the video page leaves it. */
    private static void history(int bookId, String bookName, long id) {
        // The id is set explicitly and the episode id is bookId * 1000 + 501; book 2 gives 2501.
        ComicReadHistory history = new ComicReadHistory();
        history.setId(id);
        history.setBookId(bookId);
        history.setBookName(bookName);
        history.setEpisodeId(bookId * 1000 + 501);
        history.setChapterName("Episode one");
        PlayHistoryDao.insert(history);
    }

    @Test
    public void readChapterShowsInRecentlyReadOpensItsDetailAndDeletes() {
        MainActivity main = launchMain();
        ActivityController<ComicReadActivity> reader = Robolectric.buildActivity(ComicReadActivity.class,
                new Intent(app, ComicReadActivity.class).putExtra("book_id", 3).putExtra("chapter_id", 3002)).setup().visible();
        // The reader is paused only after it shows the chapter's three pages, so the record is
        // left by a chapter that actually loaded.
        await(() -> rows(reader.get().findViewById(R.id.rv_content)).size() == 3);
        reader.pause();

        View read = host(main, new RecentFragment());
        List<View> rows = rows(read.findViewById(R.id.recyclerView));
        assertEquals(1, rows.size());
        assertEquals("Lanterns Over the River", text(rows.get(0), R.id.tv_book_name));
        assertEquals("Watched up to Paper Boats", text(rows.get(0), R.id.tv_info));
        tap(rows.get(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ComicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("book_id", 0));

        EventBus.getDefault().post(new LibraryEditEvent(0, true));
        tap(rows(read.findViewById(R.id.recyclerView)).get(0));
        tap(read.findViewById(R.id.ll_delete));
        assertTrue(rows(read.findViewById(R.id.recyclerView)).isEmpty());
        assertTrue(ReadHistoryDao.getAll().isEmpty());
    }

    @Test
    public void followedComicShowsInFollowingOpensItsPageAndDeletesOnTheServer() {
        Intent start = loginGuest();
        watch(1, true);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, start).setup().visible();
        LibraryFragment library = library(first.get());
        View following = page(library, 1, SubscribedFragment.class);
        await(() -> rows(following.findViewById(R.id.recyclerView)).size() == 1);
        awaitAnswers(); // the user acts once the start's answers are in: a later one would refill the list
        View cell = rows(following.findViewById(R.id.recyclerView)).get(0);
        assertEquals("Sword of the Morning Star", text(cell, R.id.tv_book_name));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_update_badge).getVisibility());
        assertEquals("Watched up to The Forge", text(cell, R.id.tv_played));
        tap(cell);
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(VideoComicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("book_id", 0));

        tap(withText(library.getView(), "Edit"));
        tap(rows(following.findViewById(R.id.recyclerView)).get(0));
        tap(following.findViewById(R.id.ll_delete));
        await(() -> rows(following.findViewById(R.id.recyclerView)).isEmpty());

        // the server no longer holds it: the next start of the app shows none
        first.pause().stop().destroy();
        View again = page(library(start(MainActivity.class, start)), 1, SubscribedFragment.class);
        // The 1500 ms wait gives the fresh page time to load, so an empty list means the server
        // returned none rather than that loading had not finished.
        settle(1500);
        assertTrue(rows(again.findViewById(R.id.recyclerView)).isEmpty());
    }
}
