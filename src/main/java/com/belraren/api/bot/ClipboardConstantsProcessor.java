/*
 * Prints every received notice to standard output and passes each new clipboard text to
 * StringHelper.processClipboardConstants. setupApp is empty, so neither the notice subscription
 * nor the clipboard listener exists until register runs.
 */
package com.belraren.api.bot;

import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.lang.StringHelper;

@Keep
@ApiRegister
public class ClipboardConstantsProcessor extends AppHandler implements AppSetupListener {
    public static final Hboolean clipboardFlag = new Hboolean(false);


    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        // Logging only; the notice is not otherwise handled here.
        System.out.println("~~~ClipboardConstantsProcessor consumeNotice() " + notice);
    }

    public void register() {
        consumeEventsFor(AdsSourceApi.class, AudioPlayer.class,
        WordsDatabaseApi.class, ScreenApi.class, PlayerApi.class, LectionsStudyProgressApi.class);
        
        App.clipboardContents.addListener(new ValueChange<String>() {
            @Override
            public void onChange(String before,String after) {
                // Only the new clipboard text is processed; the previous value is ignored.
                StringHelper.processClipboardConstants(after);
            }
        });
    }

    @Override
    public void setupApp(App app) {

    }
}
