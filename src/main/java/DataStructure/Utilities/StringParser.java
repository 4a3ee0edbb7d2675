package DataStructure.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Recursive-descent parser with a hand-written scanner. Every token read, including each constant
 * and operator, is appended to theSymbolTable, so the table keeps growing during one parse and is
 * never cleared between calls.
 */
public class StringParser implements Serializable {
    private enum SymbolType {
        undefined,
        lcbracket, // Left curly brackets
        rcbracket, // Right curly brackets
        lrbracket, // Left round brackets
        rrbracket, // Right round brackets
        lsbracket, // Left square brackets
        rsbracket, // Right square brackets
        plus,
        minus,
        divide,
        multiply,
        qmark,
        colon,
        constant,
        assign,
        logicalor,
        logicaland,
        bitwiseor,
        bitwiseand,
        bitwisexor,
        noteq,
        equal,
        gteq, // Greater than or equal to
        gt,
        lteq, // Less than or equal to
        lt,
        mod,
        identifier,
        declare,
        function,
        semicolon,
        comma,
        at, // @
        bsleft, // Bit select left <<
        bsright, // Bit select right >>
        gbb, // Get bit
        dbb // Delete bit
    }
    /**
     * One symbol table entry. Only identifiers are looked up by name later; address stays -1
     * because nothing in this class assigns it.
     */
    private class SymbolTableStructure {
        public String name = "";
        public SymbolType theSymbolType = SymbolType.undefined;
        int address = -1;
    }
    private ArrayList<SymbolTableStructure> theSymbolTable = new ArrayList();
    private String theText;
    private int currentTextPos;
    private int currentLinePos; // Keeps track of which line is currently being parsed
    private SymbolType currentSymbol;
    private int currentSymbolValue;
    private String currentSymbolRepresentation;
    private boolean inDebugMode = false;
    
    public void setInDebugMode(boolean inDebugMode) {
        this.inDebugMode = inDebugMode;
    }
    
    public boolean getInDebugMode() {
        return inDebugMode;
    }
    
    private void throwDebug(String msg) {
        if(inDebugMode) {
            System.out.println(msg);
        }
    }
    
    // Parse the string
    public Tree parseString(String theText) {
        // parseString resets the text position but not the symbol table, so a second call appends
        // "declare" and "function" again after the entries left from the first call.
        this.theText = theText;
        currentTextPos = 0;
        currentLinePos = 1;
        // Init the system symbol table
        initSymbolTable();
        
        // Get the first symbol
        getNextSymbol();
        // Parse the program and return the completed root
        return parseProgram();
    }
    // This will init the system symbol table
    private void initSymbolTable() {
        this.throwDebug("Initing the system table");
        // The keywords go into the same table as identifiers, so lookupSymbol finds them first by
        // name and the scanner then reports them as declare or function rather than identifier.
        addSymbolToTable(SymbolType.declare, "declare");
        addSymbolToTable(SymbolType.function, "function");
    }
    // Adds a symbol to the symbol table
    private void addSymbolToTable(SymbolType theSymbolType, String representation ) {
        // Set the stuff in lower case
        representation = representation.toLowerCase();
        // Set the current symbol to the newly added one
        currentSymbol = theSymbolType;
        // Side effect: adding any symbol also makes it the current token. The scanner depends on
        // this for every operator, bracket and constant.
        currentSymbolRepresentation = representation;
        currentSymbolValue = -1;
        // Add the symbol to the symbol table
        SymbolTableStructure theStruct = new SymbolTableStructure();
        theStruct.name = representation;
        theStruct.theSymbolType = theSymbolType;
        theSymbolTable.add(theStruct);
    }
    // Returns the symbol table index or -1 is not found
    private int lookupSymbol(String name) {
        // Returns the first entry whose name matches. Keywords come first in the table, so they
        // always win over a same-named identifier.
        Iterator it = theSymbolTable.iterator();
        while(it.hasNext()) {
            SymbolTableStructure elem = (SymbolTableStructure)it.next(); 
            // lastIndexOf uses Object equality, which is identity here, so it returns the index of
            // this exact entry.
            if(elem.name.equals(name))
                return theSymbolTable.lastIndexOf(elem);
        }
        // Return -1 on failure
        return -1;
    }
    // Returns the symbol from the table
    private SymbolTableStructure lookupSymbol(int index) {
        return theSymbolTable.get(index);
    }
    // Builds a tree node and makes it the parent of its sons
    private Tree makeNode(Tree.NodeType theNodeType, String theNodeValue, Tree lSon, Tree rSon) {
        Tree theNode = new Tree();
        theNode.initTree(theNodeType);
        theNode.setTheNodeValue(theNodeValue);
        theNode.setLSon(lSon);
        theNode.setRSon(rSon);
        if(lSon != null) lSon.setParent(theNode);
        if(rSon != null) rSon.setParent(theNode);
        return theNode;
    }
    
    // Works out the location in the text where the error occured
    private void throwError(String theErrorText) {
        // Recounts line and column from the start of the text on each error. For example, with
        // "a\nbc" and currentTextPos 3, it gives line 2, column 1.
        int lineNum = 1;
        int linePos = 0;
        // Add to the theErrorText string the location where this error occured
        for(int i = 0; i < currentTextPos; i++) {
            char theChar= getCharFromString(theText, i);
            linePos++;
            if(theChar == '\n') {
                lineNum++;
                linePos = 0;
            }
        }
        // The message is printed, not thrown, so parsing carries on after an error.
        theErrorText += " on line " + lineNum + " at column " + linePos;
        System.err.println(theErrorText);
    }
    
    // This function will get the char from the string
    private char getCharFromString(String theString, int position) {
        // Reading past the end gives char 0. The scanner loops use this as an end marker, since 0
        // is neither a letter, a digit nor white space.
        char theChar = 0;
        if(position < theString.length())
            theChar = theString.charAt(position);
        return theChar;
    }

    // This function checks to see if the character is white space
    private boolean isWhiteSpace(char theChar) {
        if(theChar == ' ' || theChar == '\n' || theChar == '\r' || theChar == '\t')
            return true;
        return false;
    }
    
    // Gets the next symbol from the text. This is based on the buffer of currentTextPos.
    // Extra logic is in to handle white space as well.
    private void getNextSymbol() {
        this.throwDebug("Into getNextSymbol()");
        // Check to ensure that we can read in a character
        if(currentTextPos < theText.length()) {
            char currentChar = getCharFromString(theText, currentTextPos);

            // Trim white space from front
            while(isWhiteSpace(currentChar) && currentTextPos < theText.length()) {
                currentTextPos++;
                currentChar = getCharFromString(theText, currentTextPos);
            }

            // Now look through the text looking for a symbol
            String theSymbol;
            // Check to see if this is alphabetical. This will include keywords and variable names
            if(currentChar >= 97 && currentChar <= 122) {
                // Build up theSymbol
                theSymbol = "";
                do {
                    // If the word runs to the end of the text, the next char read is 0, which ends
                    // the loop.
                    if(currentTextPos < theText.length()) {
                        theSymbol = theSymbol.concat(String.valueOf(currentChar));
                        currentTextPos++;
                        currentChar = getCharFromString(theText, currentTextPos);
                    }
                } while(currentChar >= 97 && currentChar <= 122);

                // Check to see if this symbol already exists
                int location = lookupSymbol(theSymbol);
                // -1 indicates that it no existing symbol
                if(location == -1) {
                    // Add the symbol to the symbol table
                    addSymbolToTable(SymbolType.identifier, theSymbol);
                    // Look up the newly created symbol. Basically to sort of cheat.
                    location = lookupSymbol(theSymbol);
                }
                // Ok so by this point in the code we should have an index for either the existing symbol or
                // the symbol we just created above.
                SymbolTableStructure symbolStruct = lookupSymbol(location);

                // Set the symbol
                currentSymbol = symbolStruct.theSymbolType;
                currentSymbolRepresentation = symbolStruct.name;
                // Value is what is stored at the address
                currentSymbolValue = symbolStruct.address;
                // For an identifier, its value is its symbol table index rather than the stored
                // address.
                if(currentSymbol == SymbolType.identifier) {
                    // if the symbol is a variable then set the value to the identifer value
                    currentSymbolValue = location;
                }
            } else
            // Check to see if this is numerical.
            if(currentChar >= '0' && currentChar <= '9') {
                // Build up theSymbol
                theSymbol = "";
                do {
                    theSymbol = theSymbol.concat(String.valueOf(currentChar));
                    currentTextPos++;
                    currentChar = getCharFromString(theText, currentTextPos);
                } while(currentChar >= '0' && currentChar <= '9');

                // Add the symbol to the symbol table
                addSymbolToTable(SymbolType.constant, theSymbol);
            } else
            // Check for the assignment symbol
            if(currentChar == ':') {
                currentTextPos++;
                currentChar = getCharFromString(theText, currentTextPos);
                if(currentChar == '=') {
                    currentTextPos++;
                    addSymbolToTable(SymbolType.assign,":=");
                } else {
                    addSymbolToTable(SymbolType.colon,":");
                }
            } else
            if(currentChar == '-') {
                currentTextPos++;
                addSymbolToTable(SymbolType.minus,"-");
            } else
            if(currentChar == '+') {
                currentTextPos++;
                addSymbolToTable(SymbolType.plus,"+");
            } else
            if(currentChar == '/') {
                currentTextPos++;
                addSymbolToTable(SymbolType.divide,"/");
            } else
            if(currentChar == '*') {
                currentTextPos++;
                addSymbolToTable(SymbolType.multiply,"*");
            } else
            // Brackets
            if(currentChar == '(' || currentChar == ')') {
                if(currentChar == '(') {
                    addSymbolToTable(SymbolType.lrbracket, "(");
                } else {
                    addSymbolToTable(SymbolType.rrbracket, ")");
                }
                // Incremenet the position
                currentTextPos++;
            } else
            if(currentChar == '{' || currentChar == '}') {
                if(currentChar == '{') {
                    addSymbolToTable(SymbolType.lcbracket, "{");
                } else {
                    addSymbolToTable(SymbolType.rcbracket, "}");
                }
                // Incremenet the position
                currentTextPos++;
            } else
            if(currentChar == '[' || currentChar == ']') {
                if(currentChar == '[') {
                    addSymbolToTable(SymbolType.lsbracket, "[");
                } else {
                    addSymbolToTable(SymbolType.rsbracket, "]");
                }
                // Incremenet the position
                currentTextPos++;
            } else
            if(currentChar == '?') {
                // 63
                addSymbolToTable(SymbolType.qmark, "?");
                currentTextPos++;
            } else  
            if(currentChar == ',') {
                addSymbolToTable(SymbolType.comma, ",");
                currentTextPos++;
            } else  
            if(currentChar == ';') {
                addSymbolToTable(SymbolType.semicolon, ";");
                currentTextPos++;
            } else
            if("<>=|&^%@".indexOf(currentChar) >= 0) {
                // Test, logic and bit operators; a two character one is matched before its first
                // character alone
                String[] operators = {"<>", "<=", ">=", "<<", ">>", "||", "&&", "<", ">", "=", "|", "&", "^", "%", "@"};
                SymbolType[] operatorTypes = {SymbolType.noteq, SymbolType.lteq, SymbolType.gteq, SymbolType.bsleft,
                    SymbolType.bsright, SymbolType.logicalor, SymbolType.logicaland, SymbolType.lt, SymbolType.gt,
                    SymbolType.equal, SymbolType.bitwiseor, SymbolType.bitwiseand, SymbolType.bitwisexor,
                    SymbolType.mod, SymbolType.at};
                int i = 0;
                while(!theText.startsWith(operators[i], currentTextPos)) i++;
                currentTextPos += operators[i].length();
                addSymbolToTable(operatorTypes[i], operators[i]);
            } else
            if(currentTextPos < theText.length()) {
                // A character that starts no symbol is stepped past and reported
                currentTextPos++;
                addSymbolToTable(SymbolType.undefined, String.valueOf(currentChar));
                this.throwError("Unknown symbol found");
            } else {
                // Only white space was left: the end of the text
                addSymbolToTable(SymbolType.undefined, "");
            }
        } else {
            // Add an undefined symbol at the end of the text
            addSymbolToTable(SymbolType.undefined, "");
        }
        this.throwDebug("Got the symbol: " + currentSymbolRepresentation);
        this.throwDebug("Out of getNextSymbol()");
    }
    
    // <Program>
    private Tree parseProgram() {
        this.throwDebug("Into parseProgram()");
        Tree theTree = null;
        System.out.println("Current symbol: " + currentSymbol);
        // Is this a declararation?
        if(currentSymbol == SymbolType.declare) {
            getNextSymbol();
            // We have a declaration list
            parseDeclarationList();
        }
        // Or is this a function?
        else if(currentSymbol == SymbolType.function) {
            // We have a function declation
            theTree = parseFunctionDeclaration();
        }
        // Or is this an open {?
        else if(currentSymbol == SymbolType.lcbracket) {
            theTree = parseStatementGroup();
        } else {
            // Throw
            this.throwError("'declare', 'function' or '{' expected");
        }
        this.throwDebug("Out of parseProgram()");
        return theTree;
    }
    // <DeclarationList>
    private void parseDeclarationList() {
        this.throwDebug("Into parseDeclarationList() with " + currentSymbolRepresentation);
        // A declaration list is pairs of identifiers (type, then name), separated by commas. Note
        // that parseVariableDeclaration's getNextSymbol is what reads the comma, and the next pair
        // steps past it.
        do {
            // Step past the comma that ended the previous pair
            if(currentSymbol == SymbolType.comma) getNextSymbol();
            // Parse the variable type
            parseVariableType();
            // Parse the variable declaration
            parseVariableDeclaration();
        } while(currentSymbol == SymbolType.comma);
        // Move onto the next symbol
        getNextSymbol();
        this.throwDebug("Out of parseDeclarationList()");
    }
    // <VariableType>
    private void parseVariableType() {
        this.throwDebug("Into parseVariableType()");
        // This is an identifer
        parseIdentifier();
        this.throwDebug("Out of parseVariableType()");
    }
    // <VariableDeclaration>
    private void parseVariableDeclaration() {
        this.throwDebug("Into parseVariableDeclaration()");
        // This is an identifer
        parseIdentifier();
        this.throwDebug("Out of parseVariableDeclaration()");
    }
    // <FunctionDeclaration>
    private Tree parseFunctionDeclaration() {
        this.throwDebug("Into parseFunctionDeclaration()");
        Tree theTree = null;
        // The current symbol is function
        getNextSymbol();
        // Handle the function name
        parseFunctionName();
        // Is the current symbol a (
        if(currentSymbol == SymbolType.lrbracket) {
            getNextSymbol();
            // If we have an identifer then parse the parameters
            if(currentSymbol == SymbolType.identifier) {
                // Parse the parameters
                parseParameters();
            }
            // If the next symbol is ) then continue otherwise throw an error
            if(currentSymbol == SymbolType.rrbracket) {
                getNextSymbol();
                // Parse on the statement group
                theTree = parseStatementGroup();
            } else  {
                this.throwError(") expected");
            }
            
        } else {
            this.throwError("( expexted");
        }
        this.throwDebug("Out of parseFunctionDeclaration()");
        return theTree;
    }
    // <FunctionName> 
    private void parseFunctionName() {
        this.throwDebug("Into parseFunctionName()");
        // Should be an identifier
        if(currentSymbol == SymbolType.identifier)
            parseIdentifier();
        else this.throwError("Identifier expected");
        this.throwDebug("Out of parseFunctionName()");
    }
    // <Parameters>
    private void parseParameters() {
        this.throwDebug("Into parseParameters()");
        // We need to have n identifiers seperated by commas
        if(currentSymbol == SymbolType.identifier) {
            parseVariable();
        } else this.throwError ("Identifier expected");
        // Check for more parameters
        while(currentSymbol == SymbolType.comma) {
            getNextSymbol();
            // Check for another identifier
            if(currentSymbol == SymbolType.identifier) {
                parseVariable();
            } else this.throwError("Identifier expected");
        }   
        this.throwDebug("Out of parseParameters()");
    }
    // <StatementGroup>
    private Tree parseStatementGroup() {
        this.throwDebug("Into parseStatementGroup()");
        Tree theTree = null;
        // If the current symbol is opening curly bracket then we can carry on with this parse
        if(currentSymbol == SymbolType.lcbracket) {
            getNextSymbol();
            // parseStatement already leaves the token after the expression as current. A ';'
            // between statements is stepped past; the last statement may end without one.
            do {
                // Parse out a statement; statements after the first are chained under ';' nodes
                Tree theStatement = parseStatement();
                theTree = theTree == null ? theStatement : makeNode(Tree.NodeType.binaryOperator, ";", theTree, theStatement);
                // Get the next symbol
                if(currentSymbol == SymbolType.semicolon) getNextSymbol();
                else if(currentSymbol != SymbolType.rcbracket) this.throwError("; expected");
            } while(currentSymbol == SymbolType.identifier);
            // Check for a closed curly bracket
            if(currentSymbol == SymbolType.rcbracket) getNextSymbol();
            else this.throwError("} expected");
        } else this.throwError("{ expected");
        this.throwDebug("Out of parseStatementGroup()");
        return theTree;
    }
    // <Statement>
    private Tree parseStatement() {
        this.throwDebug("Into parseStatement()");
        Tree theTree = null;
        // Start with an ietificer otherwise throw an error
        if(currentSymbol == SymbolType.identifier) {
            // Parse out the variable
            Tree theVariable = parseVariable();
            // Next symbol should be an assignment
            if(currentSymbol == SymbolType.assign) {
                getNextSymbol();
                // Parse out the expression
                theTree = makeNode(Tree.NodeType.binaryOperator, ":=", theVariable, parseExpression());
            } else this.throwError(":= expected");
        } else this.throwError("Identifer expected");
        this.throwDebug("Out of parseStatement()");
        return theTree;
    }
    // <Express>
    private Tree parseExpression() {
        this.throwDebug("Into parseExpression()");
        // Parse out the logic
        Tree theTree = parseLogic();
        // Ternary form: logic ? logic : logic. It only goes one level deep, because the branches
        // are parsed with parseLogic, not parseExpression.
        if(currentSymbol == SymbolType.qmark) {
            getNextSymbol();
            // Parse out the logic
            Tree theTrue = parseLogic();
            // Should have a colon
            if(currentSymbol == SymbolType.colon) {
                getNextSymbol();
                // Parse out the logic again; '?' holds the condition and a ':' of the two branches
                theTree = makeNode(Tree.NodeType.binaryOperator, "?", theTree,
                        makeNode(Tree.NodeType.binaryOperator, ":", theTrue, parseLogic()));
            } else this.throwError("Colon expected");
        }
        this.throwDebug("Out of parseExpression()");
        return theTree;
    }

    // <Logic>
    private Tree parseLogic() {
        this.throwDebug("Into parseLogic()");
        // Parse out the test
        Tree theTree = parseTests();
        // Look for more logic operators
        while(currentSymbol == SymbolType.logicalor || currentSymbol == SymbolType.logicaland ||
                currentSymbol == SymbolType.bitwiseor || currentSymbol == SymbolType.bitwiseand ||
                currentSymbol == SymbolType.bitwisexor) {
            String theOperator = currentSymbolRepresentation;
            getNextSymbol();
            theTree = makeNode(Tree.NodeType.binaryOperator, theOperator, theTree, parseTests());
        }
        this.throwDebug("Out of parseLogic()");
        return theTree;
    }
    
    // <Tests>
    private Tree parseTests() {
        this.throwDebug("Into parseTests()");
        // Parse out the bit manipulation
        Tree theTree = parseBitMan();
        // Look for more tests <> >= <= etc
        while(currentSymbol == SymbolType.noteq || currentSymbol == SymbolType.equal ||
                currentSymbol == SymbolType.gteq || currentSymbol == SymbolType.lteq ||
                currentSymbol == SymbolType.lt || currentSymbol == SymbolType.gt) {
            String theOperator = currentSymbolRepresentation;
            getNextSymbol();
            theTree = makeNode(Tree.NodeType.binaryOperator, theOperator, theTree, parseBitMan());
        }
        this.throwDebug("Out of parseTests()");
        return theTree;
    }

    // <BitMan>
    private Tree parseBitMan() {
        this.throwDebug("Into parseBitMan()");
        // Parse out the add ons
        Tree theTree = parseAddSub();
        // Look for more Bit Man symbols
        while(currentSymbol == SymbolType.at || currentSymbol == SymbolType.bsleft ||
                currentSymbol == SymbolType.bsright) {
            String theOperator = currentSymbolRepresentation;
            getNextSymbol();
            theTree = makeNode(Tree.NodeType.binaryOperator, theOperator, theTree, parseAddSub());
        }
        this.throwDebug("Out of parseBitMan()");
        return theTree;
    }
    // <AddSub>
    private Tree parseAddSub() {
        this.throwDebug("Into parseAddSub()");
        // Parse out a term
        Tree theTree = parseTerm();
        // Look for more + or -
        while(currentSymbol == SymbolType.plus || currentSymbol == SymbolType.minus ) {
            String theOperator = currentSymbolRepresentation;
            getNextSymbol();
            theTree = makeNode(Tree.NodeType.binaryOperator, theOperator, theTree, parseTerm());
        }
        this.throwDebug("Out of parseAddSub()");
        return theTree;
    }
    // <Term>
    private Tree parseTerm() {
        this.throwDebug("Into parseTerm()");
        // Parse out a factor
        Tree theTree = parseFactor();
        // Look for more * / %
        while(currentSymbol == SymbolType.multiply || currentSymbol == SymbolType.divide ||
                currentSymbol == SymbolType.mod ) {
            String theOperator = currentSymbolRepresentation;
            getNextSymbol();
            theTree = makeNode(Tree.NodeType.binaryOperator, theOperator, theTree, parseFactor());
        }
        this.throwDebug("Out of parseTerm()");
        return theTree;
    }
    
    // <Factor>
    private Tree parseFactor() {
        this.throwDebug("Into parseFactor()");
        // Parse out an atomic
        Tree theTree = parseAtomic();
        // Look for more get and delete bit operators
        while(currentSymbol == SymbolType.gbb || currentSymbol == SymbolType.dbb) {
            String theOperator = currentSymbolRepresentation;
            getNextSymbol();
            theTree = makeNode(Tree.NodeType.binaryOperator, theOperator, theTree, parseAtomic());
        }
        this.throwDebug("Out of parseFactor()");
        return theTree;
    }
    
    // <Atomic>
    private Tree parseAtomic() {
        this.throwDebug("Into parseAtomic()");
        Tree theTree = null;
        // Parse out a Constant, Variable or a open round bracket
        if(currentSymbol == SymbolType.constant) theTree = parseConstant();
        else if(currentSymbol == SymbolType.identifier) theTree = parseVariable();
        else if(currentSymbol == SymbolType.lrbracket) {
            // Brackets: the inner expression must be followed by ')'
            getNextSymbol();
            theTree = parseExpression();
            if(currentSymbol == SymbolType.rrbracket) getNextSymbol();
            else this.throwError(") expected");
        } else this.throwError("Invalid atomic");
        this.throwDebug("Out of parseAtomic()");
        return theTree;
    }
    // <Variable>
    private Tree parseVariable() {
        this.throwDebug("Into parseVariable()");
        Tree theTree = null;
        // Start with an ietificer otherwise throw an error
        if(currentSymbol == SymbolType.identifier) {
            theTree = parseIdentifier();
            // Need to differenciate between an array and bit select
            if(currentSymbol == SymbolType.lsbracket) {
                theTree = parseArray(theTree);
            } else 
            if(currentSymbol == SymbolType.lcbracket) {
                getNextSymbol();
                // A '{' node holds the variable and the selected bits
                theTree = makeNode(Tree.NodeType.binaryOperator, "{", theTree, parseBitSelect());
                // Check for closing }
                if(currentSymbol == SymbolType.rcbracket) {
                    getNextSymbol();
                } else this.throwError("} expected");
            } else this.throwError("[ or { expected");
        } else this.throwError("Identifer expected");
        this.throwDebug("Out of parseVariable()");
        return theTree;
    }
    // <Array>
    private Tree parseArray(Tree theTree) {
        this.throwDebug("Into parseArray()");
        do {
            // Should have an open square bracket
            if(currentSymbol == SymbolType.lsbracket) {
                getNextSymbol();
                // A '[' node holds the indexed variable and the index
                theTree = makeNode(Tree.NodeType.binaryOperator, "[", theTree, parseExpression());
                // Should have a closed square bracket now
                if(currentSymbol == SymbolType.rsbracket) {
                    getNextSymbol();
                } else this.throwError("] expected");
            } else this.throwError("[ expected");

        } while(currentSymbol == SymbolType.lsbracket);
        
        this.throwDebug("Out of parseArray()");
        return theTree;
    }
    // <BitSelect>
    private Tree parseBitSelect() {
        this.throwDebug("Into parseBitSelect()");
        Tree theTree = null;
        // Look for a consant
        if(currentSymbol == SymbolType.constant) {
            theTree = parseConstant();
            // Are we looking for a second value?
            if(currentSymbol == SymbolType.colon) {
                getNextSymbol();
                if(currentSymbol == SymbolType.constant) {
                    theTree = makeNode(Tree.NodeType.binaryOperator, ":", theTree, parseConstant());
                } else this.throwError("Constant expected");
            }
        } else this.throwError("Constant expected");
        this.throwDebug("Out of parseBitSelect()");
        return theTree;
    }
    
    // <Identifier>
    private Tree parseIdentifier() {
        this.throwDebug("Into parseIdentifier()");
        Tree theLeaf = makeNode(Tree.NodeType.variableOperand, currentSymbolRepresentation, null, null);
        // Grab the next symobol
        getNextSymbol();
        this.throwDebug("Out of parseIdentifier()");
        return theLeaf;
    }
    
    // <Constant>
    private Tree parseConstant() {
        this.throwDebug("Into parseConstant()");
        Tree theLeaf = makeNode(Tree.NodeType.constantOperand, currentSymbolRepresentation, null, null);
        // Grab the next symbol
        getNextSymbol();
        this.throwDebug("Out of parseConstant()");
        return theLeaf;
    }
}
