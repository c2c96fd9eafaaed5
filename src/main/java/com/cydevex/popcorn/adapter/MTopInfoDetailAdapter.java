/*
 * Shows InfoBean label and value pairs as RecyclerView rows. A row shows the value, or a
 * placeholder when the value is empty. A clickable bean instead shows 查看详情 with an arrow, and its
 * click is routed through ViewClickRouter. startInfoDetail opens a value in a detail screen,
 * passing it under the "info" extra that ShowInfoActivityV2 reads.
 */
package com.cydevex.popcorn.adapter;

import com.jalrilin.android.dispatch.ViewClickRouter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevex.popcorn.R_2;
import com.cydevex.popcorn.activity.ShowInfoActivity;
import com.cydevex.popcorn.activity.ShowInfoActivityV2;
import com.cydevex.popcorn.model.InfoBean;
import com.cydevex.popcorn.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

public class MTopInfoDetailAdapter extends RecyclerView.Adapter<MTopInfoDetailAdapter.MTopInfoDetailHolder> {
    /**
     * Starts as an empty list; setData swaps in the caller's list and redraws every row.
     */
    private List<InfoBean> data = new ArrayList<>();

    public static void startInfoDetail(InfoBean bean, View view) {
        String value = bean.getInfoValue();
        Intent intent;
        // Only the prefix is checked, so http and https links, and any other text starting with
        // http, open ShowInfoActivity; a null value goes to ShowInfoActivityV2.
        if (value != null && value.startsWith("http")) {
            intent = new Intent(view.getContext(), ShowInfoActivity.class);
            intent.putExtra("info", value);
        } else {
            intent = new Intent(view.getContext(), ShowInfoActivityV2.class);
            intent.putExtra("info", value);
        }
        view.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return PopUtil.getListSize(data);
    }

    public void setData(List<InfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MTopInfoDetailHolder holder, int position) {
        InfoBean bean = data.get(position);
        // A null bean leaves the row as it was last bound.
        if (bean != null) {
            // A recycled row keeps neither the arrow nor the click of the item it showed before.
            holder.arrow.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.label.setText(bean.getInfoLabel());
            // An empty or null value shows the placeholder whatever isClickable says, so the row
            // keeps the hidden arrow and cleared click set above.
            if (TextUtils.isEmpty(bean.getInfoValue())) {
                holder.content.setText("没有取到数据/(ㄒoㄒ)/~~");
            } else {
                if (bean.isClickable()) {
                    holder.content.setText("查看详情");
                    holder.arrow.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new ViewClickRouter(bean, 6));
                } else {
                    holder.arrow.setVisibility(View.GONE);
                    holder.content.setText(bean.getInfoValue());
                }
            }
        }

    }

    @NonNull
    @Override
    public MTopInfoDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R_2.layout.ali_popcorn_mtop_info_list_item_detail, parent, false);
        return new MTopInfoDetailHolder(view);
    }

    public static class MTopInfoDetailHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public TextView content;
        public ImageView arrow;

        public MTopInfoDetailHolder(View v) {
            super(v);
            label = v.findViewById(R_2.id.popcorn_mtop_info_detail_label);
            content = v.findViewById(R_2.id.popcorn_mtop_info_detail_content);
            arrow = v.findViewById(R_2.id.popcorn_mtop_info_detail_arrow);
            // Replaces the params from inflation, so every row fills the width and wraps its
            // content whatever the item layout's root declares.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
