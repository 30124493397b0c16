package com.dravino;

/**
 * A predicate evaluated against a context that is set before isTrue is called. When isReverse is
 * true, whoever evaluates it negates the result.
 */
public interface ICondition<TContext extends StatemachineContextBase> {
    TContext getContext();
    void setContext(TContext context);

    boolean isTrue();
    boolean isReverse();
}
