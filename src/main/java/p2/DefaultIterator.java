/*
 * An iterator that is always empty: hasNext answers false and next throws, so a for-each over it
 * does nothing.
 */
package p2;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator with no element.
 */
public final class DefaultIterator implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
