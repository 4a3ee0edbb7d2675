/*
 * Runs StringParser on short statement texts and checks the trees it returns, either node by node
 * or through TreeParser strings. In those strings, braces and operators appear as node values and
 * closing braces are absent. Parse errors are printed rather than thrown, so captured sends
 * System.out and System.err into one buffer, and the tests search that text for the
 * line-and-column messages. Timeouts guard the malformed inputs, which must still let parsing
 * finish.
 */
package DataStructure.Utilities;

import DataStructure.Node.CompNode.Expression;
import DataStructure.Utilities.testing.testStringParser;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import static org.junit.Assert.*;
import org.junit.Test;

public class StringParserTest {

    // Runs the job with System.out and System.err captured and returns what they printed
    private static String captured(Runnable job) {
        // Both streams are saved first and restored in finally, so an assertion failing inside the
        // job does not leave later tests printing into the buffer.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        System.setErr(new PrintStream(bytes, true));
        try {
            job.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }

    @Test
    public void statementGivesAssignOverBitSelectAndSum() {
        // A bit select parses as a "{" node, with the variable as its left son and the bit index
        // as its right son, under the ":=" root.
        Tree root = new StringParser().parseString("{ y{0} := a{0} + 148; }");
        assertEquals(":=", root.getTheNodeValue());
        Tree target = root.getLSon(), sum = root.getRSon();
        assertEquals("{", target.getTheNodeValue());
        assertEquals("y", target.getLSon().getTheNodeValue());
        assertEquals(Tree.NodeType.variableOperand, target.getLSon().getTheNodeType());
        assertEquals("0", target.getRSon().getTheNodeValue());
        assertEquals("+", sum.getTheNodeValue());
        assertEquals(Tree.NodeType.binaryOperator, sum.getTheNodeType());
        // Pre-order of a{0} gives "{a0": the brace node, then a, then 0.
        assertEquals("{a0", new TreeParser().parseTree(sum.getLSon(), TreeParser.ParseMode.preOrder));
        assertEquals(Tree.NodeType.constantOperand, sum.getRSon().getTheNodeType());
        assertEquals("148", sum.getRSon().getTheNodeValue());
        // The sum's parent link points back to the root, so trees built by the parser can be
        // walked upwards.
        assertSame(root, sum.getParent());
    }

    @Test
    public void shippedProgramPrintsItsTree() {
        // main is given no arguments, so everything it prints comes from the text it holds; the
        // expected strings are whole traversals of that text.
        String printed = captured(() -> testStringParser.main(new String[0]));
        assertTrue(printed, printed.contains(
                "InOrder: t{7:0:=a{7:0+b{7:0*2;y{0:=t{7?a{0:b{0-148/2;z[n{1:0+1:=t{3:0-c{1\n"));
        assertTrue(printed.contains("PostOrder: t70:{a70:{b70:{2*+:=y0{t7{a0{b0{148-2/:?:=;"));
        // The error messages checked below contain " on line ", so its absence means the program
        // parsed without reported errors.
        assertFalse(printed, printed.contains(" on line "));
    }

    @Test(timeout = 5000)
    public void errorsAreReportedWithLineAndColumnAndParsingFinishes() {
        StringParser parser = new StringParser();
        // Column 10 of " a{0} := # + b{0};" is the "#", counting from 1; a tree still comes back,
        // so parsing goes on after the error.
        assertTrue(captured(() -> assertNotNull(parser.parseString("{\n a{0} := # + b{0};\n}")))
                .contains("Unknown symbol found on line 2 at column 10"));
        // A statement without ":=" gives null; column 8 of "{ a{0} + b{0}; }" is the "+".
        assertTrue(captured(() -> assertNull(parser.parseString("{ a{0} + b{0}; }")))
                .contains(":= expected on line 1 at column 8"));
        // The conditional reads back in source order, with "?" and ":" between the condition and
        // the two choices.
        assertEquals("y{0:=c{0?a{0:b{0", new TreeParser().parseTree(
                parser.parseString("{ y{0} := c{0} ? a{0} : b{0}; }"), TreeParser.ParseMode.inOrder));
        // A range select reads back as the brace, then the high bit, ":" and the low bit.
        assertEquals("y{3:0:=x{3:0", new TreeParser().parseTree(
                parser.parseString("{ y{3:0} := x{3:0}; }"), TreeParser.ParseMode.inOrder));
        // The results are ignored; each text only has to return within the timeout without an
        // exception escaping.
        for (String text : new String[] {"", "  ", "a := b = c", "{ a{0} := B; }", "LUT", "{ a ", ":::"}) {
            parser.parseString(text);
        }
    }

    @Test(timeout = 5000)
    public void operatorsClosingStatementAndDeclarationListsAreRead() {
        StringParser parser = new StringParser();
        // The second statement has no ";" before "}", yet both statements come back, joined by ";"
        // in the in-order string.
        String printed = captured(() -> assertEquals("y{0:=a{0<=b{0;z{0:=a{0&&b{0", new TreeParser().parseTree(
                parser.parseString("{ y{0} := a{0} <= b{0}; z{0} := a{0} && b{0} }"), TreeParser.ParseMode.inOrder)));
        assertFalse(printed, printed.contains(" on line "));
        // Debug mode prints a trace line when each parsing method is entered, so counting "Into
        // parseVariableDeclaration" counts the declarations read.
        parser.setInDebugMode(true);
        printed = captured(() -> parser.parseString("declare int a, int b, int c;"));
        // split gives one more piece than there are matches, hence the minus one: three
        // declarations in a comma list give 4 pieces and 3 matches.
        assertEquals(3, printed.split("Into parseVariableDeclaration").length - 1);
    }

    @Test(timeout = 5000)
    public void expressionTextGetsTree() {
        Expression expression = new Expression();
        // Setting the text builds the tree, so getTreeRepresentation can be read straight away.
        expression.setStringRepresentation("{ s{7:0} := a{7:0} - 1; }");
        assertEquals("s{7:0:=a{7:0-1", new TreeParser().parseTree(
                expression.getTreeRepresentation(), TreeParser.ParseMode.inOrder));
        // Text that does not parse is still kept exactly as given.
        expression.setStringRepresentation("a := B");
        assertEquals("a := B", expression.getStringRepresentation());
    }
}
