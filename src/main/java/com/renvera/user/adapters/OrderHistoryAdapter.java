/*
 * Shows order history in a sticky-header list built on the stickyheaders SectioningAdapter, with
 * one section per calendar month. setPeople splits the orders into Section objects keyed by the
 * first seven characters of each creation timestamp, then notifies the library. The library asks
 * for section and item counts and calls the bind methods. Headers show the month name and year
 * plus an invoice link for past months, and items show order number, address, total, status,
 * product names and a formatted date and time. Item taps go to the OnItemClickListener given to
 * the constructor, along with the order taken from the tapped section.
 */
package com.renvera.user.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.models.getOrderHistoryResponse.Order;
import com.renvera.user.models.getOrderHistoryResponse.OrderItem;
import com.renvera.user.utils.AppController;
import com.renvera.user.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.zakariya.stickyheaders.SectioningAdapter;

public class OrderHistoryAdapter extends SectioningAdapter {
    private static final boolean USE_DEBUG_APPEARANCE = false;
    private int headerPos;
    private Activity mActivity;

    /**
     * Implemented by the host screen; onItemClick is invoked on item taps, and onCancelListener is
     * declared for implementers.
     */
    public interface OnItemClickListener {
        void onCancelListener(int position);
        void onItemClick(int position, Order people);
    }

    /**
     * One month of orders: alpha holds the "yyyy-MM" key, and people holds the orders with that
     * key in the order they arrived.
     */
    private class Section {
        String alpha;
        ArrayList<Order> people = new ArrayList();

        private Section() {
        }
    }

    private class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        private TextView mAddressTitle;
        private TextView mTxtStatus;
        private TextView mTxtAllItems;
        private TextView mTvProductName;
        private TextView mTvDate;
        private TextView mTvPrice;
        private TextView mTxtAddress;

        private ItemViewHolder(View itemView) {
            super(itemView);
            mAddressTitle = (TextView)itemView.findViewById(R.id.address_title);
            this.mTxtStatus = itemView.findViewById(R.id.txt_status);
            this.mTxtAllItems = itemView.findViewById(R.id.txt_all_items);
            this.mTvProductName = itemView.findViewById(R.id.tv_productName);
            this.mTvDate = itemView.findViewById(R.id.tv_date);
            this.mTvPrice = itemView.findViewById(R.id.tv_price);
            this.mTxtAddress = itemView.findViewById(R.id.txt_address);
            // The click finds the section from the adapter position and the order from the
            // holder's index within that section, and it passes that in-section index, not the
            // overall adapter position, to onItemClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    OrderHistoryAdapter.this.mOnItemClickListener.onItemClick(ItemViewHolder.this.getPositionInSection(), ((Section) OrderHistoryAdapter.this.mSections.get(OrderHistoryAdapter.this.getSectionForAdapterPosition(ItemViewHolder.this.getAdapterPosition()))).people.get(ItemViewHolder.this.getPositionInSection()));
                }
            });
        }
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        ImageView ivPdf;
        TextView titleTextView;
        TextView txtInvoice;

        private HeaderViewHolder(View view) {
            super(view);
            this.ivPdf=(ImageView) view.findViewById(R.id.iv_pdf);
            this.titleTextView = view.findViewById(R.id.titleTextView);
            this.txtInvoice=(TextView)view.findViewById(R.id.txt_invoice);
        }
    }

    /**
     * Rebuilt by setPeople, and read by section index in every count and bind method.
     */
    private ArrayList<Section> mSections = new ArrayList();
    public OnItemClickListener mOnItemClickListener;
    private List<Order> mPeople;
    private Order transactionsData;

    public OrderHistoryAdapter(Activity activity, OnItemClickListener listener) {
        this.mActivity =activity;
        this.mOnItemClickListener = listener;
    }

    public List<Order> getPeople() {
        return this.mPeople;
    }

    // Groups orders into sections by the "yyyy-MM" prefix of their creation date
    public void setPeople(List<Order> people) {
        this.mPeople = people;
        this.mSections.clear();
        String previousMonth = "";
        Section sc = null;
        // Orders from the same month must be adjacent, because a new section starts whenever the
        // prefix differs from the previous order's; months A, B, A give three sections.
        for (Order thisPerson : people) {
            if (!thisPerson.getCreated().substring(0, 7).equals(previousMonth)) {
                // A finished section is stored only when the next month begins, and the first
                // order has no earlier section to store.
                if (sc != null) {
                    this.mSections.add(sc);
                }
                sc = new Section();
                previousMonth =thisPerson.getCreated().substring(0, 7);
                sc.alpha = String.valueOf(previousMonth);
            }
            if (sc != null) {
                sc.people.add(thisPerson);
            }
        }
        // Inside the loop a section is added only when a later month starts, so the final section
        // is added here.
        this.mSections.add(sc);
        // Tells the library that every section changed, so it asks again for counts and rebinds
        // headers and items.
        notifyAllSectionsDataSetChanged();
    }

    public int getNumberOfSections() {
        return this.mSections.size();
    }

    /**
     * Every section gets a month header and none gets a footer.
     */
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    /**
     * Returns the size of the section's order list; if reading it throws, the error is logged and
     * 0 is returned.
     */
    public int getNumberOfItemsInSection(int sectionIndex) {
        int count = 0;
        try {
            count = ((Section) this.mSections.get(sectionIndex)).people.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0) {
            return ((Section) this.mSections.get(sectionIndex)).people.size();
        }
        return count;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_order_transactions, parent, false);
        return new ItemViewHolder(view);
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addressbook_header_order, parent, false);
        return new HeaderViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder holder, final int sectionIndex, int headerType) {
        try {
            final Section sc = (Section) this.mSections.get(sectionIndex);
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

            headerPos=sectionIndex;
            mActivity.getFragmentManager();

            // The key has the form "yyyy-MM": characters 0-3 are the year, and characters 5-6 are
            // the month number passed to Utils.getMonth for the title.
            final String m_Date_Year = sc.alpha.toString();
            String m_lastDate = m_Date_Year.substring(0, 4);
            String month = m_Date_Year.substring(5, 7);
            viewHolder.titleTextView.setText( Utils.getMonth(month)+" "+m_lastDate);
            // No invoice is offered for the current month
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so 1 is added before formatting to match the key;
            // month index 3 becomes "04".
            if(m_Date_Year.equals(String.format(Locale.US, "%04d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH)+1))){
                viewHolder.ivPdf.setVisibility(View.GONE);
                viewHolder.txtInvoice.setVisibility(View.GONE);
            } else {
                viewHolder.ivPdf.setVisibility(View.VISIBLE);
                viewHolder.txtInvoice.setVisibility(View.VISIBLE);
            }
            // The invoice link is built from HomeFragment.sUserId and the section's two-digit
            // month, then opened with an ACTION_VIEW intent.
            viewHolder.txtInvoice.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://app.vendor.example/Transactions/invoice/" + HomeFragment.sUserId+"/"+sc.alpha.substring(5, 7)));
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an
                    // application context.
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppController.mCtx.startActivity(browserIntent);
                }
            });
        } catch (Exception e) {
            // Any failure while binding a header is logged, and the header keeps whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        final Section sc = (Section) this.mSections.get(sectionIndex);
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The order being bound is kept in a field and read for each view below.
        this.transactionsData = sc.people.get(itemIndex);
        holder.mTvProductName.setText("# " + this.transactionsData.getIncId().toString());
        holder.mTxtAddress.setText(transactionsData.getAddress() + " , " + transactionsData.getLocation());

        // The title prefix is set only when the order has a non-empty title.
        if(transactionsData.getTitle()!=null && transactionsData.getTitle().length()>0){
            holder.mAddressTitle.setText(transactionsData.getTitle() + " :- ");
        }

        holder.mTvPrice.setText(Utils.getPriceFormatter(this.transactionsData.getTotalPrice()));
        holder.mTxtStatus.setText(this.transactionsData.getOrderStatus());
        // Orders in "processing" status get green text; the status is compared ignoring case.
        if (this.transactionsData.getOrderStatus().equalsIgnoreCase("processing")) {
            holder.mTxtStatus.setTextColor(this.mActivity.getResources().getColor(R.color.green));
        }
        // Comma-separated list of the product names in the order
        if (this.transactionsData.getOrderItems().size() > 0) {
            String teams="";
            // Names are joined with a comma after each one except the last, so items A, B, C give
            // "A,B,C". The view is updated on every step, so it ends up holding the full string.
            for(int i=0; i<transactionsData.getOrderItems().size(); i++) {
                if (transactionsData.getOrderItems().size()==1 && i==0){
                    teams +=(String) transactionsData.getOrderItems().get(i).getProductName();
                    holder.mTxtAllItems.setText(teams);
                }
                else if ((transactionsData.getOrderItems().size()-1) == i) {
                    teams +=(String) transactionsData.getOrderItems().get(i).getProductName();
                    holder.mTxtAllItems.setText(teams);
                }
                else {
                    teams +=(String) transactionsData.getOrderItems().get(i).getProductName()+",";
                    holder.mTxtAllItems.setText(teams);
                }
            }
        }

        String formattedTime = null;
        String[] dateSplit = sc.people.get(itemIndex).getCreated().split("T");
        // The text after "T" is parsed with H:mm:ss; SimpleDateFormat.parse reads only as much
        // text as the pattern needs, so anything after the seconds is ignored.
        String time = sc.people.get(itemIndex).getCreated().split("T")[1].split("//+")[0];
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss");
            final Date dateObj = sdf.parse(time);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));

            // Re-formats the parsed time on a 12-hour clock with an AM/PM marker in the default
            // locale, so 14:05:00 becomes "02:05 PM".
            sdf = new SimpleDateFormat("hh:mm a");
            System.out.println(sdf.format(dateObj));
            formattedTime = sdf.format(dateObj);
        } catch (final ParseException e) {
            e.printStackTrace();
        }


        // The date part splits on "-" into year, month and day, and only the month and day are
        // used below.
        String[] datePart = dateSplit[0].toString().split("-");

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");


        // Only the month is set on the calendar, to get its name in the default locale. The day
        // of the month is set to 1 first, so the month cannot roll over.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, Integer.valueOf(datePart[1]) - 1);

        String month_name = month_date.format(cal.getTime());

        // Up to the first three letters of the month name, then the day, for example "Apr 05, 10:30 AM".
        holder.mTvDate.setText(month_name.substring(0,Math.min(3, month_name.length()))+" " + datePart[2] + ", " + formattedTime);
    }

    private String pad(int c) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < c; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
