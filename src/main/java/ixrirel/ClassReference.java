/*
 * Wraps a Class, which must not be null, as a declaration container. Two wrappers are equal and
 * hash alike when they hold the same class.
 */
package ixrirel;

import common.SwipeTouchListener;

public final class ClassReference implements DeclarationContainer {
    public final Class jClass;

    public ClassReference(Class jClass) {
        SwipeTouchListener.checkNotNull(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return jClass;
    }

    @Override
    public final boolean equals(Object other) {
        return ((other instanceof ClassReference) &&
                SwipeTouchListener.areEqual(this.jClass, ((ClassReference)other).jClass));
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final String toString() {
        // The class's own text gets a fixed suffix, e.g. "class java.lang.String (Kotlin
        // reflection is not available)".
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
