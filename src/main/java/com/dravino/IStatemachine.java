/*
 * Holds states and transitions, looks states up by name, and runs a context forward from its
 * current state, reporting the state name reached.
 */
package com.dravino;

import java.util.List;

public interface IStatemachine<TContext extends StatemachineContextBase> {
    List<IState<TContext>> getStates();
    void setStates(List<IState<TContext>> states);
    List<ITransition<TContext>> getTransitions();
    void setTransitions(List<ITransition<TContext>> transitions);
    IState<TContext> getState(String name);
    String getCurStateName();
    void execute(TContext context);
}
