/*
 * Runs the home screen: it loads merchant balance, branch and user records from local store
 * services, fills the title and check-in label, builds a branch spinner and a four-tab pager.
 * Picking a branch copies its details into static AppConstant fields that other screens read, and
 * redraws the map fragment. Tapping the check-in label starts a chain of API calls whose replies
 * all return to onApiRequestSuccess keyed by action string: server time, last check-in, distance
 * from the device to the branch, the check-in itself, balance, then profile. retrofitSingleton's
 * base URL is switched before calls so requests to the maps service and the app API can alternate,
 * and the progress dialog opened in onApiRequestStart stays up across steps until a handler
 * dismisses it.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.adapter.TabAdapter;
import jallatro.gelvolutionnailsspa.adapter.TrackGPS;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.customviews.CustomViewPager;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespBranches;
import jallatro.gelvolutionnailsspa.models.RespGetCheckIn;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.geolocation.GeoLocation;
import jallatro.gelvolutionnailsspa.models.geolocation.Leg;
import jallatro.gelvolutionnailsspa.models.realm.BranchesService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;
import jallatro.gelvolutionnailsspa.singletons.RetrofitSingleton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the OnApiRequestListener of its ApiServiceHelper, so every request made here
 * reports start, failure and success back to this class under the action string passed with it.
 */
public class HomeFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

    @BindView(R.id.spinner_place)
    Spinner spinnerBranch;
    @BindView(R.id.tab_layout_home)
    TabLayout tabLayout;
    @BindView(R.id.vp_home)
    CustomViewPager viewPager;
    @BindView(R.id.tv_app_title)
    TextView tvAppTitle;
    @BindView(R.id.tv_check_points)
    TextView tvCheckPoint;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.warn_invalid_session)
    String warnSession;
    @BindString(R.string.warn_check_in_already)
    String warnCheckInPoints;
    @BindString(R.string.warn_check_in)
    String warnCheckIn;
    @BindString(R.string.processing_data)
    String processing;
    @BindString(R.string.check_in_points)
    String checkPoints;
    /**
     * The four store services are created in onCreateView, so they are null until the view has
     * been built.
     */
    private MerchantBalanceService merchantBalanceService;
    private MerchantInfoService merchantInfoService;
    private BranchesService branchesService;
    private UserInfoService userInfoService;
    private ArrayAdapter<String> branchAdapter;
    /**
     * These lists are cleared and refilled from the services rather than replaced, so handlers and
     * listeners that captured them keep seeing current contents.
     */
    private ArrayList<UserInfo> userInfoArrayList = new ArrayList<>();
    private ArrayList<RespMerchantInfo> arrMerchInfo = new ArrayList<>();
    private List<RespMsgMerchantBal> list = new ArrayList<>();
    private RespGetCheckIn respGetCheckIn;
    private ApiServiceHelper apiServiceHelper;
    /**
     * Branch records; reloaded from branchesService at several points, so its contents are only as
     * fresh as the last reload.
     */
    private ArrayList<RespBranches> arrayList = new ArrayList<>();
    private static final int GET_BRANCH= 1;
    /**
     * Parses both the stored server time and each check-in's create_date with this one pattern;
     * text in any other layout throws ParseException.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Last check-in time and server time, set in the get_last_checked_in handler and compared as
     * day strings there.
     */
    private Date date;
    private Date dateNow;
    /**
     * Boxed distance to the branch in metres, written for each route leg in the
     * get_geolocation_distance handler.
     */
    private Double distance;
    private double latitude;
    private double longitude;
    private TrackGPS trackGPS;
    /**
     * One shared Retrofit holder; its base URL is global state, which is why every call site sets
     * it just before issuing a request.
     */
    private RetrofitSingleton retrofitSingleton =RetrofitSingleton.getInstance();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // New services are made on every view creation, replacing any from an earlier view.
        merchantBalanceService = new MerchantBalanceService();
        merchantInfoService = new MerchantInfoService();
        branchesService = new BranchesService();
        userInfoService = new UserInfoService();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Views and strings must be bound before the lines below touch tvAppTitle, tvCheckPoint,
        // the spinner or the pager.
        ButterKnife.bind(this, view);
        apiServiceHelper = new ApiServiceHelper(this);
        LogHelper.log("q","id >> "+view.getResources().getResourceName(view.getId()));
        // Clearing first keeps a rebuilt view from doubling the entries loaded by the previous
        // one.
        userInfoArrayList.clear();
        arrayList.clear();
        list.clear();
        list.addAll(merchantBalanceService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        arrayList.addAll(branchesService.findAllByMerchantId(getBaseActivity().getMerchantId()));
        userInfoArrayList.addAll(userInfoService.findAll());
        arrMerchInfo.clear();
        arrMerchInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        LogHelper.log("br","branch size >> "+arrayList.size());
        // Each balance record overwrites the title, so the last record wins; the check-in rate is
        // parsed as a double, and a non-numeric or missing rate throws inside the try, leaving the
        // label as the layout set it.
        for (RespMsgMerchantBal s : list) {
            try {
                tvAppTitle.setText(s.getMerchantName());
                tvCheckPoint.setText("Check In - get "+ BaseActivity.getDecimal(Double.parseDouble(merchantInfoService.getCheckInRate(AppConstant.MERCHANT_ID_APP)))+" point(s)");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // Order matters: the spinner and branch statics are set before the pager builds the tabs
        // that read them, and the tab listener is attached after setupViewPager so building the
        // tabs does not fire it.
        getBranches();
        setupViewPager(viewPager);
        tabListener();
        return view;
    }

    /**
     * Builds the spinner from distinct, non-blank branch names in first-seen order; names "Main",
     * "Main", " ", "East" give ["Main", "East"]. A branch with a null name throws in trim and is
     * skipped by the catch.
     */
    private void getBranches() {
        final ArrayList<String> array = new ArrayList<>();
        for (RespBranches branch : arrayList) {
            try {
                LogHelper.log("br","braches "+branch.getName());
                final String description = branch.getName();
                if(description.trim().length() > 0 ) {
                    if(!array.contains(description)) {
                        array.add(description);
                    }
                }
            } catch (Exception ex) {
                LogHelper.log("ere","dd"+ex.toString());
                ex.printStackTrace();
            }
        }
        // A fresh adapter is made on every call, so callers that keep branchAdapter must use it
        // only after this method returns.
        branchAdapter = new ArrayAdapter<String>( getActivity(), R.layout.spinner_ui, array);
        branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBranch.setAdapter(branchAdapter);
        // Reloads from the store so the loop below runs on stored records; after get_branches has
        // saved the server list, this gives the same records.
        arrayList.clear();
        arrayList.addAll(branchesService.findAllByMerchantId(getBaseActivity().getMerchantId()));

        // Each iteration moves the spinner to that branch's name and, when the selection matches,
        // writes the branch into the AppConstant statics, so after the loop both the spinner and
        // the statics hold the last matching branch.
        for (RespBranches branch : arrayList) {
            String branchName = "";
                if(!branch.getName().isEmpty()){
                    branchName = branch.getName();
                }

            if(!branchName.equals(null)){
                int spinnerPosition = branchAdapter.getPosition(branchName);
                spinnerBranch.setSelection(spinnerPosition);
                if(spinnerBranch.getSelectedItem().toString().equals(branch.getName())){
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The contact number loses its first character before formatting;
                            // Lollipop and later format it for the US region, older versions use
                            // the one-argument form. An empty or null number throws here, and
                            // because this is the first assignment, none of that branch's other
                            // fields are written.
                            AppConstant.BRANCH_LOCATION_CONTACT_NUMBER = PhoneNumberUtils.formatNumber(branch.getContactNumber().substring(1),"US");
                        }else{
                            AppConstant.BRANCH_LOCATION_CONTACT_NUMBER = PhoneNumberUtils.formatNumber(branch.getContactNumber().substring(1));
                        }
                        AppConstant.BRANCH_LOCATION_NAME = branch.getName();
                        AppConstant.BRANCH_LOCATION_ADDRESS = branch.getAddress();
                        AppConstant.BRANCH_LOCATION_TIME_IN = branch.getBusinessHoursIn();
                        AppConstant.BRANCH_LOCATION_TIME_OUT = branch.getBusinessHoursOut();
                        AppConstant.BRANCH_LOCATION_LONGITUDE = branch.getLongitude();
                        AppConstant.BRANCH_LOCATION_LATITUDE = branch.getLatitude();
                        // BRANCH_SELECTED is set only in this initial pass; the spinner listener
                        // below updates the other fields but not this one.
                        AppConstant.BRANCH_SELECTED = branch.getName();
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }

            }

                // A new listener is set on every pass of the loop, and each replaces the previous,
                // so only the one from the last pass stays attached.
                spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        LogHelper.log("cc","itemSelected");
                        LogHelper.log("al","itemSelected prev "+ parent.getItemAtPosition(position));
                        // Branches are reloaded from the store on each selection, so a list
                        // replaced by get_branches is seen here without rebinding the listener.
                        HomeFragment.this.arrayList.clear();
                        HomeFragment.this.arrayList.addAll(branchesService.findAllByMerchantId(getBaseActivity().getMerchantId()));
                        for (RespBranches branch : arrayList) {
                            if (spinnerBranch.getSelectedItem().toString().equals(branch.getName())) {
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        AppConstant.BRANCH_LOCATION_CONTACT_NUMBER = PhoneNumberUtils.formatNumber(branch.getContactNumber().substring(1), "US");
                                    } else {
                                        AppConstant.BRANCH_LOCATION_CONTACT_NUMBER = PhoneNumberUtils.formatNumber(branch.getContactNumber().substring(1));
                                    }
                                    AppConstant.BRANCH_LOCATION_NAME = branch.getName();
                                    AppConstant.BRANCH_LOCATION_ADDRESS = branch.getAddress();
                                    AppConstant.BRANCH_LOCATION_TIME_IN = branch.getBusinessHoursIn();
                                    AppConstant.BRANCH_LOCATION_TIME_OUT = branch.getBusinessHoursOut();
                                    AppConstant.BRANCH_LOCATION_LONGITUDE = branch.getLongitude();
                                    AppConstant.BRANCH_LOCATION_LATITUDE = branch.getLatitude();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs once for every branch in the list, not only for the match, so
                            // the map is asked to redraw as many times as there are stored
                            // branches.
                            changeFragmentMap();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        LogHelper.log("cc","nothingSelected");
                    }
                });
        }
    }

    /**
     * Looks up the LocationFragment in the activity's fragment manager by container id; once its
     * view exists, it fetches the MapView's map asynchronously and hands it to that fragment's
     * onMapReady. If the fragment is absent it only logs.
     */
    public void changeFragmentMap(){
        final LocationFragment fragment = (LocationFragment) getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.frm_root_navigation_map);
        LogHelper.log("al","branch >> "+branchesService.findAllByMerchantId(getBaseActivity().getMerchantId()));
        if (fragment != null) {
            View view = fragment.getView();
            if (view != null) {
                final MapView mapView = (MapView) view.findViewById(R.id.map);
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        LogHelper.log("q", "not null");
                        fragment.onMapReady(googleMap);
                    }
                });
            }
        }else{
            LogHelper.log("q","null");
        }
    }

    /**
     * Resets the gallery fragment when it is attached; otherwise it only logs.
     */
    public void changeFragmentGallery(){
        final GalleryFragment fragment = (GalleryFragment) getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.frmRootGallery);
        if (fragment != null) {
            fragment.resetGalleryView();

        }else{
            LogHelper.log("q","null");
        }

    }
    /**
     * Starting point of the check-in chain: fetching server time shows the progress dialog via
     * onApiRequestStart, and its success handler asks for the last check-in.
     */
    @OnClick(R.id.tv_check_points)
    public void onClick() {
        retrofitSingleton.changeBaseUrlDistance("https://perks-api.example/");
        apiServiceHelper.getDateTimeServer("get_datetime",getBaseActivity().getSessionApp());
    }

    /**
     * Every tab selection clears IS_CHECK_IN and refetches the merchant profile, so that reply
     * takes the gallery-and-rewards branch rather than refreshing the check-in label.
     * IS_REVIEW_CLICK is true only while the Reviews tab is current.
     */
    private void tabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppConstant.IS_CHECK_IN = false;
                retrofitSingleton.changeBaseUrlDistance("https://perks-api.example/");
                apiServiceHelper.getMerchantProfile("get_profile_with_merchant_for_mobile",getBaseActivity().getMerchantId());
                if(tab.getText().equals("Reviews")){
                    AppConstant.IS_REVIEW_CLICK = true;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getText().equals("Reviews")){
                    AppConstant.IS_REVIEW_CLICK = false;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(tab.getText().equals("Reviews")){
                    AppConstant.IS_REVIEW_CLICK = true;
                }
            }
        });
    }
    /**
     * Binds a second time on the same view that onCreateView already bound.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds the four pages in fixed order: Gallery, Reservation, Location, Reviews; setupTabIcons
     * relies on this order by index.
     */
    private void setupViewPager(CustomViewPager viewPager) {

        TabAdapter tabAdapter = new TabAdapter(getActivity().getSupportFragmentManager());
        tabAdapter.addFragment(GalleryRootFragment.newInstance(), "Gallery");
        tabAdapter.addFragment(ReservationFragment.newInstance(), "Reservation");
        tabAdapter.addFragment(NavigationRootFragment.newInstance(), "Location");
        tabAdapter.addFragment(ReviewsRootFragment.newInstance(), "Reviews");
        viewPager.setAdapter(tabAdapter);
        // Setting the offscreen limit to the page count (4) keeps every page created instead of
        // letting the pager drop pages far from the current one.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        viewPager.setPagingEnabled(false);
        // setupWithViewPager creates one tab per adapter page, so the custom views below must be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        LogHelper.log("tab", "adapter size >> " + tabAdapter.getCount());
        setupTabIcons();
    }

    /**
     * Replaces each tab's title with an inflated TextView whose text is picked by index; any index
     * of 3 or more gets "Reviews". The colour state list follows selected state, so the first tab
     * is marked selected by hand to match the pager starting on page 0.
     */
    private void setupTabIcons() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_two, null);
            textView.setText(i == 0 ? "Gallery" : i == 1 ? "Reservation" : i == 2 ? "Location" : "Reviews");
            tabLayout.getTabAt(i).setCustomView(textView);
            textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tab_text));
            if (i == 0) {   //mark the first tab as selected
                textView.setSelected(true);
            }
        }
    }


    /**
     * Only these four actions open the dialog; the profile, balance follow-up, distance and login
     * replies reuse the dialog already open in the chain, and their handlers dismiss it.
     */
    @Override
    public void onApiRequestStart(String action) {
        if(action.equals("get_datetime")||action.equals("get_last_checked_in")
                ||action.equals("check_in_transaction")||action.equals("api_get_merchant_customer_balance")) {
            getBaseActivity().showProgressDialog("", processing, R.color.colorPrimary);
        }
    }

    /**
     * Every failure closes the dialog; the no-connection dialog appears only when the error text
     * equals the unknown-host message for the app's API host, and other failures are only logged.
     */
    @Override
    public void onApiRequestFailed(String action, Throwable throwable) {
        getBaseActivity().dismissProgressDialog();
        LogHelper.log("err","error >> "+action+" >>> "+throwable.toString());
        if(throwable.toString().contains("java.net.UnknownHostException: Unable to resolve host \"perks-api.example\": No address associated with hostname")){
            getBaseActivity().noConnectionDialog("");
        }
    }



    /**
     * Dispatches on the action string. get_datetime is tested in its own if, and the other actions
     * form one else-if chain, so each reply runs exactly one handler.
     */
    @Override
    public void onApiRequestSuccess(String action, Object response) {
       if(action.equals("get_datetime")){
           UniversalModel universalModel = (UniversalModel) response;

           // On success the server time is saved in preferences under "date" so the next step can
           // compare the last check-in against server time instead of device time.
           if (universalModel.getRespcode().equals("0000")) {
               String respMsg = (String) universalModel.getRespmsg();
               PrefsHelper.setString(getContext(),"date",respMsg);
               retrofitSingleton.changeBaseUrlDistance("https://perks-api.example/");
               apiServiceHelper.getCheckInPoints("get_last_checked_in",getBaseActivity().getSessionApp(), getBaseActivity().getId());
           } else {
               String respMsg = (String) universalModel.getRespmsg();
               getBaseActivity().dismissProgressDialog();
               getBaseActivity().showToast(respMsg);
           }
       }
        if (action.equals("get_last_checked_in")) {
            UniversalModel universalModel = (UniversalModel) response;

            if (universalModel.getRespcode().equals("0000")) {
                // An empty list means there is no earlier check-in, so the flow goes straight to
                // the GPS distance check.
                ArrayList<RespGetCheckIn> arrayList = (ArrayList<RespGetCheckIn>) universalModel.getRespmsg();
                LogHelper.log("ab","result 2>> "+arrayList.size());
                trackGPS = new TrackGPS(getBaseActivity());
                if(arrayList.size()==0){
                    if (trackGPS.canGetLocation()) {

                        longitude = trackGPS.getLongitude();
                        latitude = trackGPS.getLatitude();

                        // The base URL points to the maps service for this call, with the device
                        // position as origin and the selected branch's stored coordinates as
                        // destination, both as "lat,lng".
                        retrofitSingleton.changeBaseUrlDistance("https://maps.googleapis.com/maps/");
                        apiServiceHelper.getGeoLocationDistance(latitude+","+longitude,AppConstant.BRANCH_LOCATION_LATITUDE +","+AppConstant.BRANCH_LOCATION_LONGITUDE);

                    } else {
                        getBaseActivity().dismissProgressDialog();
                        getBaseActivity().showToast(warnCheckIn);
                    }

                }else {
                    // The records are turned into a Gson JsonArray and each one is copied into the
                    // same respGetCheckIn object, so after the loop it holds the last record's
                    // values, and that is the record whose date is compared below.
                    Gson gson = new Gson();
                    JsonArray jsonArray = gson.toJsonTree(arrayList).getAsJsonArray();
                    ArrayList<RespGetCheckIn> respGetCheckInArrayList = new ArrayList<RespGetCheckIn>();
                    LogHelper.log("ab","jsonArray >> "+jsonArray);
                    LogHelper.log("ab","jsonArray >> "+jsonArray.size());
                    respGetCheckIn = new RespGetCheckIn();
                    for (int i = 0; i < jsonArray.size();i++){
                        JsonElement jsonElement = gson.fromJson(jsonArray.get(i), JsonElement.class);
                        JsonObject jsonObj = jsonElement.getAsJsonObject();
                        LogHelper.log("ab","json >> "+jsonObj);
                        respGetCheckIn.setId(jsonObj.get("id").getAsString());
                        respGetCheckIn.setAmount(jsonObj.get("amount").getAsString());
                        respGetCheckIn.setCustomerId(jsonObj.get("customer_id").getAsString());
                        respGetCheckIn.setTransactionId(jsonObj.get("transaction_id").getAsString());
                        respGetCheckIn.setCreateDate(jsonObj.get("create_date").getAsString());
                        respGetCheckIn.setCreateBy(jsonObj.get("create_by").getAsString());
                        respGetCheckIn.setStatus(jsonObj.get("status").getAsString());
                        respGetCheckInArrayList.add(respGetCheckIn);
                    }
                    // A parse failure is only printed, so date or dateNow keeps its earlier value.
                    try {
                        date = df.parse(respGetCheckIn.getCreateDate());
                        String datedNow = PrefsHelper.getString(getContext(),"date");
                        dateNow = df.parse(datedNow);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Both times are formatted with the activity's getSDFDate format; equal
                    // strings mean a check-in already exists for the current server period, so the
                    // label is reset and the already-checked-in warning is shown.
                    String currentDate = getBaseActivity().getSDFDate().format(dateNow);
                    String dateDBReturn = getBaseActivity().getSDFDate().format(date);
                    if(currentDate.equals(dateDBReturn)){
                        tvCheckPoint.setText("Check In - get "+ BaseActivity.getDecimal(Double.parseDouble(merchantInfoService.getCheckInRate(AppConstant.MERCHANT_ID_APP)))+" point(s)");
                        getBaseActivity().dismissProgressDialog();
                        getBaseActivity().showToast(warnCheckInPoints);
                    }else{
                            // Otherwise this is the same distance request as the empty-history
                            // case above.
                            if (trackGPS.canGetLocation()) {

                                longitude = trackGPS.getLongitude();
                                latitude = trackGPS.getLatitude();

                                retrofitSingleton.changeBaseUrlDistance("https://maps.googleapis.com/maps/");
                                apiServiceHelper.getGeoLocationDistance(latitude+","+longitude,AppConstant.BRANCH_LOCATION_LATITUDE +","+AppConstant.BRANCH_LOCATION_LONGITUDE);

                            } else {
                                getBaseActivity().dismissProgressDialog();
                                getBaseActivity().showToast(warnCheckIn);
                            }
                        }
                }
            }else {
                String respMsg = (String) universalModel.getRespmsg();
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(respMsg);
            }
        }else if (action.equals("check_in_transaction")) {
            UniversalModel universalModel = (UniversalModel) response;
            LogHelper.log("sum", "response >> " + universalModel.getRespmsg());
            String respMsg = (String) universalModel.getRespmsg();
            LogHelper.log("sum", "response string  >> " + respMsg);
            LogHelper.log("sum", "response code  >> " + universalModel.getRespcode());
            LogHelper.log("sum", "response status  >> " + universalModel.getStatus());
            getBaseActivity().dismissProgressDialog();
            if (universalModel.getRespcode().equals("0000")) {
                AppConstant.IS_CHECK_IN = true;
                retrofitSingleton.changeBaseUrlDistance("https://perks-api.example/");
                apiServiceHelper.getMerchantBalance("api_get_merchant_customer_balance",getBaseActivity().getSessionApp(),getBaseActivity().getMerchantId());

            } else if (universalModel.getRespcode().equals("911")) {
                getBaseActivity().showToast(respMsg);
            }
        }else if (action.equals("get_profile_with_merchant_for_mobile")) {
            UniversalModel universalModel = (UniversalModel) response;
            if (universalModel.getRespcode().equals("0000")) {
                getBaseActivity().merchantBalanceUniversal(universalModel);
                if(AppConstant.IS_CHECK_IN){
                    getBaseActivity().refreshTotalPoints(tvCheckPoint);
                }else{
                    LogHelper.log("marz","dumaan 1");
                    changeFragmentGallery();
                    getBaseActivity().refreshTotalPointsRewards();
                }
                getBaseActivity().dismissProgressDialog();

            } else if (universalModel.getRespcode().equals("911")) {
                String respMsg = (String) universalModel.getRespmsg();
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(respMsg);
                // For code "911" the message is shown and a new login is requested with the stored
                // phone number and the app's merchant id.
                retrofitSingleton.changeBaseUrlDistance("https://perks-api.example/");
                apiServiceHelper.getLoginCustom("login_custom",getBaseActivity().getMyNumber(), AppConstant.MERCHANT_ID_APP);
            }
        } else if (action.equals("api_get_merchant_customer_balance")) {
            UniversalModel universalModel = (UniversalModel) response;
            if (universalModel.getRespcode().equals("0000")) {
                getBaseActivity().merchantBalanceJson(universalModel, "HomeFragment");
                apiServiceHelper.getMerchantProfile("get_profile_with_merchant_for_mobile",getBaseActivity().getMerchantId());
            }
        } else if (action.equals("login_custom")) {
            UniversalModel universalModel = (UniversalModel) response;
            if (universalModel.getRespcode().equals("0000")) {
                getBaseActivity().loginCustom(universalModel,"HomeFragment");

            } else if (universalModel.getRespcode().equals("911")) {
                String respMsg = (String) universalModel.getRespmsg();
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(respMsg);
            }
        } else if (action.equals("get_branches")) {
            UniversalModel universalModel = (UniversalModel) response;
            if (universalModel.getRespcode().equals("0000")) {
                ArrayList<RespBranches> arrMsgBranches = new ArrayList<>();
                arrMsgBranches.addAll(getBaseActivity().branchesJson(universalModel));
                BranchesService branchesService = new BranchesService();
                branchesService.deleteAll();
                branchesService.saveAll(arrMsgBranches);
                arrayList.clear();
                arrayList.addAll(arrMsgBranches);
                getBranches();
                // getBranches has just created a new adapter, so this notifies that new adapter.
                branchAdapter.notifyDataSetChanged();

            } else if (universalModel.getRespcode().equals("911")) {
                String respMsg = (String) universalModel.getRespmsg();
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(respMsg);
                getBaseActivity().showToast(respMsg + " " + action);
            }
        } else if (action.equals("get_geolocation_distance")) {

            GeoLocation geoLocation = (GeoLocation) response;
            LogHelper.log("dis"," status >> "+geoLocation.getStatus());

            if (geoLocation.getStatus().equals("OK")) {

                Gson gson = new Gson();
                ArrayList<List<Leg>> listValue = new ArrayList<List<Leg>>();
                JsonArray jsonarray = gson.toJsonTree(geoLocation.getRoutes()).getAsJsonArray();
                LogHelper.log("json", "jsonArray >> " + jsonarray);
                LogHelper.log("json", "jsonArray >> " + jsonarray.size());
                for (int a = 0; a < jsonarray.size(); a++) {
                    JsonElement element = gson.fromJson(jsonarray.get(a), JsonElement.class);
                    JsonObject jsonObject = element.getAsJsonObject();
                    LogHelper.log("json", "json >> " + jsonObject);
                    JsonArray jsonArray = gson.toJsonTree(jsonObject.get("legs")).getAsJsonArray();
                    ArrayList<Leg> legArrayList = new ArrayList<Leg>();

                    for (int i = 0; i < jsonArray.size(); i++) {
                        Leg leg = gson.fromJson(jsonArray.get(i), Leg.class);
                        legArrayList.add(leg);
                    }

                    // listValue is cleared for each route, so it only holds the legs of the last
                    // route processed.
                    listValue.clear();
                    listValue.add(legArrayList);
                    ArrayList<Leg> arrayList = new ArrayList<>();
                    arrayList.clear();
                    arrayList.addAll(legArrayList);
                    // The distance text is turned into metres by cutting off its unit suffix: "1.2
                    // km" has length 6, so substring(0, 3) gives "1.2", times 1000 is 1200.0; "85
                    // m" has length 4, so substring(0, 2) gives 85.0.
                    for (Leg leg : arrayList) {

                        LogHelper.log("dis", " distance >> " + leg.getDistance().getText());

                        String KM = "km";
                        String M = "m";
                        String distanceString = leg.getDistance().getText();

                        // "km" is tested before "m" because every "km" string also contains "m";
                        // testing "m" first would send kilometre values to Integer.parseInt.
                        if (distanceString.contains(KM)) {
                            LogHelper.log("dis", " distance km start");

                            LogHelper.log("dis", " distance km >> " + Double.valueOf(distanceString.substring(0,distanceString.length()-3))*1000);
                            distance  = Double.valueOf(distanceString.substring(0,distanceString.length()-3))*1000;
                            LogHelper.log("dis", " distance km new >> " + distance);
                        } else if (distanceString.contains(M)) {
                            int distanceInteger = Integer.parseInt(distanceString.substring(0,distanceString.length()-2));
                            LogHelper.log("dis", " distance m >> " + distanceInteger);
                            distance  = Double.valueOf(distanceString.substring(0,distanceString.length()-2));
                            LogHelper.log("dis", " distance m new >> " + distance);
                        }
                        // check-in is only allowed within 91.44 m (100 yards) of the branch
                        if(distance<= 91.44){
                            userInfoArrayList.clear();
                            userInfoArrayList.addAll(userInfoService.findAll());
                            retrofitSingleton.changeBaseUrlDistance("https://perks-api.example/");
                            // The base URL is set back to the app API before the check-in request,
                            // since the previous call used the maps service.
                            apiServiceHelper.addCheckInTransaction("check_in_transaction",getBaseActivity().getSessionApp(),getBaseActivity().getMyNumber(),getBaseActivity().getMerchantId());
                        }else{
                           getBaseActivity().dismissProgressDialog();
                            getBaseActivity().showToast(warnCheckIn);
                        }


                    }

                }

               // The dialog is closed once all legs are processed, whatever each leg produced.
               getBaseActivity().dismissProgressDialog();
            }else {
                getBaseActivity().showToast(warnCheckIn);
               getBaseActivity().dismissProgressDialog();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
    }

    /**
     * Refreshes the screen from outside: it flags IS_REFRESHING_HOME, requests branches (the
     * get_branches handler rebuilds the spinner), sets the title from the stored merchant name for
     * the current merchant id, and refreshes reward totals.
     */
    public void refreshBanner(){
        AppConstant.IS_REFRESHING_HOME = true;
        apiServiceHelper.getBranches("get_branches",getBaseActivity().getSessionApp(),getBaseActivity().getMerchantId());
        tvAppTitle.setText(new MerchantBalanceService().getMerchantNameDb(getBaseActivity().getMerchantId()));
        getBaseActivity().refreshTotalPointsRewards();

    }
}
