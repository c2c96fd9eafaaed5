// Stand-in for the UT analytics SDK (com.ut.mini): not served by any registry. Told of a crash UT caught.
package com.ut.mini.crashhandler;

public interface IUTCrashCaughtListner {}
