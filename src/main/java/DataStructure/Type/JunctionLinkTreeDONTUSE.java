/*
 * Declares an empty public class with no fields or methods.
 */
package DataStructure.Type;

public class JunctionLinkTreeDONTUSE
{
}
