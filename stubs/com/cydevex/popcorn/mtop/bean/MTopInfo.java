// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
package com.cydevex.popcorn.mtop.bean;

import java.io.Serializable;

/**
 * One recorded request: its api, url, request parameters and response.
 */
public class MTopInfo implements Serializable {
    public String api;
    public String url;
    public String request;
    public String response;
}
