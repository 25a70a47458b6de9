// Stand-in for the PLM server's session class, not the server's code: holds the server's
// objects, RPE values and sent notices in memory.
package matrix.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Context
{
   private static final String[] SELECTS = {"type.kindOf", "name", "revision", "attribute[PLMEntity.V_Name]", "attribute[Title]"};

   public final Map<String, Map<String, String>> objects = new HashMap<>();
   public final Map<String, Integer> validation = new HashMap<>();
   public final Map<String, String> rpeValues = new HashMap<>();
   public final List<String> notices = new ArrayList<>();

   /**
    * Adds an object from a line id|validation result|type.kindOf|name|revision|V_Name|Title
    */
   public void addObject(String line)
   {
      String[] fields = line.split("\\|", -1);
      Map<String, String> values = new HashMap<>();
      for (int i = 0; i < SELECTS.length; i++)
         values.put(SELECTS[i], fields[i + 2]);
      objects.put(fields[0], values);
      validation.put(fields[0], Integer.valueOf(fields[1]));
   }

   public Context getSession()
   {
      return this;
   }

   public Locale getLocale()
   {
      return Locale.getDefault();
   }
}
