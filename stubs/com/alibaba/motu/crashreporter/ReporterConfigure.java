// Stand-in for the Motu crash reporter (com.alibaba.motu.crashreporter): not served by any registry. The
// reporter's settings, as the app sets them.
package com.alibaba.motu.crashreporter;

public class ReporterConfigure {
    public boolean enableDebug;
    public boolean enableDumpEventsLog;
    public boolean enableDumpRadioLog;
    public boolean enableCatchANRException;
    public boolean enableANRMainThreadOnly;
    public boolean enableDumpAllThread;
    public boolean enableDumpSysLog;
    public boolean enableDeduplication = true;
    public boolean isCloseMainLooperSampling;
    public String adashxServerHost;

    public void setEnableDebug(boolean value) { enableDebug = value; }

    public void setEnableDumpEventsLog(boolean value) { enableDumpEventsLog = value; }

    public void setEnableDumpRadioLog(boolean value) { enableDumpRadioLog = value; }

    public void setEnableCatchANRException(boolean value) { enableCatchANRException = value; }

    public void setEnableANRMainThreadOnly(boolean value) { enableANRMainThreadOnly = value; }

    public void setEnableDumpAllThread(boolean value) { enableDumpAllThread = value; }

    public void setEnableDumpSysLog(boolean value) { enableDumpSysLog = value; }
}
