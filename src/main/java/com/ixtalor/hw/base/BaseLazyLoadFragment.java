/*
 * Fragment base that delays data loading until the page is visible: onCreateView inflates
 * getLayout, binds views with ButterKnife, runs initView and initListener, then a global layout
 * listener calls initData when the visible hint is true. isAlreadyInvokedLazyLoad limits initData
 * to once per visible period.
 */
package com.ixtalor.hw.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.ixtalor.hw.callback.UiInterfaceFm;

/**
 * 描述:         懒加载基类,在用户真正可见的时候再执行加载
 */
public abstract class BaseLazyLoadFragment extends Fragment implements UiInterfaceFm {
    public Activity mActivity;
    private Boolean isAlreadyInvokedLazyLoad =false;
    private View mView;
    private static String TAG = BaseLazyLoadFragment.class.getSimpleName();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Clearing the flag on hide makes initData run again on the next layout pass after the
            // page becomes visible.
            isAlreadyInvokedLazyLoad = false;
        }
    }

    // 页面对用户可见后加载数据
    protected abstract void initData();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayout(),container,false);
        ButterKnife.bind(this, mView);
        initView(mView);
        initListener();
        // The listener is never removed, so it fires on every layout pass; the flag check stops
        // repeated initData calls.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                if (getUserVisibleHint() && !isAlreadyInvokedLazyLoad) {
                    initData();
                    isAlreadyInvokedLazyLoad = true;
                }
            }
        });
        return mView;
    }
}
