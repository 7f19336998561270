/*
 * Generic inspector that lists the writable, parsable fields of any linked object as stacked
 * labels inside a full-screen cell. The first label is a red header with the class's simple name,
 * and each field label reads "name:value". Clicking a boolean field's label flips the field.
 * Clicking any other field's label opens a text prompt, and the entered text is parsed back into
 * the field. The container's height grows to fit all the labels.
 */
package com.belraren.screen.ui.components.lectionSettings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.gdx.AppSettings;
import common.gdx.creation.CreateExtension;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.reflect.ReflectHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

@EmptyArrayCreate
@InstanceCreate
public class ReflectionUi extends LinkModelGroup<Object>
{
	public CCell container;

	public ReflectionUi()
	{
		CreateExtension.Builder builder = this.actor(new CCell());
		builder.fillScreen();
		builder.randomColor();
		builder.track = true;
		// The container is tracked and filled to screen size; linkUIComponents later resizes it to
		// the labels' total height.
		this.container = (CCell) builder.build();
	}

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		// The field list comes from a pool and is released at the end of this method, so no click
		// handler keeps it.
		ArrayList<Field> fields = ReflectHelper.getFieldsToWrite(this.model.getClass());
		
	    CreateExtension.Builder headerBuilder = this.label("AdobeHeitiStd-Regular.otf", 8);
	    headerBuilder.alignWithOffset(this.container, CreateHelper.Align.TOP_LEFT, 10, 0);
	    headerBuilder.addChangeListener(CLabel.setupTextSize);
	    headerBuilder.actor.setColor(Color.RED);
	    // header text: class name followed by the helper's optional suffix
	    StringBuildHelper className = StringBuildHelper.acquire();
	    className.builder.append((Object) this.model.getClass().getSimpleName());
	    if (className.separator != null) {
	    	className.builder.append(className.separator);
	    }
	    CLabel last = (CLabel) headerBuilder.buildLinked(className.toString());
	    // The height starts at the header's height and grows by each field label's height, which
	    // gives the container's final height.
	    float height = last.getHeight();
	    for (Field e : fields) {
	    	// Fields that cannot be parsed get no label and add nothing to the height.
	    	if (!ReflectHelper.isParsableField(e)) {
	    		continue;
	    	}
	    	
		    Object value = ReflectHelper.getFieldValue(e, this.model);
		    CreateExtension.Builder builder = this.label("AdobeHeitiStd-Regular.otf", 8);
		    // Each label is placed just below the previous one, so the fields appear top-down in
		    // list order.
		    builder.alignTo(last, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT);
		    builder.addChangeListener(CLabel.setupTextSize);
		    builder.actor.setColor(Color.BLACK);
		    last = (CLabel) builder.build();
		    last.setText(e.getName(), ":", value);
		    height += last.getHeight();
		    
		    Class<?> type = e.getType();
		    if (type == Boolean.TYPE || type == Boolean.class) {
			    CLabel boxLabel = last;
			    last.addListener(new Click() {
			    	@Override
			    	public void click(InputEvent event) {
		              // The flip goes through reflection on the linked model, and the label shows
		              // the value that call returns.
		              Boolean value = ReflectHelper.toggleBooleanField(e, model);
		              boxLabel.setText(e.getName(), ":", value);
		              LangHelper.safeRun(null);
			    	}
			    });
			    // Boolean fields skip the text-input listener below.
			    continue;
		    }
		    
		    CLabel textLabel = last;
		    last.addListener(
		    			Click.getTextInputClick("Edit field " + e.getName(), new Callable.CR() {
							@Override
							public Object call() {
								StringBuildHelper sb = StringBuildHelper.acquire();
								sb.setContent(textLabel.getText().toString());
								// The prompt is prefilled with the part of the label after the
								// colon, for example "5" from "count:5".
								return sb.substringAfterChar(':');
							}
						}, new Callable.CP() {
							@Override
							public void call(Object input) {
								String value = (String) input;
					            ReflectHelper.parseAndSetField(e, value, model);
					            // The label shows the raw input string rather than reading the
					            // parsed field back.
					            textLabel.setText(e.getName(), ":", value);
					            LangHelper.safeRun(null);
							}
						})
					);
	    }
	    // Width is the virtual screen width; height is the sum of the header and field label
	    // heights.
	    this.container.setSize(AppSettings.getVirtualWidth(), height);

		PoolLv1.release(fields);
	}
}
