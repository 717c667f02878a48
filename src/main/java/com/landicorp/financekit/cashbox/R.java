package com.landicorp.financekit.cashbox;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f0e002e;
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f0c0002;
        public static final int ic_launcher_round = 0x7f0c0003;
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f080116;
        public static final int ic_launcher_foreground = 0x7f080117;
    }

    public static final class color {
        public static final int colorAccent = 0x7f060065;
        public static final int colorPrimary = 0x7f060067;
        public static final int colorPrimaryDark = 0x7f060068;
    }
}
