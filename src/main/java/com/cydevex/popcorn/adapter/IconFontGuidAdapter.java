/*
 * Shows GuidProjectBean rows, each a name with a checkbox, and tracks a single chosen project
 * across the list. Three adapter fields shared by all holders hold that choice: mSelectId,
 * guidProjectBean and mSelectView. handleView restores each row's check from mSelectId on bind,
 * and each row's listener updates the three fields. Every change is reported to mListener, which
 * must be set through setCheckListener before any box is toggled.
 */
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
     * guidProjectBean is the chosen project: the row whose id equals mSelectId, or the one checked by
     * hand; with none this returns "".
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
     * Only the id changes and no notify call is made, so visible rows update when next bound.
     * Until then guidProjectBean still holds the previous choice.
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

            // A tap anywhere on the row toggles the checkbox, which runs the listener that
            // handleView set for the project bound at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGuideCk.setChecked(!mGuideCk.isChecked());
                }
            });
        }


        public void handleView(GuidProjectBean projectBean) {
            if (projectBean == null) {
                return;
            }

            mGuideNameTv.setText(projectBean.name);

            // The recycled row's listener still belongs to the project it showed before.
            mGuideCk.setOnCheckedChangeListener(null);
            // Rows are matched by id, while getCkProjectGuid returns the matched bean's guid; a
            // null mSelectId matches no row. mSelectView is the box showing the chosen project, if
            // one does.
            if (mSelectId != null && mSelectId.equals(projectBean.id)) {
                mGuideCk.setChecked(true);
                guidProjectBean = projectBean;
                mSelectView = mGuideCk;
            } else {
                mGuideCk.setChecked(false);
                // This recycled box no longer shows the chosen project, so the link is dropped,
                // while mSelectId and guidProjectBean keep the choice for when its row is bound
                // again.
                if (mSelectView == mGuideCk) {
                    mSelectView = null;
                }
            }
            mGuideCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Checking B while A is checked first fires A's listener with false,
                        // reporting (A, false), then reports (B, true); A scrolled away is
                        // reported unchecked directly.
                        if (mSelectView != null && mSelectView != mGuideCk) {
                            mSelectView.setChecked(false);
                        } else if (mSelectView == null && guidProjectBean != null && guidProjectBean != projectBean) {
                            mListener.updateSelectProject(guidProjectBean, false);
                        }
                        // When another box was checked, its own listener has already cleared all
                        // three fields and reported (A, false). These lines then point them at
                        // this project.
                        mSelectView = mGuideCk;
                        mSelectId = projectBean.id;
                        guidProjectBean = projectBean;
                    } else if (guidProjectBean == projectBean) {
                        // Reached only when the unchecked row's bean is the chosen one, compared
                        // by reference. Clearing it makes getCkProjectGuid return the empty
                        // string, while unchecking any other row just reports the change.
                        mSelectId = null;
                        guidProjectBean = null;
                        mSelectView = null;
                    }
                    // 通知选择的项目
                    mListener.updateSelectProject(projectBean, isChecked);
                }
            });
        }
    }

}
