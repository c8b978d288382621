/*
 * Holds process-wide settings in static fields: fixed endpoint URLs built by appending path
 * segments to the API base, plus user details that loadUserSession copies out of the "PrefShared"
 * preferences file. Call loadUserSession with a Context before reading uid, the names, mobileNo,
 * fullName or connectionKey, because they stay null until then. Each later call overwrites them
 * from the stored values.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {

    public static String uid;
    public static String firstName;
    public static String lastName;
    public static String mobileNo;
    public static String fullName;
    public static String connectionKey;
    public static String baseUrl = "https://learning.example";
    public static String apiBaseUrl = "https://learning.example/index.php/api/";
    /**
     * These use the qualified name AppConfig.apiBaseUrl, which compiles even as a forward
     * reference. Static initializers run in textual order, so apiBaseUrl must stay declared above
     * them, or each URL would start with "null".
     */
    public static String homeUrl = AppConfig.apiBaseUrl + "home/";
    public static String classListUrl = AppConfig.apiBaseUrl + "class_list/";
    public static String subjectListUrl = AppConfig.apiBaseUrl + "subject_list/";
    public static String testPackageListUrl = AppConfig.apiBaseUrl + "test_package_list/";
    public static String buyTestPackageUrl = AppConfig.apiBaseUrl + "buy_test_package/";
    public static String buyCoursePackageUrl = AppConfig.apiBaseUrl + "buy_course_package/";
    public static String testPackageOrderUrl = AppConfig.apiBaseUrl + "test_package_order/";
    public static String liveTestListUrl = AppConfig.apiBaseUrl + "get_live_test_list/";
    public static String freeTestUrl = AppConfig.apiBaseUrl + "get_free_test/";
    public static String resultListUrl = AppConfig.apiBaseUrl + "get_result_list/";
    public static String coursePackageListUrl = AppConfig.apiBaseUrl + "course_package_list/";
    public static String coursePackageOrderUrl = AppConfig.apiBaseUrl + "course_package_order/";
    public static String lessonUrl = AppConfig.apiBaseUrl + "get_lession/";
    public static String notesUrl = AppConfig.apiBaseUrl + "get_notes/";
    public static String trendCourseUrl = AppConfig.apiBaseUrl + "trend_course/";
    public static SharedPreferences prefs;

    public static void loadUserSession(Context context){
        prefs = context.getSharedPreferences("PrefShared", Context.MODE_PRIVATE);
        uid = prefs.getString("uid", "");
        prefs.getString("email", "");
        mobileNo = prefs.getString("mobile_no", "");
        firstName = prefs.getString("first_name", "");
        lastName = prefs.getString("last_name", "");
        connectionKey = prefs.getString("connectionKey", "");

        // Missing keys default to "", so when both names are empty fullName falls back to the
        // stored "userName". Otherwise the names are joined with one space, so first "X" and last
        // "" give "X " with a trailing space.
        if(firstName.isEmpty() && lastName.isEmpty()){
            fullName = prefs.getString("userName", "");
        }else{
            fullName = firstName+" "+lastName;
        }

    }

}
