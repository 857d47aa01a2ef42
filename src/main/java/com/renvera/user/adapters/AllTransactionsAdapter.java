/*
 * Fills each row of a transaction history list from a list of transaction records held by
 * reference. onBindViewHolder splits the created and time strings on "T", turns the clock part
 * into a 12-hour time with AM/PM, and turns the month number into a three-letter month name. The
 * amount type then picks the row layout: "Dr" shows a debit label and icon with a minus sign, "Cr"
 * a credit label and icon with a plus sign, and any other value hides the icon and shows the
 * rejected text. The status text then picks the delivered or cancel icon.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.allTransectionResponse.UserTransactionResponseList;
import com.renvera.user.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AllTransactionsAdapter extends RecyclerView.Adapter<AllTransactionsAdapter.MyViewHolder> {

    /**
     * Rows are read from this list by position and getItemCount returns its size, so it must not
     * be null.
     */
    private List<UserTransactionResponseList> mTransactionsList;
    private Activity mActivity;

    /**
     * View Holder for AllTransactionsAdapter
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivDeliCancl;
        private TextView mTvProductName, mTvTransactionId, mTvStatus, mTvDate, mTvPrice, mTvTransactionTime, mTvInvoiceNo, mTvRejected;
        private ImageView ivDebitCredit;
        private LinearLayout mLlMain;

        /**
         * Constructor for MyViewHolder
         */
        public MyViewHolder(View view) {
            super(view);
            mTvRejected = view.findViewById(R.id.tv_rejected);
            ivDeliCancl = view.findViewById(R.id.iv_deliver_cancel);
            mTvProductName = view.findViewById(R.id.tv_productName);
            mTvInvoiceNo = view.findViewById(R.id.tv_invoiceNo);
            ivDebitCredit = view.findViewById(R.id.iv_debit_credit);
            mTvTransactionId = view.findViewById(R.id.tv_transactionId);
            mTvStatus = view.findViewById(R.id.tv_status);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvPrice = view.findViewById(R.id.tv_price);
            mLlMain = view.findViewById(R.id.ll_main);
        }
    }


    /**
     * Constructor for AllTransactionsAdapter
     */
    public AllTransactionsAdapter(Activity mActivity, List<UserTransactionResponseList> transactionsList) {
        this.mTransactionsList = transactionsList;
        this.mActivity = mActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_transactions, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final UserTransactionResponseList history = mTransactionsList.get(position);
        holder.mTvProductName.setText(history.getTransactionType());
        holder.mTvTransactionId.setText("# " + history.getTransactionId().toString());
        // Index 0 of each split is the date part and index 1 the clock part; a time value with no
        // "T" has only index 0, so reading strTime[1] next throws ArrayIndexOutOfBoundsException.
        String[] strDate = history.getCreated().toString().split("T");
        String[] strTime = history.getTime().toString().split("T");
        // Keeps the text before the first run of two or more '/' characters;
        // SimpleDateFormat.parse reads from the start and ignores trailing text, so a suffix after
        // the seconds does not stop parsing.
        String time = strTime[1].toString().split("//+")[0];
        SimpleDateFormat sdf;
        String hour = null;
        try {
            // Worked example: "14:30:00" parses with H:mm:ss and formats with "hh:mm a" as "02:30
            // PM"; the K:mm result ("2:30") is only printed. If parsing fails, the stack trace is
            // printed and hour stays null.
            sdf = new SimpleDateFormat("H:mm:ss");
            Date date = sdf.parse(time);
            System.out.println(date);
            SimpleDateFormat formatHr = new SimpleDateFormat("K:mm");
            System.out.println(formatHr.format(date));
            SimpleDateFormat formatMinutes = new SimpleDateFormat("hh:mm a");
            System.out.println(formatMinutes.format(date));
            hour = formatMinutes.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The date part splits on "-" into year, month and day; only the month (index 1) and the
        // day (index 2) are shown.
        String[] strDateMonthYear = strDate[0].toString().split("-");
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM");
        // Day 1 keeps the month from rolling over when today's day doesn't exist in it
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar months are zero-based, so a month field of "03" becomes 2, which "MMMM" formats
        // as the full month name; substring(0, 3) later cuts it to three letters. The name follows
        // the default locale.
        cal.set(Calendar.MONTH, Integer.valueOf(strDateMonthYear[1].toString())-1);
        String strMonth = sdf1.format(cal.getTime());
        holder.ivDebitCredit.setVisibility(View.VISIBLE);
        holder.mTvRejected.setText("");

        // Matching is case-insensitive, so "dr" also counts. Debit rows put the month before the
        // day, e.g. "Mar 07, 02:30 PM", while credit and other rows put the day first, e.g. "07
        // Mar, 02:30 PM".
        if (history.getTransactionAmountType().toString().equalsIgnoreCase("Dr")) {
            holder.mTvInvoiceNo.setText(" " + mActivity.getResources().getString(R.string.txt_debit));
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_debit);
            holder.mTvPrice.setText("-   " + Utils.getPriceFormatter(history.getAmount()));
            holder.mTvDate.setText(strMonth.substring(0, 3) + " " + strDateMonthYear[2] + ", " + hour);
        } else if (history.getTransactionAmountType().toString().equalsIgnoreCase("Cr")) {
            holder.mTvInvoiceNo.setText(" " + mActivity.getResources().getString(R.string.txt_credit));
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_credit);
            holder.mTvDate.setText(strDateMonthYear[2] + " " + strMonth.substring(0, 3) + ", " + hour);
            holder.mTvPrice.setText("+   " + Utils.getPriceFormatter(history.getAmount()));
        } else {
            // Views here are recycled; this branch hides the icon and sets the rejected text, and
            // every bind first shows the icon and clears that text again.
            holder.ivDebitCredit.setVisibility(View.GONE);
            holder.mTvInvoiceNo.setText("    " + mActivity.getResources().getString(R.string.txt_credit));
            holder.mTvDate.setText(strDateMonthYear[2] + " " + strMonth.substring(0, 3) + ", " + hour);
            holder.mTvPrice.setText(Utils.getPriceFormatter(history.getAmount()));
            holder.mTvRejected.setText(mActivity.getResources().getString(R.string.txt_reject_transection));
        }

        // The status is compared case-insensitively against the delivered string resource; any
        // other status gets the gray cancel icon.
        if (history.getStatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_delivered))) {
            holder.ivDeliCancl.setImageResource(R.mipmap.deliver_green);
        } else {
            holder.ivDeliCancl.setImageResource(R.mipmap.gray_cancel);
        }
        holder.mTvStatus.setText(history.getStatus());

        holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTransactionsList.size();
    }
}
