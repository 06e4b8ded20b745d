/*
 * A property reference that serves as its own reflected target and takes its name from its
 * receiver's runtime class.
 */
package ixrirel;

import accessors.PropertyAccessor;

import app.core.ReflectedCallable;

import tasks.IntTask;

public abstract class PropertyReferenceBase extends PropertyReferenceImpl implements PropertyAccessor {

    @Override
    public final ReflectedCallable computeReflected() {
        return this;
    }

    @Override
    public final Object getName() {
        // Works only when this object is also an IntTask; the result is that receiver's simple
        // class name.
        return ((IntTask)this).receiver.getClass().getSimpleName();
    }

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
