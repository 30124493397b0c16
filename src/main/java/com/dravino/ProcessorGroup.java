/*
 * Runs a list of processors one after another, each with the context passed to execute. The value
 * stored by setContext is not forwarded to the children.
 */
package com.dravino;

import java.util.ArrayList;
import java.util.List;

public class ProcessorGroup<TContext extends StatemachineContextBase> implements IProcessor<TContext> {
    List<IProcessor<TContext>> processors;
    private TContext context;
    public ProcessorGroup() {
        processors=new ArrayList<>();
    }
    @Override
    public void execute(TContext context) {
        for (var item:processors) {
            // Children run in list order, and an exception from one child stops the later ones.
            item.execute(context);
        }
    }
    @Override
    public void setContext(TContext context) {
        this.context = context;
    }
    public List<IProcessor<TContext>> getProcessors() {
        return processors;
    }
    public void setProcessors(List<IProcessor<TContext>> processors) {
        this.processors = processors;
    }
}
