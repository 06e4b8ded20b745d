/**
 * Stand-in for Google Mobile Ads' AdRequest as TaggedWrapper's unused banner query-info role
 * names it: request = the internal request parcel.
 */
package ads;

public class HostActivity {
    public Object request;
}
