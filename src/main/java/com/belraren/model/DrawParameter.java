/*
 * Bundles a border Pixmap, a sheet Pixmap, a float scale and an array of lists of image files, so
 * they travel as one argument.
 */
package com.belraren.model;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.File;
import java.util.List;

public class DrawParameter {
    public Pixmap border;
    public float scale;
    public Pixmap sheet;
    public List<File>[] characterImagesArrays;

    public DrawParameter(Pixmap border, float scale, Pixmap sheet, List<File>[] characterImagesArrays) {
        this.border = border;
        this.scale = scale;
        this.sheet = sheet;
        this.characterImagesArrays = characterImagesArrays;
    }
}
