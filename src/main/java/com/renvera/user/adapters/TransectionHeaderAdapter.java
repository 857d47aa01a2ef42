/*
 * Binds a user's transactions into a sticky-header RecyclerView list grouped by calendar month.
 * setPeople must be called first: it builds mSections with one Section per run of equal year-month
 * prefixes, then refreshes the list. The sectioning library then asks for section and item counts
 * and calls onBindHeaderViewHolder and onBindItemViewHolder for each position. Headers show the
 * month and, on the all-transactions screen for any month but the current one, an invoice link
 * that opens a monthly invoice URL. Items show the date, amount, balance and status of one
 * transaction according to its Dr, Cr or rejected type, and tapping the card opens that
 * transaction's details fragment.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.fragments.AllTransectionFragment.TransectionDetailsFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.models.allTransectionResponse.UserTransactionResponseList;
import com.renvera.user.utils.AppController;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TransectionHeaderAdapter extends SectioningAdapter {

    /**
     * Month sections in display order, rebuilt wholesale by setPeople; the section indexes the
     * library passes to the bind and count methods index straight into this list.
     */
    private ArrayList<Section> mSections = new ArrayList<>();
    private static final boolean USE_DEBUG_APPEARANCE = false;
    private Activity mActivity;
    /**
     * Compared with the txt_all_trans string in onBindHeaderViewHolder; any other value hides the
     * invoice link and PDF icon on every header.
     */
    private String mFragName;
    /**
     * Passed unchanged to each TransectionDetailsFragment opened from a card.
     */
    private String mScreenName;


    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        TextView titleTextView;
        TextView txtInvoice;
        ImageView ivPdf;

        private HeaderViewHolder(View itemView) {

            super(itemView);

            ivPdf=itemView.findViewById(R.id.iv_pdf);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            txtInvoice = (TextView)itemView.findViewById(R.id.txt_invoice);
        }
    }

    /**
     * Caches the views of one item_all_transactions row so binding does not repeat findViewById;
     * mTvRejected serves as the rejection notice and also as the status label for rows that carry
     * a TXNID.
     */
    private class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

        private CardView mCardview;
        private TextView mTvDate;
        private TextView mTvPrice;
        private TextView mTvProductName;
        private TextView mTvTransactionId;
        private TextView mTvPaytmTxnId;
        private TextView mTvStatus, mTxtBalance, mTvInvoiceNo , mTvRejected;
        private ImageView mIvDebitCredit, mIvDeliCancl;

        private ItemViewHolder(View itemView) {
            super(itemView);
            mTxtBalance = itemView.findViewById(R.id.txt_balance);
            mTvPaytmTxnId = itemView.findViewById(R.id.tv_paytm_txn_id);
            mTvRejected = itemView.findViewById(R.id.tv_rejected);
            mIvDeliCancl = itemView.findViewById(R.id.iv_deliver_cancel);
            mTvProductName = itemView.findViewById(R.id.tv_productName);
            mTvInvoiceNo = itemView.findViewById(R.id.tv_invoiceNo);
            mIvDebitCredit = itemView.findViewById(R.id.iv_debit_credit);
            mTvTransactionId = itemView.findViewById(R.id.tv_transactionId);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mCardview = itemView.findViewById(R.id.cv_address);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public TransectionHeaderAdapter(Activity activity, String fragname, String mScreenName) {
        mActivity = activity;
        mFragName = fragname;
        this.mScreenName = mScreenName;

    }

    /**
     * One calendar month of transactions: mAlpha is the first seven characters of getCreated(),
     * the year-month key, and mPeople keeps that month's transactions in input order.
     */
    private class Section {
        ArrayList<UserTransactionResponseList> mPeople = new ArrayList<>();
        String mAlpha;
    }

    /**
     * Every section gets a header with its month title, and no section gets a footer.
     */
    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public int getNumberOfSections() {
        return mSections.size();
    }

    /**
     * Returns the section's transaction count, or 0 when the index is outside mSections, because
     * the exception thrown by get is caught and logged.
     */
    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        try {
            int size = 0;
            if (mSections.get(sectionIndex).mPeople.size() > 0)
                size = mSections.get(sectionIndex).mPeople.size();

            return size;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_transactions, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addressbook_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Fills one row from the transaction at sectionIndex and itemIndex. Rows are recycled, so each
     * amount-type branch sets the visibility of the debit/credit icon and of the rejected label
     * itself rather than relying on defaults.
     */
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {

        final Section section = mSections.get(sectionIndex);
        ItemViewHolder vh = (ItemViewHolder) viewHolder;
        final UserTransactionResponseList mTransactionsData = section.mPeople.get(itemIndex);

        vh.mTvProductName.setText(mTransactionsData.getTransactionType());
        vh.mTvTransactionId.setText("# " + mTransactionsData.getTransactionId().toString());
        // str[0] is the date part of getCreated(); it is split further down into year, month and
        // day pieces.
        String str[] = mTransactionsData.getCreated().split("T");
        // Takes the clock part after the 'T' of getTime(), which is then parsed as 24-hour
        // H:mm:ss.
        String creationTime = mTransactionsData.getTime().split("T")[1].split("//+")[0];
        String sendTime = null;
        try {
            // A clock part of 15:45:00 parses here, and the hh:mm a format below turns it into
            // 03:45 PM; if parsing fails, sendTime stays null and the date text ends in null.
            Date _24HourDt = new SimpleDateFormat("H:mm:ss").parse(creationTime);
            System.out.println(_24HourDt);
            System.out.println(new SimpleDateFormat("K:mm").format(_24HourDt));
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
            System.out.println(parseFormat.format(_24HourDt));
            sendTime = parseFormat.format(_24HourDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String[] str1 = str[0].split("-");
        String MonthName = null;
        Calendar calendar = Calendar.getInstance();
        // The day is pinned to 1 before the month is set so that, on the 29th to the 31st of the
        // current month, switching to a shorter month cannot roll the calendar into the next month
        // and yield the wrong name.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        // The month field is zero-based: a middle piece of 06 sets index 5, which MMMM formats as
        // June in the default locale, and substring(0, 3) trims that to Jun.
        calendar.set(Calendar.MONTH, Integer.valueOf(str1[1]) - 1);
        MonthName = month_date.format(calendar.getTime());
        // Debits put the month before the day (Jun 14, 03:45 PM), while credit and rejected rows
        // put the day first (14 Jun, 03:45 PM); debits get a minus sign and credits a plus sign.
        if (mTransactionsData.getTransactionAmountType().equalsIgnoreCase("Dr")) {
            vh.mIvDebitCredit.setVisibility(View.VISIBLE);
            vh.mTvRejected.setVisibility(View.GONE);
            vh.mTvInvoiceNo.setText(" " + AppController.mCtx.getResources().getString(R.string.txt_debit));
            vh.mTxtBalance.setText(mActivity.getResources().getString(R.string.txtbal)+ " " +Utils.getPriceFormatter(mTransactionsData.getBalance()));
            vh.mTvPaytmTxnId.setVisibility(View.GONE);
            vh.mIvDebitCredit.setImageResource(R.mipmap.rupees_debit);
            vh.mTvPrice.setText("-   " + Utils.getPriceFormatter(mTransactionsData.getAmount()));
            vh.mTvDate.setText(MonthName.substring(0, 3) + " " + str1[2] + ", " + sendTime);
        } else if (mTransactionsData.getTransactionAmountType().equalsIgnoreCase("Cr")) {
            vh.mIvDebitCredit.setVisibility(View.VISIBLE);
            vh.mTvRejected.setVisibility(View.GONE);
            vh.mTvInvoiceNo.setText(" " + AppController.mCtx.getResources().getString(R.string.txt_credit));
            vh.mTxtBalance.setText(mActivity.getResources().getString(R.string.txtbal)+ " " +Utils.getPriceFormatter(mTransactionsData.getBalance()));
            vh.mTvPaytmTxnId.setVisibility(View.GONE);
            vh.mIvDebitCredit.setImageResource(R.mipmap.rupees_credit);
            vh.mTvDate.setText(str1[2] + " " + MonthName.substring(0, 3) + ", " + sendTime);
            vh.mTvPrice.setText("+   " + Utils.getPriceFormatter(mTransactionsData.getAmount()));
        }
        else if (mTransactionsData.getTransactionAmountType().equalsIgnoreCase("rejected")) {
            vh.mIvDebitCredit.setVisibility(View.GONE);
            vh.mTvInvoiceNo.setText("    " + AppController.mCtx.getResources().getString(R.string.txt_credit));
            vh.mTvPaytmTxnId.setVisibility(View.GONE);

            vh.mTxtBalance.setText(mActivity.getResources().getString(R.string.txtbal)+ " " +Utils.getPriceFormatter(mTransactionsData.getBalance()));
            vh.mTvDate.setText(str1[2] + " " + MonthName.substring(0, 3) + ", " + sendTime);
            vh.mTvPrice.setText("   " + Utils.getPriceFormatter(mTransactionsData.getAmount()));
            vh.mTvRejected.setText(AppController.mCtx.getResources().getString(R.string.txt_reject_transection));
            vh.mTvRejected.setTextColor(mActivity.getResources().getColor(R.color.red));
            vh.mTvRejected.setVisibility(View.VISIBLE);
        }

        // The null check comes first, so a null status, like any status other than the
        // txt_delivered string, gets the grey cancel icon.
        if (mTransactionsData.getStatus() != null && mTransactionsData.getStatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_delivered)))
            vh.mIvDeliCancl.setImageResource(R.mipmap.deliver_green);
        else
            vh.mIvDeliCancl.setImageResource(R.mipmap.gray_cancel);
        // Rows with a TXNID turn mTvRejected into a status label, replacing whatever the
        // amount-type branch put there; the TXNID text is filled in only for Online Recharge rows
        // whose type id is 8 or 2.
        if (mTransactionsData.getTXNID() != null) {
            vh.mTvPaytmTxnId.setVisibility(View.VISIBLE);
            vh.mTxtBalance.setText(mActivity.getResources().getString(R.string.txtbal)+ " " +Utils.getPriceFormatter(mTransactionsData.getBalance()));

            if (mTransactionsData.getTransaction_type_id() != null && (mTransactionsData.getTransaction_type_id() == 8) && mTransactionsData.getTransactionType().equalsIgnoreCase("Online Recharge"))
                vh.mTvPaytmTxnId.setText(mActivity.getResources().getString(R.string.txt_pay_u_txn) + mTransactionsData.getTXNID());
            else if (mTransactionsData.getTransaction_type_id() != null && (mTransactionsData.getTransaction_type_id() == 2) && mTransactionsData.getTransactionType().equalsIgnoreCase("Online Recharge"))
                vh.mTvPaytmTxnId.setText(mActivity.getResources().getString(R.string.txt_pay_u_txn) + mTransactionsData.getTXNID());

            vh.mTvRejected.setVisibility(View.VISIBLE);
            // Only a case-insensitive match with the txt_success string is coloured colorPrimary,
            // and every other status is red; both branches capitalise just the first letter, so
            // delivered becomes Delivered.
            if (mTransactionsData.getStatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_success))) {
                vh.mTvRejected.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                vh.mTvRejected.setText(mTransactionsData.getStatus().substring(0, 1).toUpperCase() + mTransactionsData.getStatus().substring(1));
            }
            else {
                vh.mTvRejected.setTextColor(mActivity.getResources().getColor(R.color.red));
                vh.mTvRejected.setText(mTransactionsData.getStatus().substring(0, 1).toUpperCase() + mTransactionsData.getStatus().substring(1));
            }
        }

        vh.mTvStatus.setText(mTransactionsData.getStatus());
        vh.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The listener captures this row's final transaction, so a tap hands
        // Session.setFragmentTransaction a TransectionDetailsFragment for exactly the bound item.
        vh.mCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.setFragmentTransaction(new TransectionDetailsFragment(mTransactionsData ,mScreenName), "TransectionDetials", "", 1);
            }
        });
    }

    /**
     * Titles the header from the section's year-month key and decides whether to offer the monthly
     * invoice. Any exception, such as a key shorter than seven characters, is caught and logged,
     * and the header is left only partly bound.
     */
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, final int sectionIndex, int headerType) {
        try {
            final Section section = mSections.get(sectionIndex);
            HeaderViewHolder vh = (HeaderViewHolder) viewHolder;
            try {
                mActivity.getFragmentManager();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            // mAlpha comes from setPeople as the first seven characters of getCreated(), so
            // characters 0 to 3 are the year and characters 5 to 6 are the two-digit month.
            String year = section.mAlpha.substring(0, 4);
            String month = section.mAlpha.substring(5, 7);

            vh.titleTextView.setText(Utils.getMonth(month) + " " + year);
            // month is zero-padded ("05"), so compare against a zero-padded current month
            if(month.equalsIgnoreCase(String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.MONTH) + 1))
                    && year.equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
                // The invoice link and PDF icon are hidden for the current month of the current
                // year and shown for any other month.
                vh.ivPdf.setVisibility(View.GONE);
                vh.txtInvoice.setVisibility(View.GONE);
            } else {
                vh.ivPdf.setVisibility(View.VISIBLE);
                vh.txtInvoice.setVisibility(View.VISIBLE);
            }
            // This check runs after the month check and can only hide views, so outside the
            // all-transactions screen no header ever shows the invoice views.
            if(!mFragName.equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_all_trans))) {
                vh.txtInvoice.setVisibility(View.GONE);
                vh.ivPdf.setVisibility(View.GONE);
            }
            vh.txtInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the invoice page through ACTION_VIEW, passing the user id, the
                    // section's year and month, and the vendor id from Session preferences (0 by
                    // default) as query parameters.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.invoices.example/Transactions/invoice?user_customer_id=" + HomeFragment.sUserId + "&year=" + section.mAlpha.substring(0, 4) + "&month=" + section.mAlpha.substring(5, 7)+"&vendor_id="+new Session(mActivity).getPrefrences(Constants.VENDOR_ID, 0).toString()));
                    // The activity is started through AppController.mCtx rather than the Activity,
                    // and starting from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppController.mCtx.startActivity(i);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces all sections in one pass over r, starting a new section whenever the
     * seven-character year-month prefix of getCreated() changes. Grouping follows runs, so r must
     * already be ordered by month: months 06, 06, 05 give two sections of 2 and 1 items, but
     * months 06, 05, 06 give three sections. An empty list leaves no sections.
     */
    public void setPeople(List<UserTransactionResponseList> r) {
        mSections.clear();
        Section newSection = null;
        // An empty key never equals a seven-character prefix, so the first transaction always
        // opens a section.
        String activeLetters = "";
        for (UserTransactionResponseList userTransactionResponseList : r) {
            if (!userTransactionResponseList.getCreated().substring(0, 7).equals(activeLetters)) {
                // commit the section we just popped
                if (newSection != null) {
                    mSections.add(newSection);
                }
                newSection = new Section();
                activeLetters = userTransactionResponseList.getCreated().substring(0, 7);
                newSection.mAlpha = String.valueOf(activeLetters);
            }
            if (newSection != null) {
                newSection.mPeople.add(userTransactionResponseList);
            }
        }
        // The section still open when the loop ends has not been committed inside the loop, so it
        // is added here.
        if (newSection != null) {
            mSections.add(newSection);
        }
        // Tells the sticky-header adapter that every section changed, since any section's index or
        // size may differ after the rebuild.
        notifyAllSectionsDataSetChanged();
    }

    /**
     * Returns a string of amount spaces; an amount of zero or less gives an empty string.
     */
    private String pad(int amount) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < amount; i++) {
            s.append(' ');
        }
        return s.toString();
    }
}
