/*
 * Checks that NewOkCancelDialog reports RET_OK and the typed name after OK, and RET_CANCEL after
 * Cancel, using the shared answer helper to type and click.
 */
package org.netbeans.org.verthip;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.netbeans.org.verthip.util.ChangeNameDialogTest.answer;

public class NewOkCancelDialogTest {

    @Test
    public void okReturnsTheTypedNameAndCancelReturnsZero() {
        NewOkCancelDialog dialog = new NewOkCancelDialog(null, true);
        answer(dialog, "adder", "OK");
        assertEquals(NewOkCancelDialog.RET_OK, dialog.getReturnStatus());
        assertEquals("adder", dialog.getReturnName());

        // A new dialog is made because the first one has already been answered and closed.
        dialog = new NewOkCancelDialog(null, true);
        answer(dialog, "adder", "Cancel");
        assertEquals(NewOkCancelDialog.RET_CANCEL, dialog.getReturnStatus());
    }
}
