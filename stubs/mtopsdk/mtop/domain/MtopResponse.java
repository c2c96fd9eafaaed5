// Stand-in for the MTOP SDK's response type (mtopsdk.mtop.domain): not served by any registry. Only a log helper
// names it; no MTOP call is made.
package mtopsdk.mtop.domain;

public class MtopResponse {
}
