/*
 * Contract for an analytics back end that receives named events with lazily built key-value data,
 * and exception texts.
 */
package com.belraren.api;

import common.util.interfaces.Callable;

import java.util.HashMap;

public interface AnalyticsAdapter {
    void report(String event, Callable.CR<HashMap<String, String>> data);
    void reportException(String exception);
}
