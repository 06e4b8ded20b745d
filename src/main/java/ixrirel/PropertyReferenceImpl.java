/*
 * A property reference that decodes two flag bits, compares by owner, name, signature and
 * receiver, and resolves its reflected target lazily or uses itself.
 */
package ixrirel;

import common.SwipeTouchListener;

import tasks.HostActivity;

import app.core.ReflectedCallable;
import app.core.ReflectedProperty;

public abstract class PropertyReferenceImpl extends CallableReference implements ReflectedProperty {
    public final boolean notReflected;

    public PropertyReferenceImpl(Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 1 picks a class owner over a package owner, and bit 2 turns reflection off; flags 3
        // sets both.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.notReflected = (flags & 2) == 2;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        else if (other instanceof PropertyReferenceImpl) {
            PropertyReferenceImpl p = (PropertyReferenceImpl)other;
            // getOwner returns null when there is no owner class, so this comparison needs an
            // owner.
            return (this.getOwner().equals(p.getOwner())) &&
                    this.name.equals(p.name) &&
                    this.signature.equals(p.signature) &&
                    (SwipeTouchListener.areEqual(this.receiver, p.receiver));
        }
        else if (other instanceof ReflectedProperty) {
            // Any other property is compared against the resolved target, not against this
            // reference.
            return other.equals(getReflected());
        }
        else {
            return false;
        }
    }

    /**
     * Returns this reference when reflection is disabled, otherwise the lazily computed and cached target.
     */
    public final ReflectedCallable getReflected() {
        ReflectedCallable result;
        if (notReflected) {
            result = this;
        } else {
            // The cache is transient, so after deserialization the target is computed again on
            // first use.
            result = reflected;
            if (result == null) {
                result = computeReflected();
                reflected = result;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // The receiver is left out, which is allowed because equals checks these fields too.
        return ((getOwner().hashCode() * 31
                + name.hashCode()) * 31
                + signature.hashCode());
    }

    @Override
    public final String toString() {
        ReflectedCallable reflected = getReflected();
        if (reflected != this) {
            return reflected.toString();
        }
        else {
            return HostActivity.appendAndBuild(new StringBuilder("property "), name, " (Kotlin reflection is not available)");
        }
    }
}
