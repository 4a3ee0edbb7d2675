/*
 * Reads a source text file into one string, parses it into a Tree with StringParser in debug mode,
 * and prints the three TreeParser walks of that tree. Any exception from reading or parsing is
 * caught and its stack trace printed.
 */
package DataStructure.Utilities.testing;

import DataStructure.Utilities.StringParser;
import DataStructure.Utilities.Tree;
import DataStructure.Utilities.TreeParser;

import java.io.BufferedReader;
import java.io.FileReader;

public class testStringParser {
    public testStringParser()  {
    }

    public static void main(String[] args)  {
        try  {
            String theString = "";
            String buffer = "";
            // The path is relative to the project root, so run it from there.
            BufferedReader in = new BufferedReader( new FileReader( "src/main/java/DataStructure/Utilities/testing/sourceCode.txt"));
            while( (buffer = in.readLine()) != null){
                // readLine strips line terminators, so lines are joined with no separator and a
                // token split across two lines would merge into one.
                theString += buffer;
            }
            in.close();

            StringParser theStringParser = new StringParser();
            theStringParser.setInDebugMode( true);
            // The whole concatenated text is parsed at once, so the file must hold a single input
            // for the parser.
            Tree theTree = theStringParser.parseString( theString);

            TreeParser theTreeParser = new TreeParser();
            System.out.println("PreOrder: " + theTreeParser.parseTree( theTree, TreeParser.ParseMode.preOrder));
            System.out.println("InOrder: " + theTreeParser.parseTree( theTree, TreeParser.ParseMode.inOrder));
            System.out.println("PostOrder: " + theTreeParser.parseTree( theTree, TreeParser.ParseMode.postOrder));
        }
        catch( Exception e)  {
            e.printStackTrace();
        }

    }
}
