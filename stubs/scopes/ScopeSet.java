/** Stand-in for Play services' scope set, named by the dead consent.ConsentHolder mode 8. Type only. */
package scopes;

public class ScopeSet {
}
