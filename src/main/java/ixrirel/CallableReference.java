package ixrirel;

import app.core.ReflectedCallable;

import java.io.Serializable;

/**
 * Base for references to callables, holding the receiver, the owning class, the name and the signature.
 */
public abstract class CallableReference implements ReflectedCallable, Serializable {
    /**
     * Transient, so a deserialized reference starts with no cached target and getReflected
     * computes it again.
     */
    public transient ReflectedCallable reflected;

    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isClass;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isClass) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isClass = isClass;
    }

    public final DeclarationContainer getOwner() {
        // A null owner gives a null container rather than an exception.
        if (owner == null)
            return null;

        // A new wrapper is built on every call, so compare containers with equals, never by
        // identity.
        if (isClass) {
            return new ClassReference(owner);
        }
        else {
            return new PackageReference(owner);
        }
    }

    /**
     * Computes the callable that this reference points to.
     * See concrete implementations of this method in subclasses.
     */
    public abstract ReflectedCallable computeReflected();
}
