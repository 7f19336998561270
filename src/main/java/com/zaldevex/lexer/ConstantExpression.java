/*
 * Leaf node of the expression tree that holds a fixed number; instances come from the PoolLv1 pool
 * registered in the static block, create fills in the value, and evaluate ignores the variable
 * map.
 */
package com.zaldevex.lexer;

import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.Map;

public class ConstantExpression extends Expression {

    public double value; // value of expression

    /**
     * Reuses a pooled instance instead of allocating, so the value must always be set here; a
     * value of 3 later formats as "3.0".
     */
    public static ConstantExpression create(double value) {
        final ConstantExpression constantExpression = PoolLv1.obtain(ConstantExpression.class);
        constantExpression.value = value;
        return constantExpression;
    }

    static {
        PoolLv1.pools.put(ConstantExpression.class, new ObjPool() {
            @Override
            public Object create() {
                return new ConstantExpression();
            }
        });
    }

    @Override
    public String format() {
        return "" + value;
    }

    @Override
    public double evaluate(Map<String, Double> vars) {
        return value; // form of expression does not matter.
    }

    @Override
    public void reset() {
        super.reset();
        value = 0;
    }

    @Override
    public String toString() {
        return "ConstantExpression : " + value;
    }
}
