/*
 * Runs the Mine tab's jobs end to end under Robolectric. Each test starts the app from
 * SplashActivity as a guest, switches to the Mine tab and taps through the screens as a user
 * would, then asks the local backend over HTTP what it now holds. openMineTab sets `main` and
 * `mine`, so it must run before any helper that reads the Mine views. `started` collects every
 * controller that start builds, and closeScreens tears them down afterwards. resetStandIns wraps
 * the billing service in RecordingBilling and closeScreens unwraps it, so buyIntentsAsked works
 * only between those two calls.
 */
package com.brimero.chinacomic.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.SplashActivity;
import com.brimero.chinacomic.core.CommentDetailActivity;
import com.brimero.chinacomic.core.CommentJobsTest;
import com.brimero.chinacomic.core.PurchaseFragment;
import com.brimero.chinacomic.core.VideoComicDetailActivity;
import com.brimero.chinacomic.home.HomeJobsTest;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.InAppBillingServiceStandIn;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11, the Mine tab (J32–J40): each job started as a user starts it, from the launcher through
 * the Mine tab, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineJobsTest extends AppTestBase {

    /**
     * Holds controllers in the order they were built. start adds to it, and the Feedback test also
     * adds its own controller, so closeScreens can destroy every screen a test opened, including
     * ones the test no longer holds.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Null until openMineTab runs. Tests and helpers that read MainActivity's views, such as the
     * tab dot or getNextStartedActivity, depend on it.
     */
    private MainActivity main;
    /**
     * The MineFragment's root view. text(int) and every Mine row lookup search only under it, so a
     * view with the same id elsewhere is never picked up.
     */
    private View mine;

    @Before
    public void resetStandIns() {
        aMomentLater();
        // RecordingBilling's constructor unwraps a RecordingBilling it is given. If an earlier
        // test's wrapper was not removed, it is not wrapped twice, and each test's `asked` list
        // starts empty.
        InAppBillingServiceStandIn.setService(new RecordingBilling(InAppBillingServiceStandIn.get(null)));
        // Clears the sign-in accounts, so no account carries over from a previous test. The login
        // paths set their own account right before the tap.
        GoogleSignIn.setStandInAccount(null);
        LoginManager.setStandInAccount(null);
        // Push starts resumed in every test, whatever an earlier test's push switch left behind.
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        // Walks backwards so the newest screen is torn down first. The first Feedback controller
        // has already been paused and stopped, so a second pause on it can throw, and the catch
        // below absorbs that.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        // EventBus.getDefault() is shared by the whole process. A MineFragment still registered
        // from this test would go on receiving the next test's events.
        EventBus.getDefault().post(MineFragment.class); // the fragment's own way to unregister
        // The cast relies on resetStandIns having installed RecordingBilling. Restoring the
        // wrapped service means the next test wraps the plain service, not a wrapper.
        InAppBillingServiceStandIn.setService(((RecordingBilling) InAppBillingServiceStandIn.get(null)).unpaid);
    }

    // J32: the Mine tab shows the unread count (+1 first-message rule), the guest header, and each row opens its screen.
    @Test
    public void mineTabShowsUnreadCountGuestHeaderAndOpensEachRow() {
        openMineTab();
        // The count arrives asynchronously, so this polls. Both the badge inside Mine and
        // MainActivity's tab dot must be visible before the test goes on.
        await(() -> "4".equals(text(R.id.tv_unread_message)) && shown(mine.findViewById(R.id.tv_unread_message))
                && shown(main.findViewById(R.id.iv_owner_dot)));
        // Guest header: the login prompt shows and the nickname is hidden.
        assertTrue(shown(mine.findViewById(R.id.ll_login)));
        assertFalse(shown(mine.findViewById(R.id.tv_nick_name)));
        // The name shown is UserUtils' generated guest name, which must start with "user".
        assertEquals(UserUtils.getUserName(), text(R.id.tv_user_name));
        assertTrue(UserUtils.getUserName().startsWith("user"));
        // Parallel arrays: the tap on rows[i] must start screens[i]. A new row needs its screen at
        // the same index.
        int[] rows = {R.id.rl_login, R.id.rl_messages, R.id.ll_coins, R.id.ll_comments, R.id.ll_feedback, R.id.ll_setting, R.id.ll_about_us};
        Class<?>[] screens = {LoginActivity.class, MessageActivity.class, MyCoinsActivity.class, MyCommentsActivity.class,
                FeedbackActivity.class, SettingActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(mine.findViewById(rows[i]));
            // Robolectric records the intent instead of starting the screen, so MainActivity stays
            // in front. getNextStartedActivity removes the intent it returns, so each turn of the
            // loop sees only its own tap's intent.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // J33b: Google sign-in → user/login type 1 → user saved, LoginEvent fills the Mine header, the screen finishes.
    @Test
    public void googleSignInLogsInAndFillsTheMineHeader() throws Exception {
        openMineTab();
        // Returns the LoginActivity after it has finished itself, which is the success signal.
        LoginActivity login = googleLogin("g-100", "Gina Google");
        assertTrue(login.isFinishing());
        assertEquals("Gina Google", UserUtils.getNickname());
        assertEquals("http://res.images.example/img/gina.png", UserUtils.getHeadImg());
        // LoginEvent has swapped the header: the nickname shows, the login prompt is hidden and
        // the login row is disabled. googleLogin reads that disabled row to decide how to open
        // LoginActivity.
        assertTrue(shown(mine.findViewById(R.id.tv_nick_name)));
        assertEquals("Gina Google", text(R.id.tv_nick_name));
        assertFalse(shown(mine.findViewById(R.id.ll_login)));
        assertFalse(mine.findViewById(R.id.rl_login).isEnabled());
        // the server now knows the guest under the Google account: logging in with it again from elsewhere finds the same user
        JSONObject again = api("user/login", "type=1&device=other&openid=g-100", "");
        // The same user_id for a new device logging in with the same openid shows the guest
        // account was bound to it.
        assertEquals(UserUtils.getUserId(), again.getJSONObject("data").getInt("user_id"));
    }

    // J33b: Facebook sign-in → user/login type 2; signing in to an account bound to another user → 20007 → account_bounded_hint.
    @Test
    public void facebookSignInThenAnAccountBoundElsewhereShowsTheBoundHint() throws Exception {
        api("user/login", "type=1&device=phone2&openid=g-bound", ""); // another user owns this Google account
        // The Mine tab opens only after the other user has claimed that Google id, so the guest's
        // later Google attempt hits an account that is already bound.
        openMineTab();
        tap(mine.findViewById(R.id.rl_login));
        // start also asserts that the row's intent targets LoginActivity.
        LoginActivity login = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        // The account must be set before the tap. The JSON gives an id, a name and a picture URL
        // under picture.data.url, and the name is expected back as the nickname.
        LoginManager.setStandInAccount(new JSONObject("{\"id\":\"fb-7\",\"name\":\"Fay Book\",\"picture\":{\"data\":{\"url\":\"http://res.images.example/img/fay.png\"}}}"));
        tap(login.findViewById(R.id.rl_facebook));
        await(login::isFinishing);
        assertEquals("Fay Book", UserUtils.getNickname());
        assertEquals("Fay Book", text(R.id.tv_nick_name));

        // Opened with a plain intent because, after the Facebook login, the Mine login row is
        // disabled and starts nothing.
        LoginActivity second = start(LoginActivity.class, new Intent(main, LoginActivity.class));
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount("g-bound", "b@example.com", "Bound", "B", "O", null));
        tap(second.findViewById(R.id.rl_google));
        // Google sign-in goes through startActivityForResult. The test answers the recorded
        // request with RESULT_OK to hand control back to LoginActivity.
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The bound-account answer shows account_bounded_hint as a toast instead of logging in.
        await(() -> second.getString(R.string.account_bounded_hint).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open and leaves the Facebook user in place.
        assertFalse(second.isFinishing());
        assertEquals("Fay Book", UserUtils.getNickname());
    }

    // J33: My comments, created and liked tabs; like → comment/like; a row opens the thread.
    @Test
    public void myCommentsShowsCreatedAndLikedCommentsLikesAndOpensTheThread() throws Exception {
        openMineTab();
        // auth() sends the token the app saved, so the comment belongs to the current guest.
        api("comment/save", "book_id=1&comment_type=1&content=My%20own%20words", auth());
        // The like is placed on the server before the screen opens, so the liked tab already has
        // data when it loads.
        api("comment/like", "comment_id=501", auth());
        tap(mine.findViewById(R.id.ll_comments));
        MyCommentsActivity comments = start(MyCommentsActivity.class, shadowOf(main).getNextStartedActivity());
        // Waits for the created tab's first load to show the comment.
        await(() -> find(comments.getWindow().getDecorView(), "My own words") != null);
        View row = rowWith(comments, "My own words");
        tap(row.findViewById(R.id.ll_appraise));
        // Polls the server: the first created comment on page 1 must now report like_status 1.
        await(() -> api("comment/user_created", "page=1", auth()).getJSONObject("data").getJSONArray("data").getJSONObject(0).getInt("like_status") == 1);
        // Looks the row up again on every poll because the adapter may rebind it. The second child
        // of ll_appraise holds the like count.
        await(() -> "1".equals(((TextView) ((ViewGroup) rowWith(comments, "My own words").findViewById(R.id.ll_appraise)).getChildAt(1)).getText().toString()));
        tap(rowWith(comments, "My own words"));
        Intent thread = shadowOf(comments).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        // The thread screen gets the comment itself, not just an id, under comment_entity.
        assertNotNull(thread.getSerializableExtra("comment_entity"));

        ((android.support.v4.view.ViewPager) comments.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Item 1 of the pager is the liked tab, which must show the comment liked earlier.
        await(() -> find(comments.getWindow().getDecorView(), "The fight scenes in this one are wonderful.") != null);
    }

    // J33: a load-more of my comments that fails gives its page back, so the next pull brings that page.
    @Test
    public void myCommentsPageThatFailedToLoadComesWithTheNextPull() throws Exception {
        openMineTab();
        // A second guest on another device. Its jwt serves as the Authorization for comments
        // written by someone else.
        String other = api("user/login", "type=0&device=commenter", "").getJSONObject("data").getString("jwt");
        for (int i = 1; i <= 21; i++) {
            api("comment/save", "book_id=1&comment_type=1&content=Mine%20" + i, auth());
            // The other user writes it; its comment_id is then liked as the current guest, so it
            // lands in the liked tab.
            int liked = api("comment/save", "book_id=1&comment_type=1&content=Liked%20" + i, other).getJSONObject("data").getInt("comment_id");
            api("comment/like", "comment_id=" + liked, auth());
        }
        tap(mine.findViewById(R.id.ll_comments));
        MyCommentsActivity comments = start(MyCommentsActivity.class, shadowOf(main).getNextStartedActivity());
        // Makes the newest screen, the comments screen, visible, so its lists lay out their rows.
        started.get(started.size() - 1).visible();
        awaitAnswers(); // both tabs have their first page before the network goes
        android.support.v4.view.ViewPager tabs = comments.findViewById(R.id.viewPager);
        for (int tab = 0; tab < 2; tab++) {
            tabs.setCurrentItem(tab);
            // Assumes the fragment manager lists the tab fragments in tab order.
            View list = comments.getSupportFragmentManager().getFragments().get(tab).getView();
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            await(() -> rows.getAdapter().getItemCount() == 20);
            // CommentJobsTest's helper fails a load-more while offline and then expects the 21st
            // item on the next pull.
            CommentJobsTest.pullUpOfflineThenOnline(list.findViewById(R.id.refresh_layout), rows, 21);
        }
    }

    // J34 and S21: Messages marks the notices read (badge and tab dot cleared), lists them, and a refresh stops its spinner.
    @Test
    public void messagesMarkNoticesReadListThemAndRefreshStops() throws Exception {
        openMineTab();
        await(() -> shown(mine.findViewById(R.id.tv_unread_message)));
        tap(mine.findViewById(R.id.rl_messages));
        MessageActivity messages = start(MessageActivity.class, shadowOf(main).getNextStartedActivity());
        // Opening Messages alone clears both indicators, the badge in Mine and the dot on
        // MainActivity's tab.
        await(() -> !shown(mine.findViewById(R.id.tv_unread_message)) && !shown(main.findViewById(R.id.iv_owner_dot)));
        // The server confirms that no unread notices remain for this token.
        assertEquals(0, api("ucenter/unreadNoticeNum", "", auth()).getJSONObject("data").getInt("num"));
        await(() -> find(messages.getWindow().getDecorView(), "Maintenance") != null);
        assertNotNull(find(messages.getWindow().getDecorView(), "Welcome"));
        // The welcome text must include the app's name.
        assertTrue(((TextView) messages.findViewById(R.id.tv_welcome)).getText().toString().contains(messages.getString(R.string.app_name)));
        RecyclerView list = messages.findViewById(R.id.rl_message);
        assertEquals(3, list.getAdapter().getItemCount());

        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = messages.findViewById(R.id.refresh_layout);
        List<RefreshState> states = new ArrayList<>();
        // Records every state the layout passes through, so the checks below can see that
        // Refreshing happened even though it ends before the loop stops.
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState old, RefreshState now) {
                states.add(now);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment later the user pulls down
        // autoRefresh returns false if it did not start a refresh.
        assertTrue(refresh.autoRefresh());
        long end = System.currentTimeMillis() + 15000;
        // Advances the main looper's clock in 50 ms steps until a Refreshing state has been seen
        // and the layout is back to None, or 15 s of real time pass. The assertions below report
        // the recorded states on failure.
        while (!(states.contains(RefreshState.Refreshing) && refresh.getState() == RefreshState.None) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(states.toString(), states.contains(RefreshState.Refreshing));
        assertEquals(states.toString(), RefreshState.None, refresh.getState());
        ImageView icon = list.getChildAt(0).findViewById(R.id.iv_icon); // reloaded after ucenter/noticeRead: read
        assertEquals(R.mipmap.news_readed, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    // J35: My coins shows coin/myCoin and coin/deposit records; spend records show ucenter/consumeList; Purchase opens PurchaseActivity.
    @Test
    public void myCoinsShowsBalancePurchaseAndSpendRecords() throws Exception {
        openMineTab();
        // the server credits coins only for a paid order (the billing stand-in never pays): credit one straight at the server
        String order = api("ucenter/addOrder", "coin_id=1", auth()).getJSONObject("data").getString("order_id");
        // ucenter/pay takes purchase_data as URL-encoded JSON. Its developerPayload must equal the
        // order id that addOrder returned.
        api("ucenter/pay", "order_id=" + order + "&purchase_data=" + Uri.encode("{\"developerPayload\":\"" + order + "\"}"), auth());
        // A deduction for an episode, so the spend record screen has a row to show.
        api("ucenter/soundCoinDeduct", "episode_id=1504", auth());
        tap(mine.findViewById(R.id.ll_coins));
        MyCoinsActivity coins = start(MyCoinsActivity.class, shadowOf(main).getNextStartedActivity());
        // Waits for both the balance and a deposit record labelled google_pay.
        await(() -> "70".equals(((TextView) coins.findViewById(R.id.tv_coin_num)).getText().toString())
                && find(coins.getWindow().getDecorView(), coins.getString(R.string.google_pay)) != null);
        tap(coins.findViewById(R.id.tv_purchase));
        assertEquals(PurchaseActivity.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());

        tap(find(coins.getWindow().getDecorView(), coins.getString(R.string.spend_record))); // the title bar's right text
        SpendRecordActivity spend = start(SpendRecordActivity.class, shadowOf(coins).getNextStartedActivity());
        await(() -> find(spend.getWindow().getDecorView(), "Sword of the Morning Star") != null);
        // The spend row shows the deducted amount with a minus sign.
        assertNotNull(find(spend.getWindow().getDecorView(), "-30"));
    }

    // J36 (PurchaseActivity): products from ucenter/goodsList; a guest's tap asks for login; a signed-in tap creates the
    // order and the unpaid billing service ends the flow in failure, with no coins added and no PaySuccessEvent.
    @Test
    public void buyingCoinsAsksForLoginThenEndsUnpaidWithNoCoins() throws Exception {
        openMineTab();
        tap(mine.findViewById(R.id.ll_coins));
        MyCoinsActivity coins = start(MyCoinsActivity.class, shadowOf(main).getNextStartedActivity());
        tap(coins.findViewById(R.id.tv_purchase));
        PurchaseActivity purchase = start(PurchaseActivity.class, shadowOf(coins).getNextStartedActivity());
        RecyclerView products = purchase.findViewById(R.id.recyclerView);
        // Waits for all four products from ucenter/goodsList, checking the first one's label.
        await(() -> products.getAdapter().getItemCount() == 4 && find(products, "100 coins") != null);
        assertNotNull(find(products, "$0.99"));
        // Still a guest, so tapping a product starts LoginActivity instead of buying.
        tap(products.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());

        googleLogin("g-buyer", "Buyer");
        start(PurchaseActivity.class, new Intent(main, PurchaseActivity.class)); // reopened after login
        // The same activity that start just built, taken from the controller list.
        PurchaseActivity again = (PurchaseActivity) started.get(started.size() - 1).get();
        RecyclerView list = again.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 4);
        // Drains the intents recorded so far, so the null check after the purchase sees only
        // screens started by the purchase.
        while (shadowOf(again).getNextStartedActivity() != null) {
            // the screens started so far
        }
        tap(list.getChildAt(0));
        // The app asked the billing service for one buy intent, recorded by
        // RecordingBilling.getBuyIntent.
        await(() -> buyIntentsAsked().size() == 1);
        // The payload is the order id, 18 digits, from ucenter/addOrder.
        assertTrue(buyIntentsAsked().get(0).matches("coins_100 for order \\d{18}")); // the order ucenter/addOrder made
        settle(300);
        // The unpaid end: the screen stays open, starts nothing, and the server holds no coins and
        // no deposit record.
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(0, api("coin/myCoin", "", auth()).getJSONObject("data").getInt("coin"));
        assertEquals(0, api("coin/deposit", "page=1", auth()).getJSONObject("data").getJSONArray("data").length());
    }

    // J36 (PurchaseFragment, the player's dialog): the same unpaid end; the dialog stays open, no coins.
    @Test
    public void purchaseDialogEndsUnpaidWithNoCoins() throws Exception {
        openMineTab();
        googleLogin("g-viewer", "Viewer");
        // Shown over MainActivity the way the player shows it, by fragment manager and tag.
        PurchaseFragment dialog = new PurchaseFragment();
        dialog.show(main.getSupportFragmentManager(), PurchaseFragment.class.getSimpleName());
        // getDialog is null until the fragment has been shown, hence the first check.
        await(() -> dialog.getDialog() != null && ((RecyclerView) dialog.getDialog().findViewById(R.id.recyclerView)).getChildCount() == 4);
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        assertNotNull(find(list, "2800 coins"));
        // Index 3 is the fourth product, so the buy must ask for coins_2800.
        tap(list.getChildAt(3));
        await(() -> buyIntentsAsked().size() == 1);
        assertTrue(buyIntentsAsked().get(0).matches("coins_2800 for order \\d{18}"));
        settle(300);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(0, api("coin/myCoin", "", auth()).getJSONObject("data").getInt("coin"));
    }

    // J37: About → user services → UserServiceActivity shows user/protocol as text.
    @Test
    public void userServiceShowsTheProtocol() {
        openMineTab();
        tap(mine.findViewById(R.id.ll_about_us));
        AboutUsActivity about = start(AboutUsActivity.class, shadowOf(main).getNextStartedActivity());
        tap(about.findViewById(R.id.tv_privacy_protection));
        UserServiceActivity service = start(UserServiceActivity.class, shadowOf(about).getNextStartedActivity());
        await(() -> find(service.getWindow().getDecorView(), "User service agreement") != null);
        // findContaining matches any substring and does not check visibility, so a long body text
        // is found by a fragment of it.
        TextView body = findContaining(service.getWindow().getDecorView(), "Coins bought are used");
        assertNotNull(body);
        // The agreement arrives as HTML; the shown text must carry no raw tags.
        assertFalse(body.getText().toString().contains("<p>"));
    }

    // J38: the draft is kept, text is cut at 300, empty → no_feedback_content_hint, submit → feedback_success and finish.
    @Test
    public void feedbackKeepsTheDraftLimitsLengthAndSubmits() {
        openMineTab();
        tap(mine.findViewById(R.id.ll_feedback));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built here instead of through start so the test keeps the controller and can pause and
        // stop it itself. It is added to started for teardown.
        ActivityController<FeedbackActivity> first = Robolectric.buildActivity(FeedbackActivity.class, intent).setup();
        started.add(first);
        // An empty submit only shows a toast; the screen stays open.
        tap(first.get().findViewById(R.id.tv_submit));
        assertEquals(first.get().getString(R.string.no_feedback_content_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(first.get().isFinishing());
        ((EditText) first.get().findViewById(R.id.et_content)).setText("Half a tho");
        // Stopping the screen must save the draft, so the second screen, built from the same
        // intent, reads it back.
        first.pause().stop();

        FeedbackActivity feedback = start(FeedbackActivity.class, intent);
        EditText edit = feedback.findViewById(R.id.et_content);
        assertEquals("Half a tho", edit.getText().toString());
        StringBuilder tooLong = new StringBuilder();
        // Appends 10 letters at a time, reaching 310 characters. The cut to 301 is one past the
        // 300 limit.
        while (tooLong.length() < 301) {
            tooLong.append("abcdefghij");
        }
        edit.setText(tooLong.substring(0, 301));
        // The field keeps only 300 characters and warns with feedback_max_num_hint.
        assertEquals(300, edit.getText().length());
        assertEquals(feedback.getString(R.string.feedback_max_num_hint), ShadowToast.getTextOfLatestToast());
        edit.setText("Please add more wuxia.");
        tap(feedback.findViewById(R.id.tv_submit));
        await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // A successful submit also clears the saved draft under feed_back_content.
        assertEquals("", SpUtils.get("feed_back_content", ""));
    }

    // J39: cache size and clear, push switch stored and applied to JPush, logout → guest session saved, LogoutEvent resets Mine.
    @Test
    public void settingsClearCacheSwitchPushAndLogOut() throws Exception {
        openMineTab();
        googleLogin("g-set", "Setter");
        // Kept so the test can prove that logout switched to another user id.
        int socialUser = UserUtils.getUserId();
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 40 KB of junk, so the cache size reads in KB or MB and visibly changes once cleared.
            out.write(new byte[40 * 1024]);
        }
        tap(mine.findViewById(R.id.ll_setting));
        SettingActivity setting = start(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        TextView size = setting.findViewById(R.id.tv_cache_size);
        String before = size.getText().toString();
        assertTrue(before.endsWith("KB") || before.endsWith("MB"));
        // Clearing deletes the file, updates the size label and toasts success.
        tap(setting.findViewById(R.id.rl_clear_cache));
        assertFalse(junk.exists());
        assertFalse(before.equals(size.getText().toString()));
        assertEquals(setting.getString(R.string.success), ShadowToast.getTextOfLatestToast());

        // Each tap flips both the stored setting and JPush's stopped state; two taps end where
        // they started.
        tap(setting.findViewById(R.id.iv_push_lock));
        assertFalse(UserUtils.isPushEnabled());
        assertTrue(JPushInterface.isPushStopped(setting));
        tap(setting.findViewById(R.id.iv_push_lock));
        assertTrue(UserUtils.isPushEnabled());
        assertFalse(JPushInterface.isPushStopped(setting));

        tap(setting.findViewById(R.id.tv_logout));
        await(setting::isFinishing);
        // Logout makes a fresh guest session with a new user id, and LogoutEvent restores the
        // guest header in Mine.
        assertTrue(UserUtils.getUserId() != socialUser);
        assertTrue(UserUtils.isLoggedOut());
        assertTrue(shown(mine.findViewById(R.id.ll_login)));
        assertFalse(shown(mine.findViewById(R.id.tv_nick_name)));
        assertTrue(mine.findViewById(R.id.rl_login).isEnabled());
        assertEquals(UserUtils.getUserName(), text(R.id.tv_user_name));
    }

    // Issue 15: after logout Mine asks for the unread count as the new guest, not as the user who read every notice.
    @Test
    public void logoutShowsTheNewGuestsUnreadCount() throws Exception {
        openMineTab();
        googleLogin("g-read", "Reader");
        await(() -> shown(mine.findViewById(R.id.tv_unread_message)));
        tap(mine.findViewById(R.id.rl_messages));
        start(MessageActivity.class, shadowOf(main).getNextStartedActivity());
        // Opening Messages marks every notice read for the signed-in user.
        await(() -> !shown(mine.findViewById(R.id.tv_unread_message)));
        tap(mine.findViewById(R.id.ll_setting));
        SettingActivity setting = start(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        tap(setting.findViewById(R.id.tv_logout));
        await(setting::isFinishing);
        // The badge must show the new guest's count, which proves the request used the new
        // session's token.
        await(() -> "3".equals(text(R.id.tv_unread_message)) && shown(mine.findViewById(R.id.tv_unread_message)));
    }

    // J40: a NOTIFICATION_OPENED push with {"book_id":n} opens that video comic; without a book id it opens nothing.
    @Test
    public void pushOpenedWithABookIdOpensTheVideoComic() {
        Application app = RuntimeEnvironment.getApplication();
        // The package restricts the broadcast to this app's receivers.
        Intent noBook = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName());
        // The extra carries no book_id, so nothing may be started.
        noBook.putExtra("cn.jpush.android.EXTRA", "{\"chapter_id\":3}");
        app.sendBroadcast(noBook);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"book_id\":4}");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoComicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("book_id", 0));
        // The receiver starts the screen from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // J33: after a refresh, the row that showed a chapter comment and now shows a book comment names no chapter.
    @Test
    public void refreshedMyCommentsRowNamesNoChapterForABookComment() throws Exception {
        openMineTab();
        // A chapter comment, type 2, with a chapter_id, so its row names a chapter.
        api("comment/save", "book_id=1&chapter_id=1002&comment_type=2&content=The%20twist%20at%20the%20end", auth());
        tap(mine.findViewById(R.id.ll_comments));
        MyCommentsActivity comments = start(MyCommentsActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> find(comments.getWindow().getDecorView(), "Comments on First Blood") != null);
        // Written after the first load, so only the refresh brings it in, into a row that may be
        // reused.
        api("comment/save", "book_id=1&comment_type=1&content=My%20own%20words", auth());
        // This screen's refresh layout comes from the older smartrefresh package, not the
        // smart.refresh one used by Messages.
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = comments.findViewById(R.id.refresh_layout);
        assertTrue(HomeJobsTest.pull(refresh, true));
        await(() -> find(comments.getWindow().getDecorView(), "My own words") != null);
        // A book comment must blank tv_episode instead of keeping a reused row's chapter text.
        assertEquals("", ((TextView) rowWith(comments, "My own words").findViewById(R.id.tv_episode)).getText().toString());
    }

    // ---------------------------------------------------------------- the app as a user starts it

    /** Launcher → phone-state permission → guest login → MainActivity → the "Me" tab. */
    private void openMineTab() {
        // Without this permission the splash screen does not go on to the guest login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        start(SplashActivity.class, null);
        // awaitStarted yields the intent that SplashActivity started MainActivity with.
        main = start(MainActivity.class, awaitStarted(MainActivity.class));
        tap(main.findViewById(R.id.rb_owner));
        Fragment fragment = null;
        // Keeps the last MineFragment if more than one is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                fragment = f;
            }
        }
        assertNotNull(fragment);
        mine = fragment.getView();
    }

    /** Mine → login row (or a plain start when the row is off) → Google → the stand-in's account. */
    private LoginActivity googleLogin(String id, String name) {
        // While the row is enabled (guest), the tap's own intent is used; once it is disabled
        // (signed in), the intent is built directly.
        Intent intent = mine.findViewById(R.id.rl_login).isEnabled() ? null : new Intent(main, LoginActivity.class);
        if (intent == null) {
            tap(mine.findViewById(R.id.rl_login));
            intent = shadowOf(main).getNextStartedActivity();
        }
        LoginActivity login = start(LoginActivity.class, intent);
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount(id, id + "@example.com", name, name, "",
                Uri.parse("http://res.images.example/img/" + name.toLowerCase().split(" ")[0] + ".png")));
        tap(login.findViewById(R.id.rl_google));
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        await(login::isFinishing);
        return login;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent != null) {
            // A wrong screen fails here, before anything is built. A null intent, as for the
            // splash screen, skips the check.
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        // setup runs create, start and resume; idling then runs what those posted. Unlike
        // LibraryTestBase.start, this does not make the window visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A tap as a user makes it: not within the app's 1.5 s double-tap guard of the one before. */
    private static void tap(View view) {
        aMomentLater();
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        // Reads only under the Mine view, so it needs openMineTab first.
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private static boolean shown(View view) {
        // Checks only the view's own visibility. A view inside a hidden parent still counts as
        // shown.
        return view.getVisibility() == View.VISIBLE;
    }

    private static TextView find(View view, String text) {
        // isShown requires every ancestor to be visible and attached, so text on a hidden page or
        // row is skipped. The match is exact, depth-first, and the first hit wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findContaining(View view, String text) {
        // Substring match with no visibility check, unlike find.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView child) that shows the text. */
    private static View rowWith(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs until the parent is a RecyclerView, so what is returned is the whole row,
        // whatever depth the text sits at.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        // Also fails when the text is not found at all.
        assertNotNull(view);
        return view;
    }

    private static List<String> buyIntentsAsked() {
        // The cast holds only after resetStandIns has installed RecordingBilling.
        return ((RecordingBilling) InAppBillingServiceStandIn.get(null)).asked;
    }

    /** The billing stand-in's unpaid service as it is, noting which purchases the app asks it for. */
    private static class RecordingBilling implements IInAppBillingService {
        /**
         * The wrapped service. Every call is passed to it unchanged, so the app sees its unpaid
         * behaviour.
         */
        final IInAppBillingService unpaid;
        /**
         * One entry per getBuyIntent call, in call order.
         */
        final List<String> asked = new ArrayList<>();

        RecordingBilling(IInAppBillingService unpaid) {
            // Unwrapping a RecordingBilling keeps the chain one level deep however often tests
            // install a new wrapper.
            this.unpaid = unpaid instanceof RecordingBilling ? ((RecordingBilling) unpaid).unpaid : unpaid;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
            return unpaid.isBillingSupported(apiVersion, packageName, type);
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException {
            // Records the product and payload, for example "coins_100 for order " followed by the
            // order id, before passing the call on.
            asked.add(sku + " for order " + payload);
            return unpaid.getBuyIntent(apiVersion, packageName, sku, type, payload);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) throws RemoteException {
            return unpaid.getPurchases(apiVersion, packageName, type, token);
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
            return unpaid.consumePurchase(apiVersion, packageName, purchaseToken);
        }
    }

    private static String auth() {
        // The token the app saved for the current session, or an empty string before any login.
        return (String) SpUtils.get("Authorization", "");
    }

    /** Asks the backend replacement directly, as the given user (Authorization), for what it now holds. */
    private static JSONObject api(String path, String query, String authorization) throws Exception {
        // server comes from AppTestBase. The query is appended as given, so an empty query leaves
        // a bare "?".
        URL url = new URL("http://127.0.0.1:" + server.port() + "/" + path + "?" + query);
        // NO_PROXY keeps local calls away from any proxy configured for the JVM.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        connection.setRequestProperty("Authorization", authorization);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole body as one token.
            JSONObject answer = new JSONObject(scanner.useDelimiter("\\A").next());
            // Any code other than 200 fails the test, with the whole answer as the message.
            assertEquals(answer.toString(), 200, answer.getInt("code"));
            return answer;
        }
    }
}
