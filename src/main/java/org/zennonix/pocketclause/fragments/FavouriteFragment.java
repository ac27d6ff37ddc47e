/*
 * Shows the user's favourite clauses as a search-result list, reusing the screen of
 * SearchResultFragment with its search controls hidden. Favourite clause ids are read from the
 * local database, then the full clauses are fetched from the API on an IO thread and shown on the
 * main thread. A favourite change reported with RESULT_OK reruns the same load, so the list
 * follows the stored favourites.
 */
package org.zennonix.pocketclause.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.dataModels.Clause;
import org.zennonix.pocketclause.utils.Constants;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FavouriteFragment extends SearchResultFragment {
    public static FavouriteFragment newInstance(Bundle args) {
        FavouriteFragment fragment = new FavouriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Title resource read by initData; subclasses override it to reuse the same setup under
     * another title.
     */
    protected int getFragmentTitle() {
        return R.string.favourite;
    }

    /**
     * Hides the history, favourite, exclude, contract type and top controls and shows the back
     * arrow, since this page lists stored clauses rather than taking a query.
     */
    @Override protected void initData() {
        getBaseActivity().setTitle(getFragmentTitle());
        getBaseActivity().getToolbar().setVisibility(View.VISIBLE);
        getBaseActivity().getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        history_iv.setVisibility(View.GONE);
        favourite_iv.setVisibility(View.GONE);
        underline_tv.setVisibility(View.GONE);
        back_iv.setVisibility(View.VISIBLE);
        keyword_tv.setText(R.string.favourite);
        exclude_rl.setVisibility(View.GONE);
        contract_type_rl.setVisibility(View.GONE);
        top_layout.setVisibility(View.GONE);
    }

    @Override protected boolean isFavouritePage() {
        return true;
    }

    @Override protected void keywordClicked(boolean isNextBackToCloseActivity) {
    }

    /**
     * With no stored favourites it shows the empty message and sends no request. Otherwise the ids
     * are copied in order, e.g. favourites with ids 3 and 7 give clauseIds {3, 7}, fetched in one
     * request.
     */
    @Override protected void search(int skip) {
        clauseArrayList =
                MyApplication.getDatabaseHelper().getFavourite();
        if(clauseArrayList.size() == 0){
            showMessage(R.string.search_result_no_fav_found);
            return;
        }
        int[] clauseIds = new int[clauseArrayList.size()];
        showLoading();
        for (int i = 0; i < clauseArrayList.size(); i++) {
            clauseIds[i] = clauseArrayList.get(i).getClause_id();
        }
        getRequestSubscriptions().add(MyApplication.get()
                .getMyApi()
                .getListOfClauses(Constants.SE_CODE, clauseIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Clause>>() {
                    @Override public void onCompleted() {
                        Timber.e("onCompleted:");
                        // onNext replaces the list before this runs; if no list arrives, the
                        // locally loaded favourites are still held and are what showList displays.
                        if(clauseArrayList.size() != 0){
                            showList(0);
                        }else{
                            showMessage(R.string.search_result_no_found);
                        }
                    }

                    @Override public void onError(Throwable e) {
                        Timber.e("error:"+ e.toString());
                        // Only an error whose message is exactly this HTTP 500 text gets the long
                        // loading-error message; any other failure offers a reconnect.
                        if("HTTP 500 Internal Server Error".equals(e.getMessage())){
                            showMessage(R.string.search_loading_error,Toast.LENGTH_LONG);
                        }else{
                            showReconnectSnackbar();
                        }
                    }

                    @Override public void onNext(List<Clause> listOfClause) {
                        clauseArrayList = new ArrayList<>(listOfClause);
                    }
                }));
    }

    /**
     * Any other result code leaves the shown list unchanged.
     */
    @Override protected void favoriteChanged(int resultCode) {
        Timber.d("favoriteChanged:"+String.valueOf(resultCode));
        if (resultCode == Activity.RESULT_OK) updateData();
    }


    private void updateData() {
        search(0);
    }

}
