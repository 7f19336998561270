/*
 * Provides a debug editor for one LectionSettings. It shows the media file name, which can be
 * copied to the clipboard or clicked to start reading. It binds the level type through a Holder.
 * By reflection, it fills every label whose name matches a no-arg value method or a writable
 * parsable field of the model. Boolean fields toggle when clicked, and other fields open a text
 * input whose result is parsed back into the field. Each edit ends in onContentEdited, which fires
 * contentEditedNeedResave and recolours "button_blue" to match the model's enabled flag.
 */
package com.belraren.gen.classes.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Clipboard;
import com.belraren.Holder;
import com.belraren.ValueChange;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.PoolLv1;
import common.util.reflect.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

@EmptyArrayCreate
@NameToClass
@InstanceCreate
public class EditLectionSettings extends LinkModelGroup<LectionSettings> implements IFieldNames.IEditLectionSettings, SetupListener {

    public EditLectionSettings() {
    }


    /**
     * Called after every edit made through this panel. "button_blue" turns white when the lection
     * is disabled and navy when it is enabled.
     */
    public void onContentEdited() {
        LectionsStudyProgressApi.getInstance().fireNotice(LectionsStudyProgressApi.EventsId.contentEditedNeedResave);
        color("button_blue", !model.isEnabled ? Color.WHITE : Color.NAVY);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // Applies the same colouring as onContentEdited, so the button is right before any edit is
        // made.
        color("button_blue", !model.isEnabled ? Color.WHITE : Color.NAVY);
        String lectionMediaName;
        // If resolving the media file throws any exception, the raw mediaFile string is shown
        // instead.
        try {
            lectionMediaName = model.getMediaFile().getName();
        } catch (Exception e) {
            lectionMediaName = model.mediaFile;
        }
        text("lectionMediaName", lectionMediaName);
        // Copied to a local variable so the anonymous Click can capture it.
        String finalLectionMediaName = lectionMediaName;
        click("lectionMediaName", new Click() {
            @Override
            public void click(InputEvent event) {
                Clipboard clipboard = Gdx.app.getClipboard();
                clipboard.setContents(finalLectionMediaName);
            }
        });

        link("wordsCountStatistics", model);


        // A null level type is replaced with none before it is wrapped. This write goes straight
        // to the model and does not call onContentEdited.
        if(model.levelType == null){
            model.levelType = LectionMenuType.none;
        }
        Holder<LectionMenuType> levelType = new Holder<>(model.levelType);
        // The model is written, and marked edited, only when the value really changes.
        levelType.addListener(new ValueChange(){
            @Override
            public void onChange(Object oldObject, Object newObject) {
                LectionMenuType oldValue = (LectionMenuType) oldObject;
                LectionMenuType newValue = (LectionMenuType) newObject;
                if(oldValue != newValue){
                    model.levelType = newValue;
                    EditLectionSettings.this.onContentEdited();
                }
            }
        });
        link("levelTypeEdit", levelType);


        // A second listener on the same label starts reading this lection with the edit flag set
        // to false.
        click("lectionMediaName", new Click(false) {
            @Override
            public void click(InputEvent event) {
                LectionSettings editLection = EditLectionSettings.this.getModel();
                PlayerApi playerApi = PlayerApi.getInstance();
                boolean isEdite = false;
                playerApi.startLectionReading(editLection, isEdite);
            }
        });

        // labels named like a getter show its value
        for (Method method : ReflectHelper.getNoArgValueMethods(model.getClass())) {
            String name = method.getName();
            // The cast to CLabel means any actor with a matching name must be a CLabel, or a
            // ClassCastException is thrown.
            CLabel label = (CLabel) find(name);
            if (label == null) {
                continue;
            }

            Object value = ReflectHelper.invokeMember(method, model);
            // The label text is built from the name, ':' and the value. The text-input click below
            // depends on that ':' to recover the current value.
            label.setText(name, ":", value);
        }

        // labels named like a field show its value and edit it on click
        ArrayList<Field> fields = ReflectHelper.getFieldsToWrite(model.getClass());
        for (Field field : fields) {
            // Only fields that ReflectHelper reports as parsable get a label here, because the
            // text editor sets fields by parsing a string.
            if (!ReflectHelper.isParsableField(field)) {
                continue;
            }
            String fieldName = field.getName();
            CLabel fieldLabel = (CLabel) find(fieldName);
            if (fieldLabel == null) {
                continue;
            }


            Object value = ReflectHelper.invokeMember(field, model);
            fieldLabel.setText(fieldName, ":", value);
            Class<?> fieldType = field.getType();

            // Boolean fields flip on each click instead of opening text entry. The continue below
            // keeps them from also getting the text-input listener.
            if (fieldType == boolean.class || fieldType == Boolean.class) {
                fieldLabel.addListener(new Click(){
                    @Override
                    public void click(InputEvent event) {
                        Boolean newValue = ReflectHelper.toggleBooleanField(field, model);
                        fieldLabel.setText(fieldName, ":", newValue);
                        EditLectionSettings.this.onContentEdited();
                    }
                });

                continue;
            }

            // The dialog starts with the part of the label after ':'. For example, a label reading
            // "count:5" opens with "5".
            fieldLabel.addListener(Click.getTextInputClick("Edit field " + fieldName,
                    new Callable.CR() {
                @Override
                public Object call() {
                    StringBuildHelper stringBuilder = StringBuildHelper.acquire();
                    String text = fieldLabel.getText().toString();
                    stringBuilder.setContent(text);
                    return stringBuilder.substringAfterChar(':');
                }
            }, new Callable.CP<String>() {
                @Override
                public void call(String newValue) {
                    // The label shows the string as typed, not the value read back from the field
                    // after parsing.
                    ReflectHelper.parseAndSetField(field, newValue, model);
                    fieldLabel.setText(fieldName, ":", newValue);
                    EditLectionSettings.this.onContentEdited();
                }
            }));
        }

        // The pooled list is released here. The listeners above captured single Field objects, not
        // the list itself.
        PoolLv1.release(fields);
    }

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }


}
