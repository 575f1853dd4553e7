/*
 * Holds the app's process-wide constants and shared state: server base addresses and path
 * segments, remote method names, preference and bundle keys, tab and fragment labels, and static
 * fields that screens read and write to pass data without arguments. The final strings fix wire
 * names and lookup keys, so changing one changes what any code using it sends or looks up. The
 * non-final statics (flags, counters, branch details, the map, the web view and the freebies list)
 * take their defaults when the class loads. After that they keep whatever was last written until
 * the process ends, so a reader sees a default unless some earlier step has set the field.
 */
package jallatro.gelvolutionnailsspa.helper;

import android.webkit.WebView;

import com.google.android.gms.maps.GoogleMap;

import jallatro.gelvolutionnailsspa.models.Freebies;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member is static and there are no instance fields or methods, so the class is used only
 * through its name and never instantiated.
 */
public class AppConstant {
    /**
     * Base address that ends in a slash, so relative paths such as GO3_GIFT_API_INQUIRE and
     * GO3_GIFT_API_LOGIN, which start without one, join it by plain concatenation.
     */
    public static final String GO3_ONLINE_ORDER = "http://203.0.113.10/ezuat/";
    public static final String GO3_GIFT_API_INQUIRE = "services/index.php/webservices/inquire";
    public static final String GO3_GIFT_API_LOGIN = "services/index.php/webservices/login";
    /**
     * Starts null, so any read must handle null until a screen assigns it; only one web view can
     * be held here at a time, and a later assignment replaces the earlier one.
     */
    public static WebView WEBVIEW = null;
    /**
     * Same host as GO3_ONLINE_ORDER but with no path and no trailing slash, so anything appended
     * to it must bring its own leading slash.
     */
    public static final String DEVICE_ID_AUTH = "http://203.0.113.10";

    //SharedPref
    public static final String PREF_DONT_SHOW_AGAIN = "dont_show_again";
    /**
     * Preference key names; a stored value is found only under the exact key it was written with,
     * so renaming one of these makes values saved earlier unreachable.
     */
    public static final String PREF_DONT_SHOW_IF_CRASHED = "pref_dont_show_if_crashed";
    public static final String PREF_DATE_FIRST_LAUNCH = "date_firstlaunch";
    public static final String PREF_LAUNCH_COUNT = "launch_count";
    public static final String PREF_APP_HAS_CRASHED = "pref_app_has_crashed";

    public static final String APP_NAME = "Lotus Beauty Studio";
    /**
     * A literal id value, unlike the key-name strings around it such as APP_DATE and MERCHANT_ID.
     */
    public static final String DEVICE_ID = "143305";
    public static final String APP_DATE = "date";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String MERCHANT_ID_NEW = "merchant_id_new";
    /**
     * Holds the merchant id value itself, while MERCHANT_ID and MERCHANT_ID_NEW are only key names
     * under which such a value is stored or passed.
     */
    public static final String MERCHANT_ID_APP = "908";
    public static final String MERCHANT_NAME = "merchant_name";
    public static final String EXIST = "exist";
    public static final String NON_EXIST = "non_exist";
    public static final String IMAGE_USER_METHOD = "upload_customer_image";
    public static final String DOWNLOAD_IMAGE_METHOD = "download";
    public static final String AUTH_ONLINE_ORDER = "_authenticate";
    public static final String AUTH_ONLINE_METHOD = "doencrypt";
    public static final String DO_ENCRYPT_REGISTER_METHOD = "doencrypt_new";
    public static final String DO_ENCRYPT_AFTER_METHOD = "doencrypt_upon";
    public static final String CREATE_ONLINE_ORDERING = "createuser";
    public static final String CHECK_MEMBERSHIP_ONLINE_ORDER = "checkuserifexist";
    public static final String AUTH_TOKEN_ONLINE_ORDER = "YOUR_AUTH_TOKEN";
    public static final String ONLINE_ORDER_METHOD = "gelvolution";
    public static final String ID = "id";
    public static final String BIRTH_DATE = "birth_date";
    public static final String EMAIL = "email";
    public static final String FULL_NAME = "full_name";
    public static final String VERIFY = "verify";
    public static final String FILE_URI = "file_uri";
    public static final String SESSION = "session";
    /**
     * Path template whose {imageName} segment stands where a file name goes; PUNCHCARD_PICTURES is
     * the same folder without it, so appending a name, for example a.png, gives
     * punchcard_pictures/a.png.
     */
    public static final String PUNCH_CARD_IMAGE = "punchcard_pictures/{imageName}";
    /**
     * Same pattern as PUNCH_CARD_IMAGE for the public pictures folder; PUBLIC_PICTURES is the bare
     * folder form.
     */
    public static final String PUBLIC_PICTURES_IMAGE = "public/pictures/{imageName}";
    public static final String PUBLIC_PICTURES = "public/pictures/";
    public static final String PUNCHCARD_PICTURES = "punchcard_pictures/";
    public static final String CUSTOMER_PICTURES = "customer_pictures/";
    public static final String GALLERY_PICTURES = "public/merchant_pictures/";
    public static final String MY_NUMBER = "my_number";
    public static final String NUM_ONE = "num_one";
    public static final String NUM_TWO = "num_two";
    public static final String NUM_THREE = "num_three";
    public static final String NO_OF_PUNCH = "number_of_punch";
    public static final String REGISTER_DEVICE_METHOD = "register_device";
    public static final String REGISTER_NEW_NUMBER_METHOD ="register_login_mobile_number";
    public static final String CALL_ME_VERIFICATION_NEW_METHOD = "voice_call_verification_code_temp";
    public static final String SEND_VERIFICATION_FOR_NEW_METHOD ="send_activation_code_login_mobile_number";
    public static final String VERIFY_MOBILE_NON_EXIST_METHOD = "activate_login_mobile_number";
    public static final String REGISTER_CUSTOMER_V_METHOD = "register_customer_v2";
    public static final String CHECK_VERIFICATION_METHOD = "check_verification_code";
    public static final String SEND_VERIFICATION_METHOD = "send_verification_code";
    public static final String VOICE_CALL_VERIFICATION_METHOD = "voice_call_verification_code";
    public static final String GET_MERCHANT_BALANCE_METHOD = "api_get_merchant_customer_balance";
    public static final String CHECK_IN_TRANSACTION_METHOD = "check_in_transaction";
    public static final String CREATE_DEAL_TRANSACTION = "create_deal_transaction";
    public static final String ADD_GIFT_CARD_TRANSACTION_METHOD = "add_gift_card_transaction";
    public static final String CREATE_PUNCH_CARD_TRANSACTION = "create_punch_card_transaction";
    public static final String GET_PUNCH_CARD_METHOD = "get_merchant_punch_card";
    public static final String GET_MERCHANT_ID_METHOD = "get_merchant_by_id";
    public static final String GET_MERCHANT_GALLERY_METHOD = "get_merchant_gallery";
    public static final String GET_MERCHANT_DEALS_METHOD = "get_merchant_deals";
    public static final String UPDATE_PROFILE_METHOD = "update_customer_v2";
    public static final String UPDATE_PASSWORD_CUSTOMER_METHOD = "update_customer_password";
    public static final String SEND_EMAIL_GO3SUPPORT_METHOD = "send_mail_go3support";
    public static final String GET_TRANSACTION = "my_transactions_per_merchant";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String TRANSACTION_VIEW_METHOD = "get_my_transactions_view";
    public static final String GET_GEOLOCATION_DISTANCE = "get_geolocation_distance";
    public static final String GET_BRANCHES_METHOD = "get_branches";
    public static final String CLICK = "click";
    /**
     * Mutable and starts empty, so code reading it cannot tell "never set" from "set to empty"
     * without its own check.
     */
    public static String SESSION_INTENT = "";
    public static String BRANCH_ADDRESS = "";
    /**
     * Holds the same text as REWARD_MEMBER, so both names address the same key in any map or
     * bundle.
     */
    public static final String BOOLEAN_ARRAY = "reward_member";
    public static final String CARD_BALANCE_BUNDLE = "card_balance_bundle";
    public static final String CARD_BALANCE = "card_balance";
    public static final String CARD_MOBILE_NUMBER  = "card_mobile_number";
    public static final String REWARD_TYPE = "reward_type";
    public static final String REWARD_LEVEL = "reward_level";
    public static final String REWARD_MEMBER = "reward_member";
    public static final String ACCUMULATED_HOLES= "accumulated_holes";
    public static final String HOLES = "holes";
    public static final String SESSION_NEW = "session_new";
    /**
     * Ends in a slash, so appending a method name, for example GET_BRANCHES_METHOD, gives
     * api.php/get_branches.
     */
    public static final String API_METHOD = "api.php/";
    public static final String GET_MERCHANT_REWARD_TRANSACTION_METHOD = "get_merchant_reward_benefits";
    public static final String GET_DATE_TIME = "get_datetime";
    public static final String POSITION = "position";
    public static final String GET_MERCHANT_REWARDS_BENEFITS_METHOD = "get_merchant_rewards_with_benefits";
    public static final String GET_MERCHANT_REWARDS_BENEFITS_CUSTOMERS_METHOD = "get_merchant_rewards_with_benefits_customers";
    /**
     * Same text as POSITION, so both names read and write the same key.
     */
    public static final String POSITION_TRANSACTION = "position";
    public static final String GET_LAST_CHECK_IN_METHOD = "get_last_checked_in";
    public static final String SLIDE_WELCOME = "Welcome";
    public static final String SLIDE_FORGOT_PASS = "Forgot Password";
    public static final String SLIDE_VERFICATION = "Verification";
    public static final String SLIDE_SIGN_UP = "Sign Up";
    public static final String SLIDE_LOGIN = "Login";
    public static final String SLIDE_BOOK = "Reservation";
    public static final String SLIDE_ORDER = "Online Ordering";
    public static final String GET_FEEDBACKS_METHOD = "get_feedbacks";
    public static final String POST_REVIEW_METHOD = "create_feedbacks";
    /**
     * Unlike API_METHOD it has no trailing slash, so it names the script itself, and anything
     * added after it needs its own separator.
     */
    public static final String REWARDS_API = "reward_api.php";
    public static final String TAB_MAIN = "Main";
    public static final String TAB_AVAILABLE_REWARDS = "Available";
    public static final String TAB_REDEEMED_REWARDS = "Redeemed";
    public static final String TAB_HOME = "Home";
    public static final String TAB_HISTORY = "History";
    public static final String TAB_ME = "Me";
    public static final String TAB_REWARDS = "Rewards";
    public static final String TAB_LOCATION = "Location";
    public static final String TAB_GALLERY = "Gallery";
    public static final String TAB_REVIEWS = "Reviews";
    public static final String HOLE_DESCRIPTION = "description";

    public static final String TAB_PUNCH_CARD = "Punch Card";
    public static final String TAB_PROMOTIONS = "Promotion";
    public static final String TAG_GALLERY_FRAGMENT = "GalleryFragment";
    public static final String TAG_TRANSACTION_FRAGMENT = "GalleryFragment";
    public static final String TAG_REWARDS_FRAGMENT = "RewardsTabFragment";
    public static final String TAG_HOME_FRAGMENT = "HomeFragment";
    public static final String TAG_LOGIN_NUMBER_ACTIVITY = "LoginNumberActivity";
    public static final String TAG_LOGIN_USER_PROFILE_ACTIVITY = "LoginUserProfileActivity";
    public static final String TAG_USER_PROFILE_FRAGMENT = "UserProfileFragment";
    public static final String TAG_HISTORY = "History";
    public static final String TAG_SUPPORT = "Support";
    public static final String PASSWORD_MD5_SAMPLE = "YOUR_PASSWORD_HASH";
    public static final String SALT = "YOUR_SALT";
    public static final String LOGIN_CUSTOM_METHOD = "login_custom";
    public static final String DELETE_TEMP_METHOD = "delete_login_mobile_number";
    public static final String TAG_TRANSACTION_ACTIVITY = "UniversalModelWithCount";
    public static final String YOUTUBE_URL = "";
    public static final String TAG_CONTINUE_AS_ACTIVITY = "ContinueAsActivity";
    public static final String UPDATE_PASSWORD_CUSTOMER_DETAILS_METHOD = "update_customer_password_with_details";
    public static final String SESSION_GO3_GIFT = "session_go3_gift";
    /**
     * Has no initializer, so it is null, not empty, until assigned; STATIC_FCM below starts with a
     * preset value instead.
     */
    public static String FCM_TOKEN;
    public static final String GET_BANNER_HEADER = "banner_header";
    public static final String GET_IMAGE_HEADER = "image_header";
    public static final String GET_IMAGE_PUNCH_CARD = "punch_card_image";
    public static final String GET_MERCHANT_PROFILE = "get_profile_with_merchant_for_mobile";
    public static final String TAB_SERVICES = "Services";
    public static final String MY_ADDRESS = "my_address";
    public static final String GC_NUMBER = "YOUR_GIFT_CARD_NUMBER";
    public static final String GET_STATES_METHOD = "get_states";
    public static final String GET_COUNTRIES_METHOD = "get_countries_state_info";
    public static final String SHOP_ADDRESS = "shop_address";
    public static final String TAG_REGISTER_ONLINE_ORDER = "RegisterOnline";
    public static final String TAG_ADD_GIFTCARD_FRAGMENT = "AddGiftCardFragment";
    public static final String CHOSEN = "chosen";
    public static final String TAG_SPLASH_ACTIVITY = "SplashActivity";
    /**
     * Shared flag that starts false and stays as last written, so a screen that sets it must clear
     * it again or later readers still see true.
     */
    public static boolean IS_CLICK = false;
    /**
     * Page counters start at zero; reviews keep their own counter, so paging the reviews list
     * leaves PAGE_COUNT untouched and the reverse.
     */
    public static int PAGE_COUNT = 0;
    public static int PAGE_COUNT_REVIEWS = 0;
    /**
     * The reference is final but the contents are not, so entries can be put and removed at any
     * time; values are typed Object and must be cast to their real type on read.
     */
    public static final HashMap<String, Object> HASHMAP = new HashMap<String, Object>();
    public static final String TAB_RESERVATION = "Reservation";
    public static final String TAB_ONLINE_ORDER = "Online Order";
    public static boolean IS_AGREEMENT = false;
    /**
     * Mutable even though it starts as a key-like word; it holds "long" until some code overwrites
     * it, and LATITUDE likewise holds "lat".
     */
    public static String LONGITUDE = "long";
    public static String LATITUDE = "lat";
    /**
     * Starts as a key-like word like LONGITUDE and LATITUDE, but is kept apart from them so a
     * tapped location can be stored without overwriting those values.
     */
    public static String LONG_CLICK = "long_click";
    public static String LAT_CLICK = "lat_click";
    /**
     * Map-related flags start false and change only when code assigns them; nothing in this class
     * ties MAP_READY to GOOGLE_MAP being non-null.
     */
    public static boolean IS_CLICK_MAP = false;
    public static boolean MAP_READY = false;
    public static final String STRING_TAG_ABOUT = "ABOUT";
    public static final String STRING_TAG_REWARDS = "REWARDS";
    public static final String STRING_TAG_PUNCH_CARD = "PUNCH CARD";
    public static final String STRING_TAG_PROMOTIONS = "PROMOTIONS";
    public static final String STRING_TAG_MEMBER_BENEFITS = "MEMBER BENEFITS";
    public static final String STRING_TAG_LOCATION = "LOCATION";
    public static final String STRING_TAG_GALLERY = "GALLERY";
    public static final String STRING_TAG_REVIEWS = "REVIEWS";
    public static final String STRING_TAG_HOME = "HOME";
    public static final String STRING_TAG_TRANSACTION = "TRANSACTION";
    public static final String STRING_TAG_USER_PROFILE = "USER PROFILE";
    public static final String STRING_TAG_ADD_GIFT_CARD = "ADD GIFT CARD";
    public static final String STRING_TAG_MY_WALLET = "MY WALLET";
    public static final String STRING_TAG_RELOAD = "PRELOAD";
    public static final String STRING_TAG_PAY = "PAY";
    public static final String STRING_TAG_ONLINEORDER_SETTING = "ONLINE ORDERING SETTING";
    public static final String STRING_TAG_SUPPORT = "SUPPORT";
    public static final String STRING_TAG_LEGAL = "LEGAL";
    public static final String STRING_TAG_PROFILE = "PROFILE";
    public static final String STRING_TAG_SETTINGS = "SETTINGS";

    /**
     * Shared check-in flag, false at class load and kept as last written for the rest of the
     * process.
     */
    public static boolean IS_CHECK_IN = false;

    /**
     * Starts empty and keeps the last tab name written, so a reader before any assignment gets the
     * empty string.
     */
    public static String TAB_NAME = "";

    /**
     * Refresh and review-click flags start false; each stays true after being set until code
     * writes false again.
     */
    public static boolean IS_REVIEW_CLICK = false;
    public static boolean IS_REFRESHING_HOME = false;
    public static String STATIC_FCM = "YOUR_FCM_TOKEN";
    /**
     * Details of one branch, each starting empty; they are separate fields, so a caller updating
     * the branch must write all of them or a reader can mix values from two branches.
     */
    public static String BRANCH_LOCATION_NAME = "";
    public static String BRANCH_LOCATION_EMAIL = "";
    public static String BRANCH_LOCATION_ADDRESS = "";
    public static String BRANCH_LOCATION_CONTACT_NUMBER = "";
    public static String BRANCH_LOCATION_TIME_IN = "";
    public static String BRANCH_LOCATION_TIME_OUT = "";
    public static String BRANCH_LOCATION_LONGITUDE = "";
    public static String BRANCH_LOCATION_LATITUDE = "";

    /**
     * Starts false and keeps whatever value was last assigned.
     */
    public static boolean ON_MAP_SELECTED = false;

    /**
     * Null until a map instance is assigned, so any use must check for null first.
     */
    public static GoogleMap GOOGLE_MAP = null;

    /**
     * Starts as an empty list shared by the whole process; adding to it without clearing first
     * keeps entries from earlier loads.
     */
    public static ArrayList<Freebies> arrFreebies = new ArrayList<>();
    public static final String GET_AVAILABLE_FREEBIES_REWARDS = "get_available_reward_freebies";
    public static final String USE_REWARD_FREEBIES = "use_reward_freebie";
    /**
     * Starts empty and keeps the last branch written, so an empty value means no selection has
     * been stored yet.
     */
    public static String BRANCH_SELECTED = "";

    /**
     * Starts empty and keeps the last state code written until the process ends.
     */
    public static String STATE_CODE = "";
}
