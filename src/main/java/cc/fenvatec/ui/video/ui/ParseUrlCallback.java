/*
 * Handles the server's answer to an episode parse request made by playEpisode. It acts only while
 * its index still equals the activity's requestIndex, so an answer to an older request changes
 * nothing but the status trim at the end. A reply whose JSON carries code 200 yields the playable
 * url. That url is played locally, with headers and a resume or skip-intro position, or is sent to
 * the selected cast device. Empty data, any other code, or an exception on that path puts the
 * fixed fallback string on the video view instead. Status lines go to prepareView's adapter,
 * mostly deduplicated, and the list is trimmed after every answer.
 */
package cc.fenvatec.ui.video.ui;

import android.util.Log;
import android.view.View;

import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.cms.CmsVodInfo;
import cc.fenvatec.bean.cms.Urlparse;
import cc.fenvatec.dao.VodInfoDao;
import cc.fenvatec.net.IHttpCallBack;
import cc.fenvatec.net.QJHttpResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nesp.android.cling.service.manager.ClingManager;

import java.util.Iterator;
import java.util.Map;

class ParseUrlCallback extends IHttpCallBack<QJHttpResult<Urlparse>> {
    final PlayerActivityJavaPip activity;
    /**
     * Value of requestIndex when playEpisode issued this request; it is compared with the current
     * value when the answer arrives.
     */
    final int index;
    final StickyTitleAdapter.CmsDetailInfo.Url url;
    /**
     * The play list's headers, or an empty map when it had none; they are sent with the url only
     * under the link feature rule below.
     */
    final Map params;
    /**
     * Supplies getLink_features, the url fragments that decide whether the headers are sent.
     */
    final StickyTitleAdapter.CmsDetailInfo.PlayerInfo playerInfo;

    ParseUrlCallback(PlayerActivityJavaPip playerActivity, int index, StickyTitleAdapter.CmsDetailInfo.Url url, Map params, StickyTitleAdapter.CmsDetailInfo.PlayerInfo playerInfo) {
        this.activity = playerActivity;
        this.index = index;
        this.url = url;
        this.params = params;
        this.playerInfo = playerInfo;
    }

    @Override
    public void onSuccess(QJHttpResult<Urlparse> result) {
        // An unsuccessful result only adds result.msg as a status line and leaves playback as it
        // was.
        if (result.isSuccessful()) {
            Urlparse data = result.getData();
            try {
                // Example: quick taps issue indexes 3 then 4. The answer for 3 finds the counter
                // at 4 and is ignored, so only the latest episode plays.
                if (this.index == PlayerActivityJavaPip.getRequestIndex(activity).get()) {
                    // Null data or an empty json string counts as a parse failure. The contains
                    // check adds the failure line at most once, however often it happens.
                    if (data == null || data.json.length() == 0) {
                        if (!activity.prepareView.getmAdapter().getData().contains("解析失败...")) {
                            activity.prepareView.getmAdapter().addData("解析失败...");
                        }
                        activity.mVideoView.setUrl("21312sadsasdfsd");
                        activity.mVideoView.start();
                    } else {
                        // Malformed json makes parseObject throw, and the catch below then reports
                        // result.msg and falls back.
                        JSONObject parseObject = JSON.parseObject(data.json);
                        String string = parseObject.getString("url");
                        // A reply without a code field makes getInteger return null, so intValue
                        // throws and the catch handles it the same way.
                        if (parseObject.getInteger("code").intValue() == 200) {
                            // The success line is posted 500 ms ahead and checked when it runs, so
                            // repeated successes add it only once.
                            activity.prepareView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("PlayerActivityJava", "解析成功" + activity.prepareView.getmAdapter().getData().contains("解析成功..."));
                                    if (!activity.prepareView.getmAdapter().getData().contains("解析成功...")) {
                                        activity.prepareView.getmAdapter().addData("解析成功...");
                                    }
                                }
                            }, 500);
                            // The previous source is released before the new url is set on the
                            // same view.
                            activity.mVideoView.release();
                            boolean isTopAfter = false;
                            // Play locally unless a cast device is selected and casting is on
                            if (ClingManager.getInstance().getSelectedDevice() == null || !PlayerActivityJavaPip.isTp(activity)) {
                                // Headers go only with a non-empty map. With no link features,
                                // every url gets them; otherwise only a url containing at least
                                // one feature does. Example: with features ["abc", "xyz"], the url
                                // ".../xyz/1.mp4" matches "xyz" and gets setUrl(url, headers),
                                // while a url containing neither gets a plain setUrl.
                                if (this.params.size() > 0) {
                                    if (this.playerInfo.getLink_features() == null || this.playerInfo.getLink_features().size() <= 0) {
                                        activity.mVideoView.setUrl(string, this.params);
                                    } else {
                                        boolean matched = false;
                                        Iterator<String> it = this.playerInfo.getLink_features().iterator();
                                        while (true) {
                                            if (it.hasNext()) {
                                                if (string.contains(it.next())) {
                                                    matched = true;
                                                    break;
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                        if (matched) {
                                            activity.mVideoView.setUrl(string, this.params);
                                        } else {
                                            activity.mVideoView.setUrl(string);
                                        }
                                    }
                                } else {
                                    activity.mVideoView.setUrl(string);
                                }
                                // A missing saved position (null or 0) means a fresh start, so the
                                // per-video skip-intro setting saved from the popup applies.
                                // Otherwise playback jumps to the saved position and that setting
                                // is not read.
                                if (PlayerActivityJavaPip.getPlayUrlInfo(activity).currentVoidPosition == null || PlayerActivityJavaPip.getPlayUrlInfo(activity).currentVoidPosition.longValue() == 0) {
                                    // getVodId must hold a numeric id; Long.valueOf throws
                                    // NumberFormatException otherwise, which the catch turns into
                                    // the fallback.
                                    CmsVodInfo findVodName = VodInfoDao.Companion.findById(Long.valueOf(PlayerActivityJavaPip.getVodId(activity)));
                                    // A missing record or a null flag leaves isTopAfter false,
                                    // which also guarantees findVodName is non-null inside the
                                    // branch below.
                                    if (findVodName != null && findVodName.isTopAfterEnable() != null) {
                                        isTopAfter = findVodName.isTopAfterEnable().booleanValue();
                                    }
                                    if (isTopAfter) {
                                        // topTime is kept in seconds, so 90 becomes 90000 before
                                        // skipPositionWhenPlay.
                                        Integer topTimeMillis = findVodName.getTopTime() * 1000;
                                        BaseApplication.showToast("去片头已启用");
                                        activity.mVideoView.skipPositionWhenPlay(Math.toIntExact(topTimeMillis));
                                    }
                                } else {
                                    // Math.toIntExact throws ArithmeticException for a position
                                    // above 2,147,483,647, and the catch turns that into the
                                    // fallback.
                                    activity.mVideoView.skipPositionWhenPlay(Math.toIntExact(PlayerActivityJavaPip.getPlayUrlInfo(activity).currentVoidPosition));
                                }
                                // With isBack true the source is prepared but not started.
                                if (!PlayerActivityJavaPip.isBack(activity)) {
                                    activity.mVideoView.start();
                                }
                                // Posted 700 ms ahead, so it follows the 解析成功... line posted at
                                // 500 ms.
                                activity.prepareView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!activity.prepareView.getmAdapter().getData().contains("开始播放...")) {
                                            activity.prepareView.getmAdapter().addData("开始播放...");
                                        }
                                    }
                                }, 700);
                            } else {
                                // Cast branch: the local view is already released, the cast
                                // controls and the prepare view's cast mode are shown, and the url
                                // goes to the selected device.
                                PlayerActivityJavaPip.getTpControls(activity).setVisibility(View.VISIBLE);
                                activity.prepareView.enterCastMode();
                                // Unlike the other status lines, these two are added on every cast
                                // without a contains check.
                                activity.prepareView.postDelayed(new CastFailedNotifier(activity), 1000);
                                activity.prepareView.postDelayed(new CastingNotifier(activity), 1500);
                                // The device title is getVideoTitle + " - " + the episode name.
                                PlayerActivityJavaPip.getClingPlayControl(activity).playNew(string, PlayerActivityJavaPip.getVideoTitle(activity) + " - " + url.getName(), new CastPlayCallback(activity));
                            }
                        } else {
                            if (!activity.prepareView.getmAdapter().getData().contains("解析失败...")) {
                                activity.prepareView.getmAdapter().addData("解析失败...");
                            }
                            activity.mVideoView.setUrl("21312sadsasdfsd");
                            activity.mVideoView.start();
                        }
                    }

                }
            } catch (Exception exception) {
                exception.getMessage();
                activity.prepareView.getmAdapter().addData(result.msg);
                activity.mVideoView.setUrl("21312sadsasdfsd");
                activity.mVideoView.start();
            }
        } else {
            activity.prepareView.getmAdapter().addData(result.msg);
        }
        // Runs for every answer, stale ones included. At five or more lines the entry at index 1
        // is removed, so index 0 stays and the list shrinks by one; for example, 5 lines become 4.
        if (activity.prepareView.getmAdapter().getData().size() >= 5) {
            activity.prepareView.getmAdapter().remove(1);
        }
    }
}
