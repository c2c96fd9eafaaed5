package com.cydevex.popcorn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevex.popcorn.R_2;
import com.cydevex.popcorn.controller.CheckChangeListenerIml;
import com.cydevex.popcorn.model.GuidProjectBean;
import com.cydevex.popcorn.util.StringUtil;

import java.util.List;

/**
 * Single-choice list: checking one box unchecks the previously checked one, and every change is
 * reported to mListener.
 */
public class IconFontGuidAdapter extends RecyclerView.Adapter<IconFontGuidAdapter.PlatformViewHolder> {

    public String mSelectId;
    public List<GuidProjectBean> mCropProjectsData;
    public CheckChangeListenerIml mListener;
    private CheckBox mSelectView;
    private GuidProjectBean guidProjectBean;

    public IconFontGuidAdapter(List<GuidProjectBean> cropProjectsData) {
        this.mCropProjectsData = cropProjectsData;
    }

    /**
     * guidProjectBean is only set while binding a row whose id equals mSelectId; checking a box by
     * hand does not change it, and with no match this returns "".
     */
    public String getCkProjectGuid() {
        if (guidProjectBean != null) {
            return guidProjectBean.guid;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return StringUtil.getListSize(mCropProjectsData);
    }

    public void setCheckListener(CheckChangeListenerIml listener) {
        mListener = listener;
    }

    /**
     * No notify call here, so rows already bound keep their check state until they are bound
     * again.
     */
    public void updateSelectId(String selectId) {
        this.mSelectId = selectId;
    }

    @Override
    public void onBindViewHolder(@NonNull PlatformViewHolder holder, int position) {
        holder.handleView(mCropProjectsData.get(position));
    }

    @Override
    public PlatformViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlatformViewHolder(parent.getContext());
    }

    public class PlatformViewHolder extends RecyclerView.ViewHolder {
        public TextView mGuideNameTv;
        public CheckBox mGuideCk;

        public PlatformViewHolder(Context context) {
            super(LayoutInflater.from(context).inflate(R_2.layout.ali_popcorn_guid_item, null));
            mGuideNameTv = itemView.findViewById(R_2.id.tv_platform_name);
            mGuideCk = itemView.findViewById(R_2.id.ck_platform_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the checkbox listener, so a row tap acts like tapping the box.
                    mGuideCk.setChecked(!mGuideCk.isChecked());
                }
            });
        }


        public void handleView(GuidProjectBean projectBean) {
            if (projectBean == null) {
                return;
            }

            mGuideNameTv.setText(projectBean.name);

            // Rows are matched by id, while getCkProjectGuid returns the matched bean's guid; a
            // null mSelectId matches no row.
            if (mSelectId != null && mSelectId.equals(projectBean.id)) {
                mGuideCk.setChecked(true);
                guidProjectBean = projectBean;
            } else {
                mGuideCk.setChecked(false);
            }
            mGuideCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // mSelectView holds the last box checked. Checking B while A is checked
                        // first fires A's listener with false, reporting (A, false), then reports
                        // (B, true).
                        if (mSelectView != null && mSelectView != mGuideCk) {
                            mSelectView.setChecked(false);
                        }
                        mSelectView = mGuideCk;
                    }
                    // 通知选择的项目
                    mListener.updateSelectProject(projectBean, isChecked);
                }
            });
        }
    }

}
