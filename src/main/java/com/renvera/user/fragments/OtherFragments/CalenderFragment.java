/*
 * Shows a month calendar of a customer's orders and subscription deliveries, with the orders for a
 * chosen day below it. getCalanderDateOrderList requests a month's date range, and its reply goes
 * through addEvents to mark days on the calendar. getOrderDetails requests one date, and its reply
 * goes through setData to fill the list. Both replies reach setApiPostResponse, because the
 * fragment registers itself through Session. Month changes, retry taps, grid clicks and the
 * current-date callback each reissue one of the two requests, and every request reads the first
 * stored customer's id and token.
 */
package com.renvera.user.fragments.OtherFragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.adapters.CalenderEventsAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.CalenderMonthListener;
import com.renvera.user.engine.OnCurrentDateListener;
import com.renvera.user.engine.OntapTotryListner;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.Others.CalenderEventModel;
import com.renvera.user.models.calanderApiResponseModify.CalanderFinalApiResponse;
import com.renvera.user.models.calanderApiResponseModify.CalenderEventsResponse;
import com.renvera.user.models.calanderApiResponseModify.CalenderOrder;
import com.renvera.user.models.calanderApiResponseModify.SubscriptionListing;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.AsyncProgressDialog;
import com.renvera.user.utils.CalendarView;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import retrofit2.Response;

public class CalenderFragment extends Fragment implements OntapTotryListner, RetrofitPostDataListener, OnCurrentDateListener, CalenderMonthListener {
    /**
     * Shared statically with other classes; initViews replaces them with the views of each newly
     * created fragment.
     */
    public static TextView sTvOrders, sTvNoOrders;
    /**
     * Replaced by new objects on each successful month reply in addEvents, so a reference kept
     * from an earlier reply still points at the old data.
     */
    public static List<CalenderEventModel> calenderEventModelList;
    public static HashSet<Date> events;
    public static RecyclerView sRvCalenderEvents;
    private CalendarView cv;
    CalenderEventsAdapter calenderEventsAdapter;
    private Session mSession;
    private String dateString;
    LinearLayout llMainView;
    LinearLayout txtTapTry;
    /**
     * Set to the request kind just before each call; initViews sends two calls back to back, so
     * afterwards this reads calanderOrders. setApiPostResponse branches on its own parameter of
     * the same name, which shadows this field.
     */
    public static String mApiIdentify = "";
    private ApiService mApiService;
    private Gson gson;
    private Type type;
    private List<CustomerInfoResponse> customerList;
    private CalanderFinalApiResponse subsOrderResponse;
    private CalenderEventsResponse eventsDatesResponse;
    ImageView ivConnectionLost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calender, container, false);

        // Registration happens before initViews because initViews sends both requests at once, and
        // their replies, along with the retry and month callbacks, come back through the listeners
        // set here.
        mSession = new Session(getActivity());
        Session.setRetrofit(this);
        mSession.setsCalenderMonthListener(this);
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setCalenderListener(this);
        Session.setToRetry(this);
        // Parses the stored customer list JSON; every request reads entry 0, so this preference
        // must hold at least one customer or the first request throws.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList","").toString(),type);
        // A back press from this screen leads to HomeFragment under the Home title.
        Session.setFragmentOnBackpress(new HomeFragment(),
                "Home", getResources().getString(R.string.home), 0);
        initViews(view);
        HomeFragment.sNextDelvieryChk = false;
        return view;
    }

    private void initViews(View view) {

        cv = view.findViewById(R.id.calendar);
        MainActivity.sIvNotification.setVisibility(View.VISIBLE);
        MainActivity.sIvEditProfile.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.INVISIBLE);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, getResources().getString(R.string.CALENDAR));

        ivConnectionLost = view.findViewById(R.id.iv_connection_lost);
        sRvCalenderEvents = view.findViewById(R.id.rv_calenderEvents);
        sTvNoOrders = view.findViewById(R.id.tv_noOrders);
        txtTapTry = view.findViewById(R.id.txt_tap_try);
        llMainView = view.findViewById(R.id.ll_veiw_main);
        sTvOrders = view.findViewById(R.id.tv_orders);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        sRvCalenderEvents.setLayoutManager(linearLayoutManager);
        sRvCalenderEvents.setItemAnimator(new DefaultItemAnimator());
        sRvCalenderEvents.setNestedScrollingEnabled(false);

        // Scroll flags of 0 keep the toolbar fixed while this screen is shown.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(0);
        MainActivity.sToolbar.setLayoutParams(params);
        // Loads the marks for the current month, then today's order list in yyyy-MM-dd form, the
        // same form the day click handler sends.
        getCalanderDateOrderList((Calendar.getInstance().get(Calendar.MONTH)));
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateString = sdf.format(date);
        getOrderDetails(dateString);
        initListener();
    }

    /**
     * Turns a month reply into calendar marks. Each order date, and each date in each
     * subscription's range, adds one Date to events and one model to calenderEventModelList.
     * Repeated days collapse in the set but stay in the list, so a day with both an order and a
     * subscription delivery appears once in events and twice in the list. Dates must be
     * yyyy-MM-dd: a string with fewer than three parts, or with a non-numeric part, throws here.
     */
    private void addEvents(CalanderFinalApiResponse subsOrderResponse) {
        events = new HashSet<>();
        calenderEventModelList = new ArrayList<>();

        if(subsOrderResponse.getOrders() != null) {
            for (CalenderOrder order : subsOrderResponse.getOrders()) {
                String[] strCurrentDate = order.getDate().split("-");
                int day = Integer.parseInt(strCurrentDate[2]);
                // Minus one because Date months are zero based: a month part of 03 becomes 2.
                int month = Integer.parseInt(strCurrentDate[1]) - 1;
                int year = Integer.parseInt(strCurrentDate[0]);
                // The three values are passed as years since 1900, month and day to the deprecated
                // Date(int, int, int) constructor, which reads them as year, month, day; every
                // entry here is built the same way, so the set and the model list agree with each
                // other.
                events.add(new Date(year - 1900, month, day));
                CalenderEventModel eventModel = new CalenderEventModel();
                eventModel.setEvents(new Date(year - 1900, month, day));
                eventModel.setStatus(order.getStatus());
                eventModel.setAmount(order.getAmount());
                calenderEventModelList.add(eventModel);
            }
        }


        // Like orders, subscriptions are null checked, so a response without a subscription
        // list adds no subscription dates.
        if (subsOrderResponse.getSubscriptions() != null)
        for (int j = 0; j<=subsOrderResponse.getSubscriptions().size()-1; j++){
            // Every subscription date is labelled Upcoming, and each one carries that
            // subscription's whole amount, parsed from its text form.
            for (int i = 0; i<=subsOrderResponse.getSubscriptions().get(j).getDaterange().size()-1; i++) {
                String[] strCurrentDate = subsOrderResponse.getSubscriptions().get(j).getDaterange().get(i).split("-");
                int day = Integer.parseInt(strCurrentDate[2]);
                int month = Integer.parseInt(strCurrentDate[1]) - 1;
                int year = Integer.parseInt(strCurrentDate[0]);
                events.add(new Date(year - 1900, month, day));
                CalenderEventModel eventModel = new CalenderEventModel();
                eventModel.setEvents(new Date(year - 1900, month, day));
                eventModel.setStatus("Upcoming");
                eventModel.setAmount(Double.parseDouble(subsOrderResponse.getSubscriptions().get(j).getAmount().toString()));
                calenderEventModelList.add(eventModel);
            }
        }
        // Both collections go to the calendar view together once all dates are added.
        cv.updateCalendar(events, calenderEventModelList);
    }

    private void initListener() {
        // Moves the selection highlight and loads the tapped day's orders. The previous position
        // is kept as text in the calenderPos preference rather than in a field, so it carries over
        // between instances of this fragment.
        CalendarView.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = sdf.format(parent.getItemAtPosition(position));
                    String posStr = (String) mSession.getPrefrences("calenderPos", "");
                    // The previously selected cell gets back the background for its status tag.
                    // Tags are compared exactly: Delivered is capitalised, while rejected,
                    // upcoming and today are lower case. A cell with no tag loses its background.
                    if (posStr != null && !posStr.equals("")) {
                        if (CalendarView.grid.getChildAt(Integer.parseInt(posStr)).getTag() != null) {
                            if (CalendarView.grid.getChildAt(Integer.parseInt(posStr)).getTag().equals("Delivered")) {
                                CalendarView.grid.getChildAt(Integer.parseInt(posStr)).setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                            } else if (CalendarView.grid.getChildAt(Integer.parseInt(posStr)).getTag().equals("rejected")) {
                                CalendarView.grid.getChildAt(Integer.parseInt(posStr)).setBackgroundColor(getActivity().getResources().getColor(R.color.red_color));
                            } else if (CalendarView.grid.getChildAt(Integer.parseInt(posStr)).getTag().equals("upcoming")) {
                                CalendarView.grid.getChildAt(Integer.parseInt(posStr)).setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
                            } else if (CalendarView.grid.getChildAt(Integer.parseInt(posStr)).getTag().equals("today")) {
                                CalendarView.grid.getChildAt(Integer.parseInt(posStr)).setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.item_cal_selector));
                            }
                        } else {
                            CalendarView.grid.getChildAt(Integer.parseInt(posStr)).setBackgroundDrawable(null);
                        }
                    }
                    String[] split = dateString.split("-");
                    // Stored before the request so the next tap can restore this cell.
                    mSession.setPrefrences("calenderPos", String.valueOf(position));
                    getOrderDetails(dateString);
                    // With yyyy-MM-dd the day part always has two digits, so a today cell gets the
                    // selector drawable. A Delivered, rejected or upcoming cell, or one with no
                    // tag, gets gray_oval. A cell with any other tag keeps its current background.
                    if (view.getTag() != null && view.getTag().equals("today")) {
                        view.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.item_cal_selector));
                    } else if (view.getTag() != null && !view.getTag().equals("Delivered") && !view.getTag().equals("rejected") && !(view.getTag().equals("upcoming")
                            && split[2].length() > 1)) {
                        if (view.getTag() != null && (view.getTag().equals("Delivered") || view.getTag().equals("rejected") || (view.getTag().equals("upcoming")
                                && split[2].length() == 1))) {
                            view.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.gray_oval_date));
                        }
                    } else {
                        view.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.gray_oval));
                    }
                    // The header shows the tapped day as, for example, 09-Mar followed by the
                    // four-digit year.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    String strDate = simpleDateFormat.format(parent.getItemAtPosition(position));
                    sTvOrders.setText(strDate.toString());
                    sTvOrders.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the month range request. Example with today in month 5: index 5 gives day 01 of month
     * 5 through today. Index 6 starts after now, so the end becomes the last day of month 6, such
     * as 31. Index 4 gives day 01 of month 4 through today, a range covering two months. Calendar
     * is lenient, so index 12 rolls over to January of the next year.
     */
    private void getCalanderDateOrderList(int index) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentdate = sdf.format(calendar.getTime());
        // The start date is day 01 of the month index (zero based, counted from this year's
        // January); the end date is today, or the last day of the shown month if it starts later.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, index);
        jsonObject.addProperty("startdate", sdf.format(calendar.getTime()));
        // The calendar keeps the current time of day, so day 01 of the current month is never
        // after now, and the end date stays today.
        if (calendar.getTime().after(new Date())) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            currentdate = sdf.format(calendar.getTime());
        }
        jsonObject.addProperty("enddate", currentdate);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // Offline, the main view is swapped for the tap-to-retry view; a retry comes back through
        // tapToRetry, which reloads the current month rather than the month last requested.
        if (Connectivity.isConnected(getActivity())) {
            mApiIdentify = "eventDates";
            RetrofitPostCallBack.callRetrofit(mApiService.getEventsDates(jsonObject), mApiIdentify, getActivity());
        } else {
            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
        }
    }


    /**
     * Requests the orders for one yyyy-MM-dd date; offline it only shows a no-internet dialog and
     * leaves the current list in place.
     */
    private void getOrderDetails(String selectedDate) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("date", selectedDate);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(getActivity())) {
            mApiIdentify = "calanderOrders";
            RetrofitPostCallBack.callRetrofit(mApiService.getCalanderData(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * A null response swaps in the tap-to-retry view. Otherwise, success code 1 processes the
     * body. Success code 0 with message code 1053 counts as an expired session and signs the user
     * out through Utils.invalidUser. Anything else shows an alert. The identifier decides the
     * cast: eventDates means a month reply, and any other value is treated as a day reply. The
     * return value is always null.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> body, String mApiIdentify) {
        if (body != null) {
            llMainView.setVisibility(View.VISIBLE);
            txtTapTry.setVisibility(View.GONE);
            if(mApiIdentify.equalsIgnoreCase("eventDates")){
                subsOrderResponse = (CalanderFinalApiResponse) body.body();
                if (subsOrderResponse.getSuccessCode() == 1) {
                    addEvents(subsOrderResponse);
                }else if(subsOrderResponse.getSuccessCode() == 0 && subsOrderResponse.getMessageCode() == 1053){
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                }
                else {
                    // The month alert shows the server's message text, while the day alert below
                    // shows a fixed error string.
                    Alerts.showCustomAlert(getActivity(), subsOrderResponse.getMessageText(), getResources().getColor(R.color.red));
                }
            }else{
                eventsDatesResponse = (CalenderEventsResponse) body.body();
                if (eventsDatesResponse.getSuccessCode() == 1) {
                    setData(eventsDatesResponse);
                }else if(eventsDatesResponse.getSuccessCode() == 0 && eventsDatesResponse.getMessageCode() == 1053){
                    Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(getActivity(), mSession);
                }
                else {
                    Alerts.showCustomAlert(getActivity(),getResources().getString(R.string.txt_errror), getResources().getColor(R.color.red));
                }
            }

        } else {
            txtTapTry.setVisibility(View.VISIBLE);
            llMainView.setVisibility(View.GONE);
            Utils.tapToRetry(txtTapTry);
        }
        return null;
    }

    /**
     * Shows the day's subscriptions in the list, or the no-orders text when the list is null or
     * empty; the date header stays visible in both cases.
     */
    private void setData(CalenderEventsResponse eventsDatesResponse) {
        if (eventsDatesResponse.getData().getSubscriptions() != null && eventsDatesResponse.getData().getSubscriptions().size() > 0) {
            calenderEventsAdapter = new CalenderEventsAdapter(getActivity(), eventsDatesResponse.getData().getSubscriptions());
            sRvCalenderEvents.setAdapter(calenderEventsAdapter);
            sTvNoOrders.setVisibility(View.GONE);
            sTvOrders.setVisibility(View.VISIBLE);
            sRvCalenderEvents.setVisibility(View.VISIBLE);
        } else {
            sRvCalenderEvents.setVisibility(View.GONE);
            sTvNoOrders.setVisibility(View.VISIBLE);
            sTvOrders.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCurrentDateOrders() {
        // Refreshes dateString so it matches the day requested.
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateString = sdf.format(date);
        getOrderDetails(dateString);
    }

    @Override
    public void tapToRetry() {
        getCalanderDateOrderList((Calendar.getInstance().get(Calendar.MONTH)));
    }

    @Override
    public void updateEvents(int newMonth) {
        // Reloads the marks for the month index the calendar passes, using the same range rules as
        // getCalanderDateOrderList.
        getCalanderDateOrderList(newMonth);
    }
}
