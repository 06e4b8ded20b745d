package ixrirel;

import functions.FunctionBase;

/**
 * A function that reports how many parameters it takes.
 */
public interface ArityFunction extends FunctionBase {
    /**
     * @return The arity of this function
     */
    int getArity();
}
