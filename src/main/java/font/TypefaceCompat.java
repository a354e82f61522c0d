/*
 * Builds and caches Android Typeface objects from font resources and font-provider results,
 * delegating platform-specific work to one TypefaceCompatImpl picked once by SDK level when the
 * class loads. createFromRequest splits on the result type: a t.e_2.d_2 is first tried as a named
 * system font and otherwise passed to z.f_2.c, while any other result is built from files by impl.
 * Non-null results of createFromRequest and createFromResourceFile go into a shared string-keyed
 * cache, and getCachedTypeface reads it back with the same key built by cacheKey.
 * ResourcesCallbackAdapter relays z.f_2.c_2 events to a possibly null t.h_2.d_2 callback.
 */
package font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

public class TypefaceCompat {

    /**
     * Assigned exactly once in the static block below, so every delegating method uses the same
     * implementation for the life of the process.
     */
    private static final TypefaceCompatImpl impl;
    static {
        // The checks run from the newest SDK level down, so each device gets the highest matching
        // implementation: SDK 27 fails 29 and 28 and gets Api26Impl, while SDK 25 gets Api24Impl
        // only when Api24Impl.isSupported() returns true and BaseImpl otherwise.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new Api29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new Api28Impl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new Api26Impl();
        } else if (Build.VERSION.SDK_INT >= 24 && Api24Impl.isSupported()) {
            impl = new Api24Impl();
        } else{
            impl = new BaseImpl();
        }
    }

    /**
     * Entries are written under keys from cacheKey, so a lookup matches only the same package,
     * resource id and style.
     */
    private static final m.e_2<String, Typeface> typefaceCache = new m.e_2<>(16);

    /**
     * Pure delegation with no caching, unlike the resource-based entry points.
     */
    public static Typeface createFromFontInfo(Context context,
                                              CancellationSignal cancellationSignal,
                                              z.f_2.b_2[] fonts, int style) {
        return impl.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    public static Typeface createFromRequest(Context context,
                                             t.e_2.a_2 result,
                                             Resources resources,
                                             int id,
                                             int style,
                                            t.h_2.d_2 fontCallback,
                                            Handler handler,
                                             boolean isRequestFont){
        Typeface typeface;

        // Any result that is not a t.e_2.d_2 must be a t.e_2.b_2, because the else branch casts it
        // without a check.
        if(result instanceof t.e_2.d_2) {
            t.e_2.d_2 providerResult = (t.e_2.d_2) result;
            // A real system font for the family name returns early, before the cache write at the
            // end, so such fonts are never cached.
            final Typeface cachedTypeface = createSystemFont(providerResult.c());

            if (cachedTypeface != null ){
                if (fontCallback != null) {
                    fontCallback.b(cachedTypeface, handler);
                }
                return cachedTypeface;
            }

            // For a font request, the fetch blocks only when providerResult.a() is 0; otherwise it
            // blocks exactly when there is no callback. For example, isRequestFont false with a
            // null fontCallback gives true.
            boolean blockingFetch = isRequestFont
                    ? providerResult.a() == 0
                    : fontCallback == null;

            // When isRequestFont is false, the timeout is fixed at -1 rather than taken from the
            // provider result.
            int timeout = isRequestFont ? providerResult.d() : -1;
            final Handler ownHandler = t.h_2.d_2.c(handler);

            // The adapter is built even when fontCallback is null, because its methods check for
            // null before relaying.
            ResourcesCallbackAdapter fontRequestCallback =
                    new ResourcesCallbackAdapter(fontCallback);

            typeface = z.f_2.c(context, providerResult.b(), style,
                    blockingFetch, timeout, ownHandler, fontRequestCallback);
        }else {
            typeface = impl.createFromFileResult(context,
                    (t.e_2.b_2) result, resources, style);
            // The callback receives b with the typeface on success and a with -3 when the file
            // result yields null, and it is skipped entirely when null.
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.b(typeface, handler);
                }
                else{
                    fontCallback.a(-3, handler);
                }
            }
        }
        // Both branches reach this point, so a null typeface leaves the cache unchanged.
        if (typeface != null) {
            typefaceCache.d(cacheKey(resources, id, style), typeface);
        }
        return typeface;
    }

    /**
     * The context is only checked for null and is not otherwise used; styling is left to
     * Typeface.create.
     */
    public static Typeface createWithStyle(
            Context context,
            Typeface typeface,
            int style) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return Typeface.create(typeface, style);
    }

    public static Typeface createFromResourceFile(Context context,
                                                  Resources resources, int id,
                                                  String path, int style) {
        final Typeface typeface = impl.createFromResourceFile(context, resources, id, path, style);
        if (typeface != null) {
            String key = cacheKey(resources, id, style);
            typefaceCache.d(key, typeface);
        }
        return typeface;
    }

    /**
     * The key joins package name, id and style with dashes; for example, package "res", id 7 and
     * style 1 give "res-7-1". getResourcePackageName throws Resources.NotFoundException for an
     * unknown id.
     */
    private static String cacheKey(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    public static Typeface getCachedTypeface(Resources resources, int id, int style) {
        final String key = cacheKey(resources, id, style);
        return typefaceCache.c(key);
    }

    public static class ResourcesCallbackAdapter extends z.f_2.c_2 {
        private t.h_2.d_2 callback;

        public ResourcesCallbackAdapter(t.h_2.d_2 callback) {
            this.callback = callback;
        }

        /**
         * Relays the failure reason to callback.d.
         */
        @Override
        public void a(int reason) {
            if (callback != null){
                this.callback.d(reason);
            }
        }

        /**
         * Relays the typeface to callback.e.
         */
        @Override
        public void b(Typeface typeface) {
            if (callback != null){
                this.callback.e(typeface);
            }
        }
    }

    // Returns the named system font, or null when it falls back to the default typeface
    private static Typeface createSystemFont(String family) {
        // A null or empty family skips the lookup and returns null.
        if (family != null && !family.isEmpty()) {
            Typeface familyTypeface = Typeface.create(family, Typeface.NORMAL);
            // Both lookups use NORMAL, so an unknown family that falls back to the default
            // compares equal and is reported as null.
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            if (familyTypeface != null) {
                if (familyTypeface.equals(defaultTypeface)) {
                    return null;
                }
                return familyTypeface;
            }
        }
        return null;
    }

}
