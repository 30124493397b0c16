package com.dravino;

import com.common.utils.SpelUtils;

import java.util.Map;

import org.apache.commons.jxpath.JXPathContext;

public abstract class ProcessorBase<TContext extends StatemachineContextBase> implements IProcessor<TContext> {
    TContext context;
    public abstract void execute(TContext context) ;
    public TContext getContext(){
        return context;
    }
    public void setContext( TContext context){ this.context=context; }
    
    /**
     * A string wrapped as @{...} is evaluated as SpEL against the map, with the wrapper stripped.
     * A string wrapped as @[...] is read as a lenient JXPath path from the map, so a missing path
     * gives null. Any other string comes back unchanged, unchecked-cast to T.
     */
    public <T> T getExpressionValue(String expression,Map<String, Object> context) {
        // A null expression fails this test and is returned as null.
        if (!(expression instanceof String)) {
            return (T)expression;
        }
        if (isSpelExpression(expression)) {
            return (T)SpelUtils.evaluateSpel(extractExpression(expression), context);
        }
        if (isBracketExpression(expression)) {
            var jxpathContext = JXPathContext.newContext(context);
            jxpathContext.setLenient(true);
            return (T)jxpathContext.getValue(extractExpression(expression));
        }
        return (T)expression;
    }
    private boolean isSpelExpression(String expression) {
        if (expression.startsWith("@{") && expression.endsWith("}")) {
            return true;
        }
        return false;
    }
    private boolean isBracketExpression(String expression) {
        if (expression.startsWith("@[") && expression.endsWith("]")) {
            return true;
        }
        return false;
    }
    /**
     * Drops the two-character prefix and the last character, so "@{a+1}" becomes "a+1".
     */
    private String extractExpression(String expression) {
        return expression.substring(2, expression.length() - 1);
    }
}
