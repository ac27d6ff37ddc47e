/*
 * Keeps process-wide objects for the app: the Application instance itself, the API client, the
 * event bus, the database and shared-preference helpers, and a cached list of contract types. The
 * constructor stores the instance statically, so the static getters here can reach a Context once
 * the process has created the application. onCreate sets up leak detection, debug logging, the
 * image loader and the interstitial counter. Most helpers are made on first call and then reused.
 * The contract type list is fetched from the API in the background, and the bus announces when it
 * is done.
 */
package org.zennonix.pocketclause;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.leakcanary.LeakCanary;

import java.util.ArrayList;
import java.util.List;

import org.zennonix.pocketclause.api.MyApi;
import org.zennonix.pocketclause.dataModels.BaseListDataModel;
import org.zennonix.pocketclause.dataModels.ContractType;
import org.zennonix.pocketclause.database.DatabaseHelper;
import org.zennonix.pocketclause.fragments.SearchFragment;
import org.zennonix.pocketclause.rxBus.RxBus;
import org.zennonix.pocketclause.services.MyService;
import org.zennonix.pocketclause.utils.DeviceManager;
import org.zennonix.pocketclause.utils.SharedPreferenceHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MyApplication extends Application {
    /**
     * Set in the constructor, which runs before onCreate, so get() is non-null for all later code
     * in the process.
     */
    private static MyApplication mMyApplication = null;
    private static SharedPreferenceHelper mSharedPreferenceHelper = null;

    private MyApi mMyApi = null;
    private RxBus _rxBus = null;
    /**
     * Null means not loaded yet or a failed load. getContractTypeArrayList starts a fetch only in
     * that state, and setContractTypeArrayList(null) forces a new one.
     */
    private static ArrayList<BaseListDataModel> contractTypeArrayList = null;
    private static DatabaseHelper mDatabaseHelper = null;
    /**
     * Set to 1 on app start and again by MainActivity; interstitialShowed adds one per ad shown.
     */
    private static int interstitialAdNum = 0;


    public MyApplication() {
        mMyApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LeakCanary.install(this);
        setTimber();
        initImageLoader();
        initInterstitialAdNum();
    }

    public static void initInterstitialAdNum()    {
        interstitialAdNum=1;
    }

    public static void interstitialShowed()    {
        interstitialAdNum++;
    }

    /**
     * Decides from the database's removed-ads flag alone: false once ads have been removed, true
     * otherwise. The counter is only logged.
     */
    public static boolean isShowInterstitial(){
        boolean isShow;
        if(getDatabaseHelper().isRemovedAds()){
            isShow=false;
        }
        else
        {
            isShow=true;
            Timber.d("interstitialAdNum:"+interstitialAdNum);
            if(isShow==false)   {
                interstitialAdNum++;
            }
        }
        return isShow;
    }


    private void initImageLoader() {
        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);
    }

    private void setTimber() {

        // Only debug builds plant a tree, so Timber calls in release builds produce no output.
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static MyApplication get() {
        return mMyApplication;
    }

    /**
     * One bus for the whole process. BaseActivity subscribes to it in onStart, and activities and
     * the contract type fetch send events through it.
     */
    public RxBus getRxBusSingleton() {
        if (_rxBus == null) {
            _rxBus = new RxBus();
        }

        return _rxBus;
    }

    public MyApi getMyApi() {
        if (mMyApi == null) {
            // Created on first use with an empty string argument and kept for the rest of the
            // process.
            mMyApi = MyService.createGithubService("");
        }

        return mMyApi;
    }


    /**
     * Passing null drops the cache, so the next getContractTypeArrayList call fetches again;
     * MainActivity does this when it is destroyed.
     */
    public static void setContractTypeArrayList(ArrayList<BaseListDataModel> contractTypeArrayList) {
        MyApplication.contractTypeArrayList = contractTypeArrayList;
    }

    /**
     * Returns at once: on the first call the result is an empty list while the request runs, and
     * callers wait for LoadContractTypesFinishEvent before reading it again. A failed request is
     * made again on the next call.
     */
    public static ArrayList<BaseListDataModel> getContractTypeArrayList() {
        if (contractTypeArrayList == null) {
            contractTypeArrayList = new ArrayList<>();
            // The request runs on the IO scheduler and its callbacks on the main thread, so the
            // list and the bus event are only touched from the UI thread.
            MyApplication.get().getMyApi().getContractTypes("", DeviceManager.getTimestamp())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ContractType>>() {
                        @Override
                        public void onCompleted() {
                            Timber.e("onCompleted:123");
                            // Sent after onNext has filled the list, so listeners that call
                            // getContractTypeArrayList at that point get the loaded items.
                            MyApplication.get().getRxBusSingleton().send(new SearchFragment.LoadContractTypesFinishEvent());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("error:" + e.toString());
                            // Nothing was loaded, so the next call asks again.
                            contractTypeArrayList = null;
                        }

                        @Override
                        public void onNext(List<ContractType> contractTypes) {
                            // A new list replaces the empty one handed out earlier, so references
                            // kept from the first call stay empty. For example, a reply of 3 types
                            // makes the next call return 3 items.
                            contractTypeArrayList = new ArrayList<>();
                            for (int i = 0; i < contractTypes.size(); i++) {
                                contractTypeArrayList.add(contractTypes.get(i));
                            }
                        }
                    });
        }

        return contractTypeArrayList;
    }


    /**
     * Built lazily from the application context; isShowInterstitial reads the removed-ads flag
     * through it.
     */
    public static DatabaseHelper getDatabaseHelper() {
        if(mDatabaseHelper == null){
            mDatabaseHelper = new DatabaseHelper(MyApplication.get());
        }
        return mDatabaseHelper;
    }

    /**
     * Built lazily from the application context and reused; MainActivity reads the terms-agreed
     * flag from it.
     */
    public static SharedPreferenceHelper getSharedPreferenceHelper() {
        if(mSharedPreferenceHelper == null){
           mSharedPreferenceHelper = new SharedPreferenceHelper(MyApplication.get());
        }
        return mSharedPreferenceHelper;
    }

}
