/*
 * Turns a finished white-page Stage into a BizErrorModule and submits it through BizErrorReporter
 * with the app context from Global. reportWhitePage first drops stages that are ignored or have no
 * errors. It then fills the module's fields in turn: an event name, a short key from the page name
 * and URL path, a long detail text built from the errors and the transferred stage elements, and a
 * JSON payload. It also adds a comma-joined argument string and an extension map.
 */
package com.taobao.monitor.terminator;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.ha.bizerrorreporter.BizErrorReporter;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;
import com.taobao.monitor.terminator.common.Global;
import com.taobao.monitor.terminator.impl.Stage;
import com.taobao.monitor.terminator.impl.StageElement;
import com.taobao.monitor.terminator.impl.StageElementTransfer;
import com.taobao.monitor.terminator.impl.StageTransfer;
import com.taobao.monitor.terminator.logger.Logger;
import com.taobao.monitor.terminator.utils.WebPathUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class TBSender implements StageObserver {

    public final StageTransfer stageTransfer = new StageTransfer();

    @Override
    public final void reportWhitePage(Stage stage) {

        if(stage.ignored) return;
        if(stage.errors.size()==0) return;

        Context context = Global.instance().context;

        BizErrorModule bizErrorModule = new BizErrorModule();
        // A stage with any network error gets the network event name regardless of page type.
        // Otherwise the page type is embedded, so a "NATIVE" page gives
        // "EVENT_NATIVE_WHITE_PAGE_ERROR".
        bizErrorModule.a = (stage.networkErrors.size()!=0 ? "EVENT_NETWORK_WHITE_PAGE_ERROR"
                : "EVENT_" + stage.pageType + "_WHITE_PAGE_ERROR");
        bizErrorModule.b = AggregationType.valueOf("CONTENT");

        StringBuilder argBuilder = new StringBuilder();
        argBuilder.append(stage.pageName);
        // The real URL wins when set. The detail key further down uses pageUrl instead.
        final String url = (TextUtils.isEmpty(stage.realUrl) ? stage.pageUrl : stage.realUrl);
        if (!TextUtils.isEmpty(url)) {
            if ("NATIVE".equals(stage.pageType)) {
                // For native pages only the first path segment is kept. For example, a parsed path
                // "home/detail" appends "_home", while "home" appends "_home" unchanged.
                String tmp = WebPathUtils.parsePath(url);
                int index = tmp.indexOf("/");
                if(index == -1) {
                    argBuilder.append("_");
                    argBuilder.append(tmp);
                } else {
                    argBuilder.append("_");
                    argBuilder.append(tmp.substring(0, index));
                }
            } else {
                argBuilder.append("_");
                argBuilder.append(WebPathUtils.parsePath(url));
            }
        }
        String arg1 = argBuilder.toString();
        // Strings longer than 256 characters are cut to their first 255 characters; shorter ones
        // pass through as is.
        bizErrorModule.d = (arg1.length() > 256 ? arg1.substring(0, 256 - 1) : arg1);
        // Appending the uptime makes the value differ per report, e.g.
        // "EVENT_NATIVE_WHITE_PAGE_ERROR" followed by 123456.
        bizErrorModule.c = bizErrorModule.a + SystemClock.uptimeMillis();

        StringBuilder detailBuilder = new StringBuilder("key:");
        detailBuilder.append(stage.pageName);
        if (!TextUtils.isEmpty(stage.pageUrl)) {
            detailBuilder.append("_");
            detailBuilder.append(WebPathUtils.parsePath(stage.pageUrl));
        }
        for (String error : stage.errors) {
            detailBuilder.append("_");
            detailBuilder.append(error);
        }
        detailBuilder.append("\nPageName:");
        detailBuilder.append(stage.pageName);
        detailBuilder.append("\nPageUrl:");
        detailBuilder.append(stage.pageUrl);
        detailBuilder.append("\n");
        // Below 1000 elements every element is written, one per line.
        if (stage.elements.size() < 1000) {
            for (StageElement element : stage.elements) {
                detailBuilder.append(StageElementTransfer.transfer(element));
                detailBuilder.append("\n");
            }
        } else {
            // too many elements: keep only errors, exceptions and app info
            for (StageElement element : stage.elements) {
                if (!"ERROR".equals(element.level) && !"EXCEPTION".equals(element.level)
                        && !"APP_INFO".equals(element.type)) {
                    continue;
                }
                detailBuilder.append(StageElementTransfer.transfer(element));
                detailBuilder.append("\n");
            }
        }
        bizErrorModule.j = detailBuilder.toString();
        bizErrorModule.k = null;
        bizErrorModule.e = "1.0.0";

        JSONObject jsonObject = new JSONObject();
        // Any exception from these puts is dropped, and the JSON keeps whatever was added before
        // it.
        try {
            jsonObject.put("duration", stage.duration);

            if (stage.appearance != null) {
                jsonObject.put("appearance", new JSONObject(stage.appearance));
            }

            if (stage.reasons != null) {
                if (stage.reasons.details != null) {
                    jsonObject.put("reasons", new JSONObject(stage.reasons.details));
                }
            }

            if (stage.appends != null) {
                jsonObject.put("appends", new JSONObject(stage.appends));
            }

        } catch (Exception e) {}

        bizErrorModule.f = jsonObject.toString();

        StringBuilder arg2Builder = new StringBuilder();
        arg2Builder.append("WeakNet");
        arg2Builder.append("=");
        arg2Builder.append(stage.weakNet);

        // The same error list used in the detail key is reused here, with ":" turned into "=". For
        // example, "timeout:3" becomes ",timeout=3" after the "WeakNet=" part.
        Iterator iterator = stage.errors.iterator();
        while (iterator.hasNext()) {
            String weakNetEvent = (String)iterator.next();
            arg2Builder.append(",");
            arg2Builder.append(weakNetEvent.replace(":","="));
        }

        iterator = stage.networkErrors.iterator();
        // A separator precedes each network event inside the brackets. Events x and y therefore
        // yield ",NetworkError=[,x,y]".
        if(stage.networkErrors.size()!=0) {
            arg2Builder.append(",");
            arg2Builder.append("NetworkError");
            arg2Builder.append("=");
            arg2Builder.append("[");
            while (iterator.hasNext()) {
                String networkEvent = (String)iterator.next();
                arg2Builder.append(",");
                arg2Builder.append(networkEvent);
            }
            arg2Builder.append("]");
        }

        String arg2 = arg2Builder.toString();
        bizErrorModule.g = (arg2.length() > 256 ? arg2.substring(0, 256 - 1) : arg2);

        bizErrorModule.h = "arg3";
        Random random = new Random();
        Map exts = new HashMap();
        // One appearance value is chosen at random, so repeated reports of the same stage may
        // carry different values.
        if (stage.appearance != null && stage.appearance.size() != 0) {
            Collection collection = stage.appearance.values();
            Object[] objects = collection.toArray();
            exts.put("appearance", objects[random.nextInt(objects.length)]);
        }
        if (stage.reasons != null) {
            if (stage.reasons.args != null) {
                // Reason args are added after the appearance entry, so an arg keyed "appearance"
                // replaces the random pick.
                exts.putAll(stage.reasons.args);
            }
        }
        bizErrorModule.i = exts;

        // Submission happens only after every field above is set. The log line follows the call.
        BizErrorReporter.a().b(context, bizErrorModule);
        Logger.log("TBSender","send whitePage");
    }

}
