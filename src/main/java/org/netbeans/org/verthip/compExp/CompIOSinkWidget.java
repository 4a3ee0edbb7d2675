/*
 * A sink pin widget that adds nothing to SinkPinExpWidget's behaviour.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Terminal;

public class CompIOSinkWidget extends SinkPinExpWidget{
    public CompIOSinkWidget(CompExpScene scene, Terminal pin) {
            super(scene, pin);
    }

}
