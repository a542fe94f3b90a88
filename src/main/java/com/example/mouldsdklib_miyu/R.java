package com.example.mouldsdklib_miyu;

public final class R {
    public static final class color {
        public static final int fuse19_color_black=0x7f050026;
        public static final int fuse19_color_gray_light=0x7f050024;
        public static final int fuse19_color_orange=0x7f050027;
        public static final int fuse19_color_white=0x7f050025;
    }
    public static final class drawable {
        public static final int fuse19_img_login_et=0x7f020035;
        public static final int fuse19_img_logo_l=0x7f020036;
        public static final int fuse19_img_logo_p=0x7f020037;
        public static final int fuse19_pay_title_back=0x7f020038;
        public static final int fuse19_selector_btn_left=0x7f020039;
        public static final int fuse19_selector_btn_right=0x7f02003a;
    }
    public static final class id {
        public static final int fuse19_btn_cancel=0x7f090034;
        public static final int fuse19_btn_ok=0x7f090035;
        public static final int fuse19_btn_oneok=0x7f090032;
        public static final int fuse19_double_btn=0x7f090033;
        public static final int fuse19_ll_msg=0x7f09002c;
        public static final int fuse19_msg=0x7f09002d;
        public static final int fuse19_pay_black=0x7f090038;
        public static final int fuse19_pay_llTitle=0x7f090036;
        public static final int fuse19_pay_progressBar=0x7f09003a;
        public static final int fuse19_pay_title=0x7f090037;
        public static final int fuse19_pay_webView=0x7f090039;
        public static final int fuse19_single_btn=0x7f090031;
        public static final int fuse19_title=0x7f09002b;
        public static final int lv_update_progress=0x7f09002e;
        public static final int update_progress=0x7f09002f;
        public static final int update_progress_text=0x7f090030;
    }
    public static final class layout {
        public static final int fuse19_down_dialog=0x7f03000a;
        public static final int fuse19_init_dialog=0x7f03000b;
        public static final int fuse19_layout_webview=0x7f03000c;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int fuse19_style_Dialog=0x7f070008;
        public static final int fuse19_style_dialog_title=0x7f070009;
    }
}
