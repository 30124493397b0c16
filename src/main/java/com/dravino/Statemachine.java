/*
 * Runs a context through states and transitions, starting from the state named in the context. It
 * runs that state's entry processor, takes the first outgoing transition whose condition holds,
 * runs that transition's processor, and records the target name in both the context and this
 * machine. It then recurses from the target. Every step first passes the context to all states and
 * transitions. The run stops when no transition matches, when the name matches no state, or after
 * entering the target of a transition marked as end.
 */
package com.dravino;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Statemachine<TContext extends StatemachineContextBase> implements IStatemachine<TContext> {
    List<IState<TContext>> states ;
    List<ITransition<TContext>> transitions ;
    private String curStateName = "";
    public Statemachine() {
        states=new ArrayList<>();
        transitions=new ArrayList<>();
    }
    public List<IState<TContext>> getStates() {
        return states;
    }
    public void setStates(List<IState<TContext>> states) {
        this.states = states;
    }
    public List<ITransition<TContext>> getTransitions() {
        return transitions;
    }
    public void setTransitions(List<ITransition<TContext>> transitions) {
        this.transitions = transitions;
    }
    public IState<TContext> getState(String statename) {
        // A null or empty name selects the first state, so a context with no state name starts
        // there; with no states the loop runs over nothing and null is returned.
        if ((Objects.equals(statename,"") || Objects.equals(statename,null)) && states.size()>0) {
            return states.get(0);
        }
        for (var item:this.states) {
            if (Objects.equals(item.getName(),statename)) {
                return item;
            }
        }
        return null;
    }
    public String getCurStateName() {
        return curStateName;
    }
    public void setCurStateName(String curStateName) {
        this.curStateName = curStateName;
    }
    @Override
    public void execute(TContext context) {
        execute(context,false);
    }
    
    public void execute(TContext context,boolean isEnd) {
        for (var item:states) {
            item.setContext(context);
        }
        for (var item:transitions) {
            item.setContext(context);
        }
        // The context decides where to resume, and the field only mirrors it.
        this.setCurStateName(context.getCurStateName());
        var curState=this.getState(this.curStateName);
        if (curState==null) {
            return;
        }
        runProcessor(curState.getEnterProcessor(),context);
        // isEnd is the end flag of the transition that led here, so an end target still runs its
        // entry processor but its outgoing transitions are never checked.
        if (isEnd) {
            return;
        }
        var transitions=this.getTransitionsFrom(this.curStateName);
        var matchingTransitions=filterByCondition(transitions);
        
        if(matchingTransitions.size()>0) {
            // Only the first match in list order is taken, so transition order sets priority when
            // several conditions hold.
            var transition=matchingTransitions.get(0);
            runProcessor(transition.getProcessor(),context);
            var toStateName=transition.getTo();
            context.setCurStateName(toStateName);
            this.setCurStateName(toStateName);
            // Each step is a nested call, so stack depth grows with the number of transitions
            // taken in one run.
            execute(context,transition.isEnd());
        }
    }
    private void runProcessor(IProcessor<TContext> processor,TContext context){
        if(processor!=null)
            processor.execute(context);
    }
    private List<ITransition<TContext>> filterByCondition(List<ITransition<TContext>> list){
        var res=new ArrayList<ITransition<TContext>>();
        for (var item:list) {
            var condition=item.getCondition();
            if (condition==null) {
                res.add(item);
                continue;
            }
            // Chained != is an XOR of three flags: isTrue true, condition reverse false and
            // transition reverseCondition true gives true!=false, which is true, then true!=true,
            // which is false, so the transition is dropped.
            if (condition.isTrue()!=condition.isReverse()!=item.isReverseCondition()) {
                res.add(item);
            }
        }
        return res;
    }
    private List<ITransition<TContext>> getTransitionsFrom(String from){
        // Same fallback as getState: a null or empty name means the first state's name.
        if ((Objects.equals(from,"") || Objects.equals(from,null)) && states.size()>0) {
            from=states.get(0).getName();
        }
        var res=new ArrayList<ITransition<TContext>>();
        
        for (var item:this.transitions) {
            if (Objects.equals(item.getFrom(),from)) {
                res.add(item);
            }
        }
        return res;
    }
}
