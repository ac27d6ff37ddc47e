/*
 * Shows keyword entries in a RecyclerView. Each row gives the keyword, its contract type and its
 * exclude text, and a tap posts a KeywordClickedEvent on the app's RxBus. Data arrives only
 * through updateData, which swaps in the list and refreshes every row; until then the list is
 * empty and nothing is shown.
 */
package org.zennonix.pocketclause.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.dataModels.BaseListDataModel;
import org.zennonix.pocketclause.dataModels.KeywordModel;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.MyViewHolder> {
    /**
     * Typed as BaseListDataModel, but onBindViewHolder casts every item to KeywordModel, so only
     * KeywordModel items may be stored here.
     */
    ArrayList<BaseListDataModel> keywordModelArrayList;

    Context context;
    public KeywordAdapter(Context context) {
        this.context = context;
        keywordModelArrayList = new ArrayList<>();
    }

    @Override
    public KeywordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new KeywordAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(KeywordAdapter.MyViewHolder holder, int position) {
        final KeywordModel keywordModel = (KeywordModel)keywordModelArrayList.get(position);

        holder.title_tv.setText(keywordModel.getClause_key_word());
        // Colors are set on every bind, in both branches below, because recycled holders would
        // otherwise keep the previous row's colors.
        holder.title_tv.setTextColor(context.getResources().getColor(R.color.text_black));

        // A contract type id of zero or less means there is none, so the field is blanked and
        // grayed.
        if(keywordModel.getContract_type_id() <= 0) {
            holder.contract_type_tv.setText("");
            holder.contract_type_tv.setTextColor(context.getResources().getColor(R.color.text_gray));

        } else {
            holder.contract_type_tv.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.contract_type_tv.setText(keywordModel.getContract_type_name());
        }

        // getExclude must not return null, since its length is read. An empty string blanks the
        // field and grays it.
        if(keywordModel.getExclude().length() == 0) {
            holder.exclude_tv.setText("");
            holder.exclude_tv.setTextColor(context.getResources().getColor(R.color.text_gray));

        } else {
            holder.exclude_tv.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.exclude_tv.setText(keywordModel.getExclude());
        }

        // The listener captures this row's model. Setting a new listener on each bind keeps a
        // recycled row from sending a stale model.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.get().getRxBusSingleton().send(new KeywordClickedEvent(keywordModel));
            }
        });
    }

    public static class KeywordClickedEvent {
        public KeywordModel keywordModel;

        public KeywordClickedEvent(KeywordModel keywordModel) {
            this.keywordModel = keywordModel;
        }
    }

    @Override
    public int getItemCount() {
        return keywordModelArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.keyword_rl)
        RelativeLayout keyword_rl;
        @BindView(R.id.exclude_rl)
        RelativeLayout exclude_rl;
        @BindView(R.id.contract_type_rl)
        RelativeLayout contract_type_rl;

        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.contract_type_tv)
        TextView contract_type_tv;
        @BindView(R.id.exclude_tv)
        TextView exclude_tv;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    public void updateData(ArrayList<BaseListDataModel> keywordModelArrayList){
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes
        // show up only after another notify.
        this.keywordModelArrayList = keywordModelArrayList;
        notifyDataSetChanged();
    }
}
