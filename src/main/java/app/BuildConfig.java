package app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "offline.mapas.mapas.angola";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mapAngolaUi13";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final String FLAVOR_FIRST = "mapAngola";
    public static final String FLAVOR_LAST = "ui13";
    public static final boolean FOR_TAKING_SCREENSHOTS = false;
    public static final boolean IS_DEBUG_LAT_LONG = false;
    public static final String TAG = "OM_4397541B_1";
}
