/*
 * Drives the home screen: it shows the app version, opens the search, history and favourite
 * screens, checks the server for a newer version and sells a remove_ads in-app item through the
 * Play billing service. Once the activity exists it binds the billing service, hides the support
 * link when ads are already removed, starts the version check and opens the login screen when no
 * user id is stored. A purchase started from supportUsClick with request code 1001 comes back as
 * an ActivityResultEvent through setSubscriptions, where the purchase is saved and the support
 * link hidden.
 */
package org.zennonix.pocketclause.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

import org.zennonix.pocketclause.BuildConfig;
import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.activities.FavouriteActivity;
import org.zennonix.pocketclause.activities.HistoryActivity;
import org.zennonix.pocketclause.activities.LoginActivity;
import org.zennonix.pocketclause.activities.SearchActivity;
import org.zennonix.pocketclause.dataModels.PurchaseItemModel;
import org.zennonix.pocketclause.dataModels.Version;
import org.zennonix.pocketclause.utils.Constants;
import org.zennonix.pocketclause.utils.DeviceManager;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MainFragment extends BaseFragment{
    @BindView(R.id.version_num_tv)
    TextView version_num_tv;
    @BindView(R.id.support_us_tv)
    TextView support_us_tv;
    @BindView(R.id.company_name)
    TextView company_name;

    boolean isInited;
    /**
     * Set when the server reports a different version and cleared once the dialog is shown, so
     * onResume can show a dialog that could not be shown while no activity was attached.
     */
    boolean isShowUpdate = false;
    /**
     * Billing service proxy; null until onServiceConnected and again after a disconnect.
     */
    IInAppBillingService mService;
    /**
     * Release notes from the last version response, shown in the update dialog.
     */
    String updateNote;

    /**
     * Bound in initPlayService and unbound in onDestroy; its callbacks only keep mService in step
     * with the connection.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // asInterface turns the raw binder into the billing interface that supportUsClick
            // calls.
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }


    @Override public View onCreateMyView(LayoutInflater inflater, ViewGroup container,
                                            Bundle savedInstanceState) {
        return getActivity().getLayoutInflater()
                .inflate(R.layout.fragment_main, null);
    }

    /**
     * init sets up the views and binds the billing service before the version check starts; a
     * stored user id of 0 means no one is logged in, so LoginActivity is opened for a result with
     * REQUEST_CODE_IS_LOGINED.
     */
    @Override protected void onActivityCreatedInit() {
        init();
        checkVersion();
        if(MyApplication.getSharedPreferenceHelper().getUserId() == 0){
            getBaseActivity().startActivityForResult(new Intent(getContext(),LoginActivity.class),Constants.REQUEST_CODE_IS_LOGINED);
        }
    }

    /**
     * Sends the current timestamp and compares the returned version string with this build's
     * version name by exact match, so any difference, older or newer, shows the update dialog.
     * Errors and completion are ignored, so a failed check shows nothing.
     */
    private void checkVersion() {
        MyApplication.get().getMyApi().getVersion(DeviceManager.getTimestamp()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Version>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(Version version) {
                        Timber.d(String.valueOf(version.version));
                        Timber.d(String.valueOf(BuildConfig.VERSION_NAME));
                        Timber.d(String.valueOf(BuildConfig.VERSION_NAME.equals(version.version)));
                        if(!BuildConfig.VERSION_NAME.equals(version.version)){
                            updateNote = version.update_note;
                            Timber.d("isShowUpdate");
                            isShowUpdate = true;
                            showUpdateDialog(getBaseActivity());
                        }
                    }
                });
    }

    private static final String GooglePlayStorePackageNameOld = "com.google.market";
    private static final String GooglePlayStorePackageNameNew = "com.android.vending";
    /**
     * Returns whether the package manager knows the package; NameNotFoundException means it is not
     * installed.
     */
    protected final boolean isPackageInstalled(String packageName) {

        try {
            getBaseActivity().getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }
    /**
     * With no activity it returns before clearing isShowUpdate, so onResume tries again later.
     */
    private void showUpdateDialog(Activity activity) {
        if(activity == null)return;
        Timber.d("isShowUpdate = false");
        isShowUpdate = false;
        new AlertDialog.Builder(activity)
                .setTitle("The new version has been released")
                .setMessage("What's new\n"+updateNote)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // The store page opens only when the Play Store package is installed;
                        // otherwise a web page is opened in the browser.
                        if (isPackageInstalled(GooglePlayStorePackageNameNew)) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=org.zennonix.pocketclause");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getBaseActivity().startActivity(intent);
                        } else {
                            Uri uri = Uri.parse("http://vendor.example/cn/%E4%BA%A7%E5%93%81");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getBaseActivity().startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                    }
                })
                .show();
    }

    /**
     * Handles events delivered to this fragment: activity results, favourite clicks and navigation
     * clicks; other objects are ignored.
     */
    @Override protected void setSubscriptions(Object object) {
        if(object instanceof ActivityResultEvent){
            switch (((ActivityResultEvent) object).requestCode){
                // 1001 is the request code passed to startIntentSenderForResult in supportUsClick.
                case 1001:
                    int responseCode = ((ActivityResultEvent) object).data.getIntExtra("RESPONSE_CODE", 0);
                    String purchaseData = ((ActivityResultEvent) object).data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = ((ActivityResultEvent) object).data.getStringExtra("INAPP_DATA_SIGNATURE");

                    // Only a RESULT_OK purchase is recorded; a cancelled or failed flow changes
                    // nothing.
                    if (((ActivityResultEvent) object).resultCode == Activity.RESULT_OK ) {
                        try {
                            // The purchase data is a JSON object; any missing field raises
                            // JSONException, which is shown as a long toast and nothing is stored.
                            JSONObject jo = new JSONObject(purchaseData);
                            PurchaseItemModel purchaseItemModel =
                                    new PurchaseItemModel(jo.getString("orderId"),
                                            jo.getString("packageName"),
                                            jo.getString("productId"),
                                            jo.getLong("purchaseTime"),
                                            jo.getInt("purchaseState"),
                                            jo.getString("developerPayload"),
                                            jo.getString("purchaseToken"));
                            MyApplication.getDatabaseHelper().addPurchaseItem(purchaseItemModel);
                            showMessage(R.string.buy_success,1);
                            support_us_tv.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            Toast.makeText(getContext(),e.toString(),Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }else if(object instanceof FavoriteClickEvent){
            favouriteClick();
        }else if(object instanceof NavigationItemClickEvent){
            navItemClicked(((NavigationItemClickEvent) object).itemId);
        }
    }

    /**
     * Only nav_search is handled, and only by logging; other item ids do nothing.
     */
    private void navItemClicked(int itemId) {
        switch (itemId){
            case R.id.nav_search:
                Timber.d("nav_search");
                break;
        }
    }

    /**
     * Reads the stored purchase state once at init, so the support link is hidden whenever ads
     * were already removed.
     */
    private void initRemoveAds(){
        boolean isRemovedAds = MyApplication.getDatabaseHelper().isRemovedAds();
        if(isRemovedAds){
            support_us_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Unbinds only while mService is set, that is between onServiceConnected and
     * onServiceDisconnected.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            getBaseActivity().unbindService(mServiceConn);
        }
    }

    /**
     * Hides the toolbar and locks the drawer, shows the version label followed by the build's
     * version name, then binds billing and applies the ads state.
     */
    private void init() {
        isInited = true;
        version_num_tv.setText(getString(R.string.version)+BuildConfig.VERSION_NAME);
        getBaseActivity().setTitle("");
        getBaseActivity().getToolbar().setVisibility(View.GONE);
        getBaseActivity().setLockDrawerLayout(true);
        initPlayService();
        initRemoveAds();
    }


    /**
     * The explicit package limits the bind to the Play Store's billing service and
     * BIND_AUTO_CREATE starts it if needed. The connection arrives later through mServiceConn, so
     * mService is still null right after this call.
     */
    private void initPlayService() {
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        getBaseActivity().bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }


    /**
     * Carries an activity result to the fragment as an event object.
     */
    public static class ActivityResultEvent {
        public int requestCode;
        public int resultCode;
        public Intent data;
        public ActivityResultEvent(int requestCode,int resultCode,Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Carries the id of the navigation item that was clicked.
     */
    public static class NavigationItemClickEvent {

        public int itemId;
        public NavigationItemClickEvent(int itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * Marker event with no data; receiving it opens the favourites screen.
     */
    public static class FavoriteClickEvent {
    }

    @OnClick(R.id.search_card_view)
    public void searchCardviewClick(){
        getBaseActivity().startActivity(
                new Intent(getContext(),SearchActivity.class));
    }

    @OnClick(R.id.history_iv)
    public void historyClick(){
        getBaseActivity().startActivity(
                new Intent(getContext(),HistoryActivity.class));
    }
    @OnClick(R.id.favourite_iv)
    public void favouriteClick(){
        getBaseActivity().startActivity(
                new Intent(getContext(),FavouriteActivity.class));
    }

    @OnClick(R.id.company_name)
    public void companyClick(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
        startActivity(browserIntent);
    }

    /**
     * Asks billing API version 3 for details of the remove_ads item and, when the item is listed,
     * requests a buy intent carrying a random 36-character payload.
     */
    @OnClick(R.id.support_us_tv)
    public void supportUsClick(){
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("remove_ads");
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        // Any exception from the billing calls or the JSON parsing, including a call made before
        // mService is connected, is caught at the end and ignored, so the click then does nothing.
        try {
            Timber.d("mService:"+String.valueOf(mService == null));
            Bundle skuDetails = mService.getSkuDetails(3, getBaseActivity().getPackageName(),
                    "inapp", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            Timber.d("response:"+response);
            // A RESPONSE_CODE of 0 means the query succeeded; any other code skips the purchase.
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");
                Timber.d("responseList:"+responseList.size());
                for (String thisResponse : responseList) {
                    Timber.d(thisResponse);
                    JSONObject object = new JSONObject(thisResponse);
                    String sku = object.getString("productId");
                    String price = object.getString("price");
                    // Only the remove_ads entry starts a purchase; other products in the list are
                    // skipped.
                    if (sku.equals("remove_ads")) {
                        Timber.d("price"+price);
                        String payload = new RandomString(36).nextString();
                        Bundle buyIntentBundle = mService.getBuyIntent(3, getBaseActivity().getPackageName(),
                                sku, "inapp", payload);
                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        // A present BUY_INTENT launches the purchase screen, whose result returns
                        // with request code 1001.
                        if(pendingIntent !=null){
                            getBaseActivity().startIntentSenderForResult(pendingIntent.getIntentSender(),1001,
                                    new Intent(),Integer.valueOf(0), Integer.valueOf(0),
                                    Integer.valueOf(0));
                        }else{
                            // With no buy intent, a placeholder purchase item with empty fields is
                            // stored and ads are treated as removed.
                            MyApplication.getDatabaseHelper().addPurchaseItem(
                                    new PurchaseItemModel("","","",1L,0,"",""));
                            support_us_tv.setVisibility(View.GONE);
                            Toast.makeText(getContext(),R.string.removed_ads,Toast.LENGTH_LONG).show();

                        }
                    }

                }
            }


        } catch (Exception e) {

        }
    }

    /**
     * Builds random strings of a fixed length from symbols; one buffer is reused and refilled on
     * each call.
     */
    public class RandomString {
        private final char[] buf;

        public RandomString(int length) {
            // A length below 1 is rejected, so every string has at least one character.
            if (length < 1)
                throw new IllegalArgumentException("length < 1: " + length);
            buf = new char[length];
        }

        public String nextString() {
            for (int idx = 0; idx < buf.length; ++idx)
                buf[idx] = symbols[random.nextInt(symbols.length)];
            return new String(buf);
        }

        /**
         * SecureRandom makes the payload hard to predict.
         */
        private final Random random = new SecureRandom();
    }

    private static final char[] symbols = new char[36];

    // Digits followed by lowercase letters, used for purchase payloads
    static {
        for (int idx = 0; idx < 10; ++idx)
            symbols[idx] = (char) ('0' + idx);
        // idx 10 maps to 'a' + 0 = 'a' and idx 35 to 'a' + 25 = 'z', so symbols holds '0' to '9'
        // then 'a' to 'z'.
        for (int idx = 10; idx < 36; ++idx)
            symbols[idx] = (char) ('a' + idx - 10);
    }

    /**
     * Shows the update dialog if a version mismatch arrived while it could not be shown.
     */
    @Override public void onResume() {
        super.onResume();
        if(isShowUpdate)showUpdateDialog(getBaseActivity());
    }
}
