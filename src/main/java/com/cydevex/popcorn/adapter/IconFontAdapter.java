/*
 * Lists IconFontBean entries in a RecyclerView, one row per bean. Each row has a checkbox that
 * writes straight back to the bean's isSelect flag, so getAllIconData returns the same list
 * carrying the user's picks. Each row fills four text views and an icon glyph from its bean, and a
 * tap anywhere on the row toggles the checkbox.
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
import com.cydevex.popcorn.model.IconFontBean;
import com.cydevex.popcorn.view.IconFontTextView;

import java.util.List;

public class IconFontAdapter extends RecyclerView.Adapter<IconFontAdapter.IconFontViewHolder> {

    private List<IconFontBean> mIconDatas;

    public IconFontAdapter(List<IconFontBean> iconDatas) {
        mIconDatas = iconDatas;
    }

    public List<IconFontBean> getAllIconData() {
        return mIconDatas;
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows, so onBindViewHolder is never asked for an item.
        return mIconDatas == null ? 0 : mIconDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull IconFontViewHolder holder, int position) {
        IconFontBean fontBean = mIconDatas.get(position);
        holder.handleView(fontBean, position);
    }

    @Override
    public IconFontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconFontViewHolder(parent.getContext());
    }

    public class IconFontViewHolder extends RecyclerView.ViewHolder {
        public TextView mFontClassTv;
        public TextView mUnicodeTv;
        public TextView mNameTv;
        public TextView mMarkTv;
        public CheckBox mCheckBox;
        Context context;
        private IconFontTextView mIconFontTv;

        public IconFontViewHolder(Context context) {
            // Inflated with no parent, so the layout_width and layout_height declared on the item
            // layout's root are not applied.
            super(LayoutInflater.from(context).inflate(R_2.layout.ali_popcorn_icon_item, null));
            this.context = context;
            mFontClassTv = itemView.findViewById(R_2.id.popcorn_icon_font_class);
            mUnicodeTv = itemView.findViewById(R_2.id.popcorn_icon_unicode);
            mNameTv = itemView.findViewById(R_2.id.popcorn_icon_name);
            mMarkTv = itemView.findViewById(R_2.id.popcorn_icon_mark);
            mCheckBox = itemView.findViewById(R_2.id.checkbox);
            mIconFontTv = itemView.findViewById(R_2.id.tv_icon);
        }


        public void handleView(IconFontBean iconFontBean, int position) {
            // A null bean returns without touching the row, which keeps the text and check state
            // of whatever it showed last.
            if (iconFontBean != null) {
                mFontClassTv.setText(iconFontBean.getFontClass());
                mUnicodeTv.setText(iconFontBean.getUnicode());
                mNameTv.setText(iconFontBean.getFontString());
                mMarkTv.setText(iconFontBean.getNameString());
                // The recycled row's listener still belongs to the item it showed before.
                mCheckBox.setOnCheckedChangeListener(null);
                // Runs while no listener is attached; otherwise this call would copy this bean's
                // flag onto the previous item's bean.
                mCheckBox.setChecked(iconFontBean.isSelect);
                mIconFontTv.setText(iconFontBean.getUnicode16());
                // Attached only after setChecked, so binding never fires it. From then on every
                // change, including one made by the row click below, is stored in the bean
                // captured for this position.
                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        iconFontBean.isSelect = isChecked;
                    }
                });

                // Flipping the checkbox here fires the listener above, so tapping the row and
                // tapping the box update the bean the same way.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCheckBox.isChecked()) {
                            mCheckBox.setChecked(false);
                        } else {
                            mCheckBox.setChecked(true);
                        }
                    }
                });
            }
        }
    }
}
