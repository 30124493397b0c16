/*
 * Plain bean implementation of a state: a name, a context and an entry processor. Setting the
 * context is not passed on to the entry processor; Statemachine gives that processor the context
 * directly through execute.
 */
package com.dravino;

public class InnerState<TContext extends StatemachineContextBase> implements IState<TContext> {
    String name;
    TContext context;
    IProcessor<TContext> enterProcessor;
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public TContext getContext() {
        return this.context;
    }
    public void setContext(TContext context) {
        this.context = context;
    }
    public IProcessor<TContext> getEnterProcessor() {
        return this.enterProcessor;
    }
    public void setEnterProcessor(IProcessor<TContext> processor) {
        this.enterProcessor = processor;
    }
}
