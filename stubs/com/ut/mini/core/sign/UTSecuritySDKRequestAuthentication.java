// Stand-in for the UT analytics SDK (com.ut.mini): not served by any registry. Uploads signed with an app key;
// the stand-in uploads nothing, so it keeps no key.
package com.ut.mini.core.sign;

public class UTSecuritySDKRequestAuthentication implements IUTRequestAuthentication {
    public UTSecuritySDKRequestAuthentication(String appKey) {}
}
