/*
 * Builds a Project with a named root architecture node and one event holding a scheduled item,
 * saves it, and reads the written file back with java.beans.XMLDecoder to check that both values
 * survive. The file is the project name plus ".vertiph", so naming the project inside a temporary
 * directory keeps the output there. A second save, aimed at a subdirectory that does not exist,
 * must report failure by returning false.
 */
package DataStructure;

import DataStructure.ResourceAndScheduling.Event;
import DataStructure.ResourceAndScheduling.EventList;
import DataStructure.ResourceAndScheduling.ScheduledItem;

import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.*;

public class ProjectSaveTest {

    /** Save Project writes the root architecture node and the schedule, and says when it cannot write the file. */
    @Test
    public void savedProjectReadsBackAndAFailedSaveIsReported() throws Exception {
        Project project = new Project();
        File dir = Files.createTempDirectory("save").toFile();
        project.setName(new File(dir, "p").getPath());
        project.getTheArchNodeObject().setTheName("top");
        project.setTheCurrentArchNodeObject(null);
        ScheduledItem item = new ScheduledItem();
        item.setPrimingNum(3);
        Event event = new Event();
        event.addToListOfScheduledItems(item);
        project.setTheResourceAndSchedulingObject(new EventList());
        project.getTheResourceAndSchedulingObject().addToListOfEvents(event);
        // saveProject reports its outcome as a boolean, and this first save goes into an existing
        // temporary directory, so it must return true.
        assertTrue(project.saveProject());

        XMLDecoder decoder = new XMLDecoder(new FileInputStream(new File(dir, "p.vertiph")));
        Project read = (Project) decoder.readObject();
        decoder.close();
        assertEquals("top", read.getTheArchNodeObject().getTheName());
        Event readEvent = read.getTheResourceAndSchedulingObject().getListOfEvents().get(0);
        assertEquals(3, readEvent.getTheListOfScheduledItems().get(0).getPrimingNum());

        // The temporary directory has no "missing" subdirectory, so the file cannot be opened and
        // saveProject has to return false; an exception here would fail the test.
        project.setName(new File(dir, "missing/p").getPath());
        assertFalse(project.saveProject());
    }
}
