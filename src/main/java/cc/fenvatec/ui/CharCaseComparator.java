/*
 * Orders characters without regard to case by lowercasing both before comparing, so 'A' and 'a'
 * compare equal and 'B' sorts after 'a'.
 */
package cc.fenvatec.ui;

import java.util.Comparator;

class CharCaseComparator implements Comparator<Character> {
    CharCaseComparator() {
    }

    @Override
    public int compare(Character character, Character character1) {
        char c = Character.toLowerCase(character.charValue());
        char c1 = Character.toLowerCase(character1.charValue());
        return Character.compare(c, c1);
    }
}
