/*
 * Mutable state of one app download: URL, id, package, save path, progress, size, state and a task
 * Runnable, plus an xUtils Cancelable handle kept through its getter and setter.
 */
package com.ixtalor.hw.bean;

import org.xutils.common.Callback;

/**
 * 下载信息
 */

public class DownloadInfo {
    public String downloadUrl;//下载地址
    public int id;//主要的唯一id,用于表明下载的app是哪一个
    public String packageName;
    public String savePath;//保存路径
    public long progress;//进度
    public long size;//文件大小
    public int state;//下载状态
    public Runnable task;
    private Callback.Cancelable cancelable;

    public Callback.Cancelable getCancelable() {
        return cancelable;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }
}
