/*
 * Shows one File as an expandable row in an ItemsList. The first click on its label asks
 * fileLister for the file's children and builds a child row for each, with the same style and
 * lister and a depth one higher, then adds them under this row. The next click removes them. Depth
 * sets the indentation through a listener registered on the list, and remove() takes down the
 * children before the list registration.
 */
package com.badlogic.gdx.scenes.scene2d.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CellLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.gdx.Log;
import common.gdx.api.assets.AssetData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.StyleSetter;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.link.Link;
import common.util.link.LinkHelper;
import common.util.link.SetLink2;
import common.util.link.SetLink3;

import java.io.File;

public class FileTreeUiItem extends LinkModelGroup implements StyleSetter, IdSetter, SetLink2, SetLink3 {
    public Callable.CRP<File[], File> fileLister;
    public int depth;
    public ItemsList itemsList;
    public FileTreeUiItem[] children;
    public AssetData style;
    public CellLabel label;
    {
        // The label is snapped to this group and carries the click listener that expands and
        // collapses the row.
        CreateExtension.Builder builder = CreateExtension.beginIn(this, new CellLabel());
        builder.actor.setColor(Color.RED);
        builder.snapToParent = true;
        builder.addListener3(new Click(){
                    @Override
                    public void click(InputEvent event) {
                        // A null children array means collapsed; a null result from the lister
                        // leaves it null, so the next click lists again.
                        if (children == null){
                            var files = fileLister.call((File) model);
                            if(files != null){
                                children = new FileTreeUiItem[files.length];
                                int i = 0;
                                var fileArray = files;
                                int count = fileArray.length;
                                for(int index = 0; index < count; index++){
                                    File file = fileArray[index];
                                    CreateExtension.Builder item = CreateExtension.begin(new FileTreeUiItem());
                                    item.setStyle2(style);
                                    ((Link) item.actor).link(file);
                                    // A child that does not accept the lister through trySet3
                                    // makes creation fail.
                                    if (!LinkHelper.trySet3(item.actor, fileLister)) {
                                        LangHelper.failNotAllowedEmpty();
                                    }
                                    // The id given to a child is its depth, so a child of a root
                                    // row gets 1.
                                    item.setId2(depth + 1);
                                    children[i] = (FileTreeUiItem) item.build();
                                    i++;
                                }

                                // The array is reversed in place before insertion, so both
                                // children and the add order run from the last listed file to the
                                // first.
                                ArrayUtils.reverseArray(children);
                                for (var item : children) {
                                    item.addToList(FileTreeUiItem.this, itemsList);
                                }
                            }
                        } else {
                            // Dropping the array means the next click lists the file afresh.
                            UiHelper.removeAll(children);
                            children = null;
                        }
                    }
                });
        label = (CellLabel) builder.build();
        depth = 0;
    }


    @Override
    public void set(Object obj) {
        ItemsList lst = (ItemsList)obj;
        addToList(null, lst);
    }

    @Override
    public void assign(Object obj) {
        fileLister = (Callable.CRP<File[], File>) obj;
    }

    public void addToList(FileTreeUiItem parent, ItemsList lst){
        // A null parent adds the row at top level; otherwise it is added relative to its parent
        // row.
        if(parent == null) lst.addItem(this);
        else lst.addItem(parent, this);
        lst.addListener(scrollListener);
        // The list is kept so remove() can take out both the row and its listener.
        this.itemsList = lst;
        Log.log("FileTreeUiItem.setScroll() " + lst);
    }

    public ActorPropertyChange scrollListener = new ActorPropertyChange() {
        @Override
        public void changeFor(Actor a, Prop.PropertyType t, Object val) {
            // Any property change on the list reapplies an indent of 50 per depth level, for
            // example x 100 at depth 2.
            setX(depth * 50);
        }
    };

    @Override
    public void link(Object obj) {
        File data = (File)obj;
        super.link(data);

        // Only the file's name is shown, not its full path.
        label.setText(data.getName());
    }

    @Override
    public boolean remove() {
        // Open children are removed before this row itself.
        if(children != null){
            UiHelper.removeAll(children);
            children = null;
        }
        if (itemsList != null){
            Log.log("FileTreeUiItem.removeScroll()");
            itemsList.removeItem(this);
            itemsList.removeListener(scrollListener);
            // With itemsList cleared, a later remove() skips the list steps.
            itemsList = null;
        }
        return super.remove();
    }

    @Override
    public void setId(int id) {
        this.depth =id;
    }

    @Override
    public void setStyle(AssetData style) {
        // The style is kept for rows built on later clicks as well as applied to the label.
        this.style = style;
        label.setStyle(style);
    }
}
