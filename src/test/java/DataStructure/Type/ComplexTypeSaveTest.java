/*
 * Saves a project whose global types list holds a two-level complex type, then decodes the written
 * XML and checks that the members come back in the order they were added, along with their widths.
 * The names print through the list's toString, so "[colour, alpha]" means the nested complex type
 * came back first and the basic one second.
 */
package DataStructure.Type;

import DataStructure.Project;

import java.beans.XMLDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ComplexTypeSaveTest {

    /**
     * Save Project writes a complex type's members, so reading the file back gives them again.
     */
    @Test
    public void savedComplexTypeKeepsItsMembers() throws Exception {
        ComplexType type = new ComplexType("pixel");
        type.setRoot(true);
        ComplexType colour = new ComplexType("colour");
        type.addElement(colour);
        // colour gets its member only after it has joined type, so the saved tree must include
        // additions made to a nested node.
        colour.addElement(new BasicType("red", 8, 0, false));
        type.addElement(new BasicType("alpha", 4, 2, true));
        Project project = new Project();
        File dir = Files.createTempDirectory("save").toFile();
        project.setName(new File(dir, "p").getPath());
        project.addToListOfGlobalTypes(type);
        project.saveProject();

        XMLDecoder decoder = new XMLDecoder(new FileInputStream(new File(dir, "p.vertiph")));
        Type read = ((Project) decoder.readObject()).getGlobalTypes().get(0);
        decoder.close();
        assertEquals("[colour, alpha]", read.getChildern().toString());
        assertEquals("[red]", read.getChildern().get(0).getChildern().toString());
        // alpha was built with width 4 and binary point 2; only the width is checked after reading
        // back.
        assertEquals(4, ((BasicType) read.getChildern().get(1)).getWidth());
    }
}
