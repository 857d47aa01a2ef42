/*
 * Loads the photo gallery from the server and shows it in a two-column staggered grid.
 * onCreateView sets up the toolbar and the grid, then requests the albums with the identifier
 * "gallery". setApiPostResponse stores the reply in galleryFinalResponse and installs the adapter.
 * The grid's touch listener reads that same stored reply to open the slide show at the tapped
 * entry. If galleryFinalResponse is not yet set, the grid has no adapter to tap.
 */
package com.renvera.user.fragments.OtherFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.activity.SlideShowActivity;
import com.renvera.user.adapters.GalleryAdapter;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.apiservices.RetrofitPostCallBack;
import com.renvera.user.engine.RetrofitPostDataListener;
import com.renvera.user.models.galleryResponse.GalleryFinalResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.Connectivity;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;

import java.io.Serializable;

import retrofit2.Response;

public class GalleryFragment extends Fragment implements RetrofitPostDataListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private ApiService mApiService;
    private Session mSession;
    /**
     * Written by setApiPostResponse and read by the click listener, which uses the same list
     * indexes the adapter shows.
     */
    private GalleryFinalResponse galleryFinalResponse;
    @BindView(R.id.txt_no_images)
    TextView txtNoImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        unbinder = ButterKnife.bind(this, view);
        mSession = new Session(getActivity());

        // Hands this fragment to Session as the listener whose setApiPostResponse receives the
        // "gallery" reply.
        Session.setRetrofit(this);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, Constants.Gallery);
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvNotification.setVisibility(View.GONE);
        // Clearing the scroll flags to 0 pins the toolbar so it no longer scrolls off with the
        // grid.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) MainActivity.sToolbar.getLayoutParams();
        params.setScrollFlags(0);
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        MainActivity.sToolbar.setLayoutParams(params);
        Session.setToolbarOnTop();
        mApiService = RestClient.getClient().create(ApiService.class);


        // Two columns laid out top to bottom, with each column's items keeping their own heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getAlbums();
        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity(), recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Bundle bundle = new Bundle();
                // Sends only the tapped gallery entry, cast to Serializable so it fits in the
                // bundle. For example, tapping the third tile sends the entry at index 2.
                bundle.putSerializable("images", (Serializable) galleryFinalResponse.getGallery().get(position));
                // The tapped index is sent along with the entry.
                bundle.putInt("position", position);
                startActivity(new Intent(getActivity(), SlideShowActivity.class)
                        .putExtras(bundle));


            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        return view;
    }

    private void getAlbums() {
        // When offline, no request is made and no message is shown, so the grid stays empty.
        if (Connectivity.isConnected(getActivity())) {

            // The full address is passed to getAlbums, and "gallery" is the identifier that
            // setApiPostResponse matches.
            RetrofitPostCallBack.callRetrofit(mApiService.getAlbums("https://app.photo-service.example/customerApiv2/gallery"), "gallery", getActivity());
        }

    }

    /**
     * Only calls the superclass; the ButterKnife binding made in onCreateView is not released
     * here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public <T> T setApiPostResponse(Response<T> response, String mApiIdentify) {
        // Handles only the "gallery" reply and returns null in every case.
        if (mApiIdentify.equalsIgnoreCase("gallery")) {
            galleryFinalResponse = (GalleryFinalResponse) response.body();
            if (galleryFinalResponse.getSuccessCode() == 1) {
                // A null or empty gallery shows the no-images text instead of installing an
                // adapter. For example, a successful reply with zero entries shows that text.
                if (galleryFinalResponse.getGallery() != null && galleryFinalResponse.getGallery().size() > 0) {

                    recyclerView.setAdapter(new GalleryAdapter(getActivity(), galleryFinalResponse));
                    txtNoImages.setVisibility(View.GONE);
                } else txtNoImages.setVisibility(View.VISIBLE);

            } else if (galleryFinalResponse.getSuccessCode()==0&&galleryFinalResponse.getMessageCode()==1053){
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            }
            else {
                // Any other reply shows the server's message in a red alert.
                Alerts.showCustomAlert(getActivity(), galleryFinalResponse.getMessageText(), getResources().getColor(R.color.red));
            }

        }
        return null;
    }
}
