package www.njchh.com.jiangxipeople;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "www.njchh.com.jiangxipeople";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 59;

    public static final String VERSION_NAME = "5.0.9";

    public static final String OAK = "YOUR_OAK_KEY";
}
