/*
 * Hosts SearchFragment and passes it the launch intent's extras unchanged. The toolbar is hidden
 * when DeviceManager.isPocketClause() is true and shown otherwise. The extras also decide whether
 * a back arrow appears. Favorite and history menu clicks are sent on the bus for the fragments to
 * handle.
 */
package org.zennonix.pocketclause.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.fragments.MainFragment;
import org.zennonix.pocketclause.fragments.SearchFragment;
import org.zennonix.pocketclause.utils.Constants;
import org.zennonix.pocketclause.utils.DeviceManager;

public class SearchActivity extends BaseActivity {

    /**
     * Set only by initNavigotionButton; true makes the toolbar show a back arrow.
     */
    boolean isCloseEnable=false;

    @Override
    protected void onCreateInit() {
        setContentView(R.layout.activity_main);
        if(DeviceManager.isPocketClause()){
            getToolbar().setVisibility(View.GONE);
        }
        else {
            getToolbar().setVisibility(View.VISIBLE);
        }
        initNavigotionButton();
        Fragment fragment = SearchFragment.newInstance(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
    }


    private void initNavigotionButton() {
        Bundle bundle=getIntent().getExtras();
        // Only an extra that is present and false enables the arrow. Extras with
        // EXTRA_IS_CLOSE=false show it, while true, a missing key or no extras leave it off.
        if((bundle!=null)&&(bundle.containsKey(Constants.EXTRA_IS_CLOSE))&&(bundle.getBoolean(Constants.EXTRA_IS_CLOSE)==false)){
            isCloseEnable=true;
        }

        if(isCloseEnable==true) {
            // Clicks on this icon arrive in onOptionsItemSelected as home, which BaseActivity
            // turns into a back press.
            getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    protected void setSubscriptions(Object event) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result;
        if (id == R.id.action_favorite) {
            MyApplication.get().getRxBusSingleton().send(new MainFragment.FavoriteClickEvent());
            result = true;
        }
        else if (id == R.id.action_history) {
            // History is announced on the bus and is still passed to BaseActivity, which returns
            // false for this id.
            MyApplication.get().getRxBusSingleton().send(new SearchFragment.HistoryClickEvent());
            result=super.onOptionsItemSelected(item);
        }
        else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }


}
