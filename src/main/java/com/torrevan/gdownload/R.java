package com.torrevan.gdownload;

public final class R {
    private R() {}

    public static final class string {
        public static int download_elapsed_hrs = 2132017317;
        public static int download_elapsed_min = 2132017318;
        public static int download_elapsed_sec = 2132017319;
        public static int download_eta_hrs = 2132017320;
        public static int download_eta_min = 2132017321;
        public static int download_eta_sec = 2132017322;
        public static int download_speed_bytes = 2132017328;
        public static int download_speed_kb = 2132017329;
        public static int download_speed_mb = 2132017330;

        private string() {}
    }
}
