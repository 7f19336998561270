package com.belraren;

public final class ProgressData$Methods$2 implements ProgressData {
    public float progress;
    
    public ProgressData[] data;
    
    @Override
    public float getProgress() {
        return this.progress;
    }
    
    @Override
    public void setProgress(final float f) {
        this.progress = f;
        // The same f goes to every child in order. data must not be null.
        for (final ProgressData progress : this.data) {
            progress.setProgress(f);
        }
    }
}
