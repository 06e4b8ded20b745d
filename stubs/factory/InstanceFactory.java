/**
 * Stand-in for a dependency-injection Factory (get = provide the instance), as TaggedWrapper
 * implements it.
 */
package factory;

public interface InstanceFactory {
    Object get();
}
