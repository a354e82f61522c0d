/*
 * Keeps game download tasks as PlatformDownInfo rows and moves each through its btnStatus values.
 * down starts an xUtils GET that resumes into the APK file; DownloadCallback moves the row to
 * downloading, downloaded or failed, while pause, delete, install and isInstall change it
 * otherwise. Each state change goes through changed, which saves the row, posts it to the
 * DownloadObserver list on the main thread and recounts waiting plus downloading rows for
 * DownloadnumObserver. The tasks map holds the live request per game id, and callbacks check it so
 * a cancelled or replaced request cannot change the row. The unread-count methods count matching
 * rows in local tables and post the number the same way.
 */
package manager;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.ixtalor.hw.bean.AtMeBean;
import com.ixtalor.hw.bean.NoticeActiveBean;
import com.ixtalor.hw.bean.OrderNoticeBean;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.SettingInfo;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.CacheFileUtil;

import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 游戏下载服务（单例）：下载任务存在本地库（PlatformDownInfo），状态 btnStatus：
 * 0 未下载，1 等待，2 下载中，3 已下载待安装，4 失败，5 已安装，6 暂停。
 * 状态变化在主线程通知 DownloadObserver，下载中的任务数通知 DownloadnumObserver；
 * 另负责消息中心各类未读数（本地库中未读的行数）。
 */
public class DownloadManager extends Service {
    private static final String TAG = "DownloadManager";
    /**
     * Set by whichever runs first, getInstance or onCreate; later calls keep that object. An
     * instance made by getInstance is created with new, not by the system.
     */
    private static DownloadManager instance;

    /**
     * Lets runOnMain move observer calls onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Live request per platform_game_id, at most one per id because down cancels an earlier one
     * first; callbacks compare their own cancelable with this entry to tell whether they are still
     * current.
     */
    private final Map<Integer, Callback.Cancelable> tasks = new HashMap<>();
    /**
     * The observer lists are not synchronized; each notification loops over a copy, so an observer
     * may unregister itself while being called.
     */
    private final List<DownloadObserver> observers = new ArrayList<>();
    private final List<DownloadnumObserver> numObservers = new ArrayList<>();
    private final List<NoticenumObserver> noticenumObservers = new ArrayList<>();
    private final List<ActivenumObserver> activenumObservers = new ArrayList<>();
    private final List<OrdernumObserver> ordernumObservers = new ArrayList<>();
    private final List<AtmenumObserver> atmenumObservers = new ArrayList<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /*************************** 下载任务 ***************************/

    /**
     * 开始（或继续）下载 info.down_url，保存为 getApkFile(platform_game_id)
     */
    public void down(final PlatformDownInfo info) {
        final int id = info.platform_game_id;
        // A repeat call for the same game restarts the request instead of running two at once.
        cancelTask(id);
        // Without a URL the task is saved as failed (4) and no request is made.
        if (TextUtils.isEmpty(info.down_url)) {
            info.btnStatus = 4;
            changed(info);
            return;
        }
        info.btnStatus = 1;
        // down_time is set only on the first start, so a resumed task keeps its place in lists
        // sorted by down_time.
        if (info.down_time == 0) {
            info.down_time = System.currentTimeMillis();
        }
        changed(info);

        RequestParams params = new RequestParams(info.down_url);
        // Auto-resume continues a partly written file; with auto-rename off, the file stays at
        // exactly getApkFile(id), which install and isInstall look for.
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setCancelFast(true);
        params.setSaveFilePath(getApkFile(String.valueOf(id)).getAbsolutePath());
        DownloadCallback callback = new DownloadCallback(info);
        // The same cancelable goes into the callback and into tasks; the callback's progress and
        // error events count only while tasks still maps the id to it.
        callback.cancelable = x.http().get(params, callback);
        tasks.put(id, callback.cancelable);
    }

    /**
     * 下载管理页的开始/继续
     */
    public void StartDownLoad(PlatformDownInfo info, android.app.Activity activity) {
        down(info);
    }

    /**
     * 暂停
     */
    public void pause(PlatformDownInfo info) {
        // Cancels the request but keeps the partial file, so a later down resumes from it; status
        // 6 is paused.
        cancelTask(info.platform_game_id);
        info.btnStatus = 6;
        changed(info);
    }

    /**
     * 只停止下载（随后删除）
     */
    public void pause2(PlatformDownInfo info) {
        // Unlike pause, the status is left as it is and nothing is saved or announced; only the
        // request stops.
        cancelTask(info.platform_game_id);
    }

    /**
     * 删除任务、安装包和本地记录
     */
    public void delete(PlatformDownInfo info) {
        if (info == null) {
            return;
        }
        cancelTask(info.platform_game_id);
        // Both the APK and the temp file are removed; File.delete just returns false for a file
        // that is absent.
        getApkFile(String.valueOf(info.platform_game_id)).delete();
        getApkFile1(String.valueOf(info.platform_game_id)).delete();
        try {
            DbUtils.getDB().deleteById(PlatformDownInfo.class, info.platform_game_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row is already gone, so the in-memory info is reset to not downloaded (0) and
        // announced with notifyState, not changed, which would save it again.
        info.btnStatus = 0;
        info.progress = 0;
        info.down_time = 0;
        notifyState(info);
        getNum();
    }

    public void install(PlatformDownInfo info) {
        File apk = getApkFile(String.valueOf(info.platform_game_id));
        // A missing APK, e.g. one deleted after install, marks the task failed (4).
        if (apk.exists()) {
            Utils.installApp(x.app(), apk);
        } else {
            info.btnStatus = 4;
            changed(info);
        }
    }

    public void open(PlatformDownInfo info) {
        // The launch intent is null when packname is empty or the package cannot be launched;
        // isInstall then rechecks and may change the status.
        Intent intent = TextUtils.isEmpty(info.packname) ? null
                : x.app().getPackageManager().getLaunchIntentForPackage(info.packname);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            x.app().startActivity(intent);
        } else {
            isInstall(info);
        }
    }

    /**
     * 重新核对安装状态：已下载的游戏装上了 → 5（按设置删除安装包）；已安装的被卸载 → 3 或 0
     */
    public void isInstall(PlatformDownInfo info) {
        // Only statuses 3 and 5 are touched. E.g. status 3 with the package now present becomes 5,
        // and the APK is deleted if the delete setting is 1; status 5 with the package gone
        // becomes 3 if the APK still exists, else 0.
        if (info == null) {
            return;
        }
        boolean installed = Utils.isInstall(x.app(), info.packname);
        File apk = getApkFile(String.valueOf(info.platform_game_id));
        int status = info.btnStatus;
        if (status == 3 && installed) {
            status = 5;
            SettingInfo setting = Utils.getSettingBean();
            if (setting != null && setting.delete == 1) {
                apk.delete();
            }
        } else if (status == 5 && !installed) {
            status = apk.exists() ? 3 : 0;
        }
        // Saves and notifies only when the status actually changed.
        if (status != info.btnStatus) {
            info.btnStatus = status;
            changed(info);
        }
    }

    public File getApkFile(String id) {
        return CacheFileUtil.getApkFile(id);
    }

    /**
     * 下载中的临时文件
     */
    public File getApkFile1(String id) {
        return CacheFileUtil.getApkTempFile(id);
    }

    /**
     * 下载管理列表（开始过下载的任务，新的在前）
     */
    public List<PlatformDownInfo> getDownLoadList() {
        // Rows whose Status column is not 0, newest down_time first.
        return find(WhereBuilder.b("Status", "!=", 0));
    }

    /**
     * 下载中的任务
     */
    public static List<PlatformDownInfo> getDownloadingAppList() {
        return find(WhereBuilder.b("Status", "=", 2));
    }

    /**
     * 等待下载的任务
     */
    public static List<PlatformDownInfo> getDownloadingAppListWait() {
        return find(WhereBuilder.b("Status", "=", 1));
    }

    /**
     * A database error is printed and gives an empty list, so callers never get null.
     */
    private static List<PlatformDownInfo> find(WhereBuilder where) {
        List<PlatformDownInfo> list = null;
        try {
            list = DbUtils.getDB().selector(PlatformDownInfo.class).where(where)
                    .orderBy("down_time", true).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<PlatformDownInfo>() : list;
    }

    /**
     * 等待和下载中的任务数，同时通知 DownloadnumObserver
     */
    public int getNum() {
        // Downloading (2) plus waiting (1) rows, e.g. 2 + 3 = 5; the query runs on the calling
        // thread, and only the observer calls go to the main thread.
        final int num = getDownloadingAppList().size() + getDownloadingAppListWait().size();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadnumObserver o : new ArrayList<>(numObservers)) {
                    o.onDownloadnumChanged(num);
                }
            }
        });
        return num;
    }

    private void cancelTask(int id) {
        // Removing the entry before cancelling makes the old callback's later events find it no
        // longer current and do nothing.
        Callback.Cancelable task = tasks.remove(id);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 保存状态并通知
     */
    private void changed(PlatformDownInfo info) {
        // Saving comes first because getNum counts rows in the database, so the count matches the
        // new status.
        save(info);
        notifyState(info);
        getNum();
    }

    private void save(PlatformDownInfo info) {
        try {
            DbUtils.getDB().saveOrUpdate(info);
        } catch (Exception e) {
            // A failed save is only logged; observers are still notified with the in-memory state.
            LogUtils.e(TAG, "保存下载记录失败：" + e.getMessage());
        }
    }

    private void notifyState(final PlatformDownInfo info) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (DownloadObserver o : new ArrayList<>(observers)) {
                    o.onDownloadStateChanged(DownloadManager.this, info);
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the observers run at once, in order with the caller; from other
        // threads the work is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * One per request; it changes the same info object the caller passed to down, so its updates
     * are visible through that object too.
     */
    private class DownloadCallback implements Callback.ProgressCallback<File> {
        private final PlatformDownInfo info;
        Callback.Cancelable cancelable;
        /**
         * lastTime 0 means no speed sample has been taken yet.
         */
        private long lastTime;
        private long lastProgress;

        DownloadCallback(PlatformDownInfo info) {
            this.info = info;
            this.lastProgress = info.progress;
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Skips non-download progress and events from a request that was cancelled or
            // replaced.
            if (!isDownloading || tasks.get(info.platform_game_id) != cancelable) {
                return;
            }
            long now = System.currentTimeMillis();
            // Speed is resampled at most once a second from the bytes since the last sample; e.g.
            // samples of 1,000,000 and 1,500,000 one second apart give getSpent(1000000, 1500000).
            // The first sample only reports 0kb/s.
            if (now - lastTime >= 1000) {
                info.spent = lastTime == 0 ? "0kb/s" : Utils.getSpent(lastProgress, current);
                lastTime = now;
                lastProgress = current;
            }
            // Each event saves and notifies, but the count is recomputed only on the first move
            // into 2, since later events do not change it.
            int old = info.btnStatus;
            info.btnStatus = 2;
            info.progress = current;
            info.zsize = total;
            save(info);
            notifyState(info);
            if (old != 2) {
                getNum();
            }
        }

        @Override
        public void onSuccess(File result) {
            info.btnStatus = 3;
            // Sizes come from the finished file, not from the last progress event.
            info.progress = result.length();
            info.zsize = result.length();
            // Reads the package name from the APK so isInstall and open can find the app; a file
            // that is not a readable APK leaves packname unchanged.
            PackageInfo pkg = x.app().getPackageManager().getPackageArchiveInfo(result.getAbsolutePath(), 0);
            if (pkg != null) {
                info.packname = pkg.packageName;
            }
            tasks.remove(info.platform_game_id);
            changed(info);
            SettingInfo setting = Utils.getSettingBean();
            // Auto-install runs only when the tan setting is 1, after the row is saved as 3.
            if (setting != null && setting.tan == 1) {
                install(info);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtils.e(TAG, "下载失败：" + ex);
            // Errors from a replaced or cancelled request are only logged and leave the row alone.
            if (tasks.get(info.platform_game_id) != cancelable) {
                return;
            }
            tasks.remove(info.platform_game_id);
            info.btnStatus = 4;
            changed(info);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Clears the entry only if it still belongs to this request, so a newer request for
            // the same id stays tracked.
            if (tasks.get(info.platform_game_id) == cancelable) {
                tasks.remove(info.platform_game_id);
            }
        }
    }

    /*************************** 消息未读数 ***************************/

    public int getNoticeNum() {
        // Notices are rows of type 0 with status 0; getActiveNum counts type 1 in the same table.
        final int num = count(NoticeActiveBean.class, WhereBuilder.b("type", "=", 0).and("status", "=", 0));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (NoticenumObserver o : new ArrayList<>(noticenumObservers)) {
                    o.onNoticenumChanged(num);
                }
            }
        });
        return num;
    }

    public int getActiveNum() {
        final int num = count(NoticeActiveBean.class, WhereBuilder.b("type", "=", 1).and("status", "=", 0));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ActivenumObserver o : new ArrayList<>(activenumObservers)) {
                    o.onActivenumChanged(num);
                }
            }
        });
        return num;
    }

    public int getOrderNum() {
        // Order notices count rows of type 3 whose is_read is 0.
        final int num = count(OrderNoticeBean.class, WhereBuilder.b("type", "=", 3).and("is_read", "=", 0));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (OrdernumObserver o : new ArrayList<>(ordernumObservers)) {
                    o.onOrdernumChanged(num);
                }
            }
        });
        return num;
    }

    public int getAtmeNum() {
        final int num = count(AtMeBean.class, WhereBuilder.b("status", "=", 0));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (AtmenumObserver o : new ArrayList<>(atmenumObservers)) {
                    o.onAtmenumChanged(num);
                }
            }
        });
        return num;
    }

    /**
     * A failed query gives 0, so a badge shows nothing rather than an error reaching the caller.
     */
    private static int count(Class<?> table, WhereBuilder where) {
        try {
            return (int) DbUtils.getDB().selector(table).where(where).count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /*************************** 观察者 ***************************/

    public void addObserver(DownloadObserver observer) {
        // Duplicate registration is ignored, so an observer gets one call per event; removal
        // matches by equals.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(DownloadObserver observer) {
        observers.remove(observer);
    }

    public void addnumObserver(DownloadnumObserver observer) {
        if (!numObservers.contains(observer)) {
            numObservers.add(observer);
        }
    }

    public void deletenumObserver(DownloadnumObserver observer) {
        numObservers.remove(observer);
    }

    public void addNoticenumObserver(NoticenumObserver observer) {
        if (!noticenumObservers.contains(observer)) {
            noticenumObservers.add(observer);
        }
    }

    public void deleteNoticenumObserver(NoticenumObserver observer) {
        noticenumObservers.remove(observer);
    }

    public void addActivenumObserver(ActivenumObserver observer) {
        if (!activenumObservers.contains(observer)) {
            activenumObservers.add(observer);
        }
    }

    public void deleteActivenumObserver(ActivenumObserver observer) {
        activenumObservers.remove(observer);
    }

    public void addOrdernumObserver(OrdernumObserver observer) {
        if (!ordernumObservers.contains(observer)) {
            ordernumObservers.add(observer);
        }
    }

    public void deleteOrdernumObserver(OrdernumObserver observer) {
        ordernumObservers.remove(observer);
    }

    public void addAtmenumObserver(AtmenumObserver observer) {
        if (!atmenumObservers.contains(observer)) {
            atmenumObservers.add(observer);
        }
    }

    public void deleteAtmenumObserver(AtmenumObserver observer) {
        atmenumObservers.remove(observer);
    }
}
