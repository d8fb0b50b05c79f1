package com.jallario.catcity.resources;

public final class R {
    public static final class drawable {
        public static final int app_icon=0x7f060054;
        public static final int ic_stat_ic_notification=0x7f06006b;
        private drawable() {}
    }
    public static final class mipmap {
        public static final int app_icon=0x7f0a0000;
        public static final int app_icon_round=0x7f0a0001;
        private mipmap() {}
    }
    public static final class string {
        public static final int app_name=0x7f0b0027;
        private string() {}
    }
    public static final class style {
        public static final int BaseUnityTheme=0x7f0c00a2;
        public static final int UnityThemeSelector=0x7f0c0115;
        public static final int UnityThemeSelector_Translucent=0x7f0c0116;
        private style() {}
    }
    public static final class xml {
        public static final int provider_paths=0x7f0e0000;
        private xml() {}
    }
    private R() {}
}
