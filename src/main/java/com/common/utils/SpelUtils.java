package com.common.utils;

import java.util.Map;

import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.MapAccessor;
import org.springframework.expression.spel.support.StandardEvaluationContext;

public class SpelUtils {
    private static final SpelExpressionParser parser = new SpelExpressionParser();
    /**
     * Evaluates a SpEL expression with the map as the root object, its keys readable by name.
     */
    public static Object evaluateSpel(String expression, Map<String, Object> context) {
        var evaluationContext = new StandardEvaluationContext(context);
        evaluationContext.addPropertyAccessor(new MapAccessor());
        return parser.parseExpression(expression).getValue(evaluationContext);
    }
}
