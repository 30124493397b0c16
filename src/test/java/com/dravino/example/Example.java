/*
 * Runs a four-state order machine twice over one context. The first run goes from created to paid,
 * charging through a processor group, and halts at paid because no shipping flag is set. After the
 * standard flag is added, the second run resumes at paid and goes through shipped to closed.
 */
package com.dravino.example;

import com.dravino.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a small order machine, runs it from a fresh context, then resumes it from the state the
 * context holds.
 */
public class Example {
    static class OrderContext extends StatemachineContextBase {
        /**
         * Holds both the flags Flag reads and the root map for Print's expressions.
         */
        Map<String, Object> data = new HashMap<>();
    }

    /** Holds when the context's map has the key set to true. */
    static class Flag implements ICondition<OrderContext> {
        String key;
        OrderContext context;
        Flag(String key) {
            this.key = key;
        }
        public OrderContext getContext() {
            return context;
        }
        public void setContext(OrderContext context) {
            this.context = context;
        }
        public boolean isTrue() {
            return Boolean.TRUE.equals(context.data.get(key));
        }
        public boolean isReverse() {
            return false;
        }
    }

    /** Prints its message after evaluating it against the context's map. */
    static class Print extends ProcessorBase<OrderContext> {
        String message;
        Print(String message) {
            this.message = message;
        }
        public void execute(OrderContext context) {
            // Text such as "entered paid" has no @{ } or @[ ] wrapper, so it prints as written.
            Object value = getExpressionValue(message, context.data);
            System.out.println("  " + value);
        }
    }

    static InnerState<OrderContext> state(String name) {
        var state = new InnerState<OrderContext>();
        state.setName(name);
        state.setEnterProcessor(new Print("entered " + name));
        return state;
    }

    static Transition<OrderContext> transition(String from, String to, ICondition<OrderContext> condition) {
        var transition = new Transition<OrderContext>();
        transition.setFrom(from);
        transition.setTo(to);
        transition.setCondition(condition);
        return transition;
    }

    public static void main(String[] args) {
        var paidAndInStock = new AndConditionGroup<OrderContext>();
        paidAndInStock.getConditions().addAll(List.of(new Flag("paid"), new Flag("inStock")));
        var anyShipping = new OrConditionGroup<OrderContext>();
        anyShipping.setConditions(List.of(new Flag("express"), new Flag("standard")));
        var charge = new ProcessorGroup<OrderContext>();
        // With amount 21 the first prints charged 42; the second follows the nested customer map
        // and prints Ada.
        charge.getProcessors().addAll(List.of(new Print("@{'charged ' + amount * 2}"), new Print("@[customer/name]")));

        var pay = transition("created", "paid", paidAndInStock);
        pay.setProcessor(charge);
        var close = transition("shipped", "closed", null);
        close.setIsEnd(true);
        var machine = new Statemachine<OrderContext>();
        machine.setStates(List.of(state("created"), state("paid"), state("shipped"), state("closed")));
        machine.setTransitions(List.of(pay, transition("paid", "shipped", anyShipping), close));

        var context = new OrderContext();
        context.data.putAll(Map.of("paid", true, "inStock", true, "amount", 21, "customer", Map.of("name", "Ada")));
        System.out.println("run from a fresh context:");
        machine.execute(context);
        // Prints paid, since neither express nor standard is set yet.
        System.out.println("final state: " + context.getCurStateName());

        context.data.put("standard", true);
        System.out.println("resume from " + context.getCurStateName() + ":");
        // The resumed run enters paid again, then shipped, then closed through the unconditioned
        // end transition.
        machine.execute(context);
        System.out.println("final state: " + context.getCurStateName());
    }
}
