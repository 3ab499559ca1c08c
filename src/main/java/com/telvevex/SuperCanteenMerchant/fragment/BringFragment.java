package com.telvevex.SuperCanteenMerchant.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.telvevex.SuperCanteenMerchant.g.RequestManager;
import com.telvevex.SuperCanteenMerchant.h.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists unpacked and packed orders for the merchant stored under the "login" preferences.
 */
public class BringFragment extends android.support.v4.app.m {
    TextView unpackedTab;
    TextView packedTab;
    TextView selectedTab;
    ListView listView;
    BaseAdapter adapter;

    private RequestManager requester;
    android.support.v4.app.p activity;
    private int merchantId;

    ArrayList<BringEntity> bringList = new ArrayList<>();
    private JSONObject requestParams;
    /**
     * Sent as PAGESIZE; page is never advanced in this class, so every request shown asks for the
     * same page.
     */
    private int pageSize = 30;
    int page = 1;
    boolean isLoading = false;

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bring, container, false);
        unpackedTab = (TextView) view.findViewById(R.id.BringFragment_unpacked);
        packedTab = (TextView) view.findViewById(R.id.BringFragment_packed);
        listView = (ListView) view.findViewById(R.id.BringFragment_listview);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.back);
        // The back button is hidden but still wired unless the fragment sits in BringActivity, so
        // it cannot be seen elsewhere.
        if(!b().getClass().equals(BringActivity.class)){
            backButton.setVisibility(View.INVISIBLE);
        }
        backButton.setOnClickListener(new FinishClickListener(this));
        // The unpacked tab starts selected and highlighted, matching the unpacked list that loads
        // on resume.
        selectedTab = unpackedTab;
        unpackedTab.setTextColor(0xffffffff);
        unpackedTab.setBackgroundResource(R.drawable.bookmark_left_active);
        requester = new RequestManager(b(),null);
        activity = b();
        SharedPreferences prefs = activity.getSharedPreferences("login", Activity.MODE_PRIVATE);
        // Defaults to 0 when no merchant ID was saved, and 0 is sent to the server as is.
        merchantId = prefs.getInt("merchantID", 0);
        BringTabClickListener tabListener = new BringTabClickListener(this);
        unpackedTab.setOnClickListener(tabListener);
        packedTab.setOnClickListener(tabListener);
        listView.setOnItemClickListener(new BringItemClickListener(this));
        return view;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
    }

    @Override
    public void h() {
        super.h();
    }

    @Override
    public void i() {
        // Runs on every resume, so counts and the first list reload each time the fragment becomes
        // visible.
        loadCounts();
        // Always reloads the unpacked list, even if the packed tab was selected before.
        loadPage(0,c().getString(R.string.url_bring_unpacked));
        super.i();
    }

    @Override
    public void j() {
        super.j();
    }

    @Override
    public void k() {
        super.k();
    }

    @Override
    public void l() {
        super.l();
    }

    @Override
    public void m() {
        super.m();
    }

    @Override
    public void o() {
        super.o();
        // clear the superclass's private field "v" through reflection
        try {
            Field declaredField = android.support.v4.app.m.class.getDeclaredField("v");
            declaredField.setAccessible(true);
            declaredField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void loadCounts(){
        BringPackedCountListener countDetailListener = new BringPackedCountListener(this);
        BringUnpackedCountListener countListener = new BringUnpackedCountListener(this);
        BringServerErrorListener errorListener = new BringServerErrorListener(this);
        JSONObject countRequestParams = null;
        try {
            // On a JSONException this stays null and both count requests are still sent with null
            // parameters.
            countRequestParams = new JSONObject().put("MERCHANTID", merchantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both counts share one error listener and their responses may come back in either order.
        requester.postJson(a(R.string.url_bring_packed_number), countRequestParams, countDetailListener, errorListener);
        requester.postJson(a(R.string.url_bring_unpacked_number), countRequestParams, countListener, errorListener);
    }

    private void loadPage(final int position, final String url) {
        try {
            // requestParams is a field, so if put fails here the values from the last call are
            // reused, or toString on the next line throws on the first call.
            requestParams = new JSONObject().put("MERCHANTID", merchantId)
                    .put("REQUIRE_PAGINATION", true)
                    .put("PAGE",page)
                    .put("PAGESIZE", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info("----jsonRequest", requestParams.toString());
        // position is passed through to the listener untouched; this method only builds and posts
        // the request.
        requester.postJson(url, requestParams,new BringListListener(this,position),
                new BringListErrorListener(this));

    }

    // lets the listeners of this package reload a page
    static void requestPage(BringFragment fragment, int position, String url) {
        fragment.loadPage(position, url);
    }


}
