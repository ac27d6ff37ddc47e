/*
 * Lists the user's clause history by reusing the favourite screen setup under the history title,
 * but reads the clauses straight from the local database with no network request.
 */
package org.zennonix.pocketclause.fragments;

import android.os.Bundle;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;

public class HistoryFragment extends FavouriteFragment {

    public static HistoryFragment newInstance(Bundle args) {
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getFragmentTitle() {
        return R.string.history;
    }


    @Override protected boolean isFavouritePage() {
        return true;
    }

    @Override protected void keywordClicked(boolean isNextBackToCloseActivity) {
    }

    /**
     * An empty history shows its own no-history message instead of an empty list.
     */
    @Override protected void search(int skip) {
        clauseArrayList = MyApplication.getDatabaseHelper().getHistories();
        if(clauseArrayList.size() != 0){
            showList(0);
        }else{
            showMessage(R.string.search_result_no_his_found);
        }
    }

}
