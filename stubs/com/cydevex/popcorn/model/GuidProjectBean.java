// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// One icon-font project.
package com.cydevex.popcorn.model;

public class GuidProjectBean {
    public String id;
    public String guid;
    public String name;
}
