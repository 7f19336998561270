/*
 * Buffers reports for one sentence at a time. It reports the sentence once and each distinct
 * element once, either at once or after `timeDiff` milliseconds. The two `report` methods are
 * empty hooks that do nothing here.
 */
package com.belraren.api.statisic;

import com.belraren.model.Sentence;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;

import java.util.ArrayList;
import java.util.Comparator;

public class StatisticDelayedReport<T> {

	/**
	 * Delay in milliseconds counted from `setTime`; 10_000 is ten seconds.
	 */
	public long timeDiff = 10_000;
	
	public long setTime;
	public Sentence baseSentence ;
	/**
	 * words are not reported yet.
	 * */
	public ArrayList<T> collected = new ArrayList<T>() ;
	/**
	 * words already reported.
	 * */
	public ArrayList<T> reported = new ArrayList<T>() ;
	private boolean sentenceReported ;

	/**
	 * A new sentence first flushes everything still pending for the old one, then resets. For the
	 * same sentence, the element is added only if that exact object is not already present. A null
	 * element only registers the sentence.
	 */
	public void collect(Sentence sentence, T element) {

		if(baseSentence != sentence) {
			tryReportCollected(true);
			reset();
			baseSentence = sentence ;
		}
		
		if(element != null) {
			synchronized (collected) {
				Comparator comparator = ArrayUtils.identityComparator;
				ArrayUtils.addIfAbsent(collected, element, comparator);
			}
		}
		
	}
	
	public void reset() {
		// Restarts the delay window that `tryReportCollected` measures against.
		setTime = System.currentTimeMillis();
		baseSentence = null ;
		sentenceReported = false ;
		ArrayUtils.clearAll(collected, reported);
	}
	
	/**
	 * @return true if something was reported
	 * */
	public boolean tryReportCollected(boolean immediately) {
		boolean isReported = false ;
		
		if(baseSentence != null) {

			// Example: with `setTime` at 1000 and `timeDiff` at 10000, a non-immediate call
			// reports only once the current time is past 11000.
			if(immediately || setTime + timeDiff < System.currentTimeMillis()) {
				// While statistics are not loaded, nothing is reported and the collected elements
				// stay queued for a later call.
				if(StatisticsWordsApi.getInstance().isLoaded.isTrue()) {

					if(!sentenceReported) {
						sentenceReported = true;
						isReported = true;
						report(baseSentence);
					}
					
					synchronized (collected) {
						
						// Drops elements already reported, so each element is reported once per
						// sentence. The new ones are then moved into `reported`.
						ArrayUtils.removeAllEqual(collected, reported, ArrayUtils.identityComparator);
						
						for (T o : collected) {
							isReported = true;
							report(o);
						}
						
						IArrayUtils.addAllList(reported, collected);
						
						collected.clear();
						
					}
					
				}
			}
		}
		
		return isReported ;
	}
	
	public void report(Sentence sentence) {
	}
	
	public void report(T element) {
	}

}
