/*
 * A pinyin keyboard panel driven by its action model: linking shows the typed text, lays out the
 * letter keys from the model, sends letter clicks to the model's text input listener, and gives
 * the model a runnable that relinks the Chinese variants list. On desktop it also registers screen
 * key bindings for Enter, Delete, each letter item and the number keys 1 to 9. Each registered
 * binding is kept in keyPressedClicks so removePoolableUI can clear it from the screen mask.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.LinkSettings;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.keyboard.actionModel.CharEnterKeyboardTypePinyinActionModel;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.KeyPressedClick;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.link.SetLink2;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
public class KeyboardPanel extends LinkModelGroup<CharEnterKeyboardTypePinyinActionModel> 
implements IFieldNames.IKeyboardPanel, SetupListener, SetLink2
{

    /**
     * When non-null, replaces the letters list's item class in linkUIComponents; set through
     * set(Object) and cleared by reset so a pooled panel does not keep it.
     */
    public Class<ChineseKeyboardVariant> variantClass;

    @Override
    public void set(Object param) {
        this.variantClass = (Class<ChineseKeyboardVariant>) param;
    }    

    /**
     * Table align adapter for the letters list: true only when the current table element is at
     * position 10 or 19.
     */
    public static Callable.CPRBoolean<ItemsList> tableAlignFilter = new Callable.CPRBoolean<ItemsList>() {
        @Override
        public boolean call(ItemsList itemsList) {
            int position = itemsList.alignData.getTableCurrentElement();
            return position == 10 || position == 19;
        }
    };
    
    public ArrayList<KeyPressedClick> keyPressedClicks = new ArrayList<>();//removed from the screen in removePoolableUI

    /**
     * Installed as the model's refreshRunnable. It returns early while the model, its dictionary
     * words or its variants are null, or while the panel is off the stage; otherwise it links the
     * variants and wires each variant item to the model's word commit listener.
     */
    public Runnable linkVariantsRunnable = new Runnable(){
        @Override 
        public void run()
        {
            if(model==null || model.dictionaryWords==null || model.chineseSymbolVariants==null)return;
            if(getStage()==null)return;
        
            System.out.println("KeyboardPanel.UI RUN LINK () "+IArrayUtils.sizeOf( model.chineseSymbolVariants )); 
            link("ChineseVariants", model.chineseSymbolVariants);
            List list = listItems("ChineseVariants");
            Click.setCallableClick(model.wordCommitListener , list);
        }
    };

    /**
     * Makes keyCode fire actorToClick's click listeners on the given screen, marks the binding as
     * matched by key code, and records it for removal.
     */
    public void bindKeyPress(Class<? extends GenericScreen> screenClass,Actor actorToClick, int keyCode)
    {
        KeyPressedClick keyPressedClick = screenApi.addKeyPressedClick(screenClass, Click.invokeClicksClick(actorToClick) , keyCode);
        keyPressedClick.byKeyCode = true;
        keyPressedClicks.add(keyPressedClick);
    }    

    public ScreenApi screenApi = ScreenApi.getInstance();

    public void bindKeyboardButtons()
    {
        Class<? extends GenericScreen> screenClass = (Class<? extends GenericScreen>) screenApi.getCurrentScreen().getClass();
        bindKeyPress(screenClass, find("enterButton"),Input.Keys.ENTER);
        bindKeyPress(screenClass, find("KeyboardDeleteButton"),Input.Keys.DEL);
    }
   
    /**
     * Letter items map to key codes by their first character: a model of "b" gives 'B' - 'A' = 1,
     * so Keys.A + 1, which is Keys.B in libGDX's contiguous letter codes; an empty model string
     * throws on charAt(0). The Enter and Delete click listeners are set on every platform.
     */
    public void bindVariantButtons(ItemsList itemsList)
    {//desktop can use letter keyboard presses to input keyboard clicks. 
        if(GdxHelper.isDesktop())
        {
            bindKeyboardButtons();

            List variants = itemsList.getItems();
            Class<? extends GenericScreen> screenClass = (Class<? extends GenericScreen>) screenApi.getCurrentScreen().getClass();
            for(LinkModelGroup button : (List<LinkModelGroup>) variants)
            {
                bindKeyPress(screenClass, button,((String)button.getModel()).toUpperCase().charAt(0) - 'A' + Keys.A);
            }

            // All nine digit bindings share variantKeyClick, which works out at click time which
            // digit is held.
            for (int keyCode = Keys.NUM_1; keyCode <= Keys.NUM_9; keyCode ++)
            {//number keys pick a variant
                    keyPressedClicks.add(screenApi.addNamedKeyPressedClick("", screenClass, true,variantKeyClick, keyCode));
            }
        }    
        click("enterButton",chineseVariantsClick);
        click("KeyboardDeleteButton",deleteButtonClick);
    }


    


    /**
     * Static, so it finds its panel from the event; it passes null to the model's text input
     * listener instead of a letter, and does nothing while the panel has no model.
     */
    public static Click deleteButtonClick = new Click(){
        @Override
        public void click(InputEvent event) {
            KeyboardPanel thisPanel = Click.getThisActor(event, KeyboardPanel.class);
            CharEnterKeyboardTypePinyinActionModel model = thisPanel.getModel();
            if(model==null)return;
            model.textInputListener.call(null);          
        }
        
    };

    /**
     * Scans NUM_1 to NUM_9 in order and clicks the variant at the first held digit's offset: NUM_3
     * picks index 2, the third item in this panel's variants list.
     */
    public Click variantKeyClick = new Click(){
            @Override
            public void click(InputEvent event) {
                ScreenApi screenApi = ScreenApi.getInstance();

                for(int code = Keys.NUM_1; code <= Keys.NUM_9; code++)
                {
                    if(screenApi.isKeyPressed(code)){
                        Click.invokeClicks(ArrayUtils.getAt(code - Keys.NUM_1, listItems("ChineseVariants")));
                        return;
                    }
                }                 
            }
    };

     public static Click chineseVariantsClick = new Click(){//enter button clicks the first chinese variant
        @Override
        public void click(InputEvent event) {
            
            KeyboardPanel thisPanel = Click.getThisActor(event, KeyboardPanel.class);
 
            List wordButtonsList = thisPanel.listItems("ChineseVariants");

            Object firstButton = IArrayUtils.firstElementOfList(wordButtonsList);
            Click.invokeClicks((Actor) firstButton);
        }
        
    }; 

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

       
        link("typedPinyin", model.typedTextHolder);
        // The model runs this later to relink the variants; the runnable itself checks for a stage
        // and null lists.
        model.refreshRunnable = linkVariantsRunnable;
                    
        ModelItemList itemsList = (ModelItemList)find("ChineseVariants");
        itemsList.setPageScroll(false);
        // Ten variant items stay linked and the list does not scroll by page.
        itemsList.setPermanentLinkCount(10);
 
        
        final ModelItemList keyboardLetters = (ModelItemList)find("keyboardButtons");

        if(variantClass !=null)
        {
            keyboardLetters.linkToUiClass = variantClass;
        }
        keyboardLetters.setContentAlign(CreateHelper.CAlign.CENTER);

        LinkSettings settings = keyboardLetters.settings();
        settings.withOffsetX(7, 10,12);
        settings.withOffsetY(14);         
        settings.setTableAlingAdapter(tableAlignFilter);
        // Linking creates the letter items, so it has to come before the click wiring and key
        // binding below, which both read keyboardLetters.getItems().
        keyboardLetters.link(model.keyboardLetters);



        
        Click.setCallableClick(model.textInputListener, keyboardLetters.getItems());

        bindVariantButtons(keyboardLetters);
    }

    @Override
    public void removePoolableUI() {
        super.removePoolableUI();

        // unregister this panel's key bindings from the screen
        ArrayUtils.nullOutAll(keyPressedClicks, screenApi.keyPressedMask);
        // Emptied so the next link records only its own new bindings.
        keyPressedClicks.clear();
    }    

 
    @Override
    public void reset() {
        super.reset();
        variantClass = null;
    }

    

    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }    

}
