/*
 * Acts as a process-wide event bus. One lazily created instance keeps a set of observers, and post
 * hands an Event with its arguments to each one in turn, synchronously on the calling thread.
 * register takes a LifecycleOwner but keeps it only when it also implements Observer, so other
 * owners are silently ignored.
 */
package event.notice;

import android.arch.lifecycle.LifecycleOwner;

import app.util.Logger;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class NoticeCenter {
    private static NoticeCenter instance;
    /**
     * A copy-on-write set lets observers register or unregister from inside onNotice without
     * disturbing a post in progress. Adding the same observer twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Observer> observers = new CopyOnWriteArraySet<>();

    public enum Event {
        onProgressChanged,
        onSplashFinsh,
        onWebViewError,
        onWebViewRefresh,
        onWebViewBack,
        onDownload,
        onActivityResult,
        onProgress,
        onMultiWindowModeChanged
    }

    public interface Observer {
        void onNotice(Event event, Object... args);
    }

    public static NoticeCenter getInstance() {
        NoticeCenter noticeCenter;
        synchronized (NoticeCenter.class) {
            if (instance == null) {
                instance = new NoticeCenter();
            }
            noticeCenter = instance;
        }
        return noticeCenter;
    }

    public void post(Event event, Object... args) {
        Iterator<Observer> it = this.observers.iterator();
        while (it.hasNext()) {
            Observer observer = it.next();
            Logger.debug("MainNotice", "发送通知");
            observer.onNotice(event, args);
        }
    }

    public void unregister(LifecycleOwner observer) {
        this.observers.remove(observer);
        Logger.debug("MainNotice", "onDestroy," + observer.getClass().getName());
    }

    public void register(LifecycleOwner observer) {
        if (observer instanceof Observer) {
            Logger.debug("MainNotice", "onResume," + observer.getClass().getName());
            this.observers.add((Observer) observer);
        }
    }
}
