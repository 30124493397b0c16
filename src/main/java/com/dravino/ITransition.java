package com.dravino;

/**
 * Edge between two named states. When isEnd is true, the run stops after entering the target.
 * When isReverseCondition is true, the condition's result is negated.
 */
public interface ITransition<TContext extends StatemachineContextBase> {
    String getFrom();
    String getTo();
    boolean isEnd();
    boolean isReverseCondition();
    ICondition<TContext> getCondition();
    IProcessor<TContext> getProcessor();
    TContext getContext();
    void setContext(TContext context);
}
