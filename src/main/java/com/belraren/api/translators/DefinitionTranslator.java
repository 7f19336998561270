/*
 * Appends a translation, looked up in two dictionaries loaded from bundled dictionary files, to
 * English definition strings. setupApp sets translationOn only in test mode, and each loading task
 * does nothing unless that flag is set, so setupApp must run first. Until both maps are loaded,
 * every lookup misses and text comes back unchanged. translate trims a definition, tries it as is
 * and with an article or "to " toggled, then retries the text before a bracket, and appends the
 * first hit in brackets. All string work shares one thread-local builder, which each method resets
 * before use.
 */
package com.belraren.api.translators;

import app.text.StringConcatHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.belraren.model.Translation;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.io.IOHelper;
import common.util.lang.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;

@Keep
public class DefinitionTranslator extends AppHandler implements AppSetupListener {
	public boolean translationOn = false;
	
	public HashMap<String, Translation> enRuDictionary;
	public HashMap<String, Translation> enRuGrammarDictionary;

	public final Runnable taskLoadDict01 = new Runnable() {
		@Override
		public void run() {
			if (translationOn)
				enRuDictionary = DefinitionTranslator.this.loadQDictDictionary(Gdx.files.internal("dict/enrus.dic"));
		}
	};

	public final Runnable taskLoadDict02 = new Runnable() {
		@Override
		public void run() {
			if (translationOn)
				enRuGrammarDictionary = DefinitionTranslator.this.loadQDictDictionary(Gdx.files.internal("dict/enrustgr.dic"));
		}
	};

	public StringBuildHelper.ThreadLocalStringBuilder sbl = StringBuildHelper.createThreadLocalBuilder();

	private HashMap<String, Translation> loadQDictDictionary(FileHandle handle) {
		HashMap<String, Translation> dictionary = new HashMap<String, Translation>();

		// Lines are read as windows-1251. The text before '=' becomes the key, and what
		// deleteBeforeChar('=') leaves is split on tabs into the definitions. A line without '='
		// uses the whole line as its key, and a repeated key replaces the earlier entry.
		BufferedReader in = FileUtils.openReader(handle.file(), "windows-1251");
		StringBuildHelper sb = this.sbl.get();

		for (;;) {
			String line = null;
			try {
				line = in.readLine();
				if (line == null)
					break;

				sb.builder.setLength(0);
				sb.builder.append(line);

				// Everything from the '=' onward is cut away to leave only the key.
				int pos = sb.indexOfChar('=');
				if (pos >= 0) {
					sb.builder.delete(pos, sb.builder.length());
				}

				String word = sb.toString();

				sb.builder.setLength(0);
				sb.builder.append(line);
				sb.deleteBeforeChar('=');

				String[] definitions = sb.toString().split("\t");

				dictionary.put(word, new Translation(word, definitions));
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}

		GdxHelper.isTestMode();
		IOHelper.closeQuietly(in);

		return dictionary;
	}

	@Override
	public void setupApp(App app) {
		translationOn = GdxHelper.isTestMode();
	}

	/**
	 * The prefix is stripped if present and added if absent, so "to run" looks up "run" and "run"
	 * looks up "to run".
	 */
	private String getPrefixedTranslate(String definition, String prefix) {
		String result;
		if (definition.startsWith(prefix)) {
			result = internalTranslate(definition.substring(prefix.length()));
		}
		else {
			result = internalTranslate(StringConcatHelper.concatStrings(prefix, definition));
		}
		return result;
	}

	/**
	 * Tries the text as is, then with "to ", "an " and "a " toggled in that order, and returns the
	 * first non-null result, or null.
	 */
	private String getTranslation(String definition) {
		String result = null;
		if ((result = internalTranslate(definition)) != null)
			return result;
		else if ((result = getPrefixedTranslate(definition, "to ")) != null)
			return result;
		else if ((result = getPrefixedTranslate(definition, "an ")) != null)
			return result;
		else if ((result = getPrefixedTranslate(definition, "a ")) != null)
			return result;

		return result;
	}

	public String translate(String definition) {
		String trimmed = definition.trim();

		String translation = null;

		// The untrimmed input is kept in the output, so " cat" becomes " cat(x)" when cat maps to
		// x.
		if ((translation = getTranslation(trimmed)) != null) {
			return StringConcatHelper.concatFour(definition, "(", translation, ")");
		}
		else if (trimmed.contains("(") && trimmed.contains(")")) {
			StringBuildHelper sb = this.sbl.get();
			sb.builder.setLength(0);
			sb.builder.append(trimmed);
			sb.removeFrom("(");
			sb.trimChar(' ');

			if ((translation = getTranslation(sb.toString())) != null) {
				return StringConcatHelper.concatFour(definition, "(", translation, ")");
			}
		}

		return definition;
	}

	public String translateInBrackets(String definition) {
		StringBuildHelper sb = this.sbl.get();
		sb.builder.setLength(0);
		sb.builder.append(definition);

		// Brackets and slashes become "~" so the text splits into pieces, and each piece is
		// translated on its own and joined with spaces.
		sb.replaceStrings("(", "~", ")", "~", "/", "~");
		String[] definitions = sb.toString().split("~");

		// When the split gives nothing usable, the input is returned as is.
		if (ArrayUtils.isNullOrAllNull(definitions))
			return definition;

		sb.builder.setLength(0);
		sb.builder.append("");
		for (int i = 0; i < definitions.length; i++) {
			definition = definitions[i];
			definition = translate(definition);
			sb.appendSequence(definition);
			sb.builder.append(" ");
			Object openBracket = sb.separator;
			if (openBracket != null)
				sb.builder.append(openBracket);
		}
		definition = sb.toString();

		return definition;
	}

	public void translate(String[] definitions) {
		int length = definitions.length;
		for (int i = 0; i < length; i++) {
			// The array is changed in place, with each element replaced by its translation.
			definitions[i] = translate(definitions[i]);
		}
	}

	/**
	 * The main dictionary wins over the grammar dictionary, and only the first listed translation
	 * is returned.
	 */
	private String internalTranslate(String definition) {
		// without loaded dictionaries there is no match
		if (definition == null || enRuDictionary == null || enRuGrammarDictionary == null) {
			return null;
		}

		Translation ruDefinition = null;
		if ((ruDefinition = enRuDictionary.get(definition)) != null) {
			return IArrayUtils.firstOfArray(ruDefinition.translations);
		}
		else if ((ruDefinition = enRuGrammarDictionary.get(definition)) != null) {
			return IArrayUtils.firstOfArray(ruDefinition.translations);
		}
		return null;
	}

}
