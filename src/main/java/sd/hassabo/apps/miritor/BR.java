/*
 * Integer ids that data-binding code passes when it sets a layout variable or reports that a bound
 * property changed; the ids run consecutively in alphabetical order of the names.
 */
package sd.hassabo.apps.miritor;

/** Ids of the variables the app's data-binding layouts declare. */
public class BR {
    /**
     * Id 0 tells data binding that every property changed.
     */
    public static final int _all = 0;
    public static final int headerTitle = 1;
    public static final int item = 2;
    public static final int itemModel = 3;
    public static final int otpViewModel = 4;
    public static final int question = 5;
    public static final int registrationViewModel = 6;
    public static final int resultModel = 7;
    public static final int revision = 8;
    public static final int stepModel = 9;
    public static final int subject = 10;
    public static final int subscribeViewModel = 11;
    public static final int video = 12;
    public static final int viewModel = 13;
}
