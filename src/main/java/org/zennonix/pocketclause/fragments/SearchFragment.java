/*
 * Runs a search form with three fields (clause keyword, contract type, exclude) that share one
 * suggestion list below them. Focusing or typing in a field filters that field's source into the
 * shared adapter: saved keywords, loaded contract types or saved excludes. forusedEdittext records
 * which field is active, so a tapped suggestion fills the right one. Events delivered through
 * setSubscriptions can also replay a past search, refresh contract types, or open favourites and
 * history. A search saves the non-empty keyword and exclude to the database, then either opens the
 * results screen or hands the query back to the calling activity, and finishes the host in both
 * cases.
 */
package org.zennonix.pocketclause.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import org.zennonix.pocketclause.AppConfig;
import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.activities.FavouriteActivity;
import org.zennonix.pocketclause.activities.HistoryActivity;
import org.zennonix.pocketclause.activities.SearchResultActivity;
import org.zennonix.pocketclause.adapters.KeywordAdapter;
import org.zennonix.pocketclause.adapters.SuggestionAdapter;
import org.zennonix.pocketclause.dataModels.BaseListDataModel;
import org.zennonix.pocketclause.dataModels.ContractType;
import org.zennonix.pocketclause.dataModels.ExcludeModel;
import org.zennonix.pocketclause.dataModels.KeywordModel;
import org.zennonix.pocketclause.utils.Constants;
import org.zennonix.pocketclause.utils.DeviceManager;

import timber.log.Timber;

/**
 * The fragment listens for the keyboard's editor action on all three fields, so pressing search in
 * any of them runs the same search.
 */
public class SearchFragment extends BaseFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.suggestion_rv)
    RecyclerView suggestion_rv;

    @BindView(R.id.clause_et)
    EditText clause_et;

    @BindView(R.id.cancel_clause_iv)
    ImageView cancel_clause_iv;

    @BindView(R.id.contract_type_et)
    EditText contract_type_et;

    @BindView(R.id.cancel_contract_type_iv)
    ImageView cancel_contract_type_iv;

    @BindView(R.id.exclude_et)
    EditText exclude_et;

    @BindView(R.id.cancel_exclude_iv)
    ImageView cancel_exclude_iv;

    @BindView(R.id.contract_container)
    View contract_container;

    @BindView(R.id.back_iv)
    ImageView back_iv;

    // Focused field: one of Constants.SEARCH_EDITTEXT_*
    int forusedEdittext;
    /**
     * Starts true in init and turns false when the suggestion list is touched. Only
     * cancelContractClick reads it, to decide whether to reopen the keyboard.
     */
    boolean isKeyboardShow;
    /**
     * True opens SearchResultActivity on search, and false returns the query to the caller with
     * RESULT_OK. It comes from EXTRA_IS_FIRST_TIME, which reads as false when the arguments lack
     * that key, and it stays true only when there are no arguments at all.
     */
    boolean isFirstTime;

    /**
     * The chosen contract type sent with a search. It is null when none is chosen, and
     * saveSearchKeyword then stores code 0 and an empty name.
     */
    ContractType currentContractType;
    /**
     * One adapter is shared by all three fields, and its data is swapped on each focus or text
     * change.
     */
    SuggestionAdapter suggestionAdapter;
    /**
     * The bundle may carry the search, exclude and contract extras, EXTRA_IS_FIRST_TIME and
     * EXTRA_IS_CLOSE, all of which init reads.
     */
    public static SearchFragment newInstance(Bundle bundle) {

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_search,null);
    }

    @Override
    protected void onActivityCreatedInit() {
        init();
    }

    @Override
    protected void setSubscriptions(Object event) {
        // A finished load of contract types refreshes the list only while the contract field has
        // focus, so another field's suggestions are not replaced.
        if (event instanceof LoadContractTypesFinishEvent){
            if (forusedEdittext == Constants.SEARCH_EDITTEXT_CONTRACT_TYPE)
                updateContractList();
        }else if (event instanceof SuggestionAdapter.SuggestionClickedEvent){
            // The focused field decides which setter takes the tapped suggestion.
            switch (forusedEdittext){
                case Constants.SEARCH_EDITTEXT_CLAUSE:
                    setKeyword(((SuggestionAdapter.SuggestionClickedEvent) event).baseListDataModel);
                    break;
                case Constants.SEARCH_EDITTEXT_CONTRACT_TYPE:
                    setContractType(((SuggestionAdapter.SuggestionClickedEvent) event).baseListDataModel);
                    break;
                case Constants.SEARCH_EDITTEXT_EXCLUDE:
                    setExclude(((SuggestionAdapter.SuggestionClickedEvent) event).baseListDataModel);
                    break;
            }
        }else if (event instanceof KeywordAdapter.KeywordClickedEvent){
            // A saved keyword restores all three fields and searches at once. Before the search,
            // setContractType also locks the contract field and moves focus to exclude.
            KeywordModel keywordModel = ((KeywordAdapter.KeywordClickedEvent) event).keywordModel;
            clause_et.setText(keywordModel.getClause_key_word());
            exclude_et.setText(keywordModel.getExclude());
            setContractType(new ContractType(keywordModel.getContract_type_id(),keywordModel.getContract_type_name()));
            search();
        }else if (event instanceof MainFragment.FavoriteClickEvent){
            getBaseActivity().startActivity(new Intent(getContext(), FavouriteActivity.class));
        }else if (event instanceof HistoryClickEvent){
            getBaseActivity().startActivity(new Intent(getContext(), HistoryActivity.class));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action is consumed. Returning false for other actions lets the field
        // handle them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            handled = true;
        }
        return handled;
    }

    private void init(){
        // Presets a cancelled result carrying EXTRA_IS_CLOSE, so leaving without searching still
        // returns the flag. When isFirstTime is false, search replaces it with RESULT_OK.
        if (getArguments() != null && getArguments().containsKey(Constants.EXTRA_IS_CLOSE)){
            Bundle bundle = new Bundle();
            bundle.putBoolean(Constants.EXTRA_IS_CLOSE,getArguments().getBoolean(Constants.EXTRA_IS_CLOSE));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_CANCELED,intent);
        }

        // The back icon acts only in pocket clause mode (see backClick); in the other mode a title
        // icon is shown instead.
        back_iv.setImageResource(DeviceManager.isPocketClause() ? R.drawable.ic_back : R.drawable.ic_title_white_24dp);
        forusedEdittext = Constants.SEARCH_EDITTEXT_CLAUSE;
        isKeyboardShow = true;
        isFirstTime = true;
        // Any exception ends this block early. With no arguments, isFirstTime stays true. With no
        // contract type, the name lookup throws after the clause and exclude text are already set,
        // which leaves currentContractType null.
        try {
            isFirstTime = getArguments().getBoolean(Constants.EXTRA_IS_FIRST_TIME);

            String searchString = getArguments().getString(Constants.EXTRA_SEARCH_KEYWORD);
            String exclude = getArguments().getString(Constants.EXTRA_EXCLUDE_KEYWORD);
            ContractType contractType = getArguments().getParcelable(Constants.EXTRA_CONTRACT_KEYWORD);
            clause_et.setText(searchString);
            exclude_et.setText(exclude);
            contract_type_et.setText(contractType.getContract_type_name());
            currentContractType = contractType;
        }catch (Exception ex){

        }

        // The text above is set before the watchers are attached, so the watchers never see it;
        // each setter checks the prefilled length itself to show its cancel icon.
        initEdittexts();
        initSuggestionList();
        setDifferentContractApp();

        // Focus ends on the clause field, even after setDifferentContractApp has moved it to
        // exclude.
        clause_et.requestFocus();
    }
    private void initSuggestionList(){
        // The list starts with every contract type until a focus or text change replaces it.
        suggestionAdapter = new SuggestionAdapter(getContext(), MyApplication.getContractTypeArrayList());
        suggestion_rv.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        suggestion_rv.setLayoutManager(mLayoutManager);
        suggestion_rv.setAdapter(suggestionAdapter);

        // Touching the list hides the keyboard and clears isKeyboardShow. Returning false lets the
        // list still scroll and take the tap.
        suggestion_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                isKeyboardShow = false;
                return false;
            }
        });
    }
    private void setDifferentContractApp(){
        // setContractType ignores null, so a null configured type leaves any type taken from the
        // arguments, while a non-null one replaces it and locks the field.
        setContractType(AppConfig.MY_CONTRACT_TYPE);
        if (!DeviceManager.isPocketClause()){
            contract_container.setVisibility(View.GONE);
        }
    }
    private void initEdittexts(){
        setClauseEdittext();
        setContractTypeEdittext();
        setExcludeEdittext();
    }

    /**
     * After a keyword is picked, focus goes to exclude if a contract type is already chosen, and
     * otherwise to the contract field.
     */
    private void setKeyword(BaseListDataModel baseListDataModel){
        clause_et.setText(baseListDataModel.getTitle());
        if (currentContractType != null)
            exclude_et.requestFocus();
        else
            contract_type_et.requestFocus();
        hideKeyboard();
        showKeyboard();
    }
    /**
     * The model is cast to ContractType, so only contract suggestions or ContractType instances
     * may be passed. The field stays disabled until cancelContractClick re-enables it, which keeps
     * its text and currentContractType in step.
     */
    private void setContractType(BaseListDataModel baseListDataModel){
        if (baseListDataModel != null) {
            contract_type_et.setText(baseListDataModel.getTitle());
            currentContractType = (ContractType) baseListDataModel;
            contract_type_et.setEnabled(false);
            exclude_et.requestFocus();
            hideKeyboard();
            showKeyboard();
        }
    }
    private void setExclude(BaseListDataModel baseListDataModel){
        exclude_et.setText(baseListDataModel.getTitle());
        hideKeyboard();
        showKeyboard();
    }
    private void setClauseEdittext(){
        clause_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Gaining focus refreshes the list with this field's matches and marks the field as
            // the target for suggestion taps.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    updateClauseList();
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
                Timber.d(s.length() + "");
                if (s.length() > 0)
                    cancel_clause_iv.setVisibility(View.VISIBLE);
                else
                    cancel_clause_iv.setVisibility(View.INVISIBLE);
                updateClauseList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Covers text set before this watcher was attached, which the watcher never saw.
        if (clause_et.getText().length() != 0){
            cancel_clause_iv.setVisibility(View.VISIBLE);
        }
        clause_et.setOnEditorActionListener(this);
    }
    private void setContractTypeEdittext(){
        contract_type_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Timber.d("contract_type_et:" + hasFocus);
                if (hasFocus){
                    updateContractList();
                    forusedEdittext = Constants.SEARCH_EDITTEXT_CONTRACT_TYPE;
                }
            }
        });
        contract_type_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.d(s.length() + "");
                if (s.length() > 0)
                    cancel_contract_type_iv.setVisibility(View.VISIBLE);
                else
                    cancel_contract_type_iv.setVisibility(View.INVISIBLE);
                updateContractList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (contract_type_et.getText().length() != 0){
            cancel_contract_type_iv.setVisibility(View.VISIBLE);
        }
        contract_type_et.setOnEditorActionListener(this);
    }
    private void setExcludeEdittext(){
        exclude_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Timber.d("exclude_et:" + hasFocus);
                if (hasFocus){
                    updateExcludeList();
                    forusedEdittext = Constants.SEARCH_EDITTEXT_EXCLUDE;
                }
            }
        });
        exclude_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.d(s.length() + "");
                if (s.length() > 0)
                    cancel_exclude_iv.setVisibility(View.VISIBLE);
                else
                    cancel_exclude_iv.setVisibility(View.INVISIBLE);
                updateExcludeList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (exclude_et.getText().length() != 0){
            cancel_exclude_iv.setVisibility(View.VISIBLE);
        }
        exclude_et.setOnEditorActionListener(this);
    }

    private void updateClauseList(){
        // Keywords are read from the database on every call, which means on every focus and every
        // keystroke in this field.
        ArrayList<BaseListDataModel> list = filter(MyApplication.getDatabaseHelper().getKeywords(), clause_et.getText().toString());
        suggestionAdapter.updateData(list);
        suggestion_rv.setAdapter(suggestionAdapter);
    }
    private void updateExcludeList(){
        ArrayList<BaseListDataModel> list = filter(MyApplication.getDatabaseHelper().getExcludes(), exclude_et.getText().toString());
        suggestionAdapter.updateData(list);
        suggestion_rv.setAdapter(suggestionAdapter);
    }
    private void updateContractList(){
        // Unlike the other two lists, contract types come from MyApplication rather than from the
        // database helper.
        ArrayList<BaseListDataModel> list = filter(MyApplication.getContractTypeArrayList(), contract_type_et.getText().toString());
        suggestionAdapter.updateData(list);
        suggestion_rv.setAdapter(suggestionAdapter);
    }
    /**
     * A case-insensitive substring match that keeps the input order. For example, the query
     * "Lease" becomes "lease", matches "Office lease" and skips "Loan". An empty query keeps every
     * model, because every string contains "".
     */
    private ArrayList<BaseListDataModel> filter(ArrayList<BaseListDataModel> models, String query) {
        query = query.toLowerCase();

        ArrayList<BaseListDataModel> filteredModelList = new ArrayList<>();
        for (BaseListDataModel model : models) {
            final String text = model.getTitle().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    private void search(){
        hideKeyboard();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EXTRA_SEARCH_KEYWORD,clause_et.getText().toString());
        bundle.putString(Constants.EXTRA_EXCLUDE_KEYWORD,exclude_et.getText().toString());
        // With no contract type chosen, a null parcelable is sent.
        bundle.putParcelable(Constants.EXTRA_CONTRACT_KEYWORD, currentContractType);

        // The keyword is stored with the exclude and contract type it was searched with, which a
        // history tap puts back.
        saveSearchKeyword(clause_et.getText().toString(),exclude_et.getText().toString(),currentContractType);
        // Empty keywords and empty excludes are not saved.
        saveExclude(exclude_et.getText().toString());

        // A first search opens the results screen. A repeat search, started from a results screen,
        // returns the query as the result instead.
        if (isFirstTime)
            getActivity().startActivity(new Intent(getContext(), SearchResultActivity.class).putExtras(bundle));
        else{
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK,intent);
        }
        // The host finishes in both branches, so a caller receives the result set above.
        finishActivity();

    }
    private void saveExclude(String exclude){
        if (exclude.length() != 0)
            MyApplication.getDatabaseHelper().addExclude(new ExcludeModel(exclude));
    }
    private void saveSearchKeyword(String keyword, String exclude, ContractType currentContractType){
        // These values are stored when no contract type is chosen.
        int contract_code = 0;
        String contract_name = "";
        if (currentContractType != null) {
            contract_code = currentContractType.getContract_type_id();
            contract_name = currentContractType.getContract_type_name();
        }
        if (keyword.length() != 0)
            MyApplication.getDatabaseHelper().addKeyword(new KeywordModel(0,keyword, contract_code, contract_name, exclude,""));
    }
    @OnClick(R.id.cancel_clause_iv)
    public void cancelClauseClick(){
        clause_et.setText("");
        clause_et.requestFocus();
    }
    @OnClick(R.id.cancel_contract_type_iv)
    public void cancelContractClick(){
        // Clearing the text fires the watcher, which hides the cancel icon and lists every
        // contract type.
        contract_type_et.setText("");
        currentContractType = null;
        // Enabled first, since a disabled field cannot take focus.
        contract_type_et.setEnabled(true);
        contract_type_et.requestFocus();
        // Reopens the keyboard only if a touch on the list had hidden it.
        if (!isKeyboardShow) {
            showKeyboard();
            isKeyboardShow = true;
        }

    }
    @OnClick(R.id.cancel_exclude_iv)
    public void cancelExcludeClick(){
        exclude_et.setText("");
        exclude_et.requestFocus();
    }
    @OnClick(R.id.back_iv)
    public void backClick(){
        // Does nothing outside pocket clause mode.
        if (DeviceManager.isPocketClause()) {
            finishActivity();
        }
    }
    /**
     * Marker events with no data. setSubscriptions matches LoadContractTypesFinishEvent and
     * HistoryClickEvent by type.
     */
    public static class LoadContractTypesFinishEvent{}
    public static class AboutUsClickedEvent{}
    public static class HistoryClickEvent{}
}
