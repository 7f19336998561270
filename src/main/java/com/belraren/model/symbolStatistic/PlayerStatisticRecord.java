/*
 * Declares a class with no members of its own.
 */
package com.belraren.model.symbolStatistic;

public class PlayerStatisticRecord {

}
