package com.belraren.desktop.tools.app;

public class PsdXlsContentChangeManager$4 implements Runnable {
    @Override
    public void run() {
        // throw null always throws a NullPointerException when run.
        throw null;
    }
}
