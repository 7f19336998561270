package common.util.lang;

/** The project's string toolbox. */
public class StringHelper {
}
