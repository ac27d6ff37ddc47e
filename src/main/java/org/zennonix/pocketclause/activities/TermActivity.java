/*
 * Shows the term screen. It sets the shared main layout and puts a TermFragment, built from the
 * intent's extras, into fl_container.
 */
package org.zennonix.pocketclause.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.fragments.TermFragment;

/**
 * Hosts TermFragment with the launching intent's extras passed through unchanged.
 */
public class TermActivity extends BaseActivity {
    @Override
    protected void onCreateInit() {

        setContentView(R.layout.activity_main);

        Fragment fragment = TermFragment.newInstance(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fl_container, so only this one stays there.
        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
    }


    /**
     * This host reacts to no events itself.
     */
    @Override
    protected void setSubscriptions(Object event) {

    }
}
