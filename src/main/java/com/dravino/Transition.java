/*
 * Bean implementation of a transition with from and to state names, an optional condition and
 * processor, an end flag and a condition-reversal flag.
 */
package com.dravino;

public class Transition<TContext extends StatemachineContextBase> implements ITransition<TContext> {
    String from;//指定状态名称
    String to;
    ICondition<TContext> condition;
    IProcessor<TContext> processor;
    TContext context;
    /**
     * When true, Statemachine runs the target state's entry processor and then stops.
     */
    boolean end=false;
    /**
     * Applied in Statemachine on top of the condition's own reverse flag, so setting both cancels
     * out.
     */
    boolean reverseCondition=false;

    public String getFrom() {
        return from;
    }
    public void setFrom(String from) {
        this.from = from;
    }
    public String getTo() {
        return to;
    }

    public boolean isEnd() {
        return end;
    }
    public void setIsEnd(boolean isend) {
        this.end = isend;
    }
    public void setTo(String to) {
        this.to = to;
    }
    public ICondition<TContext> getCondition() {
        return condition;
    }

    public void setCondition(ICondition<TContext> condition) {
        this.condition = condition;
    }

    public IProcessor<TContext> getProcessor() {
        return processor;
    }

    public void setProcessor(IProcessor<TContext> processor) {
        this.processor = processor;
    }

    public TContext getContext() {
        return context;
    }

    public void setContext(TContext context) {
        this.context = context;
        // Conditions only see the context through this call, since Statemachine sets it on every
        // transition at the start of each step and then calls isTrue with no arguments; a null
        // condition or processor is skipped.
        if (condition!=null) {
            condition.setContext(context);
        }
        if (processor!=null) {
            processor.setContext(context);
        }
    }
    
    @Override
    public boolean isReverseCondition() {
        return reverseCondition;
    }
    public void setReverseCondition(boolean reverseCondition) {
        this.reverseCondition = reverseCondition;
    }
}
