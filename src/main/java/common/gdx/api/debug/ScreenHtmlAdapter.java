/*
 * Serves a debug HTML page that lists the current stage's actor hierarchy as nested lists, which
 * the EasyUI tree script in the page head shows as a collapsible tree. processResponse writes the
 * head and the stage root as the single top item, then writeActorTree recurses through each
 * Group's children and labels every node with describeActor. The callback fields turn an actor
 * into display text, and incoming requests change nothing because processRequest is empty.
 */
package common.gdx.api.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import common.gdx.api.screen.ScreenApi;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.Keep;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;

import java.io.IOException;

@Keep
public class ScreenHtmlAdapter implements HttpHandler {

    /**
     * Returns the actor's simple class name, or the fully qualified name when the simple name is
     * empty, as it is for anonymous classes. A transforming Group gets a "!" prefix, so a
     * transforming Table gives "!Table" and a plain one gives "Table".
     */
    public final Callable.CRP<Object, Actor> typeCallback = new Callable.CRP() {
        @Override
        public Object call(Object actor) {
            Actor actor1 = (Actor) actor;
            Class<? extends Actor> clazz = actor1.getClass();

            String name = clazz.getSimpleName();

            if (StringHelper.isEmpty(name))
                name = clazz.getName();

            boolean istransform = false;

            if (actor1 instanceof Group)
                if (((Group) actor1).isTransform())
                    istransform = true;


            return istransform ? "!" + name : name;
        }
    };

    /**
     * Returns the colour packed by toIntBits as lowercase hex. Integer.toHexString drops leading
     * zeros, so opaque white gives "ffffffff" while a colour with zero alpha gives fewer than
     * eight digits.
     */
    public final Callable.CRP<Object, Actor> colorCallback = new Callable.CRP() {
        @Override
        public Object call(Object actor) {
            Actor fragment = (Actor) actor;
            Color color = fragment.getColor();
            return Integer.toHexString(color.toIntBits());
        }
    };

    public final Callable.CRP<Object, Actor> extraCallback = new Callable.CRP() {
        @Override
        public Object call(Object user) {
            Actor actor = (Actor) user;
            StringBuildHelper.acquire();

            Object userObject = actor.getUserObject();
            if (userObject != null) {
                String.format("userObject=%s\r\n", userObject);
                throw null;
            }
            if (actor instanceof Group) {
                String.format("transform=%s\r\n", ((Group) actor).isTransform());
                throw null;
            }

            if (actor instanceof CLabel) {
                String.format("text=%s, ", ((CLabel) actor).getText());
                throw null;
            }
            if (actor instanceof Image) {
                String.format("drawable=%s, ", ((Image) actor).getDrawable());
                throw null;
            }
            if (actor instanceof TextField) {
                String.format("text=%s\r\n", ((TextField) actor).getText());
                throw null;
            }

            return null;
        }
    };

    /**
     * Gives the depth result, a space, "+" when the actor is visible or "-" when it is hidden, then
     * toString().
     */
    public static String describeActor(Actor actor) {
        return UiHelper.depth(actor) + " "
                + (actor.isVisible() ? "+" : "-")
                + actor.toString();
    }

    /**
     * Writes one list item per direct child of tree, in child order. A Group's item gets a nested
     * list filled by a recursive call, so list depth mirrors actor depth, and any other actor gets
     * a leaf item. The group passed in is not written itself.
     */
    public static void writeActorTree(HtmlWriter writer, Group tree) {
        for (Actor child : tree.getChildren()) {
            if (child instanceof Group) {
                writer.openListItem().openSpan();
                Group act = (Group) child;
                String intro = describeActor(child);
                writer.closeOpenTag();
                writer.write(intro);
                writer.closeSpan().openList();
                // The nested list is opened before the recursive call and closed after it, so the
                // children's items sit inside this group's item.
                writeActorTree(writer, act);
                writer.closeList().closeListItemTag();
            } else {
                writer.openListItem().openSpan();
                String intro = describeActor(child);
                writer.closeOpenTag();
                writer.write(intro);
                writer.closeSpan().closeListItemTag();
            }
        }
    }

    @Override
    public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
        // The head holds a UTF-8 content-type meta tag, the EasyUI theme and icon stylesheets, and
        // the jQuery and EasyUI scripts, which the tree class on the list below relies on in the
        // browser.
        writer.openHtml().openHead();
        String jquery = "https://www.jeasyui.com/";
        {
            writer.closeOpenTag();
            writer.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
            writer.addStylesheet(jquery + "easyui/themes/default/easyui.css");
            writer.addStylesheet("https://www.jeasyui.com/easyui/themes/icon.css");
            writer.addScript("https://www.jeasyui.com/easyui/jquery.min.js");
            writer.addScript(jquery + "easyui/jquery.easyui.min.js");
        }
        writer.closeTag("head");

        // The root is written here as the top item because writeActorTree only emits the children
        // of the group it is given.
        ScreenApi api = ScreenApi.getInstance();
        Stage stage = api.stage;
        Group tree = stage.getRoot();
        // The class attribute is set on the outer list right after it opens and before any item is
        // written, which marks that list for the EasyUI tree.
        writer.openList().attribute("class", "easyui-tree");
        writer.openListItem().openSpan();
        writer.closeOpenTag();
        writer.write(describeActor(tree));
        writer.closeSpan().openList();
        writeActorTree(writer, tree);
        writer.closeList().closeListItemTag();
        writer.closeList();
    }

    @Override
    public void processRequest(HttpRequest request) throws IOException {
    }

}
