/*
 * Holds fixed build and string settings as public constants: DEBUG is false and BUILD_TYPE is
 * release, and none of these values change at run time.
 */
package ZenmeTix;

public final class Strings {

    public static final boolean DEBUG = false;
    public static final String PACKAGE = "com.fucg.piaoghuh";
    public static final String BUILD_TYPE = "release";
    public static final String TRAIN_TOKEN = "trainHcpgtcpgj";
    public static final String TRAIN = "train";
    public static final String SUFFIX = "hcpgtcpgj";

    public static final int BASE_SIZE = 480;
    public static final String VERSION = "1.4.3.5";

}
