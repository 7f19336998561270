/*
 * Binary or unary node of an arithmetic tree evaluated over a map of variable values. Parsers
 * build nodes through create, which draws instances from the PoolLv1 pool registered in the static
 * block, and subclasses supply the leaves. evaluate and format recurse through left and right,
 * with a null left marking a unary node, and reset hands both children to PoolLv1.release so that
 * resetting a root also lets go of its subtree.
 */
package com.zaldevex.lexer;

import com.badlogic.gdx.utils.Pool;

import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.Map;

public class Expression implements Pool.Poolable {

    /**
     * Code 1 to 10 indexing oprs; 0 is the cleared state and has no case in evaluate.
     */
    public int operator;
    public Expression right, left;

    static {
        PoolLv1.pools.put(Expression.class, new ObjPool() {
            @Override
            public Object create() {
                return new Expression();
            }
        });
    }

    public static Expression create(int oper, Expression left, Expression right) {
        final Expression expression = PoolLv1.obtain(Expression.class);
        expression.left = left;
        expression.right = right;
        expression.operator = oper;
        return expression;
    }

    // operator symbols, indexed by operator code
    public static final String[] oprs = new String[]{"<NULL>", "+", "-", "*", "/", "^", "&", "|", "#", "!", "-"};

    /**
     * A null left prints the operator as a prefix, so negating 2 yields "-2.0"; binary nodes are
     * fully parenthesised, for example "(2.0 + (3.0 * 4.0))".
     */
    public String format() {
        if (left == null) {
            return oprs[operator] + right.format();
        } else
            return "(" + left.format() + " " + oprs[operator] + " " + right.format() + ")";
    }

    public double evaluate(Map<String, Double> vars) {

        // operator codes match the indices of oprs
        switch (operator) {
            case 1:
                return left.evaluate(vars) + right.evaluate(vars);
            case 2:
                return left.evaluate(vars) - right.evaluate(vars);
            case 3:
                return left.evaluate(vars) * right.evaluate(vars);
            case 4:
                // The divisor subtree is evaluated once for the check and again for the division.
                if (right.evaluate(vars) == 0) LangHelper.failWith("divide by zero!");
                return left.evaluate(vars) / right.evaluate(vars);
            case 5:
                return Math.pow(left.evaluate(vars), right.evaluate(vars));
            case 6:
                // Bitwise operators truncate both sides to long, so 5.7 & 3 gives 5 & 3 = 1.
                long bres = ((long) left.evaluate(vars)) & ((long) right.evaluate(vars));
                return bres;
            case 7:
                bres = ((long) left.evaluate(vars)) | ((long) right.evaluate(vars));
                return bres;
            case 8:
                bres = ((long) left.evaluate(vars)) ^ ((long) right.evaluate(vars));
                return bres;

            // Code 9 complements the right operand only, so ! applied to 5 gives -6.
            case 9:
                long res = ~((long) right.evaluate(vars));
                return res;
            case 10:
                return 0 - right.evaluate(vars); // insert negative
        }

        LangHelper.failWith("Illegal operator in expression! oper: " + operator);

        return 0; // never happen.

    }

    @Override
    public void reset() {
        if (left != null) {
            PoolLv1.release(left);
            left = null;
        }
        if (right != null) {
            PoolLv1.release(right);
            right = null;
        }
        operator = 0; // illegal token.
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("(");
        if (left != null) {
            sb.append(left.toString());
        }
        sb.append(oprs[operator] + right.toString() + ")");
        return sb.toString();
    }
}
