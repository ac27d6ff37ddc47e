/*
 * Feeds a RecyclerView with clauses plus marker rows, which are Clause objects whose clause_id is
 * a status constant for ads, loading, no-more or load-more. The constructor inserts ad markers
 * into the given list. updateData does the same on a copy, appends a loading row and lets
 * addNoMoreData decide whether the end was reached. onBindViewHolder dispatches each row on its
 * clause_id to a show method that toggles visibility inside one shared row layout, and ad rows
 * borrow views from a small shared pool. Binding the armed position, or tapping load-more, posts a
 * LoadMoreClause with the current offset on the app's RxBus.
 */
package org.zennonix.pocketclause.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.dataModels.Clause;
import org.zennonix.pocketclause.fragments.BaseFragment;
import org.zennonix.pocketclause.fragments.SearchResultFragment;
import org.zennonix.pocketclause.ui.FlowLayout;
import org.zennonix.pocketclause.utils.AdsHelper;
import org.zennonix.pocketclause.utils.Constants;

import timber.log.Timber;

public class ClauseAdapter extends RecyclerView.Adapter<ClauseAdapter.MyViewHolder> {
    /**
     * Rows shown by the adapter, markers included. The constructor inserts ad markers into the
     * caller's list itself, while updateData replaces it with a copy.
     */
    ArrayList<Clause> clauseArrayList;
    /**
     * Position whose binding fires the next LoadMoreClause. -1 means nothing is armed, and -10 is
     * set once the end is reached; no position can match either value until addLoadingData re-arms
     * it.
     */
    int loadMoreNum = -1;
    /**
     * Clause count from the last update that was not judged to be the end. It is sent as the
     * offset of each LoadMoreClause and compared with the next count to detect that nothing new
     * arrived.
     */
    int loadMoreOffset = 0;
    /**
     * Pool of ad views shared by every ad row; each view is moved into whichever row binds it. It
     * stays null when ads are removed, so every ad path must stay behind isRemovedAds.
     */
    View[] adViews;
    boolean isAdLoaded;
    /**
     * Set by updateData for a first page (offset 0) so that the next ad row rebuilds the pool.
     */
    boolean isneedToReload = false;
    boolean isRemovedAds;
    boolean isFavouritePage;
    BaseFragment baseFragment;

    public ClauseAdapter(BaseFragment baseFragment, ArrayList<Clause> clauseArrayList, boolean isFavouritePage) {
        this.loadMoreNum = -1;
        this.baseFragment = baseFragment;
        this.isFavouritePage = isFavouritePage;
        // Ad removal is read once here, so a later change does not affect this adapter instance.
        isRemovedAds = MyApplication.getDatabaseHelper().isRemovedAds();
        if(!isRemovedAds) {
            initAdviews();
        }
        this.clauseArrayList = clauseArrayList;
        addAdsToArray();
    }

    private void initAdviews() {
        // Only the slots are allocated here; the views are built lazily in loadAdViews once a
        // parent ViewGroup exists to inflate against.
        adViews = new View[Constants.numberOfAdviewLoad];
        isAdLoaded = false;
    }

    /**
     * Fills every slot of adViews, inflating a placeholder into empty slots and then replacing it
     * through AdsHelper, and marks the pool as loaded. It runs with the first parent the adapter
     * sees, and again when isneedToReload asks for a rebuild.
     */
    private void loadAdViews(ViewGroup vg) {
        for(int i = 0; i < adViews.length; i++){
            if(adViews[i] == null){
                adViews[i] = LayoutInflater.from(baseFragment.getContext()).inflate(R.layout.view_heyzap_ad, vg, false);
            }

            switch (i){
                case -2:
                    adViews[i] = AdsHelper.replaceHeyzapAdView(adViews[i]);
                    break;
                case -1:
                    adViews[i] = AdsHelper.createCustomAdView(baseFragment.getContext(), vg, R.layout.view_my_adview, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    break;
                default:
                    adViews[i] = AdsHelper.createAdmobAdView(baseFragment.getContext(),vg);
            }
        }
        isAdLoaded = true;
    }

    /**
     * Inserts one ads marker before every adViewInterval-th original item. Indices are walked from
     * the highest down, so each marker lands before lower insertions shift it. For example, with
     * an interval of 10 and 25 items, tmp is 2: a marker goes in at 20, then at 10, and the two
     * end up at positions 10 and 21. A list shorter than one interval gets no ads.
     */
    private void addAdsToArray() {
        if (!isRemovedAds) {
            int tmp = clauseArrayList.size() / Constants.adViewInterval;
            if (tmp >= 1) {
                for (; tmp > 0; tmp--) {
                    clauseArrayList.add(tmp * Constants.adViewInterval, new Clause(Constants.SEARCH_RESULT_LIST_STATUS_ADS));
                }
            }
        }
    }

    /**
     * Appends the loading row and arms the trigger near the end. With 20 rows plus the loader
     * (size 21), loadMoreNum becomes 16, four rows above the loader. Favourite pages never page,
     * so they get neither.
     */
    private void addLoadingData() {
        if(!isFavouritePage) {
            clauseArrayList.add(new Clause(Constants.SEARCH_RESULT_LIST_STATUS_LOADING));
            loadMoreNum = clauseArrayList.size() - 5;
        }
    }

    /**
     * The end is reached on a first page that returned fewer than DEFAULT_LIMIT clauses, or on a
     * later page whose clause count equals loadMoreOffset, meaning nothing new arrived. In that
     * case the trailing loading row becomes a no-more row and the trigger is parked at -10. An
     * empty result leaves the loading row in place. Otherwise the count becomes the offset for the
     * next request. clauseSize must be the count taken before ads were inserted, as updateData
     * passes it.
     */
    private void addNoMoreData(int clauseSize, int offset) {
        Timber.d("addNoMoreData:" + loadMoreOffset);
        if(!isFavouritePage && ((offset == 0 && clauseSize < Constants.DEFAULT_LIMIT) || offset != 0 && loadMoreOffset == clauseSize)){
            if(clauseSize > 0) {
                clauseArrayList.get(clauseArrayList.size() - 1).setClause_id(Constants.SEARCH_RESULT_LIST_STATUS_NO_MORE);
                loadMoreNum = -10;
            }
        } else {
            loadMoreOffset = clauseSize;
        }
        Timber.d("clauseSize:" + clauseSize);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad pool is built on the first holder creation because loadAdViews needs a parent to
        // inflate against.
        if(!isRemovedAds && !isAdLoaded){
            loadAdViews(parent);
        }

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_clause, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Clause clause = clauseArrayList.get(position);
        // Holders are recycled, so tags from a previous clause are cleared before any branch runs;
        // showClause relies on starting from an empty layout.
        holder.tags_layout.removeAllViews();

        // Marker rows are recognised only by their clause_id; any other id is shown as a real
        // clause.
        if (clause.getClause_id() == Constants.SEARCH_RESULT_LIST_STATUS_ADS) {
            showAds(holder, position);
        }
        else if(clause.getClause_id() == Constants.SEARCH_RESULT_LIST_STATUS_LOADING){
            showLoadingView(holder);
        } else if(clause.getClause_id() == Constants.SEARCH_RESULT_LIST_STATUS_NO_MORE) {
            showNoMoreClause(holder);
        } else if(clause.getClause_id() == Constants.SEARCH_RESULT_LIST_STATUS_LOAD_MORE) {
            showLoadMoreClause(holder);
        }
        else {
            showClause(holder, clause, position);
        }

        if(!isFavouritePage) {
            Timber.d("loadMoreNum:" + loadMoreNum);
            Timber.d("loadMoreOffset:" + loadMoreOffset);
            // Fires once per arming. loadMoreNum is reset to -1 before sending, so rebinding the
            // same position while scrolling back does not request the same page again.
            if (loadMoreNum == position) {
                loadMoreNum = -1;
                MyApplication.get().getRxBusSingleton().send(new LoadMoreClause(loadMoreOffset));
                Timber.d("position:" + position);
            } else {
                Timber.d("Now - position:" + position);
            }
        }
    }

    /**
     * RxBus event asking for the next page; offset is the adapter's loadMoreOffset at the moment
     * it was sent.
     */
    public static class LoadMoreClause{
        public int offset;
        public LoadMoreClause(int offset) {
            this.offset = offset;
        }
    }

    /**
     * Swaps the trailing row, normally the loading row, for a load-more marker that binds as
     * tappable text. Lists of five rows or fewer are left unchanged.
     */
    public void setLoadMoreView(){
        if(clauseArrayList.size() > 5) {
            clauseArrayList.remove(clauseArrayList.size() - 1);
            clauseArrayList.add(new Clause(Constants.SEARCH_RESULT_LIST_STATUS_LOAD_MORE));
            notifyDataSetChanged();
        }
    }

    private void showLoadMoreClause(final MyViewHolder holder) {
        // Starts from the no-more layout, which already hides the card, the ad frame and the
        // progress bar, then shows only the load-more text.
        showNoMoreClause(holder);
        holder.no_more_clause_tv.setVisibility(View.GONE);
        holder.load_more_tv.setVisibility(View.VISIBLE);
        holder.load_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disarms the scroll trigger and turns this row into a spinner before asking for
                // the page at loadMoreOffset.
                loadMoreNum = -1;
                holder.loading_progress_bar.setVisibility(View.VISIBLE);
                holder.no_more_clause_tv.setVisibility(View.GONE);
                holder.load_more_tv.setVisibility(View.GONE);
                MyApplication.get().getRxBusSingleton().send(new LoadMoreClause(loadMoreOffset));
            }
        });
    }

    /**
     * One row layout hosts every row kind, so each show method sets every visibility it depends
     * on; otherwise a recycled holder would keep the previous kind's state.
     */
    private void showNoMoreClause(MyViewHolder holder) {
        holder.loading_ll.setVisibility(View.VISIBLE);
        holder.adView_frame.setVisibility(View.GONE);
        holder.my_card.setVisibility(View.GONE);
        holder.loading_progress_bar.setVisibility(View.GONE);
        holder.no_more_clause_tv.setVisibility(View.VISIBLE);
        holder.load_more_tv.setVisibility(View.GONE);
    }

    private void showLoadingView(MyViewHolder holder) {
        holder.loading_ll.setVisibility(View.VISIBLE);
        holder.adView_frame.setVisibility(View.GONE);
        holder.my_card.setVisibility(View.GONE);
        holder.loading_progress_bar.setVisibility(View.VISIBLE);
        holder.no_more_clause_tv.setVisibility(View.GONE);
        holder.load_more_tv.setVisibility(View.GONE);
    }

    private void showAds(MyViewHolder holder, int pos) {
        holder.loading_ll.setVisibility(View.GONE);
        holder.adView_frame.setVisibility(View.VISIBLE);
        holder.my_card.setVisibility(View.GONE);
            // The frame may still hold an ad from an earlier binding; clearing it first keeps one
            // ad per frame.
            holder.adView_frame.removeAllViews();

            if(!isAdLoaded || isneedToReload) {
                loadAdViews(holder.adView_frame);
                isneedToReload = false;
            }
            // Picks a pool slot from the position. % binds before /, so the result runs from 0 to
            // 2 and cycles every 15 positions. Position 9 gives 10 % 15 / 5 = 2, and position 14
            // gives 15 % 15 / 5 = 0.
            int adIndex = (pos + 1) % 15/5;

            // A view can have only one parent, and addView throws if it already has one, so the ad
            // is first detached from the row that showed it before.
            if(adViews[adIndex].getParent() != null) {
                ((ViewGroup) adViews[adIndex].getParent()).removeView(adViews[adIndex]);
            }
            Timber.d("adIndex:" + adIndex);

            holder.adView_frame.addView(adViews[adIndex]);
    }

    private void showClause(MyViewHolder holder, final Clause clause, int pos) {
        holder.adView_frame.setVisibility(View.GONE);
        holder.loading_ll.setVisibility(View.GONE);
        holder.my_card.setVisibility(View.VISIBLE);

        // A real clause must carry a clause type, because getClauseType() is dereferenced without
        // a null check.
        holder.title_tv.setText(clause.getClauseType().getCt_name());
        // Content is stored as HTML and rendered through Html.fromHtml.
        holder.content_tv.setText(Html.fromHtml(clause.getClause_content()));
        holder.my_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click goes out as an RxBus event, so the adapter holds no reference to
                // whoever handles it.
                MyApplication.get().getRxBusSingleton().send(new SearchResultFragment.ClauseClickedEvent(clause));
            }
        });

        // Only a contract type becomes a chip in tags_layout, which onBindViewHolder has already
        // emptied.
        if(clause.getContractType() != null) {
            FlowLayout.LayoutParams flowLP = new FlowLayout.LayoutParams(0, 0);
            View contractTypeView = createContractType(holder.tags_layout, clause.getContractType().getContract_type_name(), 1);

            holder.tags_layout.addView(contractTypeView, flowLP);

        }

        // Both branches set visibility, because a recycled holder may still show the previous
        // clause's tag.
        if(clause.getClause_tag() != null) {
            holder.tag_tv.setText(clause.getClause_tag().getClause_tag_title());
            holder.tag_tv.setVisibility(View.VISIBLE);
        } else {
            holder.tag_tv.setVisibility(View.GONE);
        }
    }

    private View createContractType(ViewGroup vg, String name, int idNum) {
        // The layout's root must be a TextView, or the cast below throws.
        View view = LayoutInflater.from(baseFragment.getContext()).inflate(R.layout.view_contract_type, vg, false);
        TextView textView = (TextView) view;
        textView.setText(name);

        return view;
    }

    @Override
    public int getItemCount() {
        // Marker rows are counted too, so adapter positions are direct indices into
        // clauseArrayList.
        return clauseArrayList.size();
    }

    /**
     * One holder type serves every row kind. All views come from view_clause, and the show methods
     * choose which of them are visible.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.content_tv)
        TextView content_tv;
        @BindView(R.id.tags_layout)
        FlowLayout tags_layout;
        @BindView(R.id.adView_frame)
        FrameLayout adView_frame;
        @BindView(R.id.my_card)
        CardView my_card;
        @BindView(R.id.loading_ll)
        LinearLayout loading_ll;
        @BindView(R.id.loading_progress_bar)
        ProgressBar loading_progress_bar;
        @BindView(R.id.no_more_clause_tv)
        TextView no_more_clause_tv;
        @BindView(R.id.load_more_tv)
        TextView load_more_tv;
        @BindView(R.id.tag_tv)
        TextView tag_tv;

        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields above, and each of those ids must exist in
            // the inflated row.
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }
    }

    /**
     * Replaces the rows with a copy of the given list, so marker insertion never touches the
     * caller's list. An offset of 0 marks a first page and forces the ad pool to rebuild. The
     * order matters: the count is taken before ads are added, ads go in before the loading row so
     * that it stays last, and addNoMoreData then converts that last row if the end was reached.
     */
    public void updateData(ArrayList<Clause> clauseArrayList, int offset){
        this.clauseArrayList = new ArrayList<>(clauseArrayList);

        if(offset == 0) {
            isneedToReload = true;
        }
        int clauseNumBeforeAddingAds = clauseArrayList.size();

        addAdsToArray();
        addLoadingData();

        addNoMoreData(clauseNumBeforeAddingAds, offset);

        notifyDataSetChanged();
    }

    public static class ShowInterstitial{}
}
