/*
 * Holds int ids for six layouts, one constant per layout name; the private constructor prevents
 * instances.
 */
package com.ixtalor.hw;

public final class R$layout {
    public static final int activity_game_share = 2131427356;
    public static final int activity_lead = 2131427357;
    public static final int activity_main = 2131427358;
    public static final int fragment_error = 2131427383;
    public static final int fragment_webview = 2131427384;
    public static final int fragment_welcome = 2131427385;

    private R$layout() {
    }
}
