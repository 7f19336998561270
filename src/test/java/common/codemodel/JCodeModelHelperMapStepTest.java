/*
 * Checks two parts of JCodeModelHelper: the map-field step and the comparator that orders field
 * declaration lines. The first test runs the step on a new class, builds the source into a
 * temporary folder and compiles it with the system Java compiler on the test's own class path. It
 * then loads the class through a fresh class loader and calls its static tone(String) method by
 * reflection. The second test sorts two lines against the declared field order.
 */
package common.codemodel;

import static org.junit.Assert.assertEquals;

import com.sun.codemodel.JDefinedClass;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.tools.ToolProvider;

/** The map step writes a class that builds its map with ArrayUtils.putToMap; that class compiles and answers. */
public class JCodeModelHelperMapStepTest {

	@Test
	public void writtenMapClassCompilesAndFallsBackToTheDefault() throws Exception {
		File out = Files.createTempDirectory("mapStep").toFile();
		JCodeModelHelper helper = new JCodeModelHelper();
		helper.outputDir = out;
		JDefinedClass cls = helper.codeModel._class("demo.Tones");
		JCodeModelHelper.MapFieldWithGetterTask step = new JCodeModelHelper.MapFieldWithGetterTask();
		step.fieldName = "tone";
		step.valuesByKey = new HashMap();
		step.valuesByKey.put("ma1", 1);
		step.valuesByKey.put("ma3", 3);
		step.valuesByKey.put("ma5", 0);
		step.defaultValue = 0;
		step.includeDefaults = true;
		step.comments = new HashMap();
		step.call(helper, cls);
		// build writes demo/Tones.java under out, the path handed to the compiler below, so it
		// must run after the step has added its members.
		helper.codeModel.build(out);
		helper.addImports.compare(cls, Arrays.asList("import java.util.HashMap;", "import common.util.array.ArrayUtils;"));

		String source = new File(out, "demo/Tones.java").getPath();
		// run returns 0 only when compilation succeeds. The test class path is passed so the
		// generated source can resolve the project's own classes.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-nowarn", "-cp", System.getProperty("java.class.path"), "-d", out.getPath(), source));
		// The loader's parent is the test's class loader, so the compiled class links against the
		// same project classes. try-with-resources closes the loader.
		try (URLClassLoader loader = new URLClassLoader(new URL[]{out.toURI().toURL()}, getClass().getClassLoader())) {
			Method tone = loader.loadClass("demo.Tones").getMethod("tone", String.class);
			assertEquals(3, tone.invoke(null, "ma3"));
			// xyz is not a key, so the lookup falls back to defaultValue 0.
			assertEquals(0, tone.invoke(null, "xyz"));
		}
	}

	@Test
	public void fieldLinesSortInTheOrderOfTheFields() throws Exception {
		JDefinedClass cls = new JCodeModelHelper().codeModel._class("demo.Order");
		cls.field(0, int.class, "b");
		cls.field(0, int.class, "a");
		JCodeModelHelper.FieldKeyPositionComparator byField = new JCodeModelHelper.FieldKeyPositionComparator();
		// fields holds b then a, the declaration order the comparator sorts by.
		byField.fields = new ArrayList<>(cls.fields().values());
		List<String> lines = new ArrayList<>(Arrays.asList("public int a = 1;", "b"));
		lines.sort(byField);
		// b sorts first although it is alphabetically later, and the full line is placed by its
		// field a, so the order follows declaration.
		assertEquals(Arrays.asList("b", "public int a = 1;"), lines);
	}
}
