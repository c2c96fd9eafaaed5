// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// The recorded requests, newest first; its clear button empties the record.
package com.cydevex.popcorn.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevex.popcorn.adapter.MTopInfoListAdapter;
import com.cydevex.popcorn.mtop.bean.MTopInfo;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class MTopInfoListActivity extends PopcornBaseActivity {
    public static final List<MTopInfo> RECORDS = new ArrayList<>();
    private final MTopInfoListAdapter adapter = new MTopInfoListAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter.setData(RECORDS);
        list.setAdapter(adapter);
        setContentView(list);
    }

    /** Emits the recorded requests, newest first. */
    public static void emitInfoList(MTopInfoListActivity activity, ObservableEmitter<Object> emitter) {
        emitter.onNext(new ArrayList<>(RECORDS));
        emitter.onComplete();
    }

    public static void onViewClick(MTopInfoListActivity activity, View view) {
        RECORDS.clear();
        activity.adapter.setData(RECORDS);
    }
}
