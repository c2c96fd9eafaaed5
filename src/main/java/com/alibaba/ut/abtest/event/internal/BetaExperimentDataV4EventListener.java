/*
 * Parses beta experiment JSON carried by a text event and hands this device's matching groups to
 * the decision service. Payloads that are empty, unparseable or unsigned are dropped. So is any
 * payload whose sign equals the one last handled. Otherwise only groups with a type-1 beta device
 * whose data contains this device's type, client id or device id are kept. The field lastSign
 * carries state between calls, and the previous group count is read before the new list replaces
 * it.
 */
package com.alibaba.ut.abtest.event.internal;

import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.ut.abtest.bucketing.decision.DecisionServiceImpl;
import com.alibaba.ut.abtest.event.Event;
import com.alibaba.ut.abtest.event.EventListener;
import com.alibaba.ut.abtest.event.EventTextData;
import com.alibaba.ut.abtest.internal.ABContext;
import com.alibaba.ut.abtest.internal.bucketing.model.ExperimentBetaDevice;
import com.alibaba.ut.abtest.internal.bucketing.model.ExperimentGroupPO;
import com.alibaba.ut.abtest.internal.bucketing.model.ExperimentResponseData;
import com.alibaba.ut.abtest.internal.util.Analytics;
import com.alibaba.ut.abtest.internal.util.JsonUtil;
import com.alibaba.ut.abtest.internal.util.LogUtils;
import com.alibaba.ut.abtest.internal.util.SystemInformation;

import java.util.ArrayList;
import java.util.List;

public class BetaExperimentDataV4EventListener implements EventListener<EventTextData> {

    /**
     * Starts null, so the first payload with a non-empty sign never matches it; volatile makes a
     * new value visible to other threads.
     */
    public volatile String lastSign;

    @Override
    public final void onEvent(Event<EventTextData> event) {
        LogUtils.logD("BetaExperimentDataV4EventListener", "onEvent");

        if (event.data == null || TextUtils.isEmpty(event.data.text)) {
            LogUtils.logW("BetaExperimentDataV4EventListener", "【Beta实验数据】内容为空，停止处理！");
            return;
        }

        ExperimentResponseData betaResponseData = JsonUtil.fromJson(ExperimentResponseData.class, event.data.text);
        if (betaResponseData == null || TextUtils.isEmpty(betaResponseData.sign)) {
            LogUtils.logI("BetaExperimentDataV4EventListener", "【Beta实验数据】数据解析错误。内容：null");
            // Returns before lastSign changes, so a later valid payload is still processed.
            AppMonitor.Alarm.commitFail("Yixiu", "ServiceAlarm", "exp_beta_json_illegal", "0", "");
            return;
        }

        // Same signature as the last processed data: nothing new
        if (TextUtils.equals(betaResponseData.sign, lastSign)) {
            LogUtils.logI("BetaExperimentDataV4EventListener", "【Beta实验数据】未发现新数据。本地数据签名：" + betaResponseData.sign);
            return;
        }

        // Recorded before filtering, so a repeat of this payload is skipped even if it yields no
        // groups.
        lastSign = betaResponseData.sign;

        Analytics.trackEvent("ExperimentDataReachType", "push_null");

        // Stays null when the payload has no groups; the decision service then gets null, counted
        // as 0.
        List<ExperimentGroupPO> filteredExperimentGroups = null;
        if (betaResponseData.groups != null && !betaResponseData.groups.isEmpty()) {
            filteredExperimentGroups = new ArrayList<>();
            // Keep each group once if any of its beta devices matches this device's identifiers
            groupLoop:
            for (ExperimentGroupPO group : betaResponseData.groups) {
                if (group.betaDevices == null) {
                    continue;
                }
                // Read inside the group loop, so the identifiers are current for every group.
                String deviceType = SystemInformation.getInstance().getDeviceType();
                String clientId = ABContext.getInstance().clientId;
                String deviceId = ABContext.getInstance().deviceId;

                String[] targetDeviceInfo = {deviceType, clientId, deviceId};
                for (ExperimentBetaDevice betaDevice : group.betaDevices) {
                    // Devices of any type other than 1, or with empty data, never count as a
                    // match.
                    if (betaDevice.data == null || betaDevice.data.isEmpty() || betaDevice.type != 1) {
                        continue;
                    }
                    for (int i = 0; i < targetDeviceInfo.length; ++i) {
                        String targetInfo = targetDeviceInfo[i];
                        // Empty identifiers are skipped so an unset client or device id cannot
                        // match.
                        if (TextUtils.isEmpty(targetInfo)) {
                            continue;
                        }

                        if (betaDevice.data.contains(targetInfo)) {
                            filteredExperimentGroups.add(group);
                            // Jumping to the next group adds it at most once, even if several
                            // devices or identifiers match.
                            continue groupLoop;
                        }
                    }
                }
            }
        }

        int newTargetCount = filteredExperimentGroups == null ? 0 : filteredExperimentGroups.size();

        // Read before setBetaExperimentGroups so it holds the previous count.
        int sourceTargetCount = ((DecisionServiceImpl)ABContext.getInstance().getDecisionService()).getBetaExperimentGroupCount();
        ((DecisionServiceImpl)ABContext.getInstance().getDecisionService()).setBetaExperimentGroups(filteredExperimentGroups);

        // Logs whenever groups were kept or the count changed: previous 2, now 0 logs; previous 0,
        // now 0 stays silent.
        if (newTargetCount > 0 || newTargetCount != sourceTargetCount) {
            LogUtils.logI("BetaExperimentDataV4EventListener", "【Beta实验数据】数据发生变化，" + newTargetCount + "个Beta实验分组，数据签名：" + betaResponseData.sign);
        }
    }
}
