/*
 * Drives a video comic's detail screen and its interactions: loading details, episodes and
 * comments, posting comments and likes, collecting, and recording reads and plays. Most instance
 * methods build a RequestParams set, send one call through the shared HttpManager, and route the
 * outcome to the ComicInteractionView. Errors usually go to responseFail and data to a
 * method-specific success callback. The presenter holds no request state, so calls can happen in
 * any order or overlap, each answered through its own callback. Two static overloads send the same
 * read-record and play-record requests to a caller-supplied callback instead of the view. The two
 * log uploads never report to the view.
 */
package com.brimero.chinacomic.presenter.core;

import android.os.Build;

import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicDetailInfoEntity;
import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.CrashInfoEntity;
import com.brimero.chinacomic.bean.VideoComicEpisodeEntity;
import com.brimero.chinacomic.presenter.BookCollector;
import com.brimero.chinacomic.util.VideoPlayUtils;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.view.ComicInteractionView;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.util.LogUtils;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 视频漫画详情Presenter 同时兼顾了漫画的互动问题
 */
public class VideoComicDetailPresenter extends BasePresenter<ComicInteractionView> {

    /**
     * The view given here is the one that every callback below reaches through the inherited view
     * field.
     */
    public VideoComicDetailPresenter(ComicInteractionView view) {
        super(view);
    }

    /**
     * 获取视频漫画详情
     */
    public void getComicDetail(int bookId) {
        RequestParams params = new RequestParams();
        params.put("book_id", bookId);
        // Sent as POST with only book_id. The detail entity goes to the generic responseSuccess
        // rather than to a dedicated view method.
        HttpManager.getInstance().post("https://api.comics.example/book/soundBookInfo", params.build(), new JsonCallback<ComicDetailInfoEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
            }

            @Override
            public void onData(ComicDetailInfoEntity obj) {
                view.responseSuccess(obj);
            }
        });
    }

    /**
     * 获取某一页的章节列表
     */
    public void getEpisodeList(int bookId, int page) {
        RequestParams params = new RequestParams();
        // The page size is fixed at 100 episodes, so callers choose only which page to load.
        params.put("book_id", bookId)
                .put("page", page)
                .put("num", 100);

        HttpManager.getInstance().post("https://api.comics.example/book/soundEpisodeList", params.build(), new JsonCallback<VideoComicEpisodeEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
            }

            @Override
            public void onData(VideoComicEpisodeEntity obj) {
                view.getEpisodeListSuccess(obj);
            }
        });
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(int bookId, int page) {
        RequestParams params = new RequestParams();
        // Comments come 20 per page, which is much smaller than the episode page size above.
        params.put("book_id", bookId)
                .put("page", page)
                .put("num", 20);

        HttpManager.getInstance().post("https://api.comics.example/comment/book_list", params.build(), new JsonCallback<CommentListEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
                // Called after responseFail as well as after success, so the view's refresh or
                // load-more state ends however the request turns out.
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(CommentListEntity obj) {
                view.getCommentListSuccess(obj);
                view.finishRefreshOrLoadMore();
            }
        });
    }

    /**
     * 发表评论
     */
    public void postComment(int bookId, String commentContent) {
        // A top-level book comment: type 1, with 0 for the parent comment, parent user, chapter
        // and comment ids.
        CommentSaveRequest.saveComment(1, 0, 0, bookId, 0, commentContent,
                0, new JsonCallback<CommentResponseEntity>() {
                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(CommentResponseEntity obj) {
                        view.commentSuccess(obj);
                    }
                });
    }

    /**
     * 收藏
     */
    public void collect(int bookId) {
        // Delegates the request to BookCollector and only maps its result onto collectSuccess or
        // responseFail.
        BookCollector.collect(bookId, new JsonCallback<CollectResponseEntity>() {
            @Override
            public void onData(CollectResponseEntity obj) {
                view.collectSuccess(obj);
            }

            @Override
            public void onError(String msg) {
                view.responseFail(msg);
            }
        });
    }

    /**
     * 增加作品人气
     */
    public void increaseBookPopularity(int bookId) {
        RequestParams params = new RequestParams();
        params.put("book_id", bookId);

        // Sent as GET with just book_id. The common response is passed on unchanged to the view's
        // increaseBookPopularity.
        HttpManager.getInstance().get("https://api.comics.example/book/addBookLike", params.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
            }

            @Override
            public void onData(CommonResponseEntity obj) {
                view.increaseBookPopularity(obj);
            }
        });
    }

    /**
     * 发表阅读记录
     */
    public void postReadRecord(int bookId, String bookName, String coverUrl, int chapterId, String chapterName) {
        RequestParams params = new RequestParams();
        // The five values identify the book and the chapter being read. On success,
        // postReadRecordSuccess receives the common response.
        params.put("book_id", bookId)
                .put("book_name", bookName)
                .put("book_name_cn", coverUrl)
                .put("chapter_id", chapterId)
                .put("chapter_name", chapterName);

        HttpManager.getInstance().get("https://api.comics.example/ucenter/lookRecord", params.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
            }

            @Override
            public void onData(CommonResponseEntity obj) {
                view.postReadRecordSuccess(obj);
            }
        });
    }

    /**
     * A static twin of postReadRecord with the same keys and request, usable without a presenter
     * instance. The caller's callback gets the result instead of the view.
     */
    public static void postReadRecord(int bookId, String bookName, String coverUrl, int chapterId, String chapterName, JsonCallback<CommonResponseEntity> jsonCallback) {
        RequestParams params = new RequestParams();
        params.put("book_id", bookId)
                .put("book_name", bookName)
                .put("book_name_cn", coverUrl)
                .put("chapter_id", chapterId)
                .put("chapter_name", chapterName);

        HttpManager.getInstance().get("https://api.comics.example/ucenter/lookRecord", params.build(), jsonCallback);
    }

    /**
     * 评论点赞
     *
     * @param commentId 评论Id
     */
    public void commentAppraise(int commentId) {
        RequestParams params = new RequestParams();
        params.put("comment_id", commentId);

        // Likes a single comment by id via GET. The view hears of success through
        // commentAppraiseSuccess and of failure through responseFail.
        HttpManager.getInstance().get("https://api.comics.example/comment/like", params.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
            }

            @Override
            public void onData(CommonResponseEntity obj) {
                view.commentAppraiseSuccess(obj);
            }
        });
    }

    /**
     * 添加视频播放记录
     */
    public void addVideoPlayRecord(int bookId, int episodeId, String time) {
        RequestParams params = new RequestParams();
        // time is sent unchanged under the key times as a string. No format or range is checked
        // here.
        params.put("book_id", bookId)
                .put("episode_id", episodeId)
                .put("times", time);

        HttpManager.getInstance().get("https://api.comics.example/ucenter/userVideo", params.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
            }

            @Override
            public void onData(CommonResponseEntity obj) {
                view.postPlayRecordSuccess(obj);
            }
        });
    }

    /**
     * A static twin of addVideoPlayRecord that sends the same GET and hands the result to the
     * given callback instead of the view.
     */
    public static void addVideoPlayRecord(int bookId, int episodeId, String time, JsonCallback<CommonResponseEntity> callback) {
        RequestParams params = new RequestParams();
        params.put("book_id", bookId)
                .put("episode_id", episodeId)
                .put("times", time);

        HttpManager.getInstance().get("https://api.comics.example/ucenter/userVideo", params.build(), callback);
    }

    /**
     * 提交视频播放log
     */
    public void postVideoLog(int bookId, int episodeId, String videoSpeed, long currentPosition, String appVersion) {
        RequestParams params = new RequestParams();
        // The device is reported as brand and model joined by a hyphen, so brand X and model Y
        // give "X-Y". times carries the playback position as a long.
        params.put("book_id", bookId)
                .put("episode_id", episodeId)
                .put("sys_device", Build.BRAND + "-" + Build.MODEL)
                .put("sys_version", Build.VERSION.RELEASE)
                .put("speed", videoSpeed)
                .put("times", currentPosition)
                .put("version", appVersion);

        // onError is empty, so a failed upload is dropped without telling the view. Success only
        // writes a debug log line.
        HttpManager.getInstance().post("https://api.comics.example/ucenter/video_log", params.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onData(CommonResponseEntity obj) {
                LogUtils.log("用户log提交成功-----");
            }
        });
    }

    /**
     * bug log提交
     */
    public void postCrashLog() {
        // The crash info comes from what VideoPlayUtils has stored. When nothing is stored, the
        // method returns without sending any request.
        CrashInfoEntity crashInfo = VideoPlayUtils.getCrashInfo();
        if (null != crashInfo) {
            RequestParams params = new RequestParams();
            params.put("book_id", crashInfo.getBookId())
                    .put("episode_id", crashInfo.getEpisodeId())
                    .put("sys_device", crashInfo.getSysDevice())
                    .put("sys_version", crashInfo.getSysVersion())
                    .put("content", crashInfo.getContent())
                    .put("version", crashInfo.getAppVersion());

            // Sent as GET, whereas postVideoLog uses POST.
            HttpManager.getInstance().get("https://api.comics.example/ucenter/video_bug_log", params.build(), new JsonCallback<CommonResponseEntity>() {
                @Override
                public void onError(String msg) {
                }

                @Override
                public void onData(CommonResponseEntity obj) {
                    // The stored crash info is cleared only after the server answers with data. A
                    // failed upload leaves it in place for a later postCrashLog call to send
                    // again.
                    VideoPlayUtils.clearCrashInfo();
                    LogUtils.log("bug log提交成功-----");
                }
            });
        }
    }
}
