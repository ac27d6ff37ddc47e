/*
 * Shows paged search results for clauses, loaded from the app API using a stored keyword, exclude
 * keyword and contract type. initData reads the query from the arguments, initList builds the
 * adapter over clauseArrayList, and search(0) sends the first request. The callbacks then collect
 * results in onNext and, in onCompleted, choose between an empty-state message and the list.
 * Further pages, back presses, clause taps and menu actions arrive as event objects in
 * setSubscriptions. When DeviceManager.isPocketClause() is true, the query is edited in
 * SearchActivity and comes back through onActivityResult; otherwise inline clause and exclude
 * fields search on the keyboard's search action.
 */
package org.zennonix.pocketclause.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.supersonic.mediationsdk.integration.IntegrationHelper;

import java.util.ArrayList;
import java.util.List;

import org.zennonix.pocketclause.AppConfig;
import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.activities.ClauseInfoActivity;
import org.zennonix.pocketclause.activities.FavouriteActivity;
import org.zennonix.pocketclause.activities.HistoryActivity;
import org.zennonix.pocketclause.activities.SearchActivity;
import org.zennonix.pocketclause.activities.SearchResultActivity;
import org.zennonix.pocketclause.adapters.ClauseAdapter;
import org.zennonix.pocketclause.dataModels.Clause;
import org.zennonix.pocketclause.dataModels.ContractType;
import org.zennonix.pocketclause.utils.Constants;
import org.zennonix.pocketclause.utils.DeviceManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Subclasses can override isFavouritePage and favoriteChanged. When isFavouritePage returns true,
 * the inline search fields are not set up and the keyboard is not popped up on the first layout.
 */
public class SearchResultFragment extends BaseFragment
        implements TextView.OnEditorActionListener {

    @BindView(R.id.contract_type_rl)
    RelativeLayout contract_type_rl;

    @BindView(R.id.contract_type_tv)
    TextView contract_type_tv;

    @BindView(R.id.keyword_tv)
    EditText keyword_tv;

    @BindView(R.id.cancel_exclude_iv)
    ImageView cancel_exclude_iv;

    @BindView(R.id.cancel_clause_iv)
    ImageView cancel_clause_iv;

    @BindView(R.id.clause_et)
    EditText clause_et;

    @BindView(R.id.exclude_rl)
    RelativeLayout exclude_rl;

    @BindView(R.id.exclude_et)
    EditText exclude_et;

    @BindView(R.id.exclude_tv)
    TextView exclude_tv;

    @BindView(R.id.loading_progress_bar)
    ProgressBar loading_progress_bar;

    @BindView(R.id.no_records_found_tv)
    TextView no_records_found_tv;

    @BindView(R.id.clause_list)
    RecyclerView clause_list;

    @BindView(R.id.search_result_layout)
    RelativeLayout result_layout;

    @BindView(R.id.history_iv)
    ImageView history_iv;

    @BindView(R.id.favourite_iv)
    ImageView favourite_iv;

    @BindView(R.id.top_layout)
    View top_layout;

    @BindView(R.id.addition_ll)
    View addition_ll;

    @BindView(R.id.search_card_view)
    View search_card_view;

    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.search_more_ll)
    View search_more_ll;

    @BindView(R.id.underline_tv)
    TextView underline_tv;

    /**
     * Accumulates results across pages. onNext replaces it with a new list when the offset is 0
     * and appends to it for any other offset; showList then hands it to the adapter.
     */
    protected ArrayList<Clause> clauseArrayList;
    /**
     * The stored query used by search(offset) for the first load, retry snackbars and load-more
     * pages. It is set from the arguments, by searchAgain, or by any search call with offset 0.
     */
    String searchKeyword;
    String excludeKeyword;
    /**
     * Read from the arguments only when isPocketClause() is true and arguments exist; otherwise it
     * is AppConfig.MY_CONTRACT_TYPE. When it is null, the contract row is hidden and no contract
     * filter is sent.
     */
    ContractType contractKeyword;

    ClauseAdapter clauseAdapter;
    /**
     * Records which inline field last had focus: Constants.SEARCH_EDITTEXT_CLAUSE for clause_et,
     * Constants.SEARCH_EDITTEXT_EXCLUDE for exclude_et.
     */
    int forusedEdittext;
    /**
     * Written by the layout listener registered in isKeyboardShown(). The list's touch listener
     * and the cancel buttons read it to decide whether to hide or show the keyboard.
     */
    boolean isKeyboardShown;
    /**
     * Stays true until the keyboard is first measured as open. Until then, each layout pass that
     * finds the keyboard closed asks for it again, except on the favourite page.
     */
    boolean isFirstTime = true;

    /**
     * Kept so the layout listener can measure the visible window frame against the root view
     * height.
     */
    View mView;

    public static SearchResultFragment newInstance(Bundle bundle) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_search_result, null);
        return mView;
    }

    @Override
    protected void onActivityCreatedInit() {

        init();

        // Integration validation runs only when isPocketClause() is true.
        if (DeviceManager.isPocketClause())
            IntegrationHelper.validateIntegration(getBaseActivity());

    }

    @Override
    protected void setSubscriptions(Object object) {
        // Dispatches incoming event objects by their type; objects of any other type are ignored.
        if (object instanceof ClauseAdapter.LoadMoreClause) {

            // A load-more request from the adapter fetches the page at the offset it carries,
            // using the stored query; onNext appends those results.
            search(((ClauseAdapter.LoadMoreClause) object).offset);
        } else if (object instanceof SearchResultActivity.SearchResultActivityBackPressedEvent) {

            // When isPocketClause() is true, back reopens SearchActivity with EXTRA_IS_CLOSE set
            // to true, so cancelling there finishes this screen through searchAgain. Otherwise
            // back first clears any non-empty inline field and reruns an unfiltered search, and
            // finishes only when both fields are already empty.
            if(DeviceManager.isPocketClause()){
                keywordClicked(true);
            }else {
                if(clause_et.getText().length()==0 && exclude_et.getText().length()==0)
                    finishActivity();
                else {
                    clause_et.setText("");
                    exclude_et.setText("");
                    search(0, "", "");
                }
            }


        } else if (object instanceof ClauseClickedEvent) {
            Timber.d("ClauseClickedEvent");
            showClauseInfo(((ClauseClickedEvent) object).clause);
        } else if (object instanceof MainFragment.FavoriteClickEvent) {
            getBaseActivity().startActivity(new Intent(getContext(), FavouriteActivity.class));
        } else if (object instanceof SearchFragment.HistoryClickEvent) {
            getBaseActivity().startActivity(new Intent(getContext(), HistoryActivity.class));
        } else if (object instanceof SearchFragment.AboutUsClickedEvent) {


            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_about_us, null);

            String about_us_text= getString(R.string.about_us_text);
            // The placeholder token in the about text is swapped for the app name;
            // LinkMovementMethod makes the links in the text tappable.
            about_us_text= about_us_text.replace("ABC_123_REPLACE_ME",getString(R.string.app_name));

            TextView info = dialogView.findViewById(R.id.text_tv);
            info.setText(about_us_text);
            info.setMovementMethod(LinkMovementMethod.getInstance());

            new AlertDialog.Builder(getBaseActivity())
                    .setView(dialogView)
                    .create()
                    .show();

        }
    }

    private void showClauseInfo(Clause clause) {

        // The clause is added to history before its detail screen opens; the returned value is
        // only logged.
        Timber.d("addHistory:" + MyApplication.getDatabaseHelper().addHistory(clause));

        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.EXTRA_CLAUSE, clause);
        // The result goes to favoriteChanged in onActivityResult.
        startActivityForResult(new Intent(getContext(), ClauseInfoActivity.class).putExtras(bundle), Constants.REQUEST_CODE_FAVORITE_CHANGE);

    }

    private void init() {

        getBaseActivity().getToolbar().setVisibility(DeviceManager.isPocketClause() ? View.GONE : View.VISIBLE);

        // initData must run before initList and search(0). search reads searchKeyword,
        // excludeKeyword and contractKeyword, and the result callbacks need the clauseArrayList
        // and clauseAdapter that initList creates.
        initData();

        initList();


        search(0);

        initNonPocketClauseApp();

    }

    private void initNonPocketClauseApp() {

        // The inline search card is used only when isPocketClause() is false and this is not the
        // favourite page.
        if(DeviceManager.isPocketClause() || isFavouritePage())
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the app bar shadow; setElevation is available only from Lollipop on.
            getBaseActivity().app_bar_layout.setElevation(0);
        }

        // The clause field is treated as the focused field until a focus change updates
        // forusedEdittext.
        forusedEdittext = Constants.SEARCH_EDITTEXT_CLAUSE;
        // Replaces the keyword header and extra controls with the search card that holds clause_et
        // and exclude_et.
        top_layout.setVisibility(View.GONE);
        addition_ll.setVisibility(View.GONE);
        search_card_view.setVisibility(View.VISIBLE);

        initEdittexts();
        // Called only to register the keyboard layout listener; its return value is ignored.
        isKeyboardShown();

    }



    private void initEdittexts() {

        setClauseEdittext();

        setExcludeEdittext();

    }

    private void setClauseEdittext() {
        // forusedEdittext changes only when focus is gained, so losing focus keeps the last value.
        clause_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    forusedEdittext = Constants.SEARCH_EDITTEXT_CLAUSE;

                }
            }
        });

        clause_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                Timber.d("" + s.length());
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // as text comes and goes.
                if (s.length() > 0)
                    cancel_clause_iv.setVisibility(View.VISIBLE);
                else
                    cancel_clause_iv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher fires only on later edits, so text already in the field when the watcher is
        // added needs the icon shown here.
        if (clause_et.getText().length() != 0)
            cancel_clause_iv.setVisibility(View.VISIBLE);

        // Keyboard actions from this field go to onEditorAction, so the search action runs the
        // search.
        clause_et.setOnEditorActionListener(this);
    }

    private void setExcludeEdittext() {
        exclude_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Timber.d("exclude_et:" + hasFocus);
                // Mirrors the clause field: focus marks this as the field last used.
                if (hasFocus)
                    forusedEdittext = Constants.SEARCH_EDITTEXT_EXCLUDE;

            }
        });

        exclude_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Timber.d("" + s.length());
                if (s.length() > 0)
                    cancel_exclude_iv.setVisibility(View.VISIBLE);
                else
                    cancel_exclude_iv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (exclude_et.getText().length() != 0)
            cancel_exclude_iv.setVisibility(View.VISIBLE);

        exclude_et.setOnEditorActionListener(this);
    }

    protected void initData() {

        // Without arguments, both keywords become empty strings.
        if (getArguments() != null) {
            searchKeyword = getArguments().getString(Constants.EXTRA_SEARCH_KEYWORD);
            excludeKeyword = getArguments().getString(Constants.EXTRA_EXCLUDE_KEYWORD);
        } else {
            searchKeyword = "";
            excludeKeyword = "";
        }


        if (DeviceManager.isPocketClause() && getArguments() != null) {
            contractKeyword = getArguments().getParcelable(Constants.EXTRA_CONTRACT_KEYWORD);
        } else {
            contractKeyword = AppConfig.MY_CONTRACT_TYPE;

        }


        setTitle();

        setContractType();

        setExclude();

    }

    private void setTitle() {
        if (searchKeyword.length() == 0){

            keyword_tv.setText(searchKeyword);

        }else
            keyword_tv.setText(searchKeyword);
    }

    private void setExclude() {

        // A null or empty exclude keyword hides the row. A value such as "lease" shows the row
        // with that text.
        if(excludeKeyword==null || excludeKeyword.length()==0) {
            exclude_rl.setVisibility(View.GONE);
        }
        else{
            exclude_rl.setVisibility(View.VISIBLE);

            exclude_tv.setText(excludeKeyword);
        }

    }

    private void setContractType() {

        // The row is hidden when there is no contract type or its id is 0; otherwise it shows the
        // type's name.
        if(contractKeyword==null || contractKeyword.getId()==0){
            contract_type_rl.setVisibility(View.GONE);
        }
        else{
            contract_type_rl.setVisibility(View.VISIBLE);

            contract_type_tv.setText(contractKeyword.getContract_type_name());
        }

    }

    /**
     * Fetches a page for the stored query; this overload is used by the first load, retry and
     * load-more.
     */
    protected void search(final int offset) {
        search(offset, searchKeyword, excludeKeyword);
    }


    /**
     * Results are delivered on the main thread. onNext collects each emitted list into
     * clauseArrayList, then onCompleted chooses what to show; if the request fails, onError runs
     * instead of onCompleted.
     */
    protected void search(final int offset, String searchKeyword, String excludeKeyword) {


        // Only a fresh search (offset 0) shows the spinner, scrolls to the top and becomes the query
        // that load-more pages and retry ask for; load-more pages leave the list in place.
        if (offset == 0) {
            this.searchKeyword = searchKeyword;
            this.excludeKeyword = excludeKeyword;
            showLoading();
            clause_list.scrollToPosition(0);
        }

        // contractType stays empty, sending no filter, when contractKeyword is null or its
        // contract type id is 0. Otherwise the request sends getId() as text, so an id of 7 is
        // sent as "7".
        String contractType = "";
        if(contractKeyword!=null && contractKeyword.getContract_type_id()!=0)
            contractType = ""+contractKeyword.getId();

        // The subscription is added to getRequestSubscriptions(). The request also sends the
        // stored user id and the current device timestamp, runs on the io scheduler and reports
        // back on the main thread.
        getRequestSubscriptions().add(MyApplication.get().getMyApi().getClause(
                searchKeyword,
                excludeKeyword,
                contractType,
                offset,
                MyApplication.getSharedPreferenceHelper().getUserId(),
                DeviceManager.getTimestamp()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Clause>>() {
                    @Override
                    public void onCompleted() {
                        Timber.e("onCompleted:");
                        // An empty accumulated list shows the no-results message. If the first
                        // clause has id 0, the code shows no-results plus a server-error retry
                        // snackbar. On a load-more page that returns nothing, earlier pages are
                        // still in the list, so showList runs with the list unchanged.
                        if (clauseArrayList.size() == 0)
                            showMessage(R.string.search_result_no_found);
                        else if (clauseArrayList.get(0).getClause_id() == 0) {
                            showMessage(R.string.search_result_no_found);
                            showReconnectSnackbarServerError();
                        } else
                            showList(offset);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("error:" + e.toString());



                        // An error whose message is exactly this text gets the long-duration
                        // message. Other errors on a fresh search show no-results with a retry
                        // snackbar, while a failed load-more page only calls
                        // clauseAdapter.setLoadMoreView().
                        if("HTTP 500 Internal Server Error".equals(e.getMessage()))
                            showMessage(R.string.search_loading_error, Toast.LENGTH_LONG);
                        else if (offset == 0) {
                            showMessage(R.string.search_result_no_found);
                            showReconnectSnackbar();
                        } else
                            clauseAdapter.setLoadMoreView();

                    }

                    @Override
                    public void onNext(List<Clause> clauses) {
                        // A fresh search starts a new list object, which the adapter receives only
                        // through updateData in showList.
                        if (offset == 0) {
                            clauseArrayList = new ArrayList<>();
                        }
                        for (int i = 0; i < clauses.size(); i++)
                            clauseArrayList.add(clauses.get(i));

                    }
                }));
    }

    public void showReconnectSnackbar() {
        // The indefinite snackbar stays on screen until it is acted on; its retry reruns offset 0
        // with the stored query.
        Snackbar.make(result_layout, getString(R.string.search_failure), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search(0);
                    }
                }).show();
    }

    public void showReconnectSnackbarServerError() {
        Snackbar.make(result_layout, getString(R.string.server_error), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search(0);
                    }
                }).show();
    }

    /**
     * showLoading, showList and showMessage each leave exactly one of the spinner, the message and
     * the list visible.
     */
    protected void showLoading() {

        loading_progress_bar.setVisibility(View.VISIBLE);

        no_records_found_tv.setVisibility(View.GONE);

        clause_list.setVisibility(View.GONE);


    }

    protected void showList(int offset) {

        loading_progress_bar.setVisibility(View.GONE);

        no_records_found_tv.setVisibility(View.GONE);

        clause_list.setVisibility(View.VISIBLE);

        // The adapter receives the whole accumulated list together with the offset of the page
        // just loaded.
        clauseAdapter.updateData(clauseArrayList, offset);
    }

    protected void showMessage(int msgId) {

        loading_progress_bar.setVisibility(View.GONE);

        no_records_found_tv.setText(msgId);
        no_records_found_tv.setVisibility(View.VISIBLE);

        clause_list.setVisibility(View.GONE);
    }

    /**
     * Returning true reuses this screen as a favourites list. It switches the adapter's mode,
     * skips the inline search fields and stops the first-layout keyboard popup.
     */
    protected boolean isFavouritePage(){ return false; }

    private void initList() {
        clauseArrayList = new ArrayList<>();
        clauseAdapter = new ClauseAdapter(this, clauseArrayList, isFavouritePage());
        clause_list.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        clause_list.setLayoutManager(mLayoutManager);
        clause_list.setAdapter(clauseAdapter);

        // Touching the list hides an open keyboard; returning false lets the RecyclerView still
        // handle the scroll or tap.
        clause_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isKeyboardShown)
                    hideKeyboard();

                return false;
            }
        });

        // The favourite shortcut appears only when isPocketClause() is true.
        if (!DeviceManager.isPocketClause())
            favourite_iv.setVisibility(View.INVISIBLE);
    }

    /**
     * Both result codes dereference data.getExtras(). RESULT_OK replaces the whole query,
     * including the contract type, refreshes the header rows and reloads from offset 0.
     * RESULT_CANCELED finishes this screen only when the returned EXTRA_IS_CLOSE is true.
     */
    private void searchAgain(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            searchKeyword = data.getExtras().getString(Constants.EXTRA_SEARCH_KEYWORD);
            excludeKeyword = data.getExtras().getString(Constants.EXTRA_EXCLUDE_KEYWORD);
            contractKeyword = data.getExtras().getParcelable(Constants.EXTRA_CONTRACT_KEYWORD);


            setTitle();

            setContractType();

            setExclude();

            search(0);
        } else if(resultCode == Activity.RESULT_CANCELED){

            boolean isClose = data.getExtras().getBoolean(Constants.EXTRA_IS_CLOSE);

            if(isClose)
                finishActivity();
        }
    }

    /**
     * Sends the current query to SearchActivity. The back-press handler passes true, so cancelling
     * there closes this screen; the keyword and search-more taps pass false.
     */
    protected void keywordClicked( boolean isNextBackToCloseActivity) {

        Bundle bundle = new Bundle();
        bundle.putString(Constants.EXTRA_SEARCH_KEYWORD, searchKeyword);
        bundle.putString(Constants.EXTRA_EXCLUDE_KEYWORD, excludeKeyword);
        bundle.putParcelable(Constants.EXTRA_CONTRACT_KEYWORD, contractKeyword);
        bundle.putBoolean(Constants.EXTRA_IS_CLOSE, isNextBackToCloseActivity);
        // The result goes to searchAgain.
        startActivityForResult(new Intent(getContext(), SearchActivity.class).putExtras(bundle), Constants.REQUEST_CODE_SEARCH);

    }

    /**
     * Empty hook for subclasses; it receives ClauseInfoActivity's result code.
     */
    protected void favoriteChanged(int resultCode) {
    }

    @OnClick(R.id.cancel_clause_iv)
    public void cancelClauseClick() {
        // Clearing the text fires the watcher, which hides this cancel icon, and focusing the
        // field marks it as the field last used.
        clause_et.setText("");
        clause_et.requestFocus();
        if(!isKeyboardShown)
            showKeyboard();
    }

    @OnClick(R.id.cancel_exclude_iv)
    public void cancelExcludeClick() {
        exclude_et.setText("");
        exclude_et.requestFocus();
        if(!isKeyboardShown)
            showKeyboard();
    }

    @OnClick(R.id.keyword_tv)
    public void keywordClick() {
        keywordClicked(false);
    }

    @OnClick(R.id.history_iv)
    public void historyClick() {
        getBaseActivity().startActivity(new Intent(getContext(), HistoryActivity.class));
    }

    @OnClick(R.id.favourite_iv)
    public void favouriteClick() {
        getBaseActivity().startActivity(new Intent(getContext(), FavouriteActivity.class));
    }

    @OnClick(R.id.search_more_ll)
    public void searchMorellClick() {
        keywordClicked(false);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than these two are ignored after the superclass call.
        switch (requestCode) {
            case Constants.REQUEST_CODE_SEARCH:
                searchAgain(resultCode, data);
                break;
            case Constants.REQUEST_CODE_FAVORITE_CHANGE:
                favoriteChanged(resultCode);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action is consumed; any other action returns false so the default
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // The typed text becomes the stored query, so retry and load-more use it too.
            search(0, clause_et.getText().toString(), exclude_et.getText().toString());

            hideKeyboard();
            handled = true;
        }
        return handled;
    }

    /**
     * Registers a new global layout listener on each call and always returns false; the real state
     * reaches the isKeyboardShown field on each layout pass.
     */
    public boolean isKeyboardShown() {

        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout()
            {
                Rect r = new Rect();

                mView.getWindowVisibleDisplayFrame(r);

                int screenHeight = mView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    Timber.d("keyboard is opened");
                    isKeyboardShown = true;
                    isFirstTime = false;
                }
                else {
                    isKeyboardShown = false;
                    Timber.d("keyboard is closed");
                    // Until the keyboard has first been seen open, a closed keyboard is flagged as
                    // shown and requested, so the inline field gets the keyboard when the screen
                    // appears.
                    if(isFirstTime && !isFavouritePage()) {
                        isKeyboardShown = true;
                        showKeyboard();

                    }

                }

            }
        });
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Carries a tapped clause to setSubscriptions, which records it in history and opens
     * ClauseInfoActivity for it.
     */
    public static class ClauseClickedEvent {

        public Clause clause;

        public ClauseClickedEvent(Clause clause) {
            this.clause = clause;
        }
    }
}
