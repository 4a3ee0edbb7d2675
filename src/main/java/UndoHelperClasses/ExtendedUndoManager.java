package UndoHelperClasses;

import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 * Undo manager that the editor panels report their edits to, and that tells its own listeners of
 * each edit once it is recorded.
 */
public class ExtendedUndoManager extends UndoManager {

    private EventListenerList listeners = new EventListenerList();

    public void addUndoableEditListener(UndoableEditListener listener) {
        listeners.add(UndoableEditListener.class, listener);
    }

    public void removeUndoableEditListener(UndoableEditListener listener) {
        listeners.remove(UndoableEditListener.class, listener);
    }

    /**
     * Records the edit first, so canUndo is already true when the listeners are told.
     */
    @Override
    public synchronized void undoableEditHappened(UndoableEditEvent e) {
        super.undoableEditHappened(e);
        // getListeners returns a new array, so a listener can add or remove listeners while it is
        // being told without disturbing this loop. The loop runs while this manager's lock is
        // held.
        for (UndoableEditListener listener : listeners.getListeners(UndoableEditListener.class)) {
            listener.undoableEditHappened(e);
        }
    }
}
