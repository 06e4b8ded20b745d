package ixrirel;

import common.SwipeTouchListener;

import java.io.Serializable;

/**
 * Base for lambdas with a fixed arity.
 */
public abstract class Lambda implements ArityFunction, Serializable {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        // Reads the first interface declared directly by the concrete subclass; if that subclass
        // declares none, the index throws.
        String result = getClass().getGenericInterfaces()[0].toString();
        // Drop the "kotlin.jvm.functions." prefix of the implemented function interface.
        if (result.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.", so
            // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>".
            result = result.substring(21);
        }
        SwipeTouchListener.checkValue(result, "renderLambdaToString(this)");
        return result;
    }
}
