/*
 * Rebuilds the list of saved addresses from Session on every resume and shows a no-data text when
 * the list is empty. Tapping a row formats that address, stores its id in AppController, passes
 * the text and id to the matching Session callback and closes. The add button opens
 * AddNewAddressActivity tagged "ChangeAddress"; the address it saves shows up here on return.
 */
package com.renvera.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.adapters.ChangeAddressAdapter;
import com.renvera.user.models.responseBalanceAndDeliveryApi.UserAddresses;
import com.renvera.user.utils.AppController;
import com.renvera.user.utils.Session;

import java.util.List;

/**
 * Lists the customer's saved addresses and hands the chosen one back to the screen that opened
 * this one: the basket when the extra "ScreenName" is "Cart", otherwise the subscription screen
 * registered with Session.setListenerAddress.
 */
public class ChangeAddressActivity extends AppCompatActivity implements ChangeAddressAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView rvAddress;
    private TextView txtNoData;
    private ImageView ivBack;
    private Button btnAddAddress;
    private List<UserAddresses> mAddressList;
    /**
     * May be null when the extra is missing; it is only ever compared with "Cart", ignoring case.
     */
    private String mScreenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        mScreenName = getIntent().getStringExtra("ScreenName");
        ivBack = findViewById(R.id.iv_back);
        txtNoData = findViewById(R.id.txt_no_data);
        btnAddAddress = findViewById(R.id.btn_add_address);
        rvAddress = findViewById(R.id.recycler_view);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setItemAnimator(new DefaultItemAnimator());
        ivBack.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
    }

    /**
     * The list is read again on every resume, so an address just added shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAddressList = new Session(this).getAddressInfo(this);
        // A new adapter over the freshly read list replaces the old one, so positions always match
        // mAddressList.
        rvAddress.setAdapter(new ChangeAddressAdapter(mAddressList, this, this));
        // An empty list shows the no-data text and hides nothing else.
        txtNoData.setVisibility(mAddressList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_add_address:
                // The new address is picked from this list afterwards, so the add screen does not
                // hand it back itself.
                startActivity(new Intent(this, AddNewAddressActivity.class).putExtra("ScreenName", "ChangeAddress"));
                break;
        }
    }

    /**
     * The text is the one the subscription screens show: "TITLE :- address,location". The position
     * indexes the saved address list, as the subscription screens read it.
     */
    @Override
    public void onItemClick(int position) {
        // A tap with no adapter position is dropped without closing the screen.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        UserAddresses address = mAddressList.get(position);
        String text = address.getTitle().toUpperCase() + " :- " + address.getAddress().getAddress() + "," + address.getAddress().getLocation();
        // The chosen id is stored as a string in AppController on both the basket and the
        // subscription path.
        AppController.mAddressId = String.valueOf(address.getId());
        if ("Cart".equalsIgnoreCase(mScreenName)) {
            // The basket gets only the text and the id, while the subscription screen also gets
            // the list position.
            Session.getOnAddressChangeCartListener(text, address.getId());
        } else {
            Session.getListenerAddress(text, address.getId(), position);
        }
        finish();
    }

    /**
     * Leaving without a choice hands the API listener back to the subscription screen, which may
     * have lost it to the add-address screen.
     */
    @Override
    public void onBackPressed() {
        if (!"Cart".equalsIgnoreCase(mScreenName)) {
            Session.getApiListenerAddress();
        }
        super.onBackPressed();
    }
}
