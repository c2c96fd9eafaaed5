/*
 * Shows the "info" intent extra as a collapsible JSON tree with copy, expand and collapse buttons.
 * onCreate repairs one malformed prefix and keeps the text when JsonHelper accepts it as JSON, or
 * else extracts JSON from it. The outcome is stored in mJsonStr, and the layout shows it, or a
 * fixed error object when it is empty. The three buttons share one listener that dispatches on
 * view id.
 */
package com.cydevex.popcorn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.popcorn.R_2;
import com.cydevex.popcorn.util.JsonHelper;
import com.cydevex.popcorn.util.PopUtil;
import com.dandan.jsonhandleview.library.JsonView;
import com.dandan.jsonhandleview.library.JsonViewLayout;

/**
 * 展示用
 * 融合了json_view 的json展示
 */
public class ShowInfoActivityV2 extends PopcornBaseActivity implements View.OnClickListener {

    private JsonViewLayout mJsonLayout = null;

    private TextView mCopyBtn = null;
    private TextView mExpandBtn = null;
    private TextView mCollapseBtn = null;

    private String mJsonStr = null;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R_2.layout.activity_show_info_v2);

        mCopyBtn = findViewById(R_2.id.json_copy_btn);
        mCopyBtn.setOnClickListener(this);

        mExpandBtn = findViewById(R_2.id.json_expand_btn);
        mExpandBtn.setOnClickListener(this);

        mCollapseBtn = findViewById(R_2.id.json_collapse_btn);
        mCollapseBtn.setOnClickListener(this);

        Intent intent = getIntent();
        String info = intent.getStringExtra("info");
        // 修复 null 键缺少引号导致的 json 格式异常
        if (info.contains("EagleEye-TraceId") && info.startsWith("{null:")) {
            // Only a payload that names EagleEye-TraceId and starts with an unquoted null key is
            // rewritten, so {null:{...}} becomes {"null":{...}}. String.replace rewrites every
            // occurrence of that prefix, not just the leading one.
            info = info.replace("{null:", "{\"null\":");
        }

        // Text already accepted as JSON is kept as is; anything else goes through obtainDataJson,
        // and an empty result from it selects the error object below.
        if (JsonHelper.isJsonFormat(info)) {
            mJsonStr = info;
        } else {
            mJsonStr = JsonHelper.obtainDataJson(info);
        }

        mJsonLayout = findViewById(R_2.id.json_view);
        if (TextUtils.isEmpty(mJsonStr)) {
            mJsonLayout.b("{\n" +
                    "    \"errorMsg\": \"JSON数据不存在或解析失败\"\n" +
                    "}");
        } else {
            mJsonLayout.b(mJsonStr);
        }

        // Passes the container, its JsonView children and their JsonView children to
        // JsonViewLayout.f with false. Grandchildren are visited only under children that are
        // JsonView groups, and nothing deeper is reached.
        ViewGroup subviewParent = mJsonLayout.n;
        if (subviewParent != null) {
            if (subviewParent instanceof JsonView) {
                JsonViewLayout.f((JsonView) subviewParent, false);
            }

            for (int i = 0; i < subviewParent.getChildCount(); i++) {
                View childView = subviewParent.getChildAt(i);
                if (childView instanceof JsonView) {
                    JsonViewLayout.f((JsonView) childView, false);

                    if (childView instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) childView;
                        for (int j = 0; j < parent.getChildCount(); j++) {
                            View subChildView = parent.getChildAt(j);
                            if (subChildView instanceof JsonView) {
                                JsonViewLayout.f((JsonView) subChildView, false);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Expand and collapse differ only in the flag given to JsonViewLayout.c, and both do
        // nothing while the container is null.
        if (v.getId() == R_2.id.json_expand_btn) {
            LinearLayout subviewParent = mJsonLayout.n;
            if (subviewParent != null) {
                // 子view可见
                JsonViewLayout.c(subviewParent, false);
            }
        } else if (v.getId() == R_2.id.json_collapse_btn) {
            LinearLayout subviewParent = mJsonLayout.n;
            if (subviewParent != null) {
                // 子view不可见
                JsonViewLayout.c(subviewParent, true);
            }
        } else if (v.getId() == R_2.id.json_copy_btn) {
            // Copies mJsonStr itself, not the error object shown when mJsonStr was empty.
            PopUtil.copyContentToClipboard(mJsonStr);
        }
    }

    /**
     * 长按复制
     */
    public static boolean onCopyLongClick(ShowInfoActivityV2 activity, View view) {
        // Static handler reached through LongClickDispatcher type 0; returning false reports the
        // long click as not consumed.
        PopUtil.copyContentToClipboard(activity.mJsonStr);
        return false;
    }

    /**
     * 长按复制
     */
    private final View.OnLongClickListener mOnClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            PopUtil.copyContentToClipboard(mJsonStr);
            return false;
        }
    };
}
