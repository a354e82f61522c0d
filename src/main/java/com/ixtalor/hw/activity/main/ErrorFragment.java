/*
 * Backs the error screen's retry button. A tap checks connectivity before asking for a reload, and
 * the refresh event it posts is handled by MainActivity, which hides the error layout, and by
 * WebViewFragment, which reloads the page.
 */
package com.ixtalor.hw.activity.main;

import android.view.View;

import com.ixtalor.hw.R;

import app.base.BaseFragment;
import app.util.NetworkUtil;
import app.util.ToastUtil;
import databinding.FragmentErrorBinding;
import event.notice.NoticeCenter;

/**
 * 所在包名：com.ixtalor.hw.activity.main
 */
public class ErrorFragment extends BaseFragment<FragmentErrorBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_error;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.retryButton.setOnClickListener(ErrorFragment::checkNetworkAndRefresh);
    }

    private static void checkNetworkAndRefresh(View v) {
        int networkType = NetworkUtil.getNetworkType();
        // Network type 0 is the no-network case, so only the toast is shown and no refresh is
        // posted.
        if(networkType == 0) {
            ToastUtil.show2("当前无网络，请开启网络后重试");
        } else {
            NoticeCenter.getInstance().post(NoticeCenter.Event.onWebViewRefresh);
        }
    }
}
