/*
 * Loads Typefaces for a FontRequest and style, and keeps the successful ones in a cache shared by
 * both load paths. fetchTypeface does the work: it queries FontProvider, folds the family and
 * entry status codes into one result code, and builds the Typeface with TypefaceCompat.
 * getTypefaceAsync lets only the first caller for a key start a fetch on an executor and queues
 * later replies in pendingCallbacks under pendingLock. The one result then reaches all queued
 * replies through MainThreadHandler's handler. getTypefaceSync skips that queue and either fetches
 * on the calling thread or waits on fetchExecutor.
 */
package app.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.callback.ResultCallback;
import app.collection.LruCache;
import app.collection.SimpleMap;
import font.TypefaceCompat;

class TypefaceLoader {
    static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    /**
     * Per createThreadPool, this pool has at most one thread, named "fonts-androidx" and run at
     * priority 10, which is let go after 10000 ms idle. It is used when the async caller passes no
     * executor, and for every timed sync load.
     */
    private static final ExecutorService fetchExecutor = ExecutorHelper.createThreadPool("fonts-androidx", 10, 10000);
    static final Object pendingLock = new Object();

    /**
     * Maps a cache key to the replies waiting on its fetch. A key is present from the first async
     * request until its result is delivered, and is touched only while holding pendingLock.
     */
    static final SimpleMap<String, ArrayList<ResultCallback<TypefaceResult>>> pendingCallbacks = new SimpleMap<>();

    /**
     * For example, identifier "abc" with style 1 gives "abc-1", so each style of a request is
     * cached and fetched separately.
     */
    private static String createCacheKey(FontRequest request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    @SuppressLint("WrongConstant")
    private static int getResultCode(FontFamilyResult.Result result) {
        int code = result.getStatusCode();
        if (code != 0) {
            return result.getStatusCode() == 1 ? -2 : -3;
        }

        FontFamilyResult.Entry[] entries = result.getEntries();
        // Null or empty entries give 1. Otherwise entry codes [0, 3, -1] return 3, [0, -4] return
        // -3, and all zeros return 0.
        if (entries != null && entries.length != 0) {
            // The first entry with a non-zero code decides the result
            for (FontFamilyResult.Entry entry : entries) {
                int statusCode = entry.getResultCode();
                if (statusCode != 0) {
                    return statusCode < 0 ? -3 : statusCode;
                }
            }
            return 0;
        } else {
            return 1;
        }
    }


    static TypefaceResult fetchTypeface(String cacheKey, Context context, FontRequest request, int style) {
        Typeface cacheTypeface = typefaceCache.get(cacheKey);
        if (cacheTypeface != null) {
            return new TypefaceResult(cacheTypeface);
        }

        FontFamilyResult.Result familyResult;
        try {
            familyResult = FontProvider.getFontFamilyResult(context, request, null);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }

        int resultCode = getResultCode(familyResult);
        if (resultCode != 0) {
            return new TypefaceResult(resultCode);
        }

        final Typeface typeface = TypefaceCompat.createFromFontInfo(
                context, null, familyResult.getEntries(), style);

        if (typeface != null) {
            typefaceCache.put(cacheKey, typeface);
            return new TypefaceResult(typeface);
        }

        return new TypefaceResult(-3);
    }

    /**
     * Returns the Typeface only on a cache hit, after calling callback synchronously on this
     * thread. Otherwise it returns null, and callback is called later through the handler.
     */
    static Typeface getTypefaceAsync(final Context context, final FontRequest request, final int style, Executor executor, final TypefaceCallback callback){
        final String key = createCacheKey(request, style);

        Typeface typeface = typefaceCache.get(key);
        if (typeface != null) {
            callback.onResult(new TypefaceResult(typeface));
            return typeface;
        }

        ResultCallback<TypefaceResult> reply = new ResultCallback<TypefaceResult>() {
            @Override
            public void onResult(TypefaceResult typefaceResult) {
                // CallbackRunnable passes null when the callable throws, so that case reaches
                // callback as code -3.
                TypefaceResult tmpTypefaceResult = typefaceResult == null ?
                        new TypefaceResult(-3) : typefaceResult;
                callback.onResult(tmpTypefaceResult);
            }
        };

        // Requests for the same key share one fetch; later callers only queue their reply
        synchronized (pendingLock) {
            ArrayList<ResultCallback<TypefaceResult>> pendingReplies = pendingCallbacks.get(key);
            if (pendingReplies != null) {
                pendingReplies.add(reply);
                return null;
            }
            ArrayList<ResultCallback<TypefaceResult>> newReplies = new ArrayList<>();
            newReplies.add(reply);
            pendingCallbacks.put(key, newReplies);
        }

        // Catching Throwable turns any failure into code -3, so every queued reply still receives
        // a result.
        Callable<TypefaceResult> fetcher = new Callable<TypefaceResult>() {
            @Override
            public TypefaceResult call() {
                try {
                    return fetchTypeface(key, context, request, style);
                } catch (Throwable t) {
                    return new TypefaceResult(-3);
                }
            }
        };

        ExecutorHelper.executeWithCallback(executor == null ? fetchExecutor : executor, fetcher, new ResultCallback<TypefaceResult>() {
            @Override
            public void onResult(TypefaceResult typefaceResult) {
                ArrayList<ResultCallback<TypefaceResult>> replies;
                // The key is removed under the lock and the replies run outside it, so a reply
                // that asks for the same key again starts a new entry instead of joining this
                // list.
                synchronized (pendingLock) {
                    replies = pendingCallbacks.get(key);
                    if (replies == null) {
                        return;
                    }
                    pendingCallbacks.remove(key);
                }

                for (int i = 0; i < replies.size(); i++) {
                    replies.get(i).onResult(typefaceResult);
                }
            }
        });
        return null;
    }

    /**
     * Bypasses pendingCallbacks, so concurrent sync calls for one key each fetch. callback runs on
     * the calling thread, except when fetchTypeface throws; on the timed path runWithTimeout
     * rethrows that failure wrapped in a RuntimeException.
     */
    static Typeface getTypefaceSync(final Context context, final FontRequest request, TypefaceCallback callback, final int style, int timeoutMillis) {
        final String key = createCacheKey(request, style);

        Typeface typeface = typefaceCache.get(key);
        if (typeface != null) {
            callback.onResult(new TypefaceResult(typeface));
            return typeface;
        }

        if (timeoutMillis == -1) {
            TypefaceResult result = fetchTypeface(key, context, request, style);
            callback.onResult(result);
            return result.typeface;
        }

        Callable<TypefaceResult> fetcher = new Callable<TypefaceResult>() {
            @Override
            public TypefaceResult call() {
                return fetchTypeface(key, context, request, style);
            }
        };

        try {
            // With a timeout of 500, the caller waits at most 500 ms, and fetchExecutor's single
            // thread may first have to finish earlier queued fetches.
            TypefaceResult result = ExecutorHelper.runWithTimeout(fetchExecutor, fetcher, timeoutMillis);
            callback.onResult(result);
            return result.typeface;
        } catch (InterruptedException e) {
            // Reached on timeout or interrupt. The submitted task is not cancelled, so it may
            // still finish and fill the cache for a later call.
            callback.onResult(new TypefaceResult(-3));
            return null;
        }

    }

    static final class TypefaceResult{
        final int resultCode;

        final Typeface typeface;

        TypefaceResult(int resultCode){
            this.typeface = null;
            this.resultCode = resultCode;
        }

        @SuppressLint("WrongConstant")
        TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        @SuppressLint("WrongConstant")
        boolean isSuccess() {
            return this.resultCode == 0;
        }
    }

}
