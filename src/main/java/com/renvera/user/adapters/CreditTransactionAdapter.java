/*
 * Binds each transaction record from a list into an item_all_transactions row for a RecyclerView.
 * onCreateViewHolder inflates the row, and MyViewHolder looks up its child views once.
 * onBindViewHolder then reads the record at the position and turns its created and time strings
 * into a "Mon dd, hh:mm a" label. It chooses the debit or credit label and icon from the amount
 * type and a status icon from the status. Every price in this adapter is shown with a plus sign.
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

public class CreditTransactionAdapter extends RecyclerView.Adapter<CreditTransactionAdapter.MyViewHolder>
{
    /**
     * The caller's list is kept by reference, so the item count and binding follow whatever that
     * list holds when the RecyclerView asks.
     */
    private List<UserTransactionResponseList> mTransactionsList;
    private Activity mActivity;


    /**
     * Caches the row's child views so that rebinding a recycled row needs no further findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private TextView mTvTransactionTime, mTvQuantity, mTvProductName, mTvInvoiceNo, mTvTransactionId,
                mTvStatus, mTvDate, mTvPrice;
        private ImageView ivDeliCancl, ivDebitCredit;
        private LinearLayout mLlMain;

        public MyViewHolder(View convertView)
        {
            super(convertView);

            ivDeliCancl = convertView.findViewById(R.id.iv_deliver_cancel);
            mTvProductName = convertView.findViewById(R.id.tv_productName);
            mTvInvoiceNo = convertView.findViewById(R.id.tv_invoiceNo);
            ivDebitCredit = convertView.findViewById(R.id.iv_debit_credit);
            mTvTransactionId = convertView.findViewById(R.id.tv_transactionId);
            mTvStatus = convertView.findViewById(R.id.tv_status);
            mTvDate = convertView.findViewById(R.id.tv_date);
            mTvPrice = convertView.findViewById(R.id.tv_price);
            mLlMain = convertView.findViewById(R.id.ll_main);
        }
    }

    public CreditTransactionAdapter(Activity mActivity, List<UserTransactionResponseList> mTransactionsList)
    {
        this.mTransactionsList = mTransactionsList;
        this.mActivity = mActivity;
    }

    @Override
    public CreditTransactionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_transactions, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CreditTransactionAdapter.MyViewHolder holder, final int position)
    {

        // Holders are recycled, so each view below is set on every path to overwrite values left
        // by an earlier row.
        UserTransactionResponseList mUserTransactionResponseList = mTransactionsList.get(position);
        holder.mTvProductName.setText(mUserTransactionResponseList.getTransactionType());
        holder.mTvTransactionId.setText(" # " + mUserTransactionResponseList.getTransactionId().toString());

        String FinalDate = mUserTransactionResponseList.getCreated().toString();
        String[] separated = FinalDate.split("T");


        // time part of the timestamp
        String time = mUserTransactionResponseList.getTime().toString();
        // Only the text after the first T is kept; for a time of "...T14:05:00" this gives
        // "14:05:00".
        String[] separated1 = time.split("T");
        String TimeStamp = separated1[1].toString();
        String[] separateddd = TimeStamp.split("//+");
        String FinalTimeStampppp = separateddd[0].toString();


        SimpleDateFormat sdf = null;
        Date dateeee = null;
        String FinalArrivalSlot;
        try {
            // Parses the 24-hour clock text and writes it again as 12-hour time with a marker, so
            // "14:05:00" becomes "02:05 PM" under an English default locale.
            sdf = new SimpleDateFormat("H:mm:ss");
            dateeee = sdf.parse(FinalTimeStampppp);
            System.out.println(dateeee);
            System.out.println(new SimpleDateFormat("K:mm").format(dateeee));

            SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm a");
            System.out.println(inFormat.format(dateeee));
            FinalArrivalSlot = inFormat.format(dateeee);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the slot is null, and the string concatenation below writes it as
            // the text null.
            FinalArrivalSlot = null;
        }


        // The date before T is split on hyphens into year, month and day, so index 1 is the month
        // and index 2 is the day as written, with any leading zero.
        String[] separatedDate = separated[0].toString().split("-");
        Calendar calendar = Calendar.getInstance();
        // Moving to day 1 before the month changes stops the calendar rolling over; on the 31st,
        // setting February would otherwise land in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        // Calendar months start at zero, so month text "03" becomes 2, which "MMMM" formats as
        // March; substring(0, 3) then gives "Mar", and a day of "07" yields "Mar 07, 02:05 PM".
        calendar.set(Calendar.MONTH, Integer.valueOf(separatedDate[1].toString()) - 1);
        String Finaldate = month_date.format(calendar.getTime());



        // Only "Dr", ignoring case, counts as debit; any other amount type takes the credit
        // branch.
        if (mUserTransactionResponseList.getTransactionAmountType().toString().equalsIgnoreCase("Dr"))
        {
            holder.mTvInvoiceNo.setText(" " + mActivity.getResources().getString(R.string.txt_debit));
           holder.mTvDate.setText(Finaldate.substring(0, 3) + " " + separatedDate[2] + ", " +  FinalArrivalSlot);

            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_debit);
        }
        else

            {

           holder.mTvDate.setText(Finaldate.substring(0, 3) + " " + separatedDate[2] + ", " +  FinalArrivalSlot);

            holder.mTvInvoiceNo.setText(" " + mActivity.getResources().getString(R.string.txt_credit));
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_credit);

        }

        // The status is compared, ignoring case, with the delivered text from resources; every
        // other status gets the gray cancel icon.
        if (mUserTransactionResponseList.getStatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_delivered)))
        {
            holder.ivDeliCancl.setImageResource(R.mipmap.deliver_green);
        } else
        {
            holder.ivDeliCancl.setImageResource(R.mipmap.gray_cancel);
        }

        holder.mTvStatus.setText(mUserTransactionResponseList.getStatus());
        // The plus prefix does not depend on the Dr branch above; Utils.getPriceFormatter formats
        // the number.
        holder.mTvPrice.setText("+   " + Utils.getPriceFormatter(mUserTransactionResponseList.getAmount()));

        holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });
    }



    @Override
    public int getItemCount()
    {
        return mTransactionsList.size();
    }
}
