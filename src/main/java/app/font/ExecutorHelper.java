package app.font;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.callback.ResultCallback;

class ExecutorHelper {

    /**
     * Helper to create Executor.
     *
     * @return A single-thread ThreadPoolExecutor whose threads run at the given priority
     */
    static ThreadPoolExecutor createThreadPool(String name, int threadPriority, int timeout) {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(name , threadPriority);
        // Core size 0 with an unbounded queue keeps the pool at one thread, so tasks run one at a
        // time in submission order. The thread exits after timeout ms idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
                timeout, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        // allowCoreThreadTimeOut(true) throws IllegalArgumentException unless the timeout is
        // positive.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * @param executor The background executor.
     * @param callable Callable that fetches font result
     * @param callback Result callback
     * @param <T>      Result type
     */
    static <T> void executeWithCallback(Executor executor, Callable<T> callable, ResultCallback<T> callback){
       // The handler is taken when the task is queued. The callback is always posted through it
       // and never runs on the pool thread.
       Handler callerHandler =  MainThreadHandler.getHandler();
       executor.execute(new CallbackRunnable<>(callerHandler, callable, callback));
    }

    /**
     * Run the callable on the executor and block the caller thread until the result arrives or the timeout passes
     *
     * @param executor The background executor.
     * @param callable Callable that fetches font result
     * @param timeoutMillis The amount of time (ms) client can wait for font result, otherwise
     *                      {@link java.lang.InterruptedException} is thrown to unblock the caller thread.
     * @return result of background fetching
     */
    static <T> T runWithTimeout(ExecutorService executor, Callable<T> callable, int timeoutMillis) throws InterruptedException {
        Future<T> future = executor.submit(callable);
        try {
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // A failure inside the callable escapes as an unchecked RuntimeException that wraps
            // the ExecutionException.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            // rethrow
            throw e;
        } catch (TimeoutException e) {
            // A timeout is rethrown as InterruptedException so callers treat both alike. The
            // future is not cancelled, so the task keeps running.
            throw new InterruptedException("timeout");
        }
    }

    private static class PriorityThreadFactory implements ThreadFactory {
        private String threadName;
        private int priority;
        PriorityThreadFactory(String name, int priority) {
            this.threadName = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable run) {
            return new PriorityThread(run, threadName, priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable target, String name, int priority) {
                super(target, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Process.setThreadPriority applies to the calling thread, so it is set here on
                // the new thread rather than in the factory.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        }

    }

    private static class CallbackRunnable<T> implements Runnable{
        private Callable<T> callable;
        private ResultCallback<T> callback;
        private Handler handler;

        CallbackRunnable(Handler handler, Callable<T> callable, ResultCallback<T> callback){
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T result;
            try{
                result = callable.call();
            } catch (Exception e){
                result = null;
            }
            final T tmpT = result;
            final ResultCallback<T> localCallback = callback;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    localCallback.onResult(tmpT);
                }
            });
        }
    }

}
