/*
 * Robolectric tests that drive the comic app's comment screens the way a user does: the comment
 * tab of a comic detail page, a chapter's comment screen and a single comment's thread screen.
 * Each test taps views, waits until the list adapter reaches an expected row count, checks toasts,
 * and then compares what the screen shows with the backend state that api reads back. Helpers such
 * as guest, detail, page, row, texts, await and api come from the static import of ComicJobsTest
 * and from AppTestBase. pullUpOfflineThenOnline is public and static so that VideoJobsTest can
 * reuse the same load-more check on its own lists.
 */
package com.brimero.chinacomic.core;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.util.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static com.brimero.chinacomic.core.ComicJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comments on the comic side: book comments (J23), a comment thread (J24), chapter comments (J26). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentJobsTest extends AppTestBase {

    @After
    public void closeScreens() {
        // Runs after every test, so screens opened by one test do not stay alive into the next.
        closeAll();
    }

    /**
     * Works with any view that holds both an et_comment and an iv_send, so the same helper serves
     * the detail page's comment bar and a whole screen's decor view.
     */
    static void type(View screen, String text) {
        ((EditText) screen.findViewById(R.id.et_comment)).setText(text);
        // The send tap comes after setText, so the screen validates and posts the text just typed.
        tap(screen.findViewById(R.id.iv_send));
    }

    @Test
    public void bookCommentsListLikeAndPost() {
        ComicDetailActivity detail = detail(guest(), 1);
        // Tab index 2, the third tab, holds ComicDetailCommentFragment, and only then is the
        // comment bar ll_comment expected to be visible.
        selectTab(detail, 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comment).getVisibility());
        RecyclerView list = page(detail, ComicDetailCommentFragment.class).findViewById(R.id.recyclerView);
        // Book 1 starts with two comments, so the first page has exactly 2 rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 1)).contains("The fight scenes in this one are wonderful."));

        tap(row(list, 1).findViewById(R.id.ll_appraise));
        // texts joins a row's strings with pipes, so "|1|" matches a like count of exactly 1
        // standing as its own text, not a 1 inside another string.
        await(() -> texts(row(list, 1)).contains("|1|"));
        assertTrue(api("/comment/book_list", "book_id=1").contains("\"like_num\":1"));

        View bar = detail.findViewById(R.id.ll_comment);
        // "Too short" is rejected with the length hint before anything is sent.
        type(bar, "Too short");
        assertEquals(detail.getString(R.string.comment_length_hint), toast());
        type(bar, "A fine start, I want the next chapter.");
        await(() -> detail.getString(R.string.success).equals(toast()));
        // A successful post empties the input field.
        assertEquals("", ((EditText) bar.findViewById(R.id.et_comment)).getText().toString());
        // 2 rows become 3, and the new comment appears at row 0, above the older ones.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(list, 0)).contains("A fine start, I want the next chapter."));
        assertTrue(api("/comment/book_list", "book_id=1").contains("\"total\":3"));
    }

    /** The user pulls up for more without network, then with it: the list grows to the rows of the page missed. */
    public static void pullUpOfflineThenOnline(SmartRefreshLayout refresh, RecyclerView list, int rows) throws IOException {
        goOffline();
        // proxyTo at the end of the first pass restores the network, so only the first pull hits
        // the offline state.
        for (int pull = 0; pull < 2; pull++) {   // the first pull fails, the second comes after the network is back
            // autoLoadMore returns true only when the refresh layout actually starts a load, which
            // shows the earlier failure left paging open.
            assertTrue(refresh.autoLoadMore());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // Lets the pending network answers arrive before the main looper runs their callbacks.
            awaitAnswers();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            proxyTo(server.port());
        }
        await(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void failedLoadMoreIsAskedAgainAndAPostShowsTheFirstPage() throws IOException {
        Activity from = guest();
        // 19 posts plus the book's 2 seeded comments make 21, so the first page has 20 rows and
        // the missed second page adds 1, giving 21.
        for (int i = 1; i <= 19; i++) api("/comment/save", "comment_type=1&book_id=1&content=Book+comment+number+" + i);
        ComicDetailActivity detail = detail(from, 1);
        selectTab(detail, 2);
        View comments = page(detail, ComicDetailCommentFragment.class);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        pullUpOfflineThenOnline(comments.findViewById(R.id.refresh_layout), list, 21);

        type(detail.findViewById(R.id.ll_comment), "A fine start, I want the next chapter.");
        // Posting reloads from the first page: 22 comments exist, but only 20 rows show, with the
        // new one on top.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(texts(row(list, 0)).contains("A fine start, I want the next chapter."));
    }

    @Test
    public void failedLoadMoreOfChapterCommentsAndRepliesIsAskedAgain() throws IOException {
        Activity from = guest();
        CommentEntity root = new CommentEntity();
        // The regex keeps the digits after the last comment_id in book 4's list, and book 4 has a
        // single comment, so this is that comment's id.
        root.setComment_id(Integer.parseInt(api("/comment/book_list", "book_id=4").replaceAll(".*\"comment_id\":(\\d+).*", "$1")));
        // Chapter 1002 already has one comment, so 21 more give 22 rows across two pages, while
        // the root comment's 21 replies give 20 rows and then 21.
        for (int i = 1; i <= 21; i++) {
            api("/comment/save", "comment_type=2&book_id=1&chapter_id=1002&content=Chapter+comment+number+" + i);
            api("/comment/save", "comment_type=3&parent_comment_id=" + root.getComment_id() + "&content=Reply+number+" + i);
        }
        from.startActivity(new Intent(from, EpisodeCommentActivity.class).putExtra("book_id", 1).putExtra("chapter_id", 1002));
        EpisodeCommentActivity chapter = open(EpisodeCommentActivity.class).get();
        RecyclerView list = chapter.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 20);
        pullUpOfflineThenOnline(chapter.findViewById(R.id.refresh_layout), list, 22);

        // The thread screen receives an entity that has only its id set.
        from.startActivity(new Intent(from, CommentDetailActivity.class).putExtra("comment_entity", root));
        CommentDetailActivity thread = open(CommentDetailActivity.class).get();
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        await(() -> replies.getAdapter().getItemCount() == 20);
        pullUpOfflineThenOnline(thread.findViewById(R.id.refresh_layout), replies, 21);
    }

    @Test
    public void threadTakesRepliesToTheCommentAndToAReply() {
        ComicDetailActivity detail = detail(guest(), 4);
        selectTab(detail, 2);
        RecyclerView comments = page(detail, ComicDetailCommentFragment.class).findViewById(R.id.recyclerView);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        tap(row(comments, 0));
        // Pauses and stops the detail screen, as the system does when the thread screen covers it.
        opened.get(0).pause().stop();
        ActivityController<CommentDetailActivity> front = open(CommentDetailActivity.class);
        CommentDetailActivity thread = front.get();
        int root = ((CommentEntity) thread.getIntent().getSerializableExtra("comment_entity")).getComment_id();
        View screen = thread.getWindow().getDecorView(), head = thread.findViewById(R.id.rl_top_comment);
        assertTrue(texts(head).contains("Wind lessons look like fun, I want to enrol too."));
        // Reply totals use the plain pattern "N replies", including for 0 and 1.
        await(() -> text(screen, R.id.tv_total_reply).equals("0 replies"));

        type(screen, "Too short");
        assertEquals(thread.getString(R.string.comment_length_hint), toast());
        type(screen, "Count me in for the wind lessons.");
        await(() -> text(screen, R.id.tv_total_reply).equals("1 replies"));
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        // The trailing pipe makes the reply text match a whole string in the row.
        assertTrue(texts(row(replies, 0)).contains("Count me in for the wind lessons.|"));

        tap(row(replies, 0));
        // The name shown for the current user is the nickname when one exists, and otherwise the
        // user name.
        String me = UserUtils.hasNickname() ? UserUtils.getNickname() : UserUtils.getUserName();
        // Tapping a reply turns the input hint into "reply to" that reply's author, here the
        // current user.
        assertEquals(thread.getString(R.string.comment_somebody, me), ((EditText) thread.findViewById(R.id.et_comment)).getHint().toString());
        type(screen, "Replying to my own reply here.");
        await(() -> text(screen, R.id.tv_total_reply).equals("2 replies"));
        assertTrue(texts(row(replies, 0)).contains(thread.getString(R.string.reply_somebody, me)));
        String held = api("/comment/detail", "comment_id=" + root);
        // The backend confirms both replies and records the current user as the parent name of the
        // second one.
        assertTrue(held, held.contains("\"total\":2") && held.contains("\"pname\":\"" + me + "\""));

        tap(head.findViewById(R.id.ll_appraise));
        await(() -> texts(head).contains("|1|"));
        assertTrue(api("/comment/book_list", "book_id=4").contains("\"like_num\":1"));

        // Closing the thread and bringing the detail back refreshes the comment row, which now
        // shows 2 replies.
        front.pause().stop().destroy();
        opened.get(0).restart().resume();
        await(() -> texts(row(comments, 0)).contains("|2|"));
    }

    @Test
    public void chapterCommentsListLikeAndSend() {
        ComicReadActivity read = read(guest(), 1, 1002).get();
        // The reader has loaded chapter 1002 once its header shows the chapter title.
        await(() -> text(read.findViewById(R.id.layout_header), R.id.tv_title).equals("First Blood"));
        tap(read.findViewById(R.id.layout_footer).findViewById(R.id.iv_comment));
        EpisodeCommentActivity page = open(EpisodeCommentActivity.class).get();
        View screen = page.getWindow().getDecorView();
        assertTrue(texts(screen).contains("Comments on First Blood"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("That ending of the second chapter surprised me."));

        tap(row(list, 0).findViewById(R.id.ll_appraise));
        await(() -> texts(row(list, 0)).contains("|1|"));
        // For chapter comments, the backend's like_status rather than a like count shows the like
        // landed.
        assertTrue(api("/comment/chapter_list", "book_id=1&chapter_id=1002").contains("\"like_status\":1"));

        type(screen, "Short one");
        assertEquals(page.getString(R.string.comment_length_hint), toast());
        type(screen, "The twist at the end of this chapter!");
        // The chapter starts with 1 comment, so a successful send makes 2, newest at row 0.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0)).contains("The twist at the end of this chapter!"));
        assertTrue(api("/comment/chapter_list", "book_id=1&chapter_id=1002").contains("\"total\":2"));
    }
}
