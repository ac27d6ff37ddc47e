/*
 * Shows one clause passed in the fragment arguments and lets the user save or unsave it as a
 * favourite in the local database, copy or share its text, open a new search and browse related
 * clauses fetched from the server. onActivityCreatedInit drives setup in a fixed order: read the
 * clause and its favourite row id, fill the views, request related clauses, then prepare both
 * interstitial ad sources and try to show one. The two ad objects and the alternation flag are
 * static, so every instance in the process shares them until clearInterstitialSetting resets them.
 * Favourite changes are reported to the calling activity through its result code.
 */
package org.zennonix.pocketclause.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.supersonic.mediationsdk.logger.LogListener;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.util.List;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.activities.ClauseInfoActivity;
import org.zennonix.pocketclause.activities.SearchActivity;
import org.zennonix.pocketclause.activities.SearchResultActivity;
import org.zennonix.pocketclause.dataModels.Clause;
import org.zennonix.pocketclause.dataModels.NormalResult;
import org.zennonix.pocketclause.ui.FlowLayout;
import org.zennonix.pocketclause.utils.AdsHelper;
import org.zennonix.pocketclause.utils.Constants;
import org.zennonix.pocketclause.utils.DeviceManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ClauseInfoFragment extends BaseFragment {
    /**
     * Set only by initData from the arguments; initUI, the click handlers and both server calls
     * read it, so nothing may use it before initData runs.
     */
    Clause mClause;

    @BindView(R.id.clause_info_tv)
    TextView clause_info_tv;
    @BindView(R.id.clause_name_tv)
    TextView clause_name_tv;
    @BindView(R.id.save_fab)
    FloatingActionButton mFab;
    @BindView(R.id.related_clause_ll)
    LinearLayout related_clause_ll;
    @BindView(R.id.tag_tv)
    TextView tag_tv;
    @BindView(R.id.contract_tv)
    TextView contract_tv;
    @BindView(R.id.related_clauses_layout)
    LinearLayout related_clauses_layout;

    /**
     * The bundle must hold a parcelable clause under Constants.EXTRA_CLAUSE; without it initData
     * gets null and fails on the first getClause_id call.
     */
    public static ClauseInfoFragment newInstance(Bundle bundle) {
        ClauseInfoFragment clauseInfoFragment = new ClauseInfoFragment();
        clauseInfoFragment.setArguments(bundle);
        return clauseInfoFragment;
    }

    /**
     * Static, so one loaded ad outlives the screen that requested it and a later
     * ClauseInfoFragment can show it; it is created only while null.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * isOFavorited is the saved state on entry, the baseline that setIsSavedClause compares
     * against to choose the activity result.
     */
    boolean isCurrentFavorited, isOFavorited;
    /**
     * Row id of this clause's favourite record, or -1 when it is not saved; saveClick picks save
     * or remove from it, and removeClause deletes by it.
     */
    int col_id;

    /**
     * Empty, so bus events delivered between onStart and onStop are received and dropped.
     */
    @Override
    protected void setSubscriptions(Object event) {

    }

    @Override
    public View onCreateMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so container is not used; BaseFragment binds views against this
        // returned root.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_clause_info, null);
    }

    @Override
    protected void onActivityCreatedInit() {
        // Starts with RESULT_CANCELED; setIsSavedClause later turns it into RESULT_OK only when the
        // saved state differs from the one on entry.
        getBaseActivity().setResult(Activity.RESULT_CANCELED);
        // The host toolbar is hidden; the back, search, share, copy and report icons bound from
        // this layout take its place.
        getBaseActivity().getToolbar().setVisibility(View.GONE);
        // initData must come first: initUI reads mClause and col_id, which initData sets.
        initData();
        initUI();
        // Related clauses are fetched only in the build where DeviceManager.isPocketClause is
        // true; otherwise the whole section is hidden and no request is made.
        if (DeviceManager.isPocketClause()) {
            getRelatedClauses();
        } else {
            related_clauses_layout.setVisibility(View.GONE);
        }

        // Both ad sources are created, if still null, before showInterstitial runs, because it
        // calls methods on each static field without null checks.
        initInterstitial();
        initAdmobInterstitial();
        // interstitialShowed is called only when an ad was actually displayed; if neither source
        // was ready, showInterstitial returns false and nothing is recorded.
        if (MyApplication.isShowInterstitial() && showInterstitial()) {
            MyApplication.interstitialShowed();
        }
    }

    private void initData() {
        mClause = getArguments().getParcelable(Constants.EXTRA_CLAUSE);
        // Looks up the favourite row for this clause id; the code treats -1 as no row.
        col_id = MyApplication.getDatabaseHelper().getFavouriteByClauseId(mClause.getClause_id());
    }

    private void initUI() {
        clause_name_tv.setText(mClause.getClauseType().getCt_name());
        // Clause content is HTML markup rendered through Html.fromHtml; getCopyText later copies
        // this rendered text, not the raw markup.
        clause_info_tv.setText(Html.fromHtml(mClause.getClause_content()));

        // isOFavorited is set before setIsSavedClause because that method compares against it;
        // both branches pass the same value, so the result stays RESULT_CANCELED on entry.
        if (col_id != -1) {
            isOFavorited = true;
            setIsSavedClause(true);
        } else {
            isOFavorited = false;
            setIsSavedClause(false);
        }

        // Tag and contract labels are hidden when the clause has none, so a missing value leaves
        // no empty label.
        if (mClause.getClause_tag() != null) {
            tag_tv.setText(mClause.getClause_tag().getClause_tag_title());
            tag_tv.setVisibility(View.VISIBLE);
        } else {
            tag_tv.setVisibility(View.GONE);
        }
        if (mClause.getContractType() != null) {
            contract_tv.setText(mClause.getContractType().getContract_type_name());
            contract_tv.setVisibility(View.VISIBLE);
        } else {
            contract_tv.setVisibility(View.GONE);
        }

        mFab.getLayoutParams();

        // Once laid out, pull the button up by half its height so it overlaps the header edge.
        ViewTreeObserver observer = mFab.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Timber.d("mFab.getHeight():" + mFab.getHeight());
                ViewGroup.MarginLayoutParams p =
                        (ViewGroup.MarginLayoutParams) mFab.getLayoutParams();
                // Example: a button 112 px tall gets a top margin of -56, sitting half over the
                // view above; left and bottom margins become 0 and the right margin is kept.
                p.setMargins(0, -mFab.getHeight() / 2, p.rightMargin, 0);
                mFab.setLayoutParams(p);
                // Removed after the first pass, so the layout requested by setLayoutParams does
                // not call this listener again and again.
                mFab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

        });
    }

    /**
     * Static like mInterstitialAd: initialized once by the first instance and shared by later ones
     * until clearInterstitialSetting nulls it.
     */
    private static Supersonic mMediationAgent;

    private void initInterstitial() {
        // Only the first instance builds the listener and starts initialization; later instances
        // reuse the agent, and the listener's loadInterstitial calls only touch the static agent,
        // so they work after the creating fragment is gone.
        if (mMediationAgent == null) {
            InterstitialListener mInterstitialListener = new InterstitialListener() {
                /**
                 * Invoked when initInterstitial process succeed.
                 */
                @Override
                public void onInterstitialInitSuccess() {
                    Timber.e("onInterstitialInitSuccess");
                    // The first ad load begins only after initialization succeeds;
                    // onInterstitialClose loads the next one, so a fresh ad is requested after
                    // each one is closed.
                    loadInterstitial();
                }

                /**
                 * Invoked when initInterstitial process failed.
                 *
                 * @param error - An object which represents the reason of initInterstitial failure.
                 */
                @Override
                public void onInterstitialInitFailed(SupersonicError error) {
                    Timber.e("onInterstitialInitFailed" + error.toString());
                }

                /**
                 * Invoked when the Interstitial is ready to shown after load function is called.
                 */
                @Override
                public void onInterstitialReady() {
                    Timber.e("onInterstitialReady");
                }

                /**
                 * Invoked when loading an interstitial failed.
                 *
                 * @param error - An object which represents the reason of loadInterstitial failure.
                 */
                @Override
                public void onInterstitialLoadFailed(SupersonicError error) {
                    Timber.e("onInterstitialLoadFailed" + error.toString());
                }

                @Override
                public void onInterstitialOpen() {
                }

                /**
                 * Invoked when the method 'showInterstitial' is called and the Interstitial is ready.
                 */
                @Override
                public void onInterstitialShowSuccess() {
                    Timber.e("onInterstitialShowSuccess");
                }

                /**
                 * Invoked when the method 'showInterstitial' is called but the Interstitial is not Ready.
                 *
                 * @param error - An object which represents the reason of showInterstitial failure.
                 */
                @Override
                public void onInterstitialShowFailed(SupersonicError error) {
                    Timber.e("onInterstitialShowFailed" + error.toString());
                }

                /**
                 * Invoked when the end user clicked on the interstitial ad.
                 */
                @Override
                public void onInterstitialClick() {
                }

                /**
                 * Invoked when the interstitial ad closed and the user goes back to the application screen.
                 */
                @Override
                public void onInterstitialClose() {
                    loadInterstitial();
                }
            };
            mMediationAgent = SupersonicFactory.getInstance();
            mMediationAgent.setLogListener(new LogListener() {
                @Override
                public void onLog(SupersonicLogger.SupersonicTag supersonicTag, String message, int level) {
                    Timber.e(supersonicTag.toString() + " " + message);
                }
            });
            mMediationAgent.setInterstitialListener(mInterstitialListener);
            // Initialization takes the app key from resources and the stored user id converted to
            // text.
            mMediationAgent.initInterstitial(getBaseActivity(), getString(R.string.ironscr_app_key),
                    String.valueOf(MyApplication.getSharedPreferenceHelper().getUserId()));
        }
    }

    /**
     * Relies on mMediationAgent being non-null; after clearInterstitialSetting and before the next
     * initInterstitial it throws a NullPointerException.
     */
    public void loadInterstitial() {
        mMediationAgent.loadInterstitial();
    }

    /**
     * Static alternation flag shared by all instances; starting at true means the InterstitialAd
     * goes first when both sources are ready.
     */
    static boolean isShowAdmob = true;

    // Shows whichever interstitial is ready, alternating between the two networks when both are.
    public boolean showInterstitial() {
        // Assumed true; only the final branch, where neither source is ready, clears it.
        boolean showed = true;
        Timber.d("showInterstitial");
        Timber.d("mMediationAgent.isInterstitialReady()" + mMediationAgent.isInterstitialReady());
        Timber.d("mInterstitialAd.isLoaded()" + mInterstitialAd.isLoaded());
        Timber.d("isShowAdmob" + isShowAdmob);


        // Trace with both ready and isShowAdmob true: the third branch shows the InterstitialAd
        // and sets the flag false; the next call with both ready reaches the fourth branch, shows
        // the mediation ad and sets it true. When only one source is ready, the first two branches
        // show it and leave the flag unchanged.
        if (!mMediationAgent.isInterstitialReady() && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (mMediationAgent.isInterstitialReady() && !mInterstitialAd.isLoaded()) {
            mMediationAgent.showInterstitial();
        } else if (isShowAdmob && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            isShowAdmob = false;
        } else if (mMediationAgent.isInterstitialReady()) {
            mMediationAgent.showInterstitial();
            isShowAdmob = true;
        } else {
            showed = false;
        }
        return showed;
    }

    /**
     * Nulls both statics so the next fragment's init methods create fresh ad objects;
     * showInterstitial or loadInterstitial called in between would throw.
     */
    public static void clearInterstitialSetting() {
        mMediationAgent = null;
        mInterstitialAd = null;
    }

    private void initAdmobInterstitial() {
        // Created once and loaded at once, so an ad may be ready by the time a later screen calls
        // showInterstitial.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(getBaseActivity());
            mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requesting again after close keeps an ad loading for the next
                    // showInterstitial call.
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        }
    }

    private void requestNewInterstitial() {
        Timber.d("requestNewInterstitial");
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                        .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                        .build();
        // Loads asynchronously; isLoaded, which showInterstitial checks, stays false until the
        // load finishes.
        mInterstitialAd.loadAd(adRequest);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        // Finishing hands the caller whatever result setIsSavedClause last set.
        finishActivity();
    }

    @OnClick({R.id.search_iv})
    public void searchClick() {
        createNewSearch();
    }

    @OnClick(R.id.share_iv)
    public void shareClick() {
        share();
    }

    @OnClick(R.id.copy_iv)
    public void copyClick() {
        copy();
        // copy reports the action and fills the clipboard before the toast confirms it.
        showMessage(R.string.copied_to_clipboard, Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.report_iv)
    public void reportClick() {
    }

    @OnClick(R.id.save_fab)
    public void saveClick() {
        // The toggle follows col_id, the database row set by saveClause and cleared by
        // removeClause; the binding's debouncing click listener keeps a quick double tap from
        // running this twice.
        if (col_id != -1) {
            removeClause();
        } else {
            saveClause();
        }
    }

    /**
     * Tints the button with one color for the saved or unsaved state and recomputes the activity
     * result on every call.
     */
    private void setIsSavedClause(boolean isSaved){
        if (isSaved) {
            mFab.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{0}}
                    , new int[]{getResources().getColor(R.color.clause_saved)}
            ));
        } else {
            mFab.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[]{0}}
                    , new int[]{getResources().getColor(R.color.clause_not_saved)}
            ));
        }
        // RESULT_OK tells the caller that favourites changed; toggling back to the entry state
        // sets RESULT_CANCELED again.
        getBaseActivity().setResult(isOFavorited != isSaved ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }


    private void saveClause() {
        Timber.d("saveClause");
        // Only saving is reported to the server; removeClause reports nothing.
        recordFavorite();
        showMessage(R.string.saved, Toast.LENGTH_SHORT);
        setIsSavedClause(true);
        // The new row id returned by addFavourite is kept, narrowed to int, so a following
        // removeClause deletes exactly this row.
        col_id = (int) MyApplication.getDatabaseHelper().addFavourite(mClause);
    }

    private void removeClause() {
        Timber.d("removeClause");
        showMessage(R.string.unsaved, Toast.LENGTH_SHORT);
        setIsSavedClause(false);
        MyApplication.getDatabaseHelper().deleteFavourite(col_id);
        // Reset to -1 so the next click saves again.
        col_id = -1;
    }

    /**
     * Reports a user action on this clause with its search id and user id; the reply is ignored
     * and errors are only logged. The subscription is not added to getRequestSubscriptions, so it
     * is not cancelled with the view, and it touches no views.
     */
    private void recordAction(int action_id) {
        MyApplication.get()
                .getMyApi()
                .updateAction(mClause.getClause_id(), Constants.SE_CODE, action_id,
                        mClause.getSearchId(), MyApplication.getSharedPreferenceHelper().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalResult>() {
                    @Override
                    public void onCompleted() {
                        Timber.e("onCompleted:");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("error:" + e.toString());
                    }

                    @Override
                    public void onNext(NormalResult normalResult) {
                    }
                });
    }

    private void recordShareOrCopy() {
        // Share and copy both send the same action id, so the server counts them together.
        recordAction(Constants.CLAUSE_ACTION_SHARE);
    }

    private void recordFavorite() {
        recordAction(Constants.CLAUSE_ACTION_FAVORITE);
    }

    /**
     * Builds the clause type name, a blank line, the rendered clause text from clause_info_tv, a
     * blank line, then the formatted powered-by line with the app name and a store page address.
     */
    private String getCopyText() {
        return mClause.getClauseType().getCt_name() + "\n" +
                "\n" + clause_info_tv.getText() +
                "\n" + "\n" + getString(R.string.powered_by_zennonix, getString(R.string.app_name), "https://play.google.com/store/apps/details?id=org.zennonix.guaranty_and_indemnity");
    }

    /**
     * Opens SearchActivity in the build where isPocketClause is true, otherwise
     * SearchResultActivity.
     */
    private void createNewSearch() {
        if (DeviceManager.isPocketClause()) {
            getBaseActivity().startActivity(new Intent(getContext(), SearchActivity.class));
        } else {
            getBaseActivity().startActivity(new Intent(getContext(), SearchResultActivity.class));
        }
    }

    private void share() {
        recordShareOrCopy();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getCopyText());
        sendIntent.setType("text/plain");
        // The chooser lists apps that accept plain text; the subject is the app name and the body
        // is getCopyText.
        startActivity(Intent.createChooser(sendIntent, "Share Clause"));
    }

    private void copy() {
        recordShareOrCopy();
        ClipboardManager clipboard = (ClipboardManager) getBaseActivity().getSystemService(getBaseActivity().CLIPBOARD_SERVICE);
        // The clip label is the clause type name; the clip body is the same text that share sends.
        ClipData clip = ClipData.newPlainText(mClause.getClauseType().getCt_name(), getCopyText());
        clipboard.setPrimaryClip(clip);
    }

    private void getRelatedClauses() {
        // Added to the request subscriptions, which BaseFragment clears in onDestroyView, so
        // setRelatedClauses never runs after the bound views are gone.
        getRequestSubscriptions().add(MyApplication.get()
                .getMyApi()
                .getRelatedClauses(mClause.getClause_id(),
                        mClause.getSearchId(),
                        DeviceManager.getTimestamp())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Clause>>() {
                    @Override
                    public void onCompleted() {
                        Timber.e("onCompleted:");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is shown or hidden; the section keeps the visibility
                        // it had from the layout.
                        Timber.e("error:" + e.toString());
                    }

                    @Override
                    public void onNext(List<Clause> clauses) {
                        setRelatedClauses(clauses);
                    }
                }));
    }

    /**
     * An empty list hides the section. Otherwise each clause gets a row with a title, rendered
     * content, an optional contract label in its FlowLayout and an optional tag, and tapping a row
     * opens another clause screen.
     */
    private void setRelatedClauses(List<Clause> clauses) {
        if (clauses.size() != 0) {
            for (int i = 0; i < clauses.size(); i++) {
                View clauseLayout =
                        LayoutInflater.from(getContext()).inflate(R.layout.view_clause_related, related_clause_ll, false);
                // Declared final so the click listener below can capture this iteration's clause.
                final Clause clause = clauses.get(i);
                TextView title_tv = clauseLayout.findViewById(R.id.title_tv);
                title_tv.setText(clause.getClauseType().getCt_name());
                TextView content_tv = clauseLayout.findViewById(R.id.content_tv);
                content_tv.setText(Html.fromHtml(clause.getClause_content()));

                FlowLayout flowLayout = clauseLayout.findViewById(R.id.tags_layout);
                if (clause.getContractType() != null) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_contract_type, flowLayout, false);
                    ((TextView) view).setText(clause.getContractType().getContract_type_name());
                    FlowLayout.LayoutParams flowLP = new FlowLayout.LayoutParams(0, 0);
                    flowLayout.addView(view, flowLP);
                }


                TextView clauseTag = clauseLayout.findViewById(R.id.tag_tv);
                if (clause.getClause_tag() != null) {
                    clauseTag.setText(clause.getClause_tag().getClause_tag_title());
                    clauseTag.setVisibility(View.VISIBLE);
                } else {
                    clauseTag.setVisibility(View.GONE);
                }

                clauseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Constants.EXTRA_CLAUSE, clause);
                        // Started from the activity, so the result for
                        // Constants.REQUEST_CODE_FAVORITE_CHANGE reaches the activity's
                        // onActivityResult rather than this fragment's.
                        getBaseActivity().startActivityForResult(new Intent(getContext(), ClauseInfoActivity.class)
                                .putExtras(bundle), Constants.REQUEST_CODE_FAVORITE_CHANGE);
                    }
                });
                related_clause_ll.addView(clauseLayout);

                // Example with eight related clauses and ads not removed: ads follow indices 3 and
                // 6, so the list reads four clauses, an ad, three clauses, an ad, then one clause.
                if (!MyApplication.getDatabaseHelper().isRemovedAds()) {//if not removed ads add admob ad
                    Timber.d("i % Constants.adViewInterval:" + i + " " + i % Constants.adViewInterval);
                    // Adds an ad after clauses at index 3, 6, 9…; the log prints
                    // i % Constants.adViewInterval, which does not match this test.
                    if (i != 0 && i % 3 == 0) {
                        related_clause_ll.addView(AdsHelper.createAdmobAdView(getContext(), related_clause_ll));
                    }
                }
            }
            // Shown only after all rows are added, so the section appears complete.
            related_clauses_layout.setVisibility(View.VISIBLE);
        } else {
            related_clauses_layout.setVisibility(View.GONE);
        }
    }


}
