// Stand-in for the PLM server's exception class, not the server's code.
package matrix.util;

public class MatrixException extends Exception
{
   public MatrixException(String message)
   {
      super(message);
   }
}
