// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// The rows of one recorded request (extra "mtop_info"); the title bar's right button copies the response.
package com.cydevex.popcorn.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevex.popcorn.adapter.MTopInfoDetailAdapter;
import com.cydevex.popcorn.model.InfoBean;
import com.cydevex.popcorn.mtop.bean.MTopInfo;
import com.cydevex.popcorn.util.PopUtil;

import java.util.Arrays;

public class MTopInfoDetailActivity extends PopcornBaseActivity {
    private MTopInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (MTopInfo) getIntent().getSerializableExtra("mtop_info");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        MTopInfoDetailAdapter adapter = new MTopInfoDetailAdapter();
        adapter.setData(Arrays.asList(
                new InfoBean("api", info.api, false),
                new InfoBean("url", info.url, true),
                new InfoBean("request", info.request, true),
                new InfoBean("response", info.response, true)));
        list.setAdapter(adapter);
        setContentView(list);
    }

    public void onTitleRightButtonOnClickListener(View view) {
        PopUtil.copyContentToClipboard(info.response);
    }
}
