/*
 * A scene2d text field that reports its own property changes, such as size, position, rotation,
 * color, text and listener adds, to an array of ActorPropertyChange listeners through Prop. link
 * can bind it to a ValueHolder, whose changes then replace the text. Until a style is set,
 * drawing, offset calculation and setText are skipped, and getPrefHeight falls back to a fixed
 * value. A custom input listener filters typed characters, turns Enter into a callback plus loss
 * of focus, and maps keyboard focus events to setFocus. When the style's font is a
 * DynamicGlyphsBitmapFont, inserted, pasted and changed text first has its glyphs requested so
 * they can be drawn.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DynamicGlyphsBitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.TimeUtils;
import com.belraren.StringHolder;
import com.belraren.ValueChange;
import com.belraren.ValueHolder;

import common.gdx.ColorHelper;
import common.gdx.GdxHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.api.graphics.GfxApi;
import common.gdx.creation.StyleSetter;
import common.gdx.creation.TextProvider;
import common.gdx.creation.TextSetter;
import common.gdx.utils.StringBuildHelper;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.link.Link;

import java.util.Arrays;

@InstanceCreate
public class CTextField extends TextField implements TextSetter, TextProvider, IActor, Pool.Poolable, StyleSetter, Link<Object> {

    /**
     * Model currently bound by link; link removes the listener from it before binding to anything
     * else, so only one model pushes text at a time.
     */
    public ValueHolder holderModel;
    /**
     * Created lazily on the first ValueHolder link and reused for every later one.
     */
    public ValueChange<Object> listener;


    @Override
    public boolean addListener(EventListener c) {
        // EventListenerAdd fires only when super accepted the listener, but onSetup runs for any
        // Click, even one that was not added.
        boolean added = super.addListener(c);
        if (added) {
            notify(Prop.PropertyType.EventListenerAdd, null);
        }
        if (c instanceof Click click)
            click.onSetup(this);

        return added;
    }


    /**
     * Applied to each typed character before the Enter and other checks in keyTyped, so those
     * checks see the filtered character.
     */
    public Callable.CPcharRchar charFilter;
    public Runnable onTextChangedRunnable;

    public Runnable onEnterKeyTypedRunnable;
    public Runnable onEscapePress;
    public Runnable onEnterPress;
    /**
     * Receives the raw text after each updateDisplayText, before the TextSet notification.
     */
    public Callable.CP<String> updateTextCall;
    /**
     * Mirrors the text after every updateDisplayText.
     */
    public final StringHolder textHolder = new StringHolder();


    public ActorPropertyChange[] changeListeners;
    public boolean clip;
    public final void setCharFilter(Callable.CPcharRchar charFilter) {
        this.charFilter = charFilter;
    }

    /**
     * When true, typed characters for which Character.isLetter holds are rejected; digits and
     * other characters still pass.
     */
    public boolean disableCharsInput;
    @Override
    public boolean isClip() {
        // Always reports no clipping, and setClip ignores its argument; the clip field is not read
        // by this class.
        return false;
    }

    @Override
    public void setClip(boolean clip) {
    }

    @Override
    public void link(Object ref) {
        // Passing anything that is not a ValueHolder also detaches from the old model and sets the
        // text once; null becomes the empty string.
        if (holderModel != null) {
            holderModel.removeListener(listener);
            holderModel = null;
        }
        if (ref instanceof ValueHolder) {

            this.holderModel = (ValueHolder) ref;
            if (listener == null) {
                listener = new ValueChange<Object>() {
                    @Override
                    public void onChange(Object oldValue, Object newValue) {
                        CTextField.this.setText(newValue == null ? "" : String.valueOf(newValue));
                    }
                };

            }
            holderModel.addListener(listener);
        } else {
            setText(ref == null ? "" : String.valueOf(ref));
        }
    }

    public CTextField() {
        // The null style leaves the field unstyled, so the style-guarded overrides apply until
        // setStyle is called.
        this("", null);
        keyRepeatInitialTime = 5;
        // In headless mode the text is forced to the empty string, because setText skipped it
        // while no style was set.
        if (GdxHelper.isHeadless())
            text = "";
    }

    public CTextField(String text, TextFieldStyle s) {
        super(text, s);

        // Registered through this class's addListener, so it also goes through the
        // EventListenerAdd notification.
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                LangHelper.safeRun(onTextChangedRunnable);
            }
        });
    }

    @Override
    public void notify(Prop.PropertyType propType, Object obj) {
        Prop.fireChanges(this, propType, obj, changeListeners);
    }


    public void onEscapePress() {
        LangHelper.safeRun(onEscapePress);
    }

    public void onEnterPress() {
        LangHelper.safeRun(onEnterPress);
    }

    @Override
    public void updateDisplayText() {
        // Order matters: the display text is rebuilt first, then the callback and textHolder see
        // the new text, and only then are property listeners told.
        super.updateDisplayText();
        if (updateTextCall != null)
            updateTextCall.call(text);
        this.textHolder.setValue(text);
        notify(Prop.PropertyType.TextSet, null);
    }


    /**
     * Seconds between cursor toggles, kept here because the private blink below reads this copy
     * rather than the superclass's.
     */
    public float blinkTime = .32f;

    @Override
    public void setBlinkTime(float blinkTime) {
        super.setBlinkTime(blinkTime);
        this.blinkTime = blinkTime;
    }

    /**
     * TimeUtils.nanoTime of the last cursor toggle.
     */
    public long lastBlink;

    private void blink() {
        long time = TimeUtils.nanoTime();
        // Dividing by 1e9 converts nanoseconds to seconds; for example 400,000,000 ns elapsed is
        // 0.4 s, which is over 0.32, so the cursor toggles and the timestamp resets.
        if ((time - lastBlink) / 1000000000f > blinkTime) {
            cursorOn = !cursorOn;
            lastBlink = time;
        }
    }

    @Override
    public float getPrefHeight() {
        // Fallback height for an unstyled field, which is used while sizing before a style exists.
        if (style == null) return 50;
        return super.getPrefHeight();
    }


    @Override
    public void draw(Batch b, float ppa) {
        // Nothing is drawn without a style; parentAlpha (ppa) multiplies every alpha set below.
        if (style == null) return;
        Stage s = getStage();
        boolean focused = s != null && s.getKeyboardFocus() == this;
        BitmapFont of = style.font;
        Color oc = getColor();
        Drawable ss = style.selection;
        Drawable dDrawable = style.cursor;
        // The disabled background wins over the focused one, and either falls back to the normal
        // background when it is null.
        Drawable bg = disabled && style.disabledBackground != null ? style.disabledBackground
                : focused && style.focusedBackground != null ? style.focusedBackground : style.background;
        Color color = getColor();
        float x = getX(), y = getY(), width = getWidth(), height = getHeight();
        float bgLeftWidth = 0;
        b.setColor(color.r, color.g, color.b, color.a * ppa);
        if (bg != null) {
            bg.draw(b, x, y, width, height);
            bgLeftWidth = bg.getLeftWidth();
        }
        float textY = getTextY(of, bg);
        // Offsets are recomputed before the selection and text are drawn with them.
        calculateOffsets();
        if (focused && hasSelection && ss != null)
            drawSelection(ss, b, of, x + bgLeftWidth, y + textY);
        // Flipped fonts shift only the text by -textHeight; the selection and cursor use the
        // unshifted y.
        float yOffset = of.isFlipped() ? -textHeight : 0;
        // With empty text, the message text shows only while unfocused; without messageFontColor
        // it is drawn in grey 0.7 at the parent alpha.
        if (displayText.length() == 0)
        {
            String messageText = getMessageText();
            if (!focused && messageText != null) {
                Color messageFontColor = style.messageFontColor;
                BitmapFont messageFont = style.messageFont != null ? style.messageFont : of;
                if (messageFontColor != null) {
                    messageFont.setColor(messageFontColor.r, messageFontColor.g, messageFontColor.b, messageFontColor.a * ppa);
                } else {
                    messageFont.setColor(.7f, .7f, .7f, ppa);
                }
                messageFont.draw(b, messageText, x + bgLeftWidth, y + textY + yOffset);
            }
        } else {
            of.setColor(oc.r, oc.g, oc.b, oc.a * ppa);
            drawText(b, of, x + bgLeftWidth, y + textY + yOffset);
        }
        // The cursor blinks only while the field is focused and enabled, and its state advances
        // only while draw is being called.
        if (focused && !disabled) {
            blink();
            if (cursorOn && dDrawable != null)
                drawCursor(dDrawable, b, of, x + bgLeftWidth, y + textY);
        }
    }

    @Override
    public void sizeChanged() {
        super.sizeChanged();
        // Each change hook fires its matching property type after the superclass has handled it.
        notify(Prop.PropertyType.Size, null);
    }

    @Override
    public void rotationChanged() {
        super.rotationChanged();
        notify(Prop.PropertyType.Rotation, null);
    }

    @Override
    public void positionChanged() {
        super.positionChanged();
        notify(Prop.PropertyType.Pos, null);
    }

    @Override
    public void calculateOffsets() {
        // Skipped without a style, which the superclass calculation needs.
        if (style == null) return;
        super.calculateOffsets();
    }

    @Override
    public void setText(String str)
    {
        // Text given before a style exists is dropped, not stored for later.
        if (style != null)
            super.setText(str);
    }

    public void setUpdateTextCall(Callable.CP<String> updateTextCall) {
        this.updateTextCall = updateTextCall;

    }

    @Override
    public void setStyle(TextFieldStyle st) {
        // A null style is ignored. After a real style is applied, a null text becomes the empty
        // string, for example after the no-arg constructor.
        if (st == null) return;
        super.setStyle(st);

        if (text == null)
            setText("");
    }

    @Override
    public void setStyle(AssetData data) {
        // The style is cached per font file name and built with black font color, the generated
        // drawable as cursor, and no selection or background.
        GfxApi api = GfxApi.getInstance();
        // The parameters must be a FreetypeFontLoader.FreeTypeFontLoaderParameter, or the cast throws.
        String fontName = ((FreetypeFontLoader.FreeTypeFontLoaderParameter) data.getLoaderParameters()).fontFileName;
        TextFieldStyle style = api.getCached(TextFieldStyle.class, fontName);
        // styles are created once per font and cached by the api
        if (style == null) {
            style = new TextFieldStyle(api.loadBitmapFont(data), Color.BLACK, api.getGeneratedDrawable(), null, null);
            api.putCache(fontName, style, TextFieldStyle.class, fontName);
        }
        // Only dynamic-glyph fonts turn on generateChars; any other font keeps text limited to the
        // glyphs the font already has.
        onlyFontChars = !(style.font instanceof DynamicGlyphsBitmapFont);
        setStyle(style);
    }

    public String getDebugTags() {
        String s = isVisible() ? "V" : "I";
        switch (getTouchable()) {
            case childrenOnly:
                s += "C";
                break;
            case disabled:
                s += "D";
                break;
            case enabled:
                s += "E";
                break;
            default:
                break;

        }
        if (Selection.Methods.getSelected(this))
            s += "S";
        if (getColor().a == 0)
            s += "A";
        else if (getColor().a < 1)
            s += "a";

        return s;

    }

    @Override
    public String toString() {
        TextFieldStyle style = getStyle();
        // The helper is borrowed from PoolLv2 and must be freed only after its string is taken, as
        // below.
        StringBuildHelper stringBuildHelper = PoolLv2.get(StringBuildHelper.class);
        stringBuildHelper.separator = " ";
        stringBuildHelper.appendFive(getClass().getSimpleName(), getDebugTags(), hashCode(),
                "name:", getName());
        stringBuildHelper.appendObject(style);
        stringBuildHelper.appendAll(
                "x", getX(),
                "y", getY(),
                "w", getWidth(),
                "h", getHeight());
        stringBuildHelper.builder.append("text=");
        Object separator = stringBuildHelper.separator;
        if (separator != null)
            stringBuildHelper.builder.append(separator);
        stringBuildHelper.appendSequence(getText());
        if (getScaleX() != 1 || getScaleY() != 1)

            stringBuildHelper.appendFour(" sX", getScaleX(), "sY", getScaleY());
        stringBuildHelper.appendFour("clr:", getColor(), "visible:", isVisible());
        // clickCnt counts all listeners, including those skipped in the loop below.
        stringBuildHelper.appendThree(getTouchable(), "clickCnt:", getListeners().size);
        {
            // anonymous listeners are skipped
            for (EventListener listener : getListeners()) {
                String name = listener.toString();
                if (!name.contains("$")) {
                    stringBuildHelper.builder.append(name);
                    Object listenerSeparator = stringBuildHelper.separator;
                    if (listenerSeparator != null)
                        stringBuildHelper.builder.append(listenerSeparator);
                }
            }
        }
        stringBuildHelper.appendFive("PL", ArrayUtils.lengthOfArray(changeListeners), "[", Arrays.toString(changeListeners), "]");
        String str = stringBuildHelper.toString();
        PoolLv2.free(stringBuildHelper);
        return str;
    }

    @Override
    public void setText(CharSequence str) {
        // A null sequence clears the text instead of becoming "null".
        if (str == null) {
            setText("");
            return;
        }
        setText(String.valueOf(str));
    }

    @Override
    public void setColor(int color) {
        ColorHelper.setActorRgba(this, color);
    }

    @Override
    public void setColor(Color color) {
        // Both color setters notify only after the superclass has applied the color.
        super.setColor(color);
        notify(Prop.PropertyType.Color, null);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        notify(Prop.PropertyType.Color, null);
    }

    @Override
    public ActorPropertyChange[] getPropertyListeners() {
        return changeListeners;
    }


    @Override
    public final void addListener(ActorPropertyChange listen) {
        // Duplicates are ignored; a new listener has checker reset and is told about its addition
        // with the updated array.
        if (!ArrayUtils.arrayContains(listen, this.changeListeners)) {
            this.changeListeners = ArrayUtils.addIfAbsentArray(ActorPropertyChange.class, this.changeListeners, listen);
            listen.checker = false;
            listen.changeFor(this, Prop.PropertyType.ThisListenerAdd, changeListeners);

        }
    }

    @Override
    public boolean removeListener(ActorPropertyChange listen) {
        // Removal is done by the listener itself, given the current array.
        return listen.removeFrom(this, changeListeners);
    }

    @Override
    public boolean removeListener(Class<? extends ActorPropertyChange> listenerClass) {
        // Only the first listener of the given class is removed; returns false when none matches.
        ActorPropertyChange listen = ArrayUtils.findFirstInArray(changeListeners, listenerClass, ActorPropertyChange.compareListenerByClass);
        if (listen != null) {
            this.removeListener(listen);
            return true;
        }
        return false;
    }

    @Override
    public void clearPropertyListeners() {
        // Prop.detachChanges receives the array before the field is cleared.
        Prop.detachChanges(this, changeListeners);
        changeListeners = null;
    }

    @Override
    public String insert(int position, CharSequence input, String oldText) {
        // Glyphs are requested after insertion here, before super.paste in paste, and in
        // changeText only when the superclass reports that the text changed.
        String inserted = super.insert(position, input, oldText);
        generateChars(input);
        return inserted;
    }

    @Override
    public void paste(String content, boolean next) {
        generateChars(content);
        super.paste(content, next);
    }

    @Override
    public boolean changeText(String oldText, final String newText) {
        boolean changeText = super.changeText(oldText, newText);
        if (changeText)
            generateChars(newText);
        return changeText;
    }

    private void generateChars(CharSequence add) {
        // onlyFontChars is set by setStyle(AssetData); a style set any other way leaves its value
        // unchanged.
        if (onlyFontChars) return;
        BitmapFont font = getStyle().font;

        // requesting a glyph makes a dynamic font create it
        BitmapFont.BitmapFontData data = font.getData();
        int length = add.length();
        for (int i = 0; i < length; i++) {
            // Each character of the added text is looked up once, and duplicates simply repeat the
            // lookup.
            data.getGlyph(add.charAt(i));
        }


    }

    @Override
    public void reset() {
        // Clears the text-changed, escape and Enter-press callbacks and the letter block;
        // charFilter, updateTextCall, the Enter-typed callback and any linked model are left as
        // they are.
        PoolLv2.resetActor(this);
        onTextChangedRunnable = null;
        disableCharsInput = false;
        onEscapePress = null;
        onEnterPress = null;
    }

    @Override
    public void setPosition(Actor x) {
        setPosition(x.getX(), x.getY());
    }

    public void setOnEnterKeyTyped(Runnable onEnterKeyTypedRunnable) {
        this.onEnterKeyTypedRunnable = onEnterKeyTypedRunnable;
    }

    public void setOnTextChanged(Runnable onTextChangedRunnable) {
        this.onTextChangedRunnable = onTextChangedRunnable;
    }

    @Override
    public InputListener createInputListener() {
        // Builds the input listener on the superclass click listener, adding focus-event handling
        // and the key handling below.
        return new TextFieldClickListener() {

            @Override
            public boolean handle(Event event) {
                // Keyboard focus events are consumed and mapped to setFocus; all other events go
                // to the superclass.
                if (event instanceof FocusListener.FocusEvent) {
                    FocusListener.FocusEvent f = (FocusListener.FocusEvent) event;
                    if (f.getType() == FocusListener.FocusEvent.Type.keyboard) {
                        setFocus(f.isFocused());
                        return true;
                    }
                }

                return super.handle(event);
            }

            @Override
            public boolean keyTyped(InputEvent event, char character) {
                Gdx.app.debug("KB", " CTextField.keyTyped() " + character + " disabled " + disabled);
                Gdx.app.debug("KB", " CTextField.keyTyped() event " + event.getType());

                // A disabled field consumes no typed characters.
                if (disabled) return false;
                if (charFilter != null)
                    character = charFilter.apply(character);
                // A character equal to 0x83 calls onEscapePress but does not return, so it still
                // reaches super.keyTyped.
                if (character == 0x83) {
                    onEscapePress();
                }
                // Enter is consumed and never inserted: the callback runs, stage focus is cleared
                // if this field holds it, and the onscreen keyboard is hidden.
                if (character == '\r' || character == '\n') {
                    LangHelper.safeRun(onEnterKeyTypedRunnable);
                    Stage stage = getStage();
                    if (stage != null && stage.getKeyboardFocus() == CTextField.this)
                        stage.setKeyboardFocus(null);
                    setFocus(false);
                    return true;
                } else {
                    if (disableCharsInput && Character.isLetter(character)) {
                        return false;
                    }
                    return super.keyTyped(event, character);
                }
            }

        };
    }

    public void setFocus(boolean b) {
        // Precondition: for true the field must be on a stage, since getStage is used unchecked.
        // The cursor jumps to the end only when focus is newly gained. False only hides the
        // onscreen keyboard and leaves stage focus as it is.
        Gdx.app.debug("KB", "CTextField.setFocus() " + b);

        if (b) {
            Stage stage = getStage();
            Actor prev = stage.getKeyboardFocus();
            stage.setKeyboardFocus(this);
            if (prev != this) {
                if (text != null)
                    setCursorPosition(text.length());

            }
        }

        Gdx.input.setOnscreenKeyboardVisible(b);
    }


}
