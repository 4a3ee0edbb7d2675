package org.netbeans.org.verthip.util;

/**
 * A node widget that can add the pins missing for its model's terminals.
 */
public interface pinscorrectInterface {

    /**
     * Adds widgets only for terminals that have none yet, so a repeated call adds nothing.
     */
    public void PinsCorrect();
}
