/*
 * Runs the app-level requests of the main screen: login, the version check, the collection update
 * status and the upload of a saved crash record. Each of the first three methods builds a
 * RequestParams, sends one request through HttpManager and maps onData and onError onto UpdateView
 * methods. postCrashLog is the exception: it sends nothing when no crash record exists and never
 * reports to the view. VideoPlayUtils clears the crash record only after the upload succeeds.
 */
package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.CollectionUpdateEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.CrashInfoEntity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.bean.VersionUpdateEntity;
import com.brimero.chinacomic.util.VideoPlayUtils;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.view.UpdateView;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;
import brimero.baselibrary.util.LogUtils;

public class MainPresenter extends BasePresenter<UpdateView> {
    /**
     * Instantiates a new Base presenter.
     *
     * @param view 传入需要建立关系的View
     */
    public MainPresenter(UpdateView view) {
        super(view);
    }

    /**
     * 登录
     * @param type
     * @param device
     * @param openId
     * @param nickName
     * @param iconUrl
     */
    public void login(int type, String device, String openId, String nickName, String iconUrl) {
        RequestParams param = new RequestParams();
        // type and device are sent as given, while openId, nickName and iconUrl go out as openid,
        // nick and head_img. The whole LoginResponseEntity is passed to responseSuccess.
        param.put("type", type).put("device", device).put("openid", openId).put("nick", nickName).put("head_img", iconUrl);
        HttpManager.getInstance().get("https://api.mangareader.example/user/login", param.build(), new JsonCallback<LoginResponseEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(LoginResponseEntity loginResponseEntity) {
                view.responseSuccess(loginResponseEntity);
            }
        });
    }

    /**
     * 检查版本信息
     */
    public void checkVersionUpdate() {
        RequestParams param = new RequestParams();
        // An empty parameter set is posted. The result goes to checkVersionUpdateSuccess, and
        // failures share responseFail with the other calls.
        HttpManager.getInstance().post("https://api.mangareader.example/ucenter/version", param.build(), new JsonCallback<VersionUpdateEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(VersionUpdateEntity versionUpdateEntity) {
                view.checkVersionUpdateSuccess(versionUpdateEntity);
            }
        });
    }

    /**
     * 获取更新情况
     */
    public void getUpdateStatus() {
        RequestParams param = new RequestParams();
        // Also posts an empty parameter set, and the result goes to getUpdateStatusSuccess.
        HttpManager.getInstance().post("https://api.mangareader.example/book/collectUpdate", param.build(), new JsonCallback<CollectionUpdateEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(CollectionUpdateEntity collectionUpdateEntity) {
                view.getUpdateStatusSuccess(collectionUpdateEntity);
            }
        });
    }

    /**
     * 发送crash异常日志，成功后清除本地记录
     */
    public void postCrashLog() {
        // When getCrashInfo returns null there is nothing to send, so the method returns without a
        // request and without touching the view.
        CrashInfoEntity crashInfo = VideoPlayUtils.getCrashInfo();
        if (crashInfo != null) {
            RequestParams param = new RequestParams();
            // The episode id is sent as episode_id and the app version as version, along with the
            // book id, device, system version and crash text.
            param.put("book_id", crashInfo.getBookId()).put("episode_id", crashInfo.getEpisodeId()).put("sys_device", crashInfo.getSysDevice())
            .put("sys_version", crashInfo.getSysVersion()).put("content", crashInfo.getContent()).put("version", crashInfo.getAppVersion());
            HttpManager.getInstance().get("https://api.mangareader.example/ucenter/video_bug_log", param.build(), new JsonCallback<CommonResponseEntity>() {
                // Errors are ignored and the record is not cleared, so a later call sends it again
                // as long as getCrashInfo still returns it.
                @Override
                public void onError(String errorCode) {

                }

                @Override
                public void onData(CommonResponseEntity commonResponseEntity) {
                    // The only place the crash record is cleared is here, after a successful
                    // response, followed by a log line.
                    VideoPlayUtils.clearCrashInfo();
                    LogUtils.log("bug log提交成功-----");
                }
            });
        }

    }
}
