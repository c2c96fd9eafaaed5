// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// A mock answer for one api.
package com.cydevex.popcorn.mtop.bean;

import java.io.Serializable;

public class MockCaseInfo implements Serializable {
    public String api;
    public String name;
    public String response;
}
