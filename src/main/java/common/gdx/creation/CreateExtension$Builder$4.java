package common.gdx.creation;

import common.util.ScrollSelection;

public class CreateExtension$Builder$4 implements ScrollSelection {
    @Override
    public void next() {
        throw null;
    }

    @Override
    public void prev() {
        throw null;
    }
}
