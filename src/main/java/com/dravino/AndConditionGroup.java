/*
 * Combines child conditions with logical AND. Each child gets this group's context just before it
 * is evaluated, and the group's own reverse flag is applied by whoever evaluates the group, not
 * here.
 */
package com.dravino;

import java.util.ArrayList;
import java.util.List;

public class AndConditionGroup<TContext extends StatemachineContextBase> implements ICondition<TContext> {
    TContext context;
    List<ICondition<TContext>> conditions;
    private boolean reverse = false;
    public AndConditionGroup() {
        conditions=new ArrayList<>();
    }
    public boolean isTrue() {
        for (var item:conditions) {
            item.setContext(this.context);
            // A child's effective result is isTrue XOR isReverse, so equality means effectively
            // false (for example true with reverse set) and evaluation stops there; an empty list
            // falls through to true.
            if(item.isTrue()==item.isReverse()){
                return false;
            }
        }
        return true;
    }
    public TContext getContext(){
        return context;
    }
    public void setContext(TContext context) {
        this.context=context;
    }
    public List<ICondition<TContext>> getConditions() {
        return conditions;
    }
    public void setConditions(List<ICondition<TContext>> conditions) {
        this.conditions = conditions;
    }
    @Override
    public boolean isReverse() {
        return reverse;
    }
    public void setIsReverse(boolean reverse) {
        this.reverse = reverse;
    }
}
