package com.dorrinex.likestarlibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int animLength = 2130968636;
        public static final int animLengthRand = 2130968637;
        public static final int anim_duration = 2130968638;
        public static final int bezierFactor = 2130968741;
        public static final int heart_height = 2130969352;
        public static final int heart_width = 2130969353;
        public static final int initX = 2130969422;
        public static final int initY = 2130969423;
        public static final int xPointFactor = 2130970688;
        public static final int xRand = 2130970689;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int heart_anim_bezier_x_rand = 2131165751;
        public static final int heart_anim_init_x = 2131165752;
        public static final int heart_anim_init_y = 2131165753;
        public static final int heart_anim_length = 2131165754;
        public static final int heart_anim_length_rand = 2131165755;
        public static final int heart_anim_x_point_factor = 2131165756;
        public static final int heart_size_height = 2131165757;
        public static final int heart_size_width = 2131165758;
        public static final int member_heart_layout_bottom_margin = 2131166013;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int heart = 2131231841;
        public static final int heart0 = 2131231842;
        public static final int heart1 = 2131231843;
        public static final int heart10 = 2131231844;
        public static final int heart11 = 2131231845;
        public static final int heart2 = 2131231846;
        public static final int heart3 = 2131231847;
        public static final int heart4 = 2131231848;
        public static final int heart5 = 2131231849;
        public static final int heart6 = 2131231850;
        public static final int heart7 = 2131231851;
        public static final int heart8 = 2131231852;
        public static final int heart9 = 2131231853;
        public static final int heart_border = 2131231854;
        public static final int icon_like = 2131232070;
        public static final int icon_like_pressed = 2131232072;
        public static final int icon_like_png = 2131232071;

        private drawable() {
        }
    }

    public static final class id {
        public static final int img = 2131363503;

        private id() {
        }
    }

    public static final class integer {
        public static final int anim_duration = 2131427330;
        public static final int heart_anim_bezier_factor = 2131427344;

        private integer() {
        }
    }

    public static final class layout {
        public static final int layout_periscope = 2131559832;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886186;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] HeartLayout = {
                R.attr.animLength, R.attr.animLengthRand, R.attr.anim_duration, R.attr.bezierFactor,
                R.attr.heart_height, R.attr.heart_width, R.attr.initX, R.attr.initY,
                R.attr.xPointFactor, R.attr.xRand
        };
        public static final int HeartLayout_animLength = 0x00000000;
        public static final int HeartLayout_animLengthRand = 0x00000001;
        public static final int HeartLayout_anim_duration = 0x00000002;
        public static final int HeartLayout_bezierFactor = 0x00000003;
        public static final int HeartLayout_heart_height = 0x00000004;
        public static final int HeartLayout_heart_width = 0x00000005;
        public static final int HeartLayout_initX = 0x00000006;
        public static final int HeartLayout_initY = 0x00000007;
        public static final int HeartLayout_xPointFactor = 0x00000008;
        public static final int HeartLayout_xRand = 0x00000009;

        private styleable() {
        }
    }
}
