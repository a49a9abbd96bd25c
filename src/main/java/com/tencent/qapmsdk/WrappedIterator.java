/*
 * Read-only pass-through over another iterator: hasNext and next go straight to the delegate,
 * while remove always throws UnsupportedOperationException.
 */
package com.tencent.qapmsdk;

import java.util.Iterator;

public class WrappedIterator<E> implements Iterator<E> {

    public final Iterator<E> delegate;

    public WrappedIterator(Iterator<E> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public E next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
