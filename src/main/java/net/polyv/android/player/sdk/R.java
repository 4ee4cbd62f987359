package net.polyv.android.player.sdk;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int plv_video_view_render_type = 0x7f04019a;
    }

    public static final class id {
        private id() {
        }

        public static final int none = 0x7f0902d0;
        public static final int surfaceView = 0x7f09038e;
        public static final int textureView = 0x7f0903ad;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] PLVVideoView = { 0x7f04019a };
        public static final int PLVVideoView_plv_video_view_render_type = 0;
    }
}
