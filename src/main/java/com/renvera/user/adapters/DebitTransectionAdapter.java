/*
 * Fills item_all_transactions rows for a RecyclerView from a list of transaction records.
 * MyViewHolder caches the child views when a row is created, and onBindViewHolder fills them for
 * one position. It writes the transaction type and id, a "Mon dd, hh:mm a" label built from the
 * created and time strings, a debit or credit label and icon chosen by the amount type, a
 * delivered or cancelled status icon, and the amount. Every amount in this adapter is shown with a
 * minus sign.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.models.allTransectionResponse.UserTransactionResponseList;
import com.renvera.user.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DebitTransectionAdapter extends RecyclerView.Adapter<DebitTransectionAdapter.MyViewHolder>
{
    /**
     * Held by reference and indexed directly by position; getItemCount reports its size at the
     * moment it is called.
     */
    private List<UserTransactionResponseList> mTransactionsList;
    private Activity mActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private TextView mTvTransactionTime, mTvQuantity, mTvProductName, mTvInvoiceNo, mTvTransactionId,
                mTvStatus, mTvDate, mTvPrice;
        private ImageView ivDeliCancl, ivDebitCredit;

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
        }
    }

    public DebitTransectionAdapter(Activity mActivity,List<UserTransactionResponseList> mTransactionsList)
    {
        this.mTransactionsList = mTransactionsList;
        this.mActivity=mActivity;
    }

    @Override
    public DebitTransectionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_transactions, parent, false);
        return new DebitTransectionAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DebitTransectionAdapter.MyViewHolder holder, int position)
    {

        // A recycled holder still carries the previous row's values, so each view is assigned on
        // every path below.
        UserTransactionResponseList mUserTransactionResponseList = mTransactionsList.get(position);
        holder.mTvProductName.setText(mUserTransactionResponseList.getTransactionType());
        holder.mTvTransactionId.setText("# " + mUserTransactionResponseList.getTransactionId().toString());

        String FinalDate = mUserTransactionResponseList.getCreated().toString();
        // Only index 0, the date before T, is used from this split; the clock part comes from the
        // time field instead.
        String[] separated = FinalDate.split("T");


        // time part of the timestamp
        String time = mUserTransactionResponseList.getTime().toString();
        // Index 1 requires a T in the time string; "...T09:30:00" yields "09:30:00".
        String[] separated1 = time.split("T");
        String TimeStamp = separated1[1].toString();
        String[] separateddd = TimeStamp.split("//+");
        String FinalTimeStampppp = separateddd[0].toString();


        SimpleDateFormat sdf = null;
        Date dateeee = null;
        String FinalArrivalSlot;
        try {
            // "H:mm:ss" reads the 24-hour text and "hh:mm a" writes it as 12-hour time, so
            // "09:30:00" shows as "09:30 AM" under an English default locale.
            sdf = new SimpleDateFormat("H:mm:ss");
            dateeee = sdf.parse(FinalTimeStampppp);
            System.out.println(dateeee);
            System.out.println(new SimpleDateFormat("K:mm").format(dateeee));

            SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm a");
            System.out.println(inFormat.format(dateeee));
            FinalArrivalSlot = inFormat.format(dateeee);
        } catch (ParseException e) {
            e.printStackTrace();
            // The null slot is concatenated as the text null at the end of the date label.
            FinalArrivalSlot = null;
        }


        String[] separatedDate = separated[0].toString().split("-");
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 first stops the month change from overflowing into the following month
        // when today's day is past the target month's last day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        // Month text "11" gives 11, and minus one for the zero-based Calendar gives 10; this
        // formats as November and is cut to "Nov", so a day of "04" gives "Nov 04, 09:30 AM".
        calendar.set(Calendar.MONTH, Integer.valueOf(separatedDate[1].toString()) - 1);
        String Finaldate = month_date.format(calendar.getTime());



        // Only "Dr", ignoring case, is treated as debit; everything else is labelled and iconed as
        // credit.
        if (mUserTransactionResponseList.getTransactionAmountType().toString().equalsIgnoreCase("Dr"))
        {
            holder.mTvInvoiceNo.setText(mActivity.getResources().getString(R.string.txt_debit));
            holder.mTvDate.setText(Finaldate.substring(0, 3) + " " + separatedDate[2] + ", " + FinalArrivalSlot);
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_debit);
        }
        else

        {

            holder.mTvDate.setText(Finaldate.substring(0, 3) + " " + separatedDate[2] + ", " + FinalArrivalSlot);

            holder.mTvInvoiceNo.setText(mActivity.getResources().getString(R.string.txt_credit));
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_credit);

        }



        // A status gets the green icon only if it equals the delivered text from resources,
        // ignoring case.
        if (mUserTransactionResponseList.getStatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_delivered)))
        {
            holder.ivDeliCancl.setImageResource(R.mipmap.deliver_green);
        } else
        {
            holder.ivDeliCancl.setImageResource(R.mipmap.gray_cancel);
        }

        holder.mTvStatus.setText(mUserTransactionResponseList.getStatus());
        // The minus prefix is the same for every row whatever the branch above chose;
        // Utils.getPriceFormatter formats the number.
        holder.mTvPrice.setText("-  " + Utils.getPriceFormatter(mUserTransactionResponseList.getAmount()));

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
