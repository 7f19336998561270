import common.util.array.EachElementAction;

public final class AsposePsdLibraryZipExtractor$3 implements EachElementAction {
   /**
    * Matches only a leading "final class "; a plain "class X" does not match, and index is
    * ignored.
    */
   @Override
   public boolean run(Object element, int index) { return ((String)element).startsWith("final class ");}
}
