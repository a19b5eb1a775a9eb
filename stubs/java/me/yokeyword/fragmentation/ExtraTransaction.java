// Stand-in for Fragmentation 1.3.x ExtraTransaction: a transaction builder bound to one fragment.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    private final SupportFragmentDelegate delegate;

    ExtraTransaction(SupportFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    public void start(ISupportFragment toFragment) {
        delegate.start(toFragment, 0, false);
    }
}
