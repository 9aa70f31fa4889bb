package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131100911;
        public static final int upush_notification_title_color = 2131100912;

        private color() {
        }
    }

    public static final class drawable {
        public static final int umeng_p_btn_blue = 2131232788;
        public static final int umeng_p_fb_close = 2131232789;
        public static final int umeng_p_fb_mark = 2131232790;
        public static final int umeng_p_fi_close = 2131232791;
        public static final int umeng_p_fi_mark = 2131232792;
        public static final int umeng_p_interstitial_mark = 2131232793;
        public static final int umeng_p_sound_off = 2131232794;
        public static final int umeng_p_sound_on = 2131232795;

        private drawable() {
        }
    }

    public static final class id {
        public static final int um_interstitial_bottom = 2131368011;
        public static final int um_interstitial_btn_detail = 2131368012;
        public static final int um_interstitial_content = 2131368013;
        public static final int um_interstitial_frame = 2131368014;
        public static final int um_interstitial_iv_close = 2131368015;
        public static final int um_interstitial_iv_logo = 2131368016;
        public static final int um_interstitial_mark = 2131368017;
        public static final int um_interstitial_tv_content = 2131368018;
        public static final int um_interstitial_tv_title = 2131368019;
        public static final int umeng_fi_close = 2131368020;
        public static final int umeng_fi_img = 2131368021;
        public static final int umeng_fi_mark = 2131368022;
        public static final int upush_notification_app_name = 2131368038;
        public static final int upush_notification_banner = 2131368039;
        public static final int upush_notification_content = 2131368040;
        public static final int upush_notification_content_layout = 2131368041;

        public static final int upush_notification_date = 2131368042;
        public static final int upush_notification_large_iv = 2131368043;
        public static final int upush_notification_shade_iv = 2131368044;
        public static final int upush_notification_small_icon = 2131368045;
        public static final int upush_notification_title = 2131368046;
        public static final int upush_notification_top_layout = 2131368047;

        private id() {
        }
    }

    public static final class layout {
        public static final int umeng_p_fi_layout = 2131560229;
        public static final int umeng_p_interstitial_btm_layout = 2131560230;
        public static final int umeng_p_interstitial_layout = 2131560231;
        public static final int upush_notification_banner_layout = 2131560233;
        public static final int upush_notification_shade_layout = 2131560234;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886186;
        public static final int umeng_p_btn_detail = 2131887689;

        private string() {
        }
    }
}
