/** Stand-in for a Play services connection callback, named by the dead consent.ConsentHolder mode 0. Type only. */
package consent;

public interface ServiceCallback {
}
