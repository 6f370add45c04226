package p2;

import java.util.Iterator;

/**
 * An iterable with no element.
 */
public final class DefaultIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return new DefaultIterator();
    }
}
