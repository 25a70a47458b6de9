// Stand-in for the PLM server's clone validation, not the server's code: gives the
// validation result that the Context holds for the object.
package com.dassault_systemes.BlockV5RepCloning;

import matrix.db.Context;
import matrix.util.MatrixException;

public class BlockCloneValidationServices
{
   public static int IsValidForCloning(Context context, String args[]) throws MatrixException
   {
      Integer result = context.validation.get(args[0]);
      if (result == null)
         throw new MatrixException("No object " + args[0]);
      return result;
   }
}
