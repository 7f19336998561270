package common.util.array;

public class IArrayUtils {
}
