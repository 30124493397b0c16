/*
 * Tests how ProcessorBase.getExpressionValue reads its input: @{...} is evaluated as SpEL over the
 * map, @[...] is a slash-separated path into nested maps, and any other string is returned
 * unchanged.
 */
package com.dravino;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.expression.ExpressionException;

class ProcessorBaseTest {
    /**
     * A Log with empty text is used only as a concrete ProcessorBase.
     */
    ProcessorBase<StatemachineTest.Ctx> processor = new StatemachineTest.Log("");
    Map<String, Object> data = Map.of("a", 1, "customer", Map.of("name", "Ada"));

    @Test
    void spelExpressionIsEvaluatedAgainstMap() {
        assertEquals(2, (Integer)processor.getExpressionValue("@{a+1}", data));
        assertEquals("Ada", processor.getExpressionValue("@{customer.name}", data));
        assertEquals("a+1", processor.getExpressionValue("a+1", data));
        assertNull(processor.getExpressionValue(null, data));
        // A malformed expression throws instead of falling back to the raw text.
        assertThrows(ExpressionException.class, () -> processor.getExpressionValue("@{a+}", data));
    }

    @Test
    void bracketExpressionIsLenientPathIntoMap() {
        assertEquals("Ada", processor.getExpressionValue("@[customer/name]", data));
        assertNull(processor.getExpressionValue("@[customer/age]", data));
    }
}
