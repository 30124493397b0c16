/*
 * An action run with a context, used for state entry and for transitions.
 */
package com.dravino;

public interface IProcessor<TContext extends StatemachineContextBase> {
    void execute(TContext context);
    void setContext(TContext context);
}
