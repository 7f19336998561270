package common.util.lang;

import app.text.StringConcatHelper;

import com.belraren.ValueChange;

/**
 * Progress listener for a count. It tracks the peak and prints "done/peak" on each decrease; for
 * example, peak 10 and new value 3 prints 7/10.
 */
public class TaskExecutor$1 implements ValueChange {
    public int maxCount;

    @Override
    public void onChange(Object old, Object nev) {
        Integer old0 = (Integer) old;
        Integer nev0 = (Integer) nev;
        if (nev0 > old0) {
            maxCount = Math.max(maxCount, nev0);
        } else {
            if (nev0 > 0 && maxCount == 0) {
                maxCount = nev0;
            }
            System.out.println(StringConcatHelper.newStringBuilderTwo(null, " ").append(maxCount - nev0).append("/").append(maxCount).toString());
            // counter fell back to zero after tasks were pending
            if (nev0 == 0 && maxCount > 0) {
                // reset the peak so the next batch is tracked from scratch.
                maxCount = 0;
            }
        }

    }
}
