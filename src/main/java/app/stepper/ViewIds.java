/*
 * Holds integer view identifier constants as public static final fields to be read by name, with
 * no behaviour beyond the static block that sets seven of them.
 */
package app.stepper;

public final class ViewIds {
    /**
     * Each field set by a constant initializer like this one is a compile-time constant. The
     * compiler copies its value into every class that uses it, so changing a value here also needs
     * those classes recompiled.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296259;
    public static final int FUNCTION = 2131296260;
    public static final int META = 2131296261;
    public static final int SHIFT = 2131296264;
    public static final int SYM = 2131296268;
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    public static final int action_container = 2131296316;
    public static final int action_context_bar = 2131296317;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    public static final int action_text = 2131296325;
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    public static final int add = 2131296328;
    public static final int alertTitle = 2131296332;
    public static final int all = 2131296334;
    public static final int always = 2131296336;
    public static final int async = 2131296346;
    public static final int beginning = 2131296359;
    public static final int blocking = 2131296361;
    public static final int bottom = 2131296362;
    public static final int buttonPanel = 2131296373;
    public static final int center = 2131296388;
    public static final int center_horizontal = 2131296389;
    public static final int center_vertical = 2131296390;
    public static final int checkbox = 2131296395;
    public static final int chronometer = 2131296402;
    public static final int clip_horizontal = 2131296408;
    public static final int clip_vertical = 2131296409;
    public static final int collapseActionView = 2131296412;
    public static final int contentPanel = 2131296420;
    public static final int custom = 2131296430;
    public static final int customPanel = 2131296431;
    public static final int decor_content_parent = 2131296444;
    public static final int default_activity_button = 2131296445;
    public static final int disableHome = 2131296457;
    public static final int edit_query = 2131296485;
    public static final int end = 2131296490;
    public static final int expand_activities_button = 2131296522;
    public static final int expanded_menu = 2131296523;
    public static final int fill = 2131296530;
    public static final int fill_horizontal = 2131296531;
    public static final int fill_vertical = 2131296532;
    public static final int forever = 2131296542;
    public static final int home = 2131296572;
    public static final int homeAsUp = 2131296573;
    public static final int icon = 2131296579;
    public static final int icon_group = 2131296580;
    public static final int ifRoom = 2131296583;
    public static final int image = 2131296586;
    public static final int info = 2131296624;
    public static final int italic = 2131296629;
    public static final int left = 2131296642;
    public static final int line1 = 2131296648;
    public static final int line3 = 2131296649;
    public static final int listMode = 2131296652;
    public static final int list_item = 2131296653;
    public static final int message = 2131296707;
    public static final int middle = 2131296708;
    public static final int multiply = 2131296743;
    public static final int never = 2131296761;
    public static final int none = 2131296768;
    public static final int normal = 2131296770;
    public static final int notification_background = 2131296773;
    public static final int notification_main_column = 2131296774;
    public static final int notification_main_column_container = 2131296775;
    public static final int parentPanel = 2131296791;
    public static final int progress_circular = 2131296811;
    public static final int progress_horizontal = 2131296812;
    public static final int radio = 2131296818;
    public static final int right = 2131296845;
    public static final int right_icon = 2131296847;
    public static final int right_side = 2131296848;
    public static final int screen = 2131296867;
    public static final int scrollIndicatorDown = 2131296869;
    public static final int scrollIndicatorUp = 2131296870;
    public static final int scrollView = 2131296871;
    public static final int search_badge = 2131296873;
    public static final int search_bar = 2131296874;
    public static final int search_button = 2131296875;
    public static final int search_close_btn = 2131296876;
    public static final int search_edit_frame = 2131296877;
    public static final int search_go_btn = 2131296878;
    public static final int search_mag_icon = 2131296879;
    public static final int search_plate = 2131296880;
    public static final int search_src_text = 2131296881;
    public static final int search_voice_btn = 2131296882;
    public static final int select_dialog_listview = 2131296883;
    public static final int shortcut = 2131296889;
    public static final int showCustom = 2131296890;
    public static final int showHome = 2131296891;
    public static final int showTitle = 2131296892;
    public static final int spacer = 2131296906;
    public static final int split_action_bar = 2131296912;
    public static final int src_atop = 2131296917;
    public static final int src_in = 2131296918;
    public static final int src_over = 2131296919;
    public static final int start = 2131296921;
    public static final int submenuarrow = 2131296931;
    public static final int submit_area = 2131296933;
    public static final int tabMode = 2131296938;
    public static final int tag_transition_group = 2131296949;
    public static final int text = 2131296960;
    public static final int text2 = 2131296961;
    public static final int textSpacerNoButtons = 2131296963;
    public static final int textSpacerNoTitle = 2131296964;
    public static final int time = 2131296988;
    public static final int title = 2131296991;
    public static final int titleDividerNoCustom = 2131296992;
    public static final int title_template = 2131296993;
    public static final int top = 2131296998;
    public static final int topPanel = 2131296999;
    public static final int uniform = 2131297058;
    public static final int up = 2131297060;
    public static final int useLogo = 2131297061;
    /**
     * Unlike the fields above, these seven have no initializer and get their values once in the
     * static block below. Because they are not compile-time constants, other classes read them at
     * runtime instead of inlining them, and they cannot be used as switch case labels.
     */
    public static final int vertical_stepper_view_item_circle;
    public static final int vertical_stepper_view_item_circle_icon;
    public static final int vertical_stepper_view_item_circle_number;
    public static final int vertical_stepper_view_item_content_wrapper;
    public static final int vertical_stepper_view_item_summary;
    public static final int vertical_stepper_view_item_title;
    public static final int vertical_stepper_view_item_wrapper;
    /**
     * From here on the fields are ordinary compile-time constants again, like those before the
     * seven blank finals.
     */
    public static final int withText = 2131297092;
    public static final int wrap_content = 2131297096;

    static {
        // Each blank final must be assigned exactly once in this block, or the class will not
        // compile. When another class reads any of these seven, class initialization runs this
        // block first, whereas reading an inlined constant does not start it.
        vertical_stepper_view_item_circle = 2131297064;
        vertical_stepper_view_item_circle_icon = 2131297065;
        vertical_stepper_view_item_circle_number = 2131297066;
        vertical_stepper_view_item_content_wrapper = 2131297067;
        vertical_stepper_view_item_summary = 2131297068;
        vertical_stepper_view_item_title = 2131297069;
        vertical_stepper_view_item_wrapper = 2131297070;
    }
}
