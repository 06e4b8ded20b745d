package provider;

/**
 * Stand-in for a dependency-injection Provider (get = the instance), as TaggedWrapper's unused
 * package-name role names it.
 */
public interface InstanceProvider {
    Object get();
}
