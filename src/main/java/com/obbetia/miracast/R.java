package com.obbetia.miracast;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int darkgray=0x7f030001;
        public static final int sateTextColor=0x7f030002;
        public static final int white=0x7f030000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int mainbg=0x7f020001;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int device_name=0x7f050004;
        public static final int hello_world=0x7f050001;
        public static final int mac_address=0x7f050003;
        public static final int wifi_disenable_message=0x7f050005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
