/*
 * Combines child conditions with logical OR. The group's own reverse flag is only reported through
 * isReverse and is applied by whoever evaluates the group, as Statemachine and the other groups do
 * for their children.
 */
package com.dravino;

import java.util.ArrayList;
import java.util.List;

public class OrConditionGroup<TContext extends StatemachineContextBase> implements ICondition<TContext> {
    TContext context;
    List<ICondition<TContext>> conditions;
    private boolean reverse = false;
    public OrConditionGroup() {
        conditions=new ArrayList<>();
    }
    /**
     * True as soon as one child is true, and later children are not evaluated. Each child receives
     * this group's context just before evaluation.
     */
    @Override
    public boolean isTrue() {
        for (var item:conditions) {
            item.setContext(this.context);
            // A child's effective result is isTrue XOR isReverse, so a false child with reverse
            // set counts as true here.
            if(item.isTrue()!=item.isReverse()){
                return true;
            }
        }
        // Reached only when no child was effectively true; an empty list still counts as true,
        // matching AndConditionGroup, while a non-empty list gives false.
        if(conditions.size()==0){
            return true;
        }
        return false;
    }
    @Override
    public TContext getContext() {
        return context;
    }
    @Override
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
