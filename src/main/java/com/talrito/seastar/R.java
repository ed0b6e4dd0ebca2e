package com.talrito.seastar;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int app_banner = 0x7f010000;
        private drawable() {}
    }

    public static final class id {
        /** GameView identifier */
        public static final int unitySurfaceView = 0x7f020000;
        private id() {}
    }

    public static final class mipmap {
        /** Application icon. */
        public static final int app_icon = 0x7f030000;
        public static final int app_icon_round = 0x7f030001;
        private mipmap() {}
    }

    public static final class string {
        /** Application name. */
        public static final int app_name = 0x7f040000;
        /** GameView content description */
        public static final int game_view_content_description = 0x7f040001;
        private string() {}
    }

    public static final class style {
        /** Base application theme. */
        public static final int BaseUnityTheme = 0x7f050000;
        /** Unity Theme Selector
     Application theme.
             */
        public static final int UnityThemeSelector = 0x7f050001;
        public static final int UnityThemeSelector_Translucent = 0x7f050002;
        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 0x7f060000;
        private xml() {}
    }
}
