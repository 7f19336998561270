/*
 * Wraps one FlashCardGame and exposes it both as a registered API and as a debug HTTP page.
 * processResponse renders a form with one button per no-argument void method found by reflection,
 * plus tables of the game's settings, flags and words. processRequest passes the request to
 * HTMLReflectHelper.handleCommand and toggles either game flag whose action was sent. A round goes
 * startFlashCardGame, then nextWord until isLastWord, then finishFlashCards.
 */
package com.belraren.api;

import com.belraren.api.statisic.StatisticOfFlashCardWordsStatistics;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.flashCards.FlashCardGame;

import common.gdx.app.App;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.lang.PoolLv1;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@ApiRegister()
@Keep
public class FlashCardGameApi implements HttpHandler{
	
	/**
	 * Created once per API object. Tests and the HTTP page change its settings directly before
	 * calling startFlashCardGame.
	 */
	public final FlashCardGame flashCardGame = new FlashCardGame();
	
	public static FlashCardGameApi getInstance(){
		return App.findApi(FlashCardGameApi.class);
	}

	public void finishFlashCards() {
		flashCardGame.finishGame();
	}
	
	public boolean isLastWord(){
		return flashCardGame.isCurrentWordLast();
	}

	public void nextWord(){
		flashCardGame.nextCard();
	}

	// http server
	@Override
	public void processRequest(HttpRequest req) throws IOException {
		HTMLReflectHelper.handleCommand(this, req);
		
		// These action names match the command links written in processResponse. Each request
		// flips the flag, so sending the same action twice restores it.
		if("flashCardGame.isFinished".equals(req.getAction())){
			flashCardGame.isFinished.toggle();
		}

		if("flashCardGame.isCardOpened".equals(req.getAction())){
			flashCardGame.isCardOpened.toggle();
		}
	}

	@Override
	public void processResponse(HttpResponse resp, HtmlWriter writer) throws IOException {
		writer.writeCommands(true, "refresh", "flashCardGame.isFinished", "flashCardGame.isCardOpened");
			
		//buttons
		ArrayList<Method> methods = ReflectHelper.getNoArgVoidMethods(FlashCardGameApi.class);
		List<String> names = ArrayUtils.mapToList(methods, ReflectHelper.methodNameGetter);
		
		// The method list is released as soon as its names are mapped, while the name list is kept
		// until every button is written.
		PoolLv1.release(methods);

		writer.openForm();
		for(String s: names){
			writer.submitButton("cmd", s);
		}
		
		writer.closeForm();
		PoolLv1.release(names);
		
		
		writer.listTable("HSK Selection", flashCardGame.hskSelection);
		writer.valueTable("isFavoritesWords", flashCardGame.isFavoritesWords);
		writer.valueTable("wordsCount",  		flashCardGame.wordsCount);

		writer.valueTable("flashCardGame.isFinished",  		flashCardGame.isFinished);
		writer.valueTable("flashCardGame.isCardOpened",  flashCardGame.isCardOpened);
		writer.valueTable("isCardOpenedFinished",  flashCardGame.isCardOpenedLastWord);
		writer.valueTable("isCardOpenedNotFinished",  flashCardGame.isCardOpenedNotLastWord);
		writer.valueTable("Data", flashCardGame);
		
		// what we have
		writer.beanTable(flashCardGame.words);
		
	}
	

	
	// Command
	
	
	public void selectIDontKnowAsnwer() {
		// Opens the card with the answer marked as not known. selectIKnowAsnwer differs only in
		// passing true.
		this.flashCardGame.isCurrentSelectedCorrectButton.setValue(false);
		this.flashCardGame.isCardOpened.setValue(true);
	}

	public void selectIKnowAsnwer() {
		this.flashCardGame.isCurrentSelectedCorrectButton.setValue(true);
		this.flashCardGame.isCardOpened.setValue(true);
	}

	
	public void startFlashCardGame(){
		final StatisticsWordsApi stats = StatisticsWordsApi.getInstance();
		final FlashCardGame f = flashCardGame;
		
		// Runs before setupWords, so the statistic receives the game as it stood before the new
		// round's words are chosen.
		stats.action(StatisticOfFlashCardWordsStatistics.totalWordsAnswered, f);
		f.setupWords();
	}

}
