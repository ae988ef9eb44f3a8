/*
 * Each test installs a DefaultRequester on the HttpManager singleton, sends one request through it
 * and runs the main looper until a callback has added to the shared outcomes list. login wraps
 * this for the login endpoint and returns the parsed entity, or null when the answer went to
 * onError. The other tests build their requests by hand.
 */
package brimero.baselibrary.net;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.util.RequestParams;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The request path every screen rests on: HttpManager with the DefaultRequester that BaseActivity
 * installs, ApiClient, OkHttp through the proxy setting to the backend replacement, and the outcomes
 * of JsonCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest extends AppTestBase {

    private static final String LOGIN = "https://api.comic.example/user/login";

    /**
     * The callbacks add to this list on the main looper, and it is cleared before each request, so
     * index 0 holds the first outcome of the latest request.
     */
    private final List<Object> outcomes = new ArrayList<>();

    private void install(String token) {
        // A BehaviorSubject hands its latest event to each new subscriber, so the requester gets
        // CREATE as soon as it subscribes.
        BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();
        lifecycle.onNext(ActivityEvent.CREATE);
        // Each call replaces the requester on the singleton, so later requests go through this
        // one.
        HttpManager.getInstance().setRequester(new DefaultRequester(token, lifecycle, true));
    }

    private LoginResponseEntity login(String token, int type, String device, String openid) {
        install(token);
        outcomes.clear();
        RequestParams params = new RequestParams();
        params.put("type", type).put("device", device).put("openid", openid).put("nick", "n").put("head_img", "");
        HttpManager.getInstance().get(LOGIN, params.build(), new JsonCallback<LoginResponseEntity>() {
            @Override
            public void onData(LoginResponseEntity result) {
                outcomes.add(result);
            }

            @Override
            public void onError(String error) {
                outcomes.add(error);
            }
        });
        // Returns as soon as either callback fires; AppTestBase.await fails the test after 15 s.
        await(() -> !outcomes.isEmpty());
        return outcomes.get(0) instanceof LoginResponseEntity ? (LoginResponseEntity) outcomes.get(0) : null;
    }

    @Test
    public void code200ReachesOnData() {
        LoginResponseEntity guest = login("", 0, "device-a", "");
        assertNotNull(guest);
        // A guest login with an empty token and an empty openid must return a non-empty jwt.
        assertTrue(guest.getData().getJwt().length() > 0);
    }

    @Test
    public void code20007ReachesOnErrorAsTheCode() {
        // Two accounts are made: device-a's guest token is linked to openid-x, and device-b's
        // guest becomes an account on openid-y. The last call sends openid-x again with device-b's
        // new token. Because login clears the list, outcomes.get(0) is that call's answer, and the
        // test expects it as the bare code string in onError.
        String a = login("", 0, "device-a", "").getData().getJwt();
        login(a, 1, "device-a", "openid-x");
        String b = login("", 0, "device-b", "").getData().getJwt();
        String bSocial = login(b, 1, "device-b", "openid-y").getData().getJwt();
        login(bSocial, 1, "device-b", "openid-x");
        assertEquals("20007", outcomes.get(0));
    }

    @Test
    public void otherCodeReachesOnErrorWithItsMessage() {
        String token = login("", 0, "device-a", "").getData().getJwt();
        install(token);
        outcomes.clear();
        RequestParams params = new RequestParams();
        // chapter 4 of book 1 is paid and a new user has no coins
        params.put("book_id", 1).put("chapter_id", 1004);
        HttpManager.getInstance().get("https://api.sample.example/book/content/consume", params.build(),
                new JsonCallback<ChapterContentEntity>() {
                    @Override
                    public void onData(ChapterContentEntity result) {
                        outcomes.add(result);
                    }

                    @Override
                    public void onError(String error) {
                        outcomes.add(error);
                    }
                });
        await(() -> !outcomes.isEmpty());
        // The check is that the server's message text reaches onError, not a numeric code.
        assertTrue(outcomes.get(0) instanceof String);
        assertTrue(((String) outcomes.get(0)).contains("coins"));
    }

    @Test
    public void bodyThatDoesNotParseReachesOnError() {
        install("");
        outcomes.clear();
        final boolean[] answered = {false};
        // An image URL answers with a body that is not JSON. StringCallback takes the body raw, so
        // the test can pass it to a JsonCallback by hand.
        HttpManager.getInstance().get("http://res.images.example/img/cover-1.png", new RequestParams().build(),
                new StringCallback() {
                    @Override
                    public void onSuccess(String string) {
                        answered[0] = true;
                        new JsonCallback<LoginResponseEntity>() {
                            @Override
                            public void onData(LoginResponseEntity result) {
                                outcomes.add(result);
                            }

                            @Override
                            public void onError(String error) {
                                outcomes.add(error);
                            }
                        }.onSuccess(string);
                    }

                    @Override
                    public void onError(String string) {
                        // If the request itself fails, outcomes stays empty and the size assertion
                        // fails.
                        answered[0] = true;
                    }
                });
        await(() -> answered[0]);
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0) instanceof String);
    }
}
