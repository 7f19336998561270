/*
 * Checks Lexer's evaluator: a statement starting with = or name= yields a value, and statements
 * split at ; and at newlines. Assignments land in the given map, and a line that fails to parse is
 * skipped.
 */
package com.zaldevex.lexer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;

public class LexerTest {

	static double eval(String source) {
		return Lexer.evaluateStatements(source, new HashMap<>());
	}

	@Test
	public void operatorsFollowPrecedenceAndAssociativity() {
		assertEquals(14, eval("=2+3*4"), 0);
		assertEquals(3, eval("=8-3-2"), 0);
		assertEquals(1, eval("=8/4/2"), 0);
		// ^ is right-associative, so 2^(3^2) = 512, and unary minus binds tighter, so -2^2 = 4.
		assertEquals(512, eval("=2^3^2"), 0);
		assertEquals(4, eval("=-2^2"), 0);
		assertEquals(9, eval("=(1+2)*3"), 0);
		assertEquals(3, eval("=1|2&3"), 0);
		// # is exclusive or (110 ^ 011 = 101), and ! is bitwise not, so !5 = -6.
		assertEquals(5, eval("=6#3"), 0);
		assertEquals(-6, eval("=!5"), 0);
		assertEquals(2.5, eval("=0.5+2 // comment"), 0);
	}

	@Test
	public void statementsAssignAndReadLayoutSizes() {
		// sizes are floats, as CreateActor.evalExpression and GroupAlign put them
		HashMap vars = new HashMap();
		vars.put("this.w", 100f);
		vars.put("h", 30f);

		// 100 / 2 + 30 / 15 = 52, and it is stored back as a Double.
		assertEquals(52, Lexer.evaluateStatements("result=this.w/2+h/15", vars), 0);
		assertEquals(52.0, vars.get("result"));
		assertEquals(104, Lexer.evaluateStatements("a=result;=a*2", vars), 0);
		// Variables are passed as name, value pairs.
		assertEquals(60, Lexer.evaluateWithVars("=this.w*0.5+10", "this.w", 100f, "this.h", 20f), 0);
	}

	@Test
	public void aLineWithASyntaxErrorIsSkippedForTheNextOne() {
		// =1+) fails to parse, so the next line's value is returned.
		assertEquals(4, eval("=1+)\n=4"), 0);
		assertEquals(6, eval("=2)\n=6"), 0);
	}
}
