/*
 * A named state with a context and an optional processor run on entry.
 */
package com.dravino;

public interface IState<TContext extends StatemachineContextBase> {
    String getName();
    TContext getContext();
    IProcessor<TContext> getEnterProcessor();
    void setContext(TContext context);
}
