/*
 * Shows two tabs, unpacked and packed, above one list for the merchant whose id is stored in the
 * "login" preferences. onCreateView wires the views, the request helper and the listeners. Each
 * onResume posts two count requests and one paged list request for the selected tab, with every
 * URL taken from string resources. The listener classes each receive this fragment and work
 * through its package-private fields, and they reload pages through requestPage.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.activity.BringActivity;
import com.telvevex.SuperCanteenMerchant.entity.BringEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BringFragment extends Fragment {
    /**
     * These view references are filled in onCreateView and stay null until it runs.
     */
    TextView unpackedTab;
    TextView packedTab;
    TextView selectedTab;
    ListView listView;
    BaseAdapter adapter;

    /**
     * The request helper is created in onCreateView, which the fragment lifecycle runs before
     * onResume, so loadCounts and loadPage can use it.
     */
    private RequestManager requester;
    FragmentActivity activity;
    /**
     * This is 0 when the preferences hold no "merchantID", and 0 is then sent as MERCHANTID.
     */
    private int merchantId;

    /**
     * The list is package-private, so other classes in this package can read and fill it.
     */
    ArrayList<BringEntity> bringList = new ArrayList<>();
    /**
     * The parameters are rebuilt on every loadPage call, each call replacing the previous object.
     */
    private JSONObject requestParams;
    private int pageSize = 30;
    /**
     * Pages start at 1, and this file never changes the value; loadPage sends whatever it holds as
     * PAGE.
     */
    int page = 1;
    /**
     * When this is true, onResume requests position 1 with the packed URL; otherwise it requests
     * position 0 with the unpacked URL.
     */
    boolean packedTabSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bring, container, false);
        unpackedTab = (TextView) view.findViewById(R.id.BringFragment_unpacked);
        packedTab = (TextView) view.findViewById(R.id.BringFragment_packed);
        listView = (ListView) view.findViewById(R.id.BringFragment_listview);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.back);
        // Only an exact BringActivity host keeps the back button visible; INVISIBLE still reserves
        // its space in the layout.
        if(!getActivity().getClass().equals(BringActivity.class)){
            backButton.setVisibility(View.INVISIBLE);
        }
        backButton.setOnClickListener(new FinishClickListener(this));
        // The unpacked tab starts out highlighted, which matches packedTabSelected starting false.
        selectedTab = unpackedTab;
        unpackedTab.setTextColor(Color.WHITE);
        unpackedTab.setBackgroundResource(R.drawable.bookmark_left_active);
        requester = new RequestManager(getActivity(),null);
        activity = getActivity();
        // The id is read from private preferences named "login", which other code must have
        // written first.
        SharedPreferences prefs = activity.getSharedPreferences("login", Activity.MODE_PRIVATE);
        merchantId = prefs.getInt("merchantID", 0);
        // A single listener serves both tabs, so it has to tell them apart by the view that was
        // clicked.
        BringTabClickListener tabListener = new BringTabClickListener(this);
        unpackedTab.setOnClickListener(tabListener);
        packedTab.setOnClickListener(tabListener);
        listView.setOnItemClickListener(new BringItemClickListener(this));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // The counts are requested on every resume, so coming back to this screen refreshes both
        // counts as well as the list.
        loadCounts();
        // Reloads the list of the selected tab.
        loadPage(packedTabSelected ? 1 : 0,getResources().getString(packedTabSelected ? R.string.url_bring_packed : R.string.url_bring_unpacked));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Posts both count requests with the same parameter object and the same error listener; only
     * the success listeners differ.
     */
    private void loadCounts(){
        BringPackedCountListener countDetailListener = new BringPackedCountListener(this);
        BringUnpackedCountListener countListener = new BringUnpackedCountListener(this);
        BringServerErrorListener errorListener = new BringServerErrorListener(this);
        JSONObject countRequestParams = null;
        try {
            // With merchant id 12, both requests send {"MERCHANTID":12}.
            countRequestParams = new JSONObject().put("MERCHANTID", merchantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.postJson(getString(R.string.url_bring_packed_number), countRequestParams, countDetailListener, errorListener);
        requester.postJson(getString(R.string.url_bring_unpacked_number), countRequestParams, countListener, errorListener);
    }

    /**
     * Builds paged parameters and posts them, giving position to the list listener alongside the
     * request. For example, merchant 12 on page 1 sends
     * {"MERCHANTID":12,"REQUIRE_PAGINATION":true,"PAGE":1,"PAGESIZE":30}.
     */
    void loadPage(final int position, final String url) {
        try {
            requestParams = new JSONObject().put("MERCHANTID", merchantId)
                    .put("REQUIRE_PAGINATION", true)
                    .put("PAGE",page)
                    .put("PAGESIZE", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the exact request body so it can be checked against the server's reply.
        Logger.info("----jsonRequest", requestParams.toString());
        requester.postJson(url, requestParams,new BringListListener(this,position),
                new BringListErrorListener(this));

    }

    // lets the listeners of this package reload a page
    static void requestPage(BringFragment fragment, int position, String url) {
        fragment.loadPage(position, url);
    }


}
