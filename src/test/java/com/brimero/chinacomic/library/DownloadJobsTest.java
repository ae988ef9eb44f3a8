/*
 * Robolectric tests that drive the chapter-download flow from picker to reader. The chapter picker
 * (J19) starts ChapterDownloadIntentService, and the test captures that intent and runs the
 * service itself. It then checks the stored DownloadRecord rows, the DiskLruCache entries and the
 * events posted on the default EventBus, and follows the result through the downloaded lists (J17,
 * J18) and the offline reader. Tests that wait on events register an Events subscriber before the
 * work starts and unregister it afterwards. Other tests cover the image prefetch from the comic
 * detail, the DownLoadService preloader, results returned to J18 through Download more, and
 * deleting downloads in edit mode.
 */
package com.brimero.chinacomic.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.bean.DownloadEntity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.core.ComicDetailActivity;
import com.brimero.chinacomic.core.ComicReadActivity;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.brimero.chinacomic.event.LibraryEditEvent;
import com.brimero.chinacomic.event.ImagesLoadedEvent;
import com.brimero.chinacomic.event.ChapterDownloadSuccessEvent;
import com.brimero.chinacomic.mine.PurchaseActivity;
import com.brimero.chinacomic.service.ChapterDownloadIntentService;
import com.brimero.chinacomic.service.DownLoadService;
import com.brimero.chinacomic.service.ImageDownloadIntentService;
import com.brimero.chinacomic.util.BitmapCache;
import com.brimero.chinacomic.util.CacheManager;
import com.brimero.chinacomic.util.StorageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.jakewharton.disklrucache.DiskLruCache;
import lib.diskcache.DiskCacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 chapter selection, J42/J43/J45 download services, J17/J18 downloaded lists and the offline reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadJobsTest extends LibraryTestBase {

    /** What the comic detail's download icon starts (ComicDetailActivity.toSelectEpisodeActivity). */
    private Intent selectIntent(int bookId, String bookName) {
        // The int book id and the name go under the same keys the detail page uses, so tests can
        // open the picker straight from here without going through ComicDetailActivity.
        return new Intent(app, SelectDownloadEpisodesActivity.class).putExtra("book_id", bookId).putExtra("book_name", bookName);
    }

    /** Opens J19 for the book, waits for its chapter grid, taps the given rows and Download. */
    private SelectDownloadEpisodesActivity chooseAndDownload(Intent intent, int chapters, int... picks) {
        // The grid is read only once it holds the expected chapter count, because each pick is a
        // position in that list in its default order; a pick at or past the count would throw on
        // get.
        SelectDownloadEpisodesActivity select = start(SelectDownloadEpisodesActivity.class, intent);
        await(() -> rows(select.findViewById(R.id.recyclerView)).size() == chapters);
        for (int pick : picks) {
            // The row list is fetched again for each pick, so every tap goes to a view taken from
            // the grid as it stands after the previous tap.
            tap(rows(select.findViewById(R.id.recyclerView)).get(pick));
        }
        // Download is tapped only after every pick, so the selection it acts on holds all the
        // chosen rows.
        tap(select.findViewById(R.id.ll_download));
        return select;
    }

    /** Runs the chapter download service on the intent J19 started. */
    private void runChapterService(SelectDownloadEpisodesActivity select) {
        // Robolectric records a started service without running it. The intent J19 sent is
        // therefore taken here, its target is checked, and it is then fed to a controller that
        // creates the service and delivers one start command with flags 0 and start id 1.
        Intent service = awaitService(ChapterDownloadIntentService.class);
        assertEquals(ChapterDownloadIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(ChapterDownloadIntentService.class, service).create().startCommand(0, 1);
    }

    /**
     * True only when exactly count records exist and each has a positive size. A page that is not
     * yet stored, or whose fetch failed, keeps size 0, as the interrupted test shows. For example,
     * count 3 with sizes 1650, 1650 and 0 gives false.
     */
    private static boolean allDownloaded(int count) {
        List<DownloadRecord> records = records();
        return records.size() == count && records.stream().allMatch(r -> r.getSize() > 0);
    }

    /** Whether the disk cache can read the url's image; its get may throw, which a lambda cannot. */
    private static boolean isCached(DiskLruCache cache, String url) {
        try {
            return cache.get(DiskCacheUtils.hashKey(url)) != null;
        } catch (IOException e) {
            // An IOException from the cache becomes an AssertionError, so a broken cache fails the
            // test instead of reading as a page that is not yet cached.
            throw new AssertionError(e);
        }
    }

    private static int totalSize() {
        // Sums the size of every stored page across all books and chapters. For three pages that
        // never downloaded, the sum is 0.
        return records().stream().mapToInt(DownloadRecord::getSize).sum();
    }

    /**
     * Runs the whole free path: book 3 with four chapters, the first one picked, and a balance of
     * zero coins. The test then checks storage, the J17 row, the J18 row offline and the reader.
     */
    @Test
    public void freeChapterDownloadsShowsWithItsSizeAndReadsOffline() throws Exception {
        MainActivity main = launchMain();
        bindDownloader();
        SelectDownloadEpisodesActivity select = chooseAndDownload(selectIntent(3, "Lanterns Over the River"), 4, 0);
        assertEquals("My coins: 0", text(select, R.id.tv_coins_num));
        assertEquals("1 selected", text(select, R.id.tv_select_num));
        Events events = new Events();
        // The subscriber is registered before the service runs, so the success event posted during
        // the download is counted.
        EventBus.getDefault().register(events);
        runChapterService(select);
        assertEquals("Added to the download queue", ShadowToast.getTextOfLatestToast());
        // The picker toasts and finishes once the chapter is queued. Later steps therefore read
        // the records rather than this activity.
        assertTrue(select.isFinishing());

        // J42: each page image of chapter 3001 comes from the image host into its record and the disk cache;
        // the chapter's ChapterDownloadSuccessEvent comes once all three are stored
        pump(() -> allDownloaded(3) && events.seen.size() == 1);
        EventBus.getDefault().unregister(events);
        // storedAtTag holds one entry per success event, each the number of pages stored at that
        // moment. A list of only [3] shows that the single event came after all three pages of the
        // chapter had content.
        assertEquals(Collections.singletonList(3L), events.storedAtTag);
        DiskLruCache cache = DiskCacheUtils.openDiskCache(app);
        for (DownloadRecord record : records()) {
            assertEquals(3001, record.getChapterId());
            assertEquals(3, record.getMax());
            // The page is kept in its record as base64 text, and it decodes to an image 360 pixels
            // wide. The reader check below expects the same width.
            Bitmap page = StorageUtils.base64ToBitmap(record.getBitmapContent());
            assertEquals(360, page.getWidth());
            assertNotNull(cache.get(DiskCacheUtils.hashKey(record.getUrl())));
        }
        // The expected size text is built from the same records the screens read, so the strings
        // below follow whatever sizes the image host served.
        String size = CacheManager.formatSize(app, totalSize());

        // J17: the downloaded comic with its chapter count and size; a tap opens its chapters
        View downloaded = host(main, new DownloadedFragment());
        await(() -> rows(downloaded.findViewById(R.id.recyclerView)).size() == 1);
        View row = rows(downloaded.findViewById(R.id.recyclerView)).get(0);
        assertEquals("Lanterns Over the River", text(row, R.id.tv_book_name));
        // The count is written as "1 episodes", with no singular form, followed by the formatted
        // total of all pages.
        assertEquals("1 episodes, " + size, text(row, R.id.tv_total_size));
        tap(row);
        Intent chapters = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadedEpisodesActivity.class.getName(), chapters.getComponent().getClassName());

        // J18 offline: the chapter with its size, and the reader shows its pages from the device
        goOffline();
        DownloadedEpisodesActivity episodes = start(DownloadedEpisodesActivity.class, chapters);
        assertEquals("Used: " + size, text(episodes, R.id.tv_used_memory));
        assertTrue(text(episodes, R.id.tv_left_memory).startsWith("Free: "));
        View chapter = rows(episodes.findViewById(R.id.recyclerView)).get(0);
        assertEquals("Downloaded " + size, text(chapter, R.id.tv_size));
        tap(chapter);
        Intent read = shadowOf(episodes).getNextStartedActivity();
        // The "from" extra marks the reader intent as coming from downloaded chapters, and the
        // reader is started with exactly that intent.
        assertEquals("download_chapters", read.getStringExtra("from"));
        ComicReadActivity reader = start(ComicReadActivity.class, read);
        await(() -> rows(reader.findViewById(R.id.rv_content)).size() == 3);
        ImageView image = rows(reader.findViewById(R.id.rv_content)).get(0).findViewById(R.id.iv_comic);
        // A bitmap 360 pixels wide shows that the reader's first cell holds the stored page.
        assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /**
     * In book 1 the fourth chapter (position 3) carries the lock and the third does not. Picking
     * it opens PurchaseActivity, starts no service and stores no record.
     */
    @Test
    public void lockedChapterIsRefusedAndOpensPurchase() {
        loginGuest();
        SelectDownloadEpisodesActivity select = chooseAndDownload(selectIntent(1, "Sword of the Morning Star"), 5, 3);
        List<View> grid = rows(select.findViewById(R.id.recyclerView));
        assertEquals(View.GONE, grid.get(2).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, grid.get(3).findViewById(R.id.iv_lock).getVisibility());
        awaitStarted(PurchaseActivity.class);
        // Null means J19 started no service for the locked pick.
        assertNull(shadowOf(select).getNextStartedService());
        assertTrue(records().isEmpty());
    }

    /**
     * With the chapter list failing offline, the loading dialog must be closed. Sort, select all
     * and Download must then run on the empty grid without throwing, and the count stays "0
     * selected".
     */
    @Test
    public void failedChapterListHidesTheLoadingAndLeavesTheButtonsWorking() throws Exception {
        loginGuest();
        goOffline();
        SelectDownloadEpisodesActivity select = start(SelectDownloadEpisodesActivity.class, selectIntent(3, "Lanterns Over the River"));
        awaitAnswers();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(select.findViewById(R.id.ll_sort));
        tap(select.findViewById(R.id.ll_select));
        tap(select.findViewById(R.id.ll_download));
        assertEquals("0 selected", text(select, R.id.tv_select_num));
    }

    /**
     * Download more in J18 opens J19 for a result. The chosen chapters come back in the result
     * intent, J18 downloads them, and a later visit to J19 marks them as downloaded.
     */
    @Test
    public void downloadMoreBringsChosenChaptersBackAndDownloadsThem() {
        loginGuest();
        bindDownloader();
        Intent chaptersOfBook = new Intent(app, DownloadedEpisodesActivity.class).putExtra("book_id", 3).putExtra("book_name", "Lanterns Over the River");
        DownloadedEpisodesActivity episodes = start(DownloadedEpisodesActivity.class, chaptersOfBook);
        tap(episodes.findViewById(R.id.tv_download_more));
        ShadowActivity.IntentForResult more = shadowOf(episodes).getNextStartedActivityForResult();
        // The for_result extra is how J18 asks J19 to return its choice instead of acting on it.
        assertTrue(more.intent.getBooleanExtra("for_result", false));

        // J19 for a result: reverse, select all, then leave out the two newest chapters
        SelectDownloadEpisodesActivity select = start(SelectDownloadEpisodesActivity.class, more.intent);
        await(() -> rows(select.findViewById(R.id.recyclerView)).size() == 4);
        // Reversing puts the two newest chapters at positions 0 and 1. Select all marks 4
        // chapters, and tapping those two leaves 2, the older chapters 3001 and 3002.
        tap(select.findViewById(R.id.ll_sort));
        tap(select.findViewById(R.id.ll_select));
        assertEquals("4 selected", text(select, R.id.tv_select_num));
        List<View> grid = rows(select.findViewById(R.id.recyclerView));
        tap(grid.get(0));
        tap(grid.get(1));
        assertEquals("2 selected", text(select, R.id.tv_select_num));
        tap(select.findViewById(R.id.ll_download));
        await(select::isFinishing);
        // In result mode J19 ends with RESULT_OK, and the checks below use its result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // J18 shows the returned chapters at the top and downloads them
        shadowOf(episodes).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(2, rows(episodes.findViewById(R.id.recyclerView)).size());
        // Six records means two chapters of three pages each.
        pump(() -> allDownloaded(6));
        // Every page of chapter 3001 carries one and the same max, so the page count is recorded
        // the same way on each page.
        assertEquals(1, records().stream().filter(r -> r.getChapterId() == 3001).map(DownloadRecord::getMax).distinct().count());
        String size = CacheManager.formatSize(app, records().stream().filter(r -> r.getChapterId() == 3002).mapToInt(DownloadRecord::getSize).sum());
        // The row at position 0 carries chapter 3002's size. The returned chapters are therefore
        // listed newest first at the top of J18.
        assertEquals("Downloaded " + size, text(rows(episodes.findViewById(R.id.recyclerView)).get(0), R.id.tv_size));

        // back in J19, the downloaded chapters are marked and select all leaves them out
        SelectDownloadEpisodesActivity again = start(SelectDownloadEpisodesActivity.class, selectIntent(3, "Lanterns Over the River"));
        await(() -> rows(again.findViewById(R.id.recyclerView)).size() == 4);
        tap(again.findViewById(R.id.ll_select));
        grid = rows(again.findViewById(R.id.recyclerView));
        // In the default order, positions 0 and 1 are the downloaded chapters 3001 and 3002. They
        // show the downloaded mark and stay unselected after select all, while positions 2 and 3
        // become selected.
        for (int i = 0; i < 4; i++) {
            boolean downloaded = i < 2;
            assertEquals(downloaded ? View.VISIBLE : View.GONE, grid.get(i).findViewById(R.id.iv_downloaded).getVisibility());
            assertEquals(!downloaded, grid.get(i).findViewById(R.id.ll_episode).isSelected());
        }
    }

    /**
     * A chapter downloaded while offline leaves three records of size 0. Back online, opening J18
     * alone resumes those pages from the urls kept in their records.
     */
    @Test
    public void interruptedChapterResumesWithItsImageUrls() throws Exception {
        loginGuest();
        bindDownloader();
        SelectDownloadEpisodesActivity select = chooseAndDownload(selectIntent(3, "Lanterns Over the River"), 4, 1);
        // The test waits until J19 has started the service, so its intent exists before the
        // network is cut and the service then runs without a connection.
        await(() -> shadowOf(select).peekNextStartedService() != null);
        goOffline();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            runChapterService(select);
            // One event still arrives when every page fails, and the records are checked only
            // after it.
            pump(() -> events.seen.size() == 1);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // All three page records exist, but their sizes add up to 0.
        assertEquals(3, records().size());
        assertEquals(0, totalSize());

        // back online, the chapter list resumes the unfinished images (J18)
        proxyTo(server.port());
        Intent chaptersOfBook = new Intent(app, DownloadedEpisodesActivity.class).putExtra("book_id", 3).putExtra("book_name", "Lanterns Over the River");
        DownloadedEpisodesActivity episodes = start(DownloadedEpisodesActivity.class, chaptersOfBook);
        View row = rows(episodes.findViewById(R.id.recyclerView)).get(0);
        // Before any page is stored again, the row reads "0%" of a formatted size of zero.
        assertEquals("0% of " + CacheManager.formatSize(app, 0), text(row, R.id.tv_size));
        pump(() -> allDownloaded(3));
        // The same row view is read again after the pages finish, so the row updates in place
        // rather than needing the list to be rebuilt.
        assertEquals("Downloaded " + CacheManager.formatSize(app, totalSize()), text(row, R.id.tv_size));
    }

    /** Counts the download events posted on EventBus. */
    public static class Events {
        /**
         * Collects both event types in the order they arrive, so a test can wait for the total
         * number of finished jobs of either kind. CopyOnWriteArrayList lets the test thread read
         * the lists while events are added from the thread that posted them.
         */
        final List<Object> seen = new CopyOnWriteArrayList<>();

        /** Pages of the download stored with their content when each ChapterDownloadSuccessEvent came. */
        final List<Long> storedAtTag = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onChapterDownloadSuccess(ChapterDownloadSuccessEvent event) {
            seen.add(event);
            // The count is taken when the event is handled. @Subscribe without a thread mode runs
            // on the posting thread, so it shows how many pages had content when the event was
            // posted.
            storedAtTag.add(records().stream().filter(r -> r.getSize() > 0).count());
        }

        @Subscribe
        public void onImagesLoaded(ImagesLoadedEvent event) {
            seen.add(event);
        }
    }

    /**
     * Two comics are downloaded, and a LibraryEditEvent for position 2 (the downloaded page's tab)
     * shows the select bar. Delete with nothing checked only toasts. Delete with the second comic
     * checked removes its records and ends edit mode.
     */
    @Test
    public void editModeDeletesTheSelectedDownloadedComic() {
        MainActivity main = launchMain();
        save(3, 3001, "Lanterns Over the River");
        save(2, 2001, "Noodle Shop Detective");
        View page = host(main, new DownloadedFragment());
        await(() -> rows(page.findViewById(R.id.recyclerView)).size() == 2);
        EventBus.getDefault().post(new LibraryEditEvent(2, true));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_select).getVisibility());
        tap(page.findViewById(R.id.ll_delete));
        assertEquals("Nothing selected", ShadowToast.getTextOfLatestToast());

        // The row is found by name because the test does not fix the order of the two comics.
        View noodles = rows(page.findViewById(R.id.recyclerView)).stream()
                .filter(r -> text(r, R.id.tv_book_name).equals("Noodle Shop Detective")).findFirst().get();
        assertEquals(View.VISIBLE, noodles.findViewById(R.id.iv_check).getVisibility());
        tap(noodles);
        tap(page.findViewById(R.id.ll_delete));
        List<View> left = rows(page.findViewById(R.id.recyclerView));
        assertEquals(1, left.size());
        assertEquals("Lanterns Over the River", text(left.get(0), R.id.tv_book_name));
        assertEquals(View.GONE, page.findViewById(R.id.ll_select).getVisibility());
        // Only book 3 is left in the download table once book 2 is deleted.
        assertEquals(Collections.singletonList(3), DownloadHelper.listBookIds());
    }

    /** A finished page as the chapter service stores it. */
    static void save(int bookId, int chapterId, String bookName) {
        // Stores one page marked finished: max 1 and a positive size of 1650, so size checks count
        // it as downloaded. The url follows the image host's page path for this book and chapter.
        // LibraryJobsTest uses it as well.
        DownloadRecord record = new DownloadRecord();
        record.setBookId(bookId);
        record.setChapterId(chapterId);
        record.setBookName(bookName);
        record.setUrl("http://res.images.example/img/page/" + bookId + "/" + chapterId + "/1.png");
        record.setMax(1);
        record.setSize(1650);
        record.setBitmapContent(ONE_PIXEL_PNG);
        DownloadHelper.save(record);
    }

    /**
     * Opening book 3's detail starts ImageDownloadIntentService with three page urls under
     * download_images. After the service runs, each of those urls must be readable from the disk
     * cache.
     */
    @Test
    public void comicDetailPrefetchesTheFirstChapterIntoTheDiskCache() {
        loginGuest();
        bindDownloader();
        ComicDetailActivity detail = start(ComicDetailActivity.class, new Intent(app, ComicDetailActivity.class).putExtra("book_id", 3));
        Intent prefetch = awaitService(ImageDownloadIntentService.class);
        assertEquals(ImageDownloadIntentService.class.getName(), prefetch.getComponent().getClassName());
        List<String> urls = prefetch.getStringArrayListExtra("download_images");
        assertEquals(3, urls.size());
        Robolectric.buildIntentService(ImageDownloadIntentService.class, prefetch).create().startCommand(0, 1);
        DiskLruCache cache = DiskCacheUtils.openDiskCache(app);
        // isCached is used inside the lambda because DiskLruCache.get declares IOException.
        pump(() -> urls.stream().allMatch(url -> isCached(cache, url)));
    }

    /**
     * Page content for records the tests save, in the same base64 form that
     * StorageUtils.base64ToBitmap reads back.
     */
    private static final String ONE_PIXEL_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /**
     * DownLoadService gets two urls, one already held in a download record and one not. Only the
     * missing url is fetched into BitmapCache and the disk cache; the stored url never enters the
     * disk cache.
     */
    @Test
    public void bitmapPreloaderUsesStoredPagesAndDownloadsTheOthers() throws Exception {
        loginGuest();
        String stored = "http://res.images.example/img/page/5/5001/1.png";
        String fetched = "http://res.images.example/img/page/5/5001/2.png";
        DownloadRecord record = new DownloadRecord();
        record.setBookId(5);
        record.setChapterId(5001);
        record.setUrl(stored);
        // A record with size 68 and content counts as a stored page for the preloader.
        record.setSize(68);
        record.setBitmapContent(ONE_PIXEL_PNG);
        DownloadHelper.save(record);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Intent preload = new Intent(app, DownLoadService.class).putStringArrayListExtra("img_urls", new ArrayList<>(Arrays.asList(stored, fetched)));
            Robolectric.buildService(DownLoadService.class, preload).create().startCommand(0, 1);
            // One start of the preloader posts a single event for all of its urls.
            pump(() -> events.seen.size() == 1);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(360, BitmapCache.getBitmap(BitmapCache.getBitmapCache(), fetched).getWidth());
        DiskLruCache cache = DiskCacheUtils.openDiskCache(app);
        assertNotNull(cache.get(DiskCacheUtils.hashKey(fetched)));
        assertNull(cache.get(DiskCacheUtils.hashKey(stored)));
    }

    /**
     * Chapter 3002 starts with three unfinished records, so J18 resumes it as soon as it opens.
     * Chapter 3001 is added through a hand-built result while that runs, and each row must end
     * with its own chapter's size.
     */
    @Test
    public void chaptersAddedWhileOneDownloadsKeepEachRowsProgress() {
        loginGuest();
        bindDownloader();
        ArrayList<String> pages = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            DownloadRecord record = new DownloadRecord();   // an interrupted page of chapter 3002
            record.setBookId(3);
            record.setChapterId(3002);
            record.setUrl("http://res.images.example/img/page/3/3002/" + i + ".png");
            record.setMax(3);
            DownloadHelper.save(record);
            // The pages list holds chapter 3001's urls, for the DownloadEntity below, while the
            // records saved here belong to chapter 3002.
            pages.add("http://res.images.example/img/page/3/3001/" + i + ".png");
        }
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent chaptersOfBook = new Intent(app, DownloadedEpisodesActivity.class).putExtra("book_id", 3).putExtra("book_name", "Lanterns Over the River");
        DownloadedEpisodesActivity episodes = start(DownloadedEpisodesActivity.class, chaptersOfBook);
        // Only chapter 3002 is listed, taken from its unfinished records.
        assertEquals(1, rows(episodes.findViewById(R.id.recyclerView)).size());   // chapter 3002 resumes
        tap(episodes.findViewById(R.id.tv_download_more));
        DownloadEntity first = new DownloadEntity();   // what J19 returns for chapter 3001
        first.setBookId(3);
        first.setChapterId(3001);
        first.setChapterName("The First Letter");
        first.setDownloadUrls(pages);
        first.setMax(3);
        // The result answers the intent Download more started and carries one DownloadEntity under
        // download_chapters, as J19 would return it.
        shadowOf(episodes).receiveResult(shadowOf(episodes).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("download_chapters", new ArrayList<>(Collections.singletonList(first))));
        pump(() -> allDownloaded(6) && events.seen.size() == 2);
        EventBus.getDefault().unregister(events);
        assertEquals(6L, (long) events.storedAtTag.get(1));   // the last chapter's ChapterDownloadSuccessEvent comes after its last page is stored
        List<View> rows = rows(episodes.findViewById(R.id.recyclerView));
        // Row i is chapter 3001 + i: the added chapter 3001 sits at position 0 and the resumed
        // 3002 at position 1.
        for (int i = 0; i < 2; i++) {
            int chapter = 3001 + i;
            String size = CacheManager.formatSize(app, records().stream().filter(r -> r.getChapterId() == chapter).mapToInt(DownloadRecord::getSize).sum());
            assertEquals("Downloaded " + size, text(rows.get(i), R.id.tv_size));
        }
    }

    /**
     * Two start commands reach one DownLoadService instance, with start ids 1 and 2 and three urls
     * each. Exactly two events must arrive, one per start.
     */
    @Test
    public void preloaderStartedAgainWhileDownloadingFinishesEachStart() {
        loginGuest();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            ServiceController<DownLoadService> preloader = Robolectric.buildService(DownLoadService.class).create();
            for (int chapter = 1; chapter <= 2; chapter++) {
                ArrayList<String> urls = new ArrayList<>();
                for (int page = 1; page <= 3; page++) {
                    // Builds the page urls for each chapter; chapter 1, page 2 gives
                    // ".../3/3001/2.png".
                    urls.add("http://res.images.example/img/page/3/300" + chapter + "/" + page + ".png");
                }
                preloader.withIntent(new Intent(app, DownLoadService.class).putStringArrayListExtra("img_urls", urls)).startCommand(0, chapter);
            }
            pump(() -> events.seen.size() == 2);
            // After 500 ms more, the count must still be 2, so a late extra event from either
            // start would fail the test.
            settle(500);
            assertEquals(2, events.seen.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
