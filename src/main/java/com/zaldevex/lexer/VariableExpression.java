/*
 * Leaf node naming a variable whose value is looked up in the map passed to evaluate; instances
 * come from the pool registered in the static block and create sets the name.
 */
package com.zaldevex.lexer;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.Map;

public class VariableExpression extends Expression {

    public String name; // name of the variable

    public static VariableExpression create(String name) {
        final VariableExpression variableExpression= PoolLv1.obtain(VariableExpression.class);
        variableExpression.name = name;
        return variableExpression;
    }

    static {
        PoolLv1.pools.put(VariableExpression.class, new ObjPool() {
            @Override
            public Object create() {
                return new VariableExpression();
            }
        });

    }

    @Override
    public String format() {
        return name;
    }

    @Override
    public double evaluate(Map<String, Double> vars) {
        // The raw Map and Number casts let the lookup read any numeric value type stored in the
        // map; an absent name is reported as undefined.
        Number result = (Number) ((Map) vars).get(name);
        if (result == null) {
            LangHelper.failWith(name + " is undefined");
        }
        return result.doubleValue();
    }

    @Override
    public void reset() {
        super.reset();
        name = null;
    }

    @Override
    public String toString() {
        return "VariableExpression: " + this.name;
    }
}
