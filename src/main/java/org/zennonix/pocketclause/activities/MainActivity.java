/*
 * Entry screen whose behaviour depends on DeviceManager.isPocketClause(). When that is false, it
 * stacks the search result, terms (if not yet agreed) and splash screens, then closes itself. When
 * it is true, it hosts MainFragment with a navigation drawer and ads. Menu clicks, drawer choices
 * and activity results then reach the fragment as bus events rather than direct calls. On destroy
 * it drops the cached contract types and the interstitial state.
 */
package org.zennonix.pocketclause.activities;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.firebase.crash.FirebaseCrash;
import com.heyzap.sdk.ads.HeyzapAds;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.fragments.ClauseInfoFragment;
import org.zennonix.pocketclause.fragments.MainFragment;
import org.zennonix.pocketclause.utils.Constants;
import org.zennonix.pocketclause.utils.DeviceManager;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener{
    @Override
    protected void onCreateInit() {
        setContentView(R.layout.activity_main_transparent_bar);
        // Sends a non-fatal exception to Firebase crash reporting each time this screen is
        // created.
        FirebaseCrash.report(new Exception("My first Android non-fatal error"));

        if(!DeviceManager.isPocketClause()) {
            // Each startActivity lands on top of the one before, so the splash screen shows first,
            // then the terms screen when needed, and the search results last. finish removes this
            // screen from under them.
            startActivity(new Intent(this, SearchResultActivity.class));
            if (!MyApplication.getSharedPreferenceHelper().isAgreedTerms()) {
                startActivity(new Intent(this, TermActivity.class));
            }
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
        }
        else{
            // MainFragment goes into fl_container before the drawer and ad setup.
            Fragment fragment = MainFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, fragment);
            fragmentTransaction.commit();
            initDrawer();
            setNavigationView();
            initAds();
            // Resets the interstitial counter to 1 each time this screen is set up.
            MyApplication.initInterstitialAdNum();
        }
    }

    private void initAds() {
        HeyzapAds.start(getString(R.string.heyzap_id), this);
    }

    @Override
    protected void setSubscriptions(Object event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the cache makes the next getContractTypeArrayList call fetch again.
        MyApplication.setContractTypeArrayList(null);
        ClauseInfoFragment.clearInterstitialSetting();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("requestCode:" + requestCode);
        Timber.d("resultCode:" + resultCode);
        switch (requestCode) {
            // A result other than OK for the login request closes the main screen.
            case Constants.REQUEST_CODE_IS_LOGINED:
                if (resultCode != RESULT_OK) {
                    finish();
                }
                break;
        }
        // Every result, including the login one, is also forwarded on the bus so the fragment can
        // handle it.
        MyApplication.get().getRxBusSingleton().send(new MainFragment.ActivityResultEvent(requestCode, resultCode, data));
    }

    private void initDrawer() {

        // The toggle ties the drawer to the toolbar's navigation icon; syncState sets that icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle triggerDrawer=new ActionBarDrawerToggle(this,drawer_layout,getToolbar(),R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer_layout.setDrawerListener(triggerDrawer);
        triggerDrawer.syncState();
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void setNavigationView()    {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean result;
        // The favorite action is not handled here but sent as a bus event. Other items fall back
        // to BaseActivity, which maps home to back.
        if (id == R.id.action_favorite) {
            MyApplication.get().getRxBusSingleton().send(new MainFragment.FavoriteClickEvent());
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the item as selected in the NavigationView; the fragment decides
        // what the id means.
        MyApplication.get().getRxBusSingleton().send(new MainFragment.NavigationItemClickEvent(item.getItemId()));
        Timber.d(String.valueOf(item.getItemId()));
        drawer_layout.closeDrawer(GravityCompat.START);
        return true;
    }
}
