/*
 * Signs the user in with Facebook or Google, then hands the provider's user id, display name and
 * avatar URL to the presenter for a server login. For Facebook, a click creates a CallbackManager
 * and registers a callback. onActivityResult forwards the SDK's result to that manager, and on
 * success a Graph "me" request fetches the profile before login(2, ...) runs. For Google, a click
 * launches the sign-in intent under RC_SIGN_IN, and onActivityResult passes the result through
 * handleSignInResult and updateUI to login(1, ...). The presenter answers through responseSuccess,
 * which saves the login data, posts a LoginEvent and closes the page, or through responseFail.
 */
package com.brimero.chinacomic.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.SocialLoginBindingBase;
import com.brimero.chinacomic.event.LoginEvent;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.presenter.LoginPresenter;
import com.brimero.chinacomic.util.UserUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.util.DisplayUtils;
import brimero.baselibrary.util.LogUtils;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity<LoginPresenter, BaseView> implements View.OnClickListener, BaseView<LoginResponseEntity> {
    /**
     * Request code that tags the Google sign-in intent so onActivityResult can tell its result
     * apart; Facebook results are routed through callbackManager instead.
     */
    private static final int RC_SIGN_IN = 1;
    private SocialLoginBindingBase binding;
    /**
     * Built in initData by initGoogleSignInOptions; googleSignIn and signOut both use it, so they
     * depend on initData having run.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Stays null until the first Facebook click, which is why onActivityResult checks it before
     * forwarding.
     */
    private CallbackManager callbackManager;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.rlFacebook.setOnClickListener(this);
        binding.rlOtherLogin.setOnClickListener(this);
       binding.rlGoogle.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initGoogleSignInOptions();
        setBackground();
    }

    /**
     * Scales the background image to the full screen width while keeping its aspect ratio, height
     * = screen width × (bitmap height / bitmap width); a 750×500 bitmap on a 1080-pixel-wide
     * screen gives mRate 0.667 and a 1080×720 view.
     */
    private void setBackground() {
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.login_bg);
        int width = mBitmap.getWidth();
        // The float casts matter: integer division would give 0 for any image wider than it is
        // tall, collapsing the view's height to zero.
        float mRate = (float) mBitmap.getHeight() / (float) width;
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams
                (DisplayUtils.getScreenWidth(mContext),
                        (int) (DisplayUtils.getScreenWidth(mContext) * mRate));
        binding.ivBackground.setLayoutParams(backgroundParams);
        binding.ivBackground.setImageBitmap(mBitmap);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initGoogleSignInOptions() {
// Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
// Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_facebook:
                facebookSignIn();
                break;
            case R.id.rl_google:
                googleSignIn();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Each click creates a fresh CallbackManager and registers the callback on the shared
     * LoginManager before starting the login; the outcome reaches the callback only after
     * onActivityResult forwards the activity result to this manager.
     */
    private void facebookSignIn() {
        //facebook快速登录
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                getFacebookUserInfo(accessToken);
            }

            @Override
            public void onCancel() {
                LogUtils.d("TAG", "FacebookException Cancel");

            }

            @Override
            public void onError(FacebookException exception) {
                LogUtils.d("TAG", "FacebookException" + exception.getMessage());
            }
        });
        // Only public_profile is requested, so fields that need other permissions may be missing
        // from the Graph response; optString then returns an empty string rather than throwing.
        LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("public_profile"));
    }

    /**
     * Runs the Graph "me" request for the token's owner asynchronously; when a JSON body comes
     * back it logs in with type 2 using id, name and picture URL, while gender, email and locale
     * are read but not passed on.
     */
    private void getFacebookUserInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (null != object) {
                    String id = object.optString("id");
                    String name = object.optString("name");
                    String gender = object.optString("gender");
                    String email = object.optString("email");
                    JSONObject pictureObject = object.optJSONObject("picture");
                    JSONObject dataObject = pictureObject.optJSONObject("data");
                    // The avatar URL is nested at picture.data.url in the Graph response.
                    String url = dataObject.optString("url");
                    String locale = object.optString("locale");
                    login(2, id, name, url);
                }
            }
        });
        Bundle parameters = new Bundle();
        // The fields parameter selects which profile fields the request returns; without it only
        // the default fields come back.
        parameters.putString("fields",
                "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Opens the Google account chooser; its result returns to onActivityResult tagged with
     * RC_SIGN_IN.
     */
    private void googleSignIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook manager sees every activity result first and picks out its own; a Google
        // result still falls through to the RC_SIGN_IN check below.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent()
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled; that path calls
     * updateUI(null), which does nothing, so the page stays open with no message.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully
            updateUI(account);
        } catch (ApiException e) {
            updateUI(null);
        }
    }

    /**
     * Logs in with type 1 using the account's id, display name and photo URL, the URL being an
     * empty string when the account has no photo; family name, given name and email are read but
     * unused.
     */
    private void updateUI(GoogleSignInAccount account) {
        if (account != null) {
            String displayName = account.getDisplayName();
            String email = account.getEmail();
            String familyName = account.getFamilyName();
            String givenName = account.getGivenName();
            String id = account.getId();
            Uri photoUrl = account.getPhotoUrl();
            String url = "";
            if (photoUrl != null) {
                url = photoUrl.toString();
            }
            login(1, id, displayName, url);
        }
    }

    /**
     * Login type 1 means Google and 2 means Facebook; the device id from UserUtils goes to the
     * presenter along with the provider data, and the answer arrives in responseSuccess or
     * responseFail.
     */
    private void login(int loginType, String id, String displayName, String url) {
        String deviceId = UserUtils.getDeviceId();
        presenter.login(loginType, deviceId, id, displayName, url);
    }

    @Override
    protected void onDestroy() {
        // Signing out clears the client's signed-in account, so the next Google sign-in starts
        // from the account chooser again.
        signOut();
        super.onDestroy();
    }

    private void signOut() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    @Override
    public void responseSuccess(LoginResponseEntity responseEntity) {
        // A response without data is ignored and the page stays open.
        if (responseEntity == null || responseEntity.getData() == null) {
            return;
        }
        UserUtils.saveLoginData(responseEntity);
        // MineFragment updates its header from UserUtils when it receives this event, so
        // saveLoginData has to run first.
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void responseFail(String failStatus) {
        // Only status "20007" gives feedback, a toast from account_bounded_hint; every other
        // failure is silent.
        if (TextUtils.equals("20007", failStatus)) {
            toast(R.string.account_bounded_hint);
        }
    }
}
