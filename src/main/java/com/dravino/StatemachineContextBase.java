/*
 * Base context holding the current state name, which Statemachine reads and updates on each step.
 */
package com.dravino;

public class StatemachineContextBase {
    protected String curStateName;
    public String getCurStateName()
    {
        return curStateName;
    }
    public void setCurStateName(String curStateName) {
        this.curStateName = curStateName;
    }
}
