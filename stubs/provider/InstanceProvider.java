/**
 * Stand-in for a dependency-injection Provider (get = the instance), as TaggedWrapper's unused
 * package-name role names it.
 */
package provider;

public interface InstanceProvider {
    Object get();
}
