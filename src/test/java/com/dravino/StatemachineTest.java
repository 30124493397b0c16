/*
 * Tests Statemachine.execute and the condition and processor groups with a context that records
 * each step in a log. States log "enter <name>", transitions log "<from>-><to>" and each Cond logs
 * "?<key>" when asked, so one log comparison checks both the path taken and which conditions were
 * evaluated. Flags passed to run become true entries in the context's map.
 */
package com.dravino;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StatemachineTest {
    /**
     * Adds the step log and the flag map to the base context, which holds the current state name.
     */
    static class Ctx extends StatemachineContextBase {
        List<String> log = new ArrayList<>();
        Map<String, Object> data = new HashMap<>();
    }

    static class Log extends ProcessorBase<Ctx> {
        String text;
        Log(String text) {
            this.text = text;
        }
        public void execute(Ctx context) {
            context.log.add(text);
        }
    }

    /** Reads its key from the context it was given, and logs each evaluation. */
    static class Cond implements ICondition<Ctx> {
        String key;
        boolean reverse;
        Ctx context;
        Cond(String key, boolean reverse) {
            this.key = key;
            this.reverse = reverse;
        }
        public Ctx getContext() {
            return context;
        }
        public void setContext(Ctx context) {
            this.context = context;
        }
        public boolean isTrue() {
            context.log.add("?" + key);
            // Only Boolean.TRUE counts, so a missing key reads as false.
            return Boolean.TRUE.equals(context.data.get(key));
        }
        public boolean isReverse() {
            return reverse;
        }
    }

    static Cond cond(String key) {
        return new Cond(key, false);
    }

    static Statemachine<Ctx> machine(String... names) {
        var machine = new Statemachine<Ctx>();
        for (var name:names) {
            var state = new InnerState<Ctx>();
            state.setName(name);
            state.setEnterProcessor(new Log("enter " + name));
            machine.getStates().add(state);
        }
        return machine;
    }

    /**
     * Appends to the transition list, so the call order sets priority among transitions from the
     * same state.
     */
    static Transition<Ctx> edge(Statemachine<Ctx> machine, String from, String to, ICondition<Ctx> condition) {
        var transition = new Transition<Ctx>();
        transition.setFrom(from);
        transition.setTo(to);
        transition.setCondition(condition);
        transition.setProcessor(new Log(from + "->" + to));
        machine.getTransitions().add(transition);
        return transition;
    }

    static Ctx run(Statemachine<Ctx> machine, String... flags) {
        var context = new Ctx();
        for (var flag:flags) {
            context.data.put(flag, true);
        }
        machine.execute(context);
        return context;
    }

    @Test
    void freshRunFollowsTransitionsUntilNoneMatches() {
        var machine = machine("a", "b", "c");
        edge(machine, "a", "b", null);
        edge(machine, "b", "c", cond("go"));
        var context = run(machine);
        // A null condition counts as true; go is absent, so the run stops at b after asking once.
        assertEquals(List.of("enter a", "a->b", "enter b", "?go"), context.log);
        assertEquals("b", context.getCurStateName());
    }

    @Test
    void endTransitionEntersTargetAndStops() {
        var machine = machine("a", "b", "c");
        // With the end flag set, the machine enters b and never looks at b's transition to c.
        edge(machine, "a", "b", null).setIsEnd(true);
        edge(machine, "b", "c", null);
        var context = run(machine);
        assertEquals(List.of("enter a", "a->b", "enter b"), context.log);
        assertEquals("b", context.getCurStateName());
    }

    @Test
    void secondRunResumesFromContextState() {
        var machine = machine("a", "b");
        edge(machine, "a", "b", null);
        var context = run(machine);
        context.log.clear();
        machine.execute(context);
        // Resuming re-runs the stored state's enter processor; b has no outgoing transition.
        assertEquals(List.of("enter b"), context.log);

        context.setCurStateName("x");
        context.log.clear();
        machine.execute(context);
        // An unknown stored name makes execute do nothing and keeps the name.
        assertEquals(List.of(), context.log);
        assertEquals("x", context.getCurStateName());

        assertEquals("a", machine.getState(null).getName());
        assertEquals("a", machine.getState("").getName());
        assertNull(machine.getState("x"));
    }

    @Test
    void firstMatchingTransitionInListOrderIsTaken() {
        var machine = machine("a", "b", "c", "d");
        edge(machine, "a", "b", cond("no"));
        edge(machine, "a", "c", null);
        edge(machine, "a", "d", null);
        // The false condition on a->b is asked first, then a->c is taken and a->d is never
        // considered.
        assertEquals(List.of("enter a", "?no", "a->c", "enter c"), run(machine).log);
    }

    @Test
    void andGroupNeedsEveryChildAndStopsAtFirstFalse() {
        var context = new Ctx();
        context.data.put("yes", true);
        var group = new AndConditionGroup<Ctx>();
        group.setContext(context);
        assertTrue(group.isTrue());
        group.setConditions(List.of(cond("yes"), cond("no"), cond("yes")));
        assertFalse(group.isTrue());
        // Evaluation stops at the first false child, so the third Cond is never asked.
        assertEquals(List.of("?yes", "?no"), context.log);
    }

    @Test
    void orGroupOnTransitionHandsItsContextToChildren() {
        var machine = machine("a", "b");
        var group = new OrConditionGroup<Ctx>();
        group.getConditions().addAll(List.of(cond("x"), cond("y")));
        edge(machine, "a", "b", group);
        // Each Cond reads the context the group handed it; with x set, y is skipped.
        assertEquals(List.of("enter a", "?x", "?y"), run(machine).log);
        assertEquals(List.of("enter a", "?x", "a->b", "enter b"), run(machine, "x").log);

        group.setConditions(List.of());
        // An empty OR group counts as true.
        assertEquals("b", run(machine).getCurStateName());
    }

    @Test
    void reverseFlagsNegateConditions() {
        var machine = machine("a", "b");
        var transition = edge(machine, "a", "b", cond("go"));
        transition.setReverseCondition(true);
        assertEquals("b", run(machine).getCurStateName());
        // With go set, the reversed condition fails and no transition runs, so the start state's
        // name is never stored.
        assertNull(run(machine, "go").getCurStateName());

        var group = new AndConditionGroup<Ctx>();
        group.setConditions(List.of(cond("yes"), new Cond("no", true)));
        transition.setCondition(group);
        transition.setReverseCondition(false);
        // Cond no is reversed, so its absent flag reads as true and the AND holds.
        assertEquals("b", run(machine, "yes").getCurStateName());

        group.setIsReverse(true);
        assertNull(run(machine, "yes").getCurStateName());
    }

    @Test
    void processorGroupRunsInOrderAndStopsAtException() {
        var group = new ProcessorGroup<Ctx>();
        group.getProcessors().addAll(List.of(new Log("1"), new Log("2"), new ProcessorBase<Ctx>() {
            public void execute(Ctx context) {
                throw new IllegalStateException();
            }
        }, new Log("4")));
        var context = new Ctx();
        assertThrows(IllegalStateException.class, () -> group.execute(context));
        // The third processor's exception leaves the group, so 4 never runs.
        assertEquals(List.of("1", "2"), context.log);
    }
}
