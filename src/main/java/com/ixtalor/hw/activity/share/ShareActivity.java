/*
 * Shows a share sheet for the item passed in the launching intent. Each button first reports a
 * tracking point carrying the item's uid and token. It then hands the item to ShareHelper for one
 * share platform, copies its link to the clipboard, or closes the screen. When the extra is
 * absent, reporting, sharing and copying are skipped, but cancel still closes.
 */
package com.ixtalor.hw.activity.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import base.BaseActivity;
import app.http.ApiRequests;
import app.share.ShapeBean;
import app.share.ShareHelper;
import app.util.ToastUtil;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixtalor.hw.R;

import databinding.ActivityShareBinding;

import org.xutils.x;

public class ShareActivity extends BaseActivity<ActivityShareBinding> {

    /**
     * Read once in initData from the "SHAPE_BEAN" extra; null when the intent lacks it, which
     * every handler checks.
     */
    private ShapeBean shareBean;

    /**
     * 复制邀请链接
     */
    private void copyLink() {
        if (shareBean != null) {
            // The clipboard service comes from the xUtils application context rather than this
            // activity.
            ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(shareBean.getShapeUrl());
            ToastUtil.show2("复制成功");
        }
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToWeixinCircle(View view) {
        // The report is sent before sharing starts and does not wait for the share to succeed.
        if (shareBean != null) ApiRequests.reportPoint("HUIWAN_GAME_RECOMMEND_INVITE_INVITENOW_WECHAT", "232", shareBean.getUid(), shareBean.getToken());
        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * 分享到微信
     */
    private void shareToWeixin(View view) {
        if (shareBean != null) ApiRequests.reportPoint("HUIWAN_GAME_RECOMMEND_INVITE_INVITENOW_WECHAT", "232", shareBean.getUid(), shareBean.getToken());
        shareTo(SHARE_MEDIA.WEIXIN);
    }

    /**
     * 分享到QQ
     */
    private void shareToQq(View view) {
        if (shareBean != null) ApiRequests.reportPoint("HUIWAN_GAME_RECOMMEND_INVITE_INVITENOW_QQ", "234", shareBean.getUid(), shareBean.getToken());
        shareTo(SHARE_MEDIA.QQ);
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQzone(View view) {
        if (shareBean != null) ApiRequests.reportPoint("HUIWAN_GAME_RECOMMEND_INVITE_INVITENOW_QQ", "235", shareBean.getUid(), shareBean.getToken());
        shareTo(SHARE_MEDIA.QZONE);
    }

    private void onCopyLinkClick(View view) {
        if (shareBean != null) ApiRequests.reportPoint("HUIWAN_GAME_RECOMMEND_INVITE_INVITENOW_COPYLINK", "236", shareBean.getUid(), shareBean.getToken());
        copyLink();
    }

    private void onCancelShareClick(View view) {
        if (shareBean != null) ApiRequests.reportPoint("HUIWAN_GAME_RECOMMEND_INVITE_INVITENOW_CANCELSHARE", "237", shareBean.getUid(), shareBean.getToken());
        // Finishes even when shareBean is null, so cancel always closes the screen.
        finish();
    }

    /**
     * 分享到指定平台
     */
    private void shareTo(SHARE_MEDIA share_media) {
        // Sharing is skipped with no message when there is no item.
        if (shareBean != null) {
            ShareHelper.getInstance().share2(this, shareBean, share_media);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {
        // The cast requires the extra to be a ShapeBean; any other serializable type throws
        // ClassCastException.
        shareBean = (ShapeBean) getIntent().getSerializableExtra("SHAPE_BEAN");
    }

    @Override
    protected void initView() {
        // 分享到微信朋友圈
        binding.btnWeixinCircle.setOnClickListener(view -> shareToWeixinCircle(view));
        // 分享到微信好友
        binding.btnWeixin.setOnClickListener(view -> shareToWeixin(view));
        // 分享到qq
        binding.btnQq.setOnClickListener(view -> shareToQq(view));
        // 分享到qq空间
        binding.btnQzone.setOnClickListener(view -> shareToQzone(view));
        // 复制链接
        binding.btnCopyLink.setOnClickListener(view -> onCopyLinkClick(view));
        // 暂不分享
        binding.btnCancel.setOnClickListener(view -> onCancelShareClick(view));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK after the base handling so it can complete the
        // share it started.
        UMShareAPI.get(ShareActivity.this).onActivityResult(requestCode, resultCode, data);
    }

}
