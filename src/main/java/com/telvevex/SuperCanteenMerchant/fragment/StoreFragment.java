/*
 * The merchant's store page: it shows store details, audit state, opening hours and three order
 * totals, and routes menu clicks. onCreateView binds the views and listeners and reads login
 * preferences, then either renders the cached StoreEntity or asks the application to load one.
 * StoreLoadListener and StoreRefreshListener both end in refreshStoreInfo. On every onResume it
 * fires today, history and current-month statistics requests with the merchant id built in
 * onCreateView. Their listeners write into the package-visible money views, and
 * ConnectErrorListener handles their failures.
 */
package com.telvevex.SuperCanteenMerchant.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.application.MyApplication;
import com.telvevex.SuperCanteenMerchant.entity.StoreEntity;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.telvevex.SuperCanteenMerchant.widget.XfermodeRoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家
 * 
 */

public class StoreFragment extends Fragment {

    /**
     * Application context, used by the statistics listeners for toasts; it is set in onCreateView.
     */
    Context context;
    Activity activity;
    /**
     * Audit state parsed from the "AUDIT_STATUS" preference: 0, 1, 2 and 3 each get a label, and
     * -1 means the preference is absent.
     */
    int auditStatus;
    TextView todayMoneyView;
    TextView monthMoneyView;
    TextView totalMoneyView;
    /**
     * Store data taken from MyApplication; a null MERCHANT_NAME is treated as not yet loaded.
     */
    StoreEntity store;
    /**
     * The "login" shared preferences, which StoreClickListener also uses to clear the password on
     * logout.
     */
    SharedPreferences loginPrefs;
    private TextView storeNameView;
    private TextView storeStateView;
    private TextView canteenNameView;
    private TextView shopHoursView;
    private XfermodeRoundImageView storeImageView;
    private RequestManager httpRequester;
    private MyApplication application;
    /**
     * Body of every statistics request, holding MERCHANTID. It stays null if building it failed.
     */
    private JSONObject requestParams = null;
    private Response.ErrorListener errorListener;

    /**
     * Renders the current store field into the bound views, so it must run after onCreateView has
     * found them. The image loads asynchronously, and audit status is read again so a changed
     * preference shows up.
     */
    final void refreshStoreInfo() {

        Logger.info( "----------TheStoreFragment", store.toString() );
        loadStoreImage( storeImageView, store.THUMBNAIL );

        storeNameView.setText( store.MERCHANT_NAME );

        Logger.info( "------store auditStatus", auditStatus + "" );

        // Integer.valueOf throws NumberFormatException if the stored value is not numeric; the
        // default "-1" matches no case.
        auditStatus = Integer
                .valueOf( loginPrefs.getString( "AUDIT_STATUS", "-1" ) );
        // Values outside 0 to 3 leave the state text unchanged. Open status depends on ENABLED
        // only when auditStatus is 1.
        switch ( auditStatus ) {

            case 0:
                storeStateView.setText( "未经过审核" );
                break;
            case 1:
                storeStateView.setText( store.ENABLED ? "营业中..."
                        : "暂停营业" );

                break;
            case 2:
                storeStateView.setText( "审核未通过" );
                break;
            case 3:
                storeStateView.setText( "正在审核中" );
                break;
            default:
                break;
        }

        canteenNameView.setText( store.canteenName );

        String startTime = "", endTime = "";

        // Opening time is the first non-empty start of breakfast, then lunch, then supper. Only ""
        // counts as empty, so a null field is passed through.
        startTime = !"".equals( store.breakfirstStartTime ) ? store.breakfirstStartTime
                : !"".equals( store.lunchStartTime ) ? store.lunchStartTime
                : store.supperStartTime;

        // Closing time checks in reverse, supper then lunch then breakfast. For example, breakfast
        // "", lunch "11:00" and supper "20:00" give "11:00-20:00", and all-empty fields give "-".
        endTime = !"".equals( store.supperEndTime ) ? store.supperEndTime
                : !"".equals( store.lunchEndTime ) ? store.lunchEndTime
                : store.breakfirstEndTime;

        shopHoursView.setText( startTime + "-" + endTime );

    }

    /**
     * Fires three independent POSTs with the same params and error listener. Each reply updates
     * one money view, and the views fill in whatever order the replies arrive.
     */
    private void loadOrderStatistics( JSONObject params,
                                      Response.ErrorListener errorListener ) {

        // 今日订单
        httpRequester
                .postJson(
                        getString( R.string.url_statistics_todayOrder ),
                        params, new TodayOrderListener(
                                this ),
                        errorListener );

        // 历史订单
        httpRequester.postJson(
                getString( R.string.url_statistics_historyOrder ),
                params,
                new HistoryOrderListener( this ),
                errorListener );

        // 本月订单
        httpRequester
                .postJson(
                        getString( R.string.url_statistics_currentOrder ),
                        params, new CurrentOrderListener(
                                this ),
                        errorListener );
    }

    /**
     * The views and loginPrefs must be assigned before the store branch, because refreshStoreInfo
     * may run right away and reads them.
     */
    @Override
    public View onCreateView( LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState ) {

        View rootView = inflater.inflate(
                R.layout.fragment_store,
                container, false );

        LinearLayout orderButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.history_order );

        LinearLayout treasuryButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.treasury );

        LinearLayout refundButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.refund );

        LinearLayout recommendButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.recommend_food );

        LinearLayout foodButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.dish_manage );

        LinearLayout aboutButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.about );

        LinearLayout accountButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.account );

        LinearLayout registerButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.register );

        View backView = rootView.findViewById( R.id.register_background );

        ImageView editButton = (ImageView) rootView
                .findViewById( R.id.editTheStore );

        storeImageView = (XfermodeRoundImageView) rootView
                .findViewById( R.id.image );

        LinearLayout logoutButtonLayout = (LinearLayout) rootView
                .findViewById( R.id.exit );

        storeNameView = (TextView) rootView
                .findViewById( R.id.storeName );

        storeStateView = (TextView) rootView
                .findViewById( R.id.storeState );

        canteenNameView = (TextView) rootView
                .findViewById( R.id.canteenName );

        shopHoursView = (TextView) rootView
                .findViewById( R.id.shopHours );

        todayMoneyView = (TextView) rootView
                .findViewById( R.id.money_today );

        monthMoneyView = (TextView) rootView
                .findViewById( R.id.money_currentMonth );

        totalMoneyView = (TextView) rootView
                .findViewById( R.id.money_total );

        editButton
                .setOnClickListener( new EditStoreClickListener( this ) );

        // One shared StoreClickListener dispatches on view id; the edit icon gets its own
        // listener.
        StoreClickListener clickListener = new StoreClickListener(
                this );

        foodButtonLayout.setOnClickListener( clickListener );

        aboutButtonLayout.setOnClickListener( clickListener );

        orderButtonLayout.setOnClickListener( clickListener );

        treasuryButtonLayout.setOnClickListener( clickListener );

        refundButtonLayout.setOnClickListener( clickListener );

        recommendButtonLayout.setOnClickListener( clickListener );

        logoutButtonLayout.setOnClickListener( clickListener );

        accountButtonLayout.setOnClickListener( clickListener );

        registerButtonLayout.setOnClickListener( clickListener );

        application = (MyApplication) getActivity()
                .getApplication();

        loginPrefs = application.getSharedPreferences(
                "login", Context.MODE_PRIVATE );

        store = application.getStoreEntity();

        // With no merchant name cached, rendering is deferred to StoreLoadListener once the
        // application finishes loading.
        if ( store.MERCHANT_NAME == null ) {

            application
                    .loadStoreInfo( new StoreLoadListener( this ) );

        } else {

            refreshStoreInfo();

        }

        // Parsed again here because the asynchronous load path has not run refreshStoreInfo yet.
        auditStatus = Integer
                .valueOf( loginPrefs.getString( "AUDIT_STATUS", "-1" ) );

        Logger.info( "------store auditStatus", auditStatus + "" );

        // An audited store (status 1) hides the registration entry and its background.
        if ( auditStatus == 1 ) {

            // 如果审核通过，则不显示入驻的内容

            backView.setVisibility( View.GONE );

            registerButtonLayout.setVisibility( View.GONE );

        }

        // Same label mapping as in refreshStoreInfo, applied whichever load path was taken.
        switch ( auditStatus ) {

            case 0:
                storeStateView.setText( "未经过审核" );
                break;
            case 1:
                storeStateView.setText( store.ENABLED ? "营业中..."
                        : "暂停营业" );

                break;
            case 2:
                storeStateView.setText( "审核未通过" );
                break;
            case 3:
                storeStateView.setText( "正在审核中" );
                break;
            default:
                break;
        }

        // activity and context are set only here, after the store branch, but the listeners that
        // read them respond later.
        activity = getActivity();

        context = activity.getApplicationContext();

        httpRequester = new RequestManager( context, null );

        // merchantID falls back to 0 when it was never saved.
        try {

            requestParams = new JSONObject().put(
                    "MERCHANTID",
                    activity.getSharedPreferences(
                            "login",
                            Context.MODE_PRIVATE ).getInt(
                            "merchantID", 0 ) );

        } catch ( JSONException e ) {

            e.printStackTrace();

        }

        // Created once and reused for every statistics request from onResume.
        errorListener = new ConnectErrorListener( this );

        return rootView;

    }

    /**
     * Skips the request when the trimmed URL is empty, leaving the current image in place. A null
     * picUrl throws on trim.
     */
    public void loadStoreImage( ImageView imageView, String picUrl ) {

        if ( !"".equals( picUrl.trim() ) ) {

            RequestQueue queue = MyApplication.getImageQueue(
                    getActivity() );

            // The full URL is the http_address resource followed by picUrl. Max width and height
            // of 0 ask Volley not to downscale, and RGB_565 stores two bytes per pixel.
            ImageRequest imageRequest = new ImageRequest(
                    getString( R.string.http_address ) + picUrl,
                    new StoreImageListener( this,
                            imageView ), 0, 0, ImageView.ScaleType.CENTER,
                    Bitmap.Config.RGB_565,
                    new StoreImageErrorListener( this,
                            imageView ) );

            queue.add( imageRequest );

        }

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {

        super.onActivityCreated( savedInstanceState );

    }

    /**
     * Runs after onCreateView, so requestParams and errorListener are set. Statistics are reloaded
     * every time the page returns to the foreground.
     */
    @Override
    public void onResume() {

        Logger.info( "---------", "onResume()" );

        // The application's refreshing flag asks for store data to be fetched again, e.g. after
        // editing.
        if ( application != null && application.refreshing ) {

            StoreRefreshListener refreshListener = new StoreRefreshListener(
                    this );

            application.loadStoreInfo( refreshListener );

        }

        loadOrderStatistics( requestParams, errorListener );

        super.onResume();

    }
}
