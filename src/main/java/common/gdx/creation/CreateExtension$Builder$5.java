package common.gdx.creation;

import common.util.ScrollSelection;

public class CreateExtension$Builder$5 implements ScrollSelection {
    @Override
    public void next() {
        throw null;
    }

    @Override
    public void prev() {
        throw null;
    }
}
