/*
 * Contract for adding, removing and listing Swing ChangeListeners on a model.
 */
package DataStructure.Type;

import javax.swing.event.ChangeListener;

public interface MyModelInterface
{
	void addChangeListener(ChangeListener c);
	
	void removeChangeListener(ChangeListener c);
	
	ChangeListener[] getChangeListeners();
}
