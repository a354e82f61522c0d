/*
 * Shares a ShapeBean through the Umeng ShareAction API. share2 builds a web link with a title,
 * thumbnail and description, then starts the share with this singleton as the callback. The Umeng
 * callbacks show a toast and drop the held Activity, while the ResultListener methods only log the
 * outcome of an HTTP result.
 */
package app.share;

import app.http.ResultListener;

import app.util.Logger;
import app.util.ToastUtil;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper implements UMShareListener, ResultListener {
    /**
     * The field is volatile and checked again inside the lock, so two threads that both pass the
     * first null check still create only one instance.
     */
    private static volatile ShareHelper instance;
    private ShapeBean shapeBean;
    /**
     * Held from share2 until onResult, onError or onCancel clears it.
     */
    private Activity activity;

    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    public void share2(Activity activity, ShapeBean shapeBean, SHARE_MEDIA shareMedia) {
        this.shapeBean = shapeBean;
        this.activity=activity;
        // getIconUrl turns an empty icon into the default image before UMImage gets it.
        UMImage image = new UMImage(activity, shapeBean.getIconUrl());//网络图片
        UMWeb web = new UMWeb(shapeBean.getShapeUrl());
        web.setTitle(shapeBean.getGameName());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shapeBean.getFeatures());//描述
        // The callback is the shared instance, so calling share2 again before the first share
        // finishes overwrites shapeBean and activity.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(this)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity = null;
        ToastUtil.show2("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        activity = null;
        ToastUtil.show2("分享失败"+t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity = null;
    }

    @Override
    public void handleSuccess(String tag, String t) {
        Logger.debug("ShareHelper","分享成功回调成功");
    }

    @Override
    public void handleFailure(String tag, String msg) {
        Logger.debug("ShareHelper","分享成功回调失败,msg:"+msg);
    }

    @Override
    public void handleError(String tag, String errMsg) {
        Logger.debug("ShareHelper","分享成功回调出错,msg:"+errMsg);
    }
}
