// Stand-in for the PLM server's property class, not the server's code.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil
{
   public static String getGlobalRPEValue(Context context, String name)
   {
      return context.rpeValues.get(name);
   }

   public static String getSchemaProperty(Context context, String symbolicName)
   {
      return symbolicName.substring(symbolicName.indexOf('_') + 1);
   }
}
