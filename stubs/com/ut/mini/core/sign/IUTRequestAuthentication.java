// Stand-in for the UT analytics SDK (com.ut.mini): not served by any registry. How UT signs its uploads.
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {}
