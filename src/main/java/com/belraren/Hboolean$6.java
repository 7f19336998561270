package com.belraren;

/** The listener of Hboolean.logChanges: prints every change of the holder, named by ref. */
public final class Hboolean$6 implements ValueChange {
    public final Hboolean this$0;

    public final String val$ref;

    public final Hboolean val$h;

    public Hboolean$6(final Hboolean this$0, final String ref, final Hboolean h) {
        this.this$0 = this$0;
        this.val$ref = ref;
        this.val$h = h;
    }

    @Override
    public void onChange(final Object oldV, final Object newV) {
        final Boolean old = (Boolean) oldV;
        final Boolean new_ = (Boolean) newV;
        System.out.println("Hboolean " + this.val$ref + " before " + old + " after " + new_ + " " + this.val$h.hashCode());
    }
}
