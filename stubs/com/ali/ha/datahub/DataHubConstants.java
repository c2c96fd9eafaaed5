// Stand-in for HA's DataHub (com.ali.ha.datahub): not served by any registry. Whether subscribers get a copy of
// the page information.
package com.ali.ha.datahub;

public class DataHubConstants {
    public static boolean a = true;
}
