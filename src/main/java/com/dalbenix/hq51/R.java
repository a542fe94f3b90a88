package com.dalbenix.hq51;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;

        //custom
        public static final int fuse19_style_Dialog = 2131230722;
        public static final int fuse19_style_dialog_title = 2131230723;
    }

    public static final class string {
        public static final int app_name = 2131165184;
    }

    public static final class layout {
        //custom
        public static final int fuse19_down_dialog=2130903067;
        public static final int fuse19_init_dialog=2130903068;
        public static final int fuse19_layout_webview=2130903069;
    }

    public static final class id {
        //    custom
        //dialog
        public static final int fuse19_title = 2131362024;
        public static final int fuse19_ll_msg = 2131362025;
        public static final int fuse19_msg = 2131362026;
        public static final int lv_update_progress = 2131362027;
        public static final int update_progress = 2131362028;
        public static final int update_progress_text = 2131362029;

        //button
        public static final int fuse19_btn_oneok = 2131362031;
        public static final int fuse19_single_btn = 2131362030;
        public static final int fuse19_double_btn = 2131362032;
        public static final int fuse19_btn_cancel = 2131362033;
        public static final int fuse19_btn_ok = 2131362034;

        public static final int fuse19_pay_llTitle = 2131362035;
        public static final int fuse19_pay_title = 2131362036;
        public static final int fuse19_pay_black = 2131362037;//返回
        public static final int fuse19_pay_webView = 2131362038;
        public static final int fuse19_pay_progressBar = 2131362039;//进度条
    }

    public static final class drawable {
        //    custom
        public static final int fuse19_img_login_et=2130837590;
        public static final int fuse19_img_logo_l=2130837591;
        public static final int fuse19_img_logo_p=2130837592;
        public static final int fuse19_pay_title_back=2130837593;


        public static final int fuse19_selector_btn_left = 2130837594;
        public static final int fuse19_selector_btn_right = 2130837595;
    }

    public static final class color {
        //    custom
        public static final int fuse19_color_gray_light = 2131099648;
        public static final int fuse19_color_white = 2131099649;
        public static final int fuse19_color_black = 2131099650;
        public static final int fuse19_color_orange = 2131099651;
    }
}
