package es.obvelia.satis;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class animator {
        public static final int card_flip_left_in=0x7f040000;
        public static final int card_flip_left_out=0x7f040001;
        public static final int card_flip_right_in=0x7f040002;
        public static final int card_flip_right_out=0x7f040003;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int _bg1=0x7f020000;
        public static final int _bg2=0x7f020001;
        public static final int _bg3=0x7f020002;
        public static final int bg1=0x7f020003;
        public static final int bg2=0x7f020004;
        public static final int bg3=0x7f020005;
        public static final int buttonshape=0x7f020006;
        public static final int buttonshapelogin=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int icon1=0x7f02000a;
        public static final int icon2=0x7f02000b;
        public static final int progress1=0x7f02000c;
        public static final int progress2=0x7f02000d;
        public static final int progress3=0x7f02000e;
    }
    public static final class id {
        public static final int action_settings=0x7f0a000d;
        public static final int bg=0x7f0a0007;
        public static final int browser=0x7f0a000a;
        public static final int button=0x7f0a0001;
        public static final int button2=0x7f0a0002;
        public static final int buttonLogin=0x7f0a0004;
        public static final int buttonRegister=0x7f0a0005;
        public static final int cloak=0x7f0a000b;
        public static final int content=0x7f0a0006;
        public static final int hello=0x7f0a0000;
        public static final int pager=0x7f0a0003;
        public static final int progress=0x7f0a0009;
        public static final int refresh=0x7f0a000c;
        public static final int text1=0x7f0a0008;
    }
    public static final class integer {
        public static final int card_flip_time_full=0x7f060000;
        public static final int card_flip_time_half=0x7f060001;
    }
    public static final class layout {
        public static final int activity_register=0x7f030000;
        public static final int activity_screen_slide=0x7f030001;
        public static final int fragment_screen_slide_page=0x7f030002;
        public static final int main=0x7f030003;
        public static final int slide_page=0x7f030004;
        public static final int slider=0x7f030005;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int bg1=0x7f070002;
        public static final int bg2=0x7f070003;
        public static final int bg3=0x7f070004;
        public static final int hello_world=0x7f070005;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
    }
    public static final class menu {
        public static final int register=0x7f090000;
        public static final int slider_test=0x7f090001;
    }
}
