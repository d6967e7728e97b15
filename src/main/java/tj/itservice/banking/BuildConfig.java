package tj.itservice.banking;

public final class BuildConfig {
	public static final String APPLICATION_ID = "com.example.examplebank";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "examplebank";
	public static final int VERSION_CODE = 68;
	public static final String VERSION_NAME = "1.0.59";
	public static final boolean DEBUG = false;

	public static final String BASE_URL = "https://mobile.examplebank.example/v35/";
}
