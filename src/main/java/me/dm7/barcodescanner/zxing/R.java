package me.dm7.barcodescanner.zxing;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int viewfinder_border = 2131099783;
        public static final int viewfinder_laser = 2131099784;
        public static final int viewfinder_mask = 2131099785;
    }

    public static final class id {
        private id() {
        }

        public static final int camera_preview = 2131296334;
        public static final int view_finder_view = 2131296720;
    }

    public static final class integer {
        private integer() {
        }

        public static final int viewfinder_border_length = 2131361804;
        public static final int viewfinder_border_width = 2131361805;
    }

    public static final class layout {
        private layout() {
        }

        public static final int merge_camera_preview_view_finder = 2131427431;
    }
}
