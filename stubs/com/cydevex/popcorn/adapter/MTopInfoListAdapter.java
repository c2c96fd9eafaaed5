// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// One row per recorded request (its api); a row opens its details.
package com.cydevex.popcorn.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevex.popcorn.activity.MTopInfoDetailActivity;
import com.cydevex.popcorn.mtop.bean.MTopInfo;

import java.util.ArrayList;
import java.util.List;

public class MTopInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MTopInfo> data = new ArrayList<>();

    public static void onItemClick(MTopInfo info, View view) {
        view.getContext().startActivity(new Intent(view.getContext(), MTopInfoDetailActivity.class).putExtra("mtop_info", info));
    }

    public void setData(List<MTopInfo> data) {
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MTopInfo info = data.get(position);
        ((TextView) holder.itemView).setText(info.api);
        holder.itemView.setOnClickListener(v -> onItemClick(info, v));
    }
}
