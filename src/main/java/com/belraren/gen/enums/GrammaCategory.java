/*
 * Declares grammar category constants as a plain enum with no fields. Constants that differ only
 * in case or plural, such as Measure_Words and Measure_words, are separate values with their own
 * names and ordinals.
 */
package com.belraren.gen.enums;

public enum GrammaCategory {
	Adverb,
	Verb_phrases,
	Number_words,
	Potential_complement,
	Measure_Words,
	Taiwanese_Mandarin,
	URGENT,
	Auxiliary_verbs,
	Comparison,
	Connectors,
	Comparing,
	Time,
	Measure_words,
	Dialogs,
	Table,
	Prepositions,
	Structures,
	Complements,
	Adjectives,
	Result_complement,
	Particles,
	Verbs,
	Adverbs,
	A1_grammar_points,
	Grammar_comparison,
	C1_grammar_points,
	Stubs,
	A2_grammar_points,
	B1_grammar_points,
	B2_grammar_points;
}
