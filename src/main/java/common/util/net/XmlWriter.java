/*
 * Streams XML markup straight to a Writer without building a tree. openTag writes "<name" and
 * leaves the tag open so attribute calls can follow, and the next openTag, text or closeTag first
 * ends it with ">". Open tag names are kept on tagStack, and closeTag pops and checks them, so
 * tags must be closed in reverse order of opening. The self type T lets subclasses chain calls and
 * get their own type back.
 */
package common.util.net;

import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

/**
 * XmlWriter is agnostic to namespaces, media-type and schema-compliance
 * 
 * @see HtmlWriter
 */
public class XmlWriter<T extends XmlWriter<?>> {
	
	public Writer writer;
	
	/**
	 * True between openTag and the ">" that ends its start tag; attribute only works while this
	 * holds.
	 */
	public boolean tagOpen;
	
	public final Stack<String> tagStack = new Stack();
	
	public XmlWriter() {
	}
	
	public XmlWriter(Writer writer) {
		this.writer = writer;
	}
	
	public T attribute(String propertyName, Object value) {
		if (!tagOpen) {
			throw new IllegalStateException("No open tag in context");
		}
		// A null value drops the whole attribute, name included.
		if (value != null) {
			try {
				writer.write(' ');
				writer.write(propertyName);
				writer.write('=');
				writer.write('"');
				writer.write(StringHelper.escapeAttribute(String.valueOf(value)));
				writer.write('"');
			} catch (Exception e) {
				LangHelper.rethrowUnchecked(e);
			}
		}
		return (T) this;
	}
	
	public int closeOpenTags() {
		int numClosed = 0;
		
		// closeOpenTag clears tagOpen, so this loop runs at most once and the count is 0 or 1.
		while (closeOpenTag()) {
			numClosed++;
		}
		return numClosed;
	}
	
	public boolean closeOpenTag() {
		if (tagOpen) {
			write(">");
			tagOpen = false;
			return true;
		} else {
			return false;
		}
		
	}
	
	public T closeTag(String tagName) {
		closeOpenTag();
		
		// A null tagName closes whatever name is on top. The name is popped before the check, so a
		// mismatch has already removed it, and an empty stack makes Stack.pop throw.
		String openTag = tagStack.pop();
		if (tagName == null || openTag.equals(tagName)) {
			write("</");
			write(openTag);
			write(">\r\n");
		} else {
			throw new IllegalStateException(String.format("Expected close tag: %s, actual: %s", tagName, openTag));
		}
		return (T) this;
	}
	
	public void flush() {
		try {
			writer.flush();
		} catch (IOException e) {
			LangHelper.rethrowUnchecked(e);
		}
	}
	
	public T newline() throws IOException {
		writer.write('\n');
		return (T) this;
	}
	
	public T openTag(String tagName) {
		closeOpenTag();
		write("<");
		write(tagName);
		tagStack.push(tagName);
		tagOpen = true;
		return (T) this;
	}
	
	public T text(Object obj) {
		closeOpenTag();
		write(StringHelper.escapeText(obj == null ? null : String.valueOf(obj), false));
		return (T) this;
	}
	
	/**
	 * A null string writes nothing, and write failures are passed to LangHelper.failCause.
	 */
	public T write(String string) {
		try {
			if (string != null) {
				writer.write(string);
			}
		} catch (Exception e) {
			LangHelper.failCause(e);
		}
		return (T) this;
	}
}
