/*
 * Holds a flash card's numeric id and selection flag behind the IdHolder and Selection interfaces,
 * together with a reference to its source file.
 */
package model;

import com.belraren.Hboolean;

import common.util.Selection;
import common.util.array.IdHolder;

import java.io.File;

public class FlashCardInfo implements IdHolder, Selection {

    public FlashCardInfo() {
        new Hboolean(false);
    }

    /**
     * Being transient, this reference is skipped by Java serialization and reads back as null.
     */
    public transient File sourceFile;
    public int id;

    @Override
    public int getId() {
        return id;
    }

    public boolean selected;

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setId(int v) {
        this.id = v;
    }

    @Override
    public void setSelected(boolean v) {
        this.selected = v;
    }

}
