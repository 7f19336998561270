package com.belraren.screen;

public class EDITOR_LectionsPackMenuAndChangeSettingsScreen$6 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
