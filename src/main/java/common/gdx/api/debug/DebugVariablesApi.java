/*
 * Shows the fields listed as ReflectionObjects on an HTTP debug page, where each one can be
 * edited. processResponse writes one form per entry, with a text input named "param_" plus the
 * entry's hashCode and an execScript submit button. processRequest matches that parameter name
 * back to its entry, parses the text into the field's type and sets the value.
 */
package common.gdx.api.debug;

import common.gdx.app.AppHandler;
import common.util.annotation.Keep;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.ReflectionObject;
import common.util.textParse.StringToValueParser;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public class DebugVariablesApi extends AppHandler implements HttpHandler {
	//--------------------------------------------------------------------

	@Override
	public void processRequest(HttpRequest request) throws IOException {
		String action = request.getAction();
		if("execScript".equals(action)) {
			for (ReflectionObject val : list) {
				// Inputs are keyed by hashCode, e.g. hash 42 gives "param_42"; only the first
				// entry whose parameter is present is updated, then the loop stops.
				int hashCode = val.hashCode();
				String paramId = "param_"+hashCode;
				String parameter = request.getParameter(paramId);
				if(parameter!=null) {
					System.out.println("DebugVariablesApi.processRequest(1) "+parameter);

					// Underscores are stripped from non-text values before parsing, e.g. "1_000" becomes "1000".
					Class<?> fieldType = val.field.getType();
					String inputString = (fieldType == String.class || fieldType == char[].class) ? parameter : StringHelper.strip(parameter, '_');
					System.out.println("DebugVariablesApi.processRequest(2) "+inputString);
					
					val.setValue(StringToValueParser.parse(inputString, val.field.getType()));
					break;
				}
			}
			
		}
	}
	
	public ArrayList<ReflectionObject> list =new ArrayList<>();
	
	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
		writer.writeCommands(true, "refresh");
		for (ReflectionObject val : list) {
			HtmlWriter f = writer.openForm();
			// The label joins class simple name, field name and type, e.g. "Player:speed(float)".
			String inputString = val.target.getClass().getSimpleName()+":"+val.fieldName+"("+val.field.getType()+")";
			f.text(inputString);
			f.text("  ");
			String paramId = "param_"+val.hashCode();
			Object value = val.getValue();
			// char[] values are shown as their characters, since String.valueOf(Object) on an
			// array would give its identity string.
			String parameter = value instanceof char[] ? String.valueOf((char[]) value) : String.valueOf(value);
			f.openTag("input");
			f.attribute("type", "text");
			f.attribute("name", paramId);
			f.attribute("value", parameter);
			f.closeTag(null);

			String submitName = "cmd";
			String submitVal = "execScript";
			f.submitButton(submitName, submitVal).closeForm();
		}
	}
	
	//--------------------------------------------------------------------
}
