package factory;

/**
 * Stand-in for a dependency-injection Factory (get = provide the instance), as TaggedWrapper
 * implements it.
 */
public interface InstanceFactory {
    Object get();
}
