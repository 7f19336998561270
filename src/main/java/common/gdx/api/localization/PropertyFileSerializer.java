/*
 * Writes an object's fields to a UTF-8 file as one name=value line per field. ReflectHelper picks
 * the fields and skips those whose values it counts as empty. SerializeConverter turns each value
 * into text.
 */
package common.gdx.api.localization;

import common.util.io.IOHelper;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class PropertyFileSerializer {

	public static <T> void writeProperties(File file, T t) {
		// t must not be null and must not itself be a Class object.
		LangHelper.validate(t.getClass() != Class.class);
		ArrayList<Field> fields = ReflectHelper.getFieldsToWrite(t.getClass());
		Writer w = FileUtils.openWriterWithCharset(file, "UTF-8");

		try {
		for (Field field : fields) {
			try {
				Object value = ReflectHelper.getFieldValue(field, t);
				if (ReflectHelper.isEmptyValue(value)) continue;
				w.write(field.getName());
				w.write("=");
				w.write(SerializeConverter.convertToString(value));
				w.write('\n');
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		} finally {
		// Being in finally, the field list goes back to PoolLv1 and the writer is closed even when
		// a non-IO exception ends the loop.
		PoolLv1.release(fields);

		IOHelper.closeQuietly(w);
		}
	}

}
