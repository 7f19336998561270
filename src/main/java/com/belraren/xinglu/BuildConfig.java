package com.belraren.xinglu;

public final class BuildConfig {
}
