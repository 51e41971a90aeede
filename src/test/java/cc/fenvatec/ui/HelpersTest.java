/*
 * Unit tests for two helpers. Joining keeps a null element as text and gives an empty string for
 * an empty list, and the character comparator orders letters without regard to case.
 */
package cc.fenvatec.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import unnamed.DelimitedJoiner;

public class HelpersTest {
    @Test
    public void joinPutsTheDelimiterOnlyBetweenElements() {
        assertEquals("a, null, b", DelimitedJoiner.join(", ", Arrays.asList("a", null, "b")));
        // An empty list gives an empty string, with no stray delimiter.
        assertEquals("", DelimitedJoiner.join(",", Collections.<String>emptyList()));
    }

    @Test
    public void charactersSortIgnoringCase() {
        List<Character> chars = new ArrayList<>(Arrays.asList('b', 'A', 'a', 'C'));
        chars.sort(new CharCaseComparator());
        // List.sort is stable, so 'A' stays before 'a' as in the input if the comparator rates
        // them equal.
        assertEquals(Arrays.asList('A', 'a', 'b', 'C'), chars);
    }
}
