import common.util.array.EachElementAction;

public final class AsposePsdLibraryZipExtractor$2 implements EachElementAction {
   @Override
   public boolean run(Object element, int index) { return ((String)element).startsWith("class ");}
}
