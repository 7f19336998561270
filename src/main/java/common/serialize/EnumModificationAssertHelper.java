package common.serialize;

/**
 * {@link Enum}이 변경되었는지 확인된 것을 {@link StringKeyArrayMapStorable}로 관리한다
 *
 */
public class EnumModificationAssertHelper {
    public StringKeyArrayMapStorable storage;

    /**
     * Loads the stored file at construction, so the data is available right away.
     */
    public EnumModificationAssertHelper() {
        storage = new StringKeyArrayMapStorable("EnumModificationAssertHelper.bin");
        storage.load();
    }
}
