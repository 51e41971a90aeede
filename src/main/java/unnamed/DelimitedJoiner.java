/*
 * Joins character sequences into one string with the delimiter only between neighbours, so an
 * empty iterable gives an empty string.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public class DelimitedJoiner {
    public static String join(CharSequence delimiter, Iterable<? extends CharSequence> elements) {
        Objects.requireNonNull(delimiter, "delimiter");
        StringBuilder builder = new StringBuilder();
        Iterator<? extends CharSequence> iterator = elements.iterator();
        if (iterator.hasNext()) {
            for (;;) {
                builder.append(iterator.next());
                // The delimiter is added only when another element follows, so none trails; for
                // example, "a" and "b" with "," give "a,b".
                if (iterator.hasNext()) {
                    builder.append(delimiter);
                } else {
                    break;
                }
            }
        }
        return builder.toString();
    }
}
