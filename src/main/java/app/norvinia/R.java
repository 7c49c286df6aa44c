package app.norvinia;

public final class R {
  public static final class string {
    public static int default_web_client_id = 2132017300;
    public static int gcm_defaultSenderId = 2132017472;
    public static int google_api_key = 2132017480;
    public static int google_app_id = 2132017481;
    public static int google_crash_reporting_api_key = 2132017482;
    public static int google_storage_bucket = 2132017483;
    public static int lemuroid_name = 2132017551;
    public static int project_id = 2132017796;

    private string() {}
  }

  private R() {}
}
