/*
 * Holds the view id constants that layouts and binding code use to find views, one public static
 * final int per view name. The values are fixed numbers that must stay in step with the resources
 * they name.
 */
package com.ixtalor.hw;

public final class R$id {
    public static final int btn_start = 2131230819;
    public static final int err_msg_control = 2131230906;
    public static final int error_text = 2131230907;
    public static final int image_switch_num = 2131230944;
    public static final int img_first = 2131230945;
    public static final int iv_share_close = 2131230958;
    public static final int kj = 2131230961;
    public static final int main_welcome = 2131230977;
    public static final int refresh = 2131231106;
    public static final int root_layout = 2131231115;
    public static final int shape_item = 2131231141;
    public static final int tv_lian_jie = 2131231239;
    public static final int tv_qq = 2131231241;
    public static final int tv_qq_kong_jian = 2131231242;
    public static final int tv_wx = 2131231245;
    public static final int tv_wx_pyq = 2131231246;
    public static final int web_progress = 2131231277;
    public static final int webview = 2131231278;
    public static final int webview_control = 2131231279;
    public static final int x5_load_text = 2131231286;

    /**
     * The private constructor keeps the class as a holder of constants with no instances.
     */
    private R$id() {
    }
}
