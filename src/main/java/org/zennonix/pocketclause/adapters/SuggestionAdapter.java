/*
 * Feeds a RecyclerView with one title row per BaseListDataModel. The adapter reads straight from
 * the list it was given and keeps no copy. Each bound row gets a click listener that puts the
 * row's model in a SuggestionClickedEvent and sends it on the application's RxBus. Every
 * subscriber listening at that moment receives it. updateData swaps in a new list and redraws all
 * rows.
 */
package org.zennonix.pocketclause.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.zennonix.pocketclause.MyApplication;
import org.zennonix.pocketclause.R;
import org.zennonix.pocketclause.dataModels.BaseListDataModel;

/**
 * Lists suggestions by title and posts a SuggestionClickedEvent on the bus when a row is tapped.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.MyViewHolder> {
    /**
     * This is the caller's list itself, so outside changes to it show after the next notify. A
     * null list makes getItemCount throw.
     */
    ArrayList<BaseListDataModel> baseListDataModelArrayList;

    Context context;
    public SuggestionAdapter(Context context, ArrayList<BaseListDataModel> baseListDataModelArrayList) {
        this.context = context;
        this.baseListDataModelArrayList = baseListDataModelArrayList;
    }

    @Override
    public SuggestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuggestionAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(SuggestionAdapter.MyViewHolder holder, int position) {
        // The model is final so the click listener below can capture it. Row views are recycled,
        // so the listener is set again on every bind, and a reused view always sends its current
        // row's model.
        final BaseListDataModel baseListDataModel = baseListDataModelArrayList.get(position);

        holder.title_tv.setText(baseListDataModel.getTitle());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.get().getRxBusSingleton().send(new SuggestionClickedEvent(baseListDataModel));
            }
        });
    }

    /**
     * Carries the tapped model to bus subscribers, who tell it apart from other bus events by its
     * type.
     */
    public static class SuggestionClickedEvent {
        public BaseListDataModel baseListDataModel;

        public SuggestionClickedEvent(BaseListDataModel baseListDataModel) {
            this.baseListDataModel = baseListDataModel;
        }
    }

    @Override
    public int getItemCount() {
        return baseListDataModelArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        View view;

        /**
         * The title view is looked up once here instead of on every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            view = itemView;
        }
    }

    public void updateData(ArrayList<BaseListDataModel> baseListDataModelArrayList){
        this.baseListDataModelArrayList = baseListDataModelArrayList;
        // This redraws every row, because the adapter cannot tell which rows changed.
        notifyDataSetChanged();
    }
}
