/*
 * Hosts SearchResultFragment with the launch extras. Back presses and menu clicks become bus
 * events instead of being acted on here.
 */
package org.zennonix.pocketclause.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.fragments.MainFragment;
import org.zennonix.pocketclause.fragments.SearchFragment;
import org.zennonix.pocketclause.fragments.SearchResultFragment;

public class SearchResultActivity extends BaseActivity {
    @Override
    protected void onCreateInit() {

        setContentView(R.layout.activity_main);

        Fragment fragment = SearchResultFragment.newInstance(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
    }


    @Override
    protected void setSubscriptions(Object event) {

    }


    public static class SearchResultActivityBackPressedEvent {
    }

    /**
     * Does not call super, so back never closes this screen directly; whatever receives the event
     * decides. The toolbar's home button also ends up here, because BaseActivity routes it through
     * onBackPressed.
     */
    @Override
    public void onBackPressed() {

        MyApplication.get().getRxBusSingleton().send(new SearchResultActivityBackPressedEvent());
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
        // Favorite reuses MainFragment's event. History and info use SearchFragment events and
        // then fall back to BaseActivity.
        if (id == R.id.action_favorite) {
            MyApplication.get().getRxBusSingleton().send(new MainFragment.FavoriteClickEvent());
            result = true;
        }
        else if (id == R.id.action_history) {
            MyApplication.get().getRxBusSingleton().send(new SearchFragment.HistoryClickEvent());
            result=super.onOptionsItemSelected(item);
        }
        else if (id == R.id.action_info) {
            MyApplication.get().getRxBusSingleton().send(new SearchFragment.AboutUsClickedEvent());
            result=super.onOptionsItemSelected(item);
        }
        else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
