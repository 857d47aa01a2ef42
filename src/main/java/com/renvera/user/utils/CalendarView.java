/*
 * Builds its whole layout in code from any constructor: a header row, a weekday row and a
 * seven-column grid. The grid is filled with 42 dates that start on the Sunday on or before the
 * first of the shown month. The shown month is held in mCurrentDate, and each change redraws with
 * the events last passed to updateCalendar. Each cell's status comes from scanning the event list
 * first and then the plain date set, and that status sets the cell's tag and background.
 */
package com.renvera.user.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.Others.CalenderEventModel;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * A month calendar: a header with previous and next, the weekday names, and a grid of six weeks
 * whose cells hold their Date and mark the days that have events (tag and background by status:
 * "Delivered", "rejected", "upcoming", or "today" for today without an event). A month change is
 * passed to Session's calendar-month listener as the month index counted from this year's January
 * (13 is February of next year); day taps go to the listener set on grid.
 */
public class CalendarView extends LinearLayout {
    /**
     * Six rows of seven. Any month fits: its first day falls at most six cells in, and 6 + 31 = 37
     * is under 42.
     */
    private static final int DAYS_COUNT = 42;

    /**
     * Static, so each new CalendarView overwrites it; a day-tap listener must be set after the
     * view meant to receive it has been built.
     */
    public static ExpandableHeightGridView grid;

    /**
     * Starts at now; only changeMonth moves it.
     */
    private Calendar mCurrentDate = Calendar.getInstance();
    private HashSet<Date> mEvents;
    private List<CalenderEventModel> mEventList;
    private TextView mTxtDate;

    public CalendarView(Context context) {
        super(context);
        initControl(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControl(context);
    }

    private void initControl(Context context) {
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView btnPrev = headerButton(context, "<");
        TextView btnNext = headerButton(context, ">");
        mTxtDate = new TextView(context);
        mTxtDate.setGravity(Gravity.CENTER);
        mTxtDate.setTypeface(null, Typeface.BOLD);
        mTxtDate.setTextSize(18);
        mTxtDate.setTextColor(getResources().getColor(R.color.black));
        header.addView(btnPrev);
        header.addView(mTxtDate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(btnNext);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        weekDays.setOrientation(HORIZONTAL);
        // The array has an empty slot at 0 and the names at 1 to 7, matching Calendar.SUNDAY to
        // SATURDAY, so the row starts on Sunday like the grid's first column.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(getResources().getColor(R.color.black));
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new ExpandableHeightGridView(context);
        grid.setNumColumns(7);
        grid.setExpanded(true);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        btnPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        updateCalendar(null, null);
    }

    private TextView headerButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(22);
        button.setTypeface(null, Typeface.BOLD);
        button.setTextColor(getResources().getColor(R.color.colorPrimary));
        button.setPadding(dp(16), dp(8), dp(16), dp(8));
        return button;
    }

    private void changeMonth(int amount) {
        mCurrentDate.add(Calendar.MONTH, amount);
        updateCalendar(mEvents, mEventList);
        // Year offset times 12 plus the zero-based month: going forward from this year's December
        // gives 1 × 12 + 0 = 12, and going back from this January gives −1 × 12 + 11 = −1.
        int years = mCurrentDate.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR);
        Session.getsCalenderMonthListener(years * 12 + mCurrentDate.get(Calendar.MONTH));
    }

    /**
     * Shows the current month with the given event days marked.
     */
    public void updateCalendar(HashSet<Date> events, List<CalenderEventModel> eventList) {
        mEvents = events;
        mEventList = eventList;
        ArrayList<Date> cells = new ArrayList<>();
        // Cloned so walking to the first Sunday and across the 42 days leaves the shown month
        // untouched.
        Calendar calendar = (Calendar) mCurrentDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // SUNDAY is 1 and DAY_OF_WEEK runs from 1 to 7, so this steps back 0 to 6 days; a month
        // starting on a Wednesday (4) steps back 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        while (cells.size() < DAYS_COUNT) {
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        grid.setAdapter(new CalendarAdapter(getContext(), cells));
        mTxtDate.setText(new SimpleDateFormat("MMMM yyyy").format(mCurrentDate.getTime()));
    }

    private static boolean isSameDay(Date event, int year, int month, int day) {
        // getYear counts from 1900 and getMonth is zero-based like Calendar.MONTH, so the values
        // compare directly; the time of day is ignored.
        return event.getYear() + 1900 == year && event.getMonth() == month && event.getDate() == day;
    }

    /**
     * Returns the first matching list entry's status, or an empty string when that status is null
     * or the day is only in the plain set, and null when there is no event.
     */
    private String statusOf(int year, int month, int day) {
        if (mEventList != null) {
            for (CalenderEventModel event : mEventList) {
                if (event.getEvents() != null && isSameDay(event.getEvents(), year, month, day)) {
                    return event.getStatus() != null ? event.getStatus() : "";
                }
            }
        }
        if (mEvents != null) {
            for (Date event : mEvents) {
                if (isSameDay(event, year, month, day)) {
                    return "";
                }
            }
        }
        return null;
    }

    private int dp(int value) {
        // Truncates the result: at density 1.5, dp(16) gives 24 pixels and dp(40) gives 60.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class CalendarAdapter extends ArrayAdapter<Date> {

        CalendarAdapter(Context context, List<Date> days) {
            super(context, 0, days);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Calendar day = Calendar.getInstance();
            day.setTime(getItem(position));
            int year = day.get(Calendar.YEAR);
            int month = day.get(Calendar.MONTH);
            int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
            Calendar today = Calendar.getInstance();

            TextView cell = new TextView(getContext());
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(40)));
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(dayOfMonth));
            // Days from the neighbouring months that fill the first and last rows are drawn grey.
            if (month == mCurrentDate.get(Calendar.MONTH) && year == mCurrentDate.get(Calendar.YEAR)) {
                cell.setTextColor(getResources().getColor(R.color.black));
            } else {
                cell.setTextColor(getResources().getColor(R.color.dull_gray));
            }

            // An event day that is also today takes its status colour; the "today" mark applies
            // only when statusOf returns null.
            String status = statusOf(year, month, dayOfMonth);
            if (status != null) {
                // Case is ignored, and any other status, including an empty one, counts as
                // "upcoming"; a tap handler can read the tag back with getTag.
                if (status.equalsIgnoreCase("Delivered")) {
                    cell.setTag("Delivered");
                    cell.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else if (status.equalsIgnoreCase("rejected")) {
                    cell.setTag("rejected");
                    cell.setBackgroundColor(getResources().getColor(R.color.red_color));
                } else {
                    cell.setTag("upcoming");
                    cell.setBackgroundColor(getResources().getColor(R.color.yellow));
                }
            } else if (year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                    && dayOfMonth == today.get(Calendar.DAY_OF_MONTH)) {
                cell.setTag("today");
                cell.setBackgroundResource(R.drawable.item_cal_selector);
            }
            return cell;
        }
    }
}
