/*
 * A source pin widget that adds nothing to SourcePinExpWidget's behaviour.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Terminal;

public class CompIOSourceWidget extends SourcePinExpWidget{
    public CompIOSourceWidget(CompExpScene scene, Terminal pin) {
            super(scene, pin);
    }

}
