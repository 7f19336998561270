/*
 * Fans analytics events and exception texts out to every registered AnalyticsAdapter. On desktop
 * or mixed builds it also keeps them as text lines, which processResponse lists on the HTTP debug
 * page.
 */
package com.belraren.api;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@ApiRegister
@Keep
public class AnalyticsApi extends AppHandler implements AppSetupListener, HttpHandler, AnalyticsAdapter {
    public ArrayList<String> events = LangHelper.newEmptyArrayList();
    public ArrayList<String> exceptions = LangHelper.newEmptyArrayList();

    public ArrayList<AnalyticsAdapter> adapters = LangHelper.newEmptyArrayList();

    @Override
    public void setupApp(App app) {

    }

    /**
     * Produces the event, an optional separator, a colon, then key:value pairs joined by
     * semicolons with the last one stripped; for example, event open with {screen=menu} and no
     * separator gives open:screen:menu. Pair order follows the map's key iteration.
     */
    private String getData(String event, Map<String, String> data) {
        StringBuildHelper tmp = StringBuildHelper.acquire();
        tmp.builder.append((Object) event);
        Object suffix = tmp.separator;
        if (suffix != null) {
            tmp.builder.append(suffix);
        }
        tmp.appendChar(':');
        for (String s : data.keySet()) {
            String value = data.get(s);

            tmp.appendThree(s, ':', value);
            tmp.appendChar(';');
        }
        tmp.removeSuffix(';');
        return tmp.toString();
    }

    public void addAdapter(AnalyticsAdapter adapter) {
        IArrayUtils.<AnalyticsAdapter>addSynchronized(adapters, adapter);
    }

    @Override
    public void processRequest(HttpRequest req) throws IOException {
        HTMLReflectHelper.handleCommand(this, req);
    }

    @Override
    public void processResponse(HttpResponse res, HtmlWriter writer) throws IOException {
        writer.listTable("events", events);
        writer.listTable("exceptions", exceptions);
    }

    @Override
    public void report(String s, Callable.CR<HashMap<String, String>> extra) {
        // The data map is built and released here only for the local log; adapters get the
        // callable itself and build their own map from it.
        if (GdxHelper.isMixedOrDesktop()) {
            HashMap<String, String> call = extra.call();

            String data = getData(s, call);

            LangHelper.releaseMap(call);

            events.add(data);
        }

        // A local copy of the public, reassignable field is null-checked before the loop.
        ArrayList<AnalyticsAdapter> adapters = this.adapters;
        if (adapters != null) {
            for (AnalyticsAdapter adapter : adapters) {
                adapter.report(s, extra);
            }
        }
    }

    @Override
    public void reportException(String exception) {
        // As in report, the local list fills only on desktop or mixed builds, while adapters
        // always receive the exception.
        if (GdxHelper.isMixedOrDesktop()) {
            exceptions.add(exception);
        }

        ArrayList<AnalyticsAdapter> adapters = this.adapters;
        if (adapters != null) {
            for (AnalyticsAdapter adapter : adapters) {
                adapter.reportException(exception);
            }
        }
    }
}
