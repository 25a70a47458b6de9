// Does the PLM server's part of a clone and no more. Arguments: a command name and a file of
// object lines id|validation result|type.kindOf|name|revision|V_Name|Title.

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import matrix.db.Context;

public class TriggerHost
{
   public static void main(String args[]) throws Exception
   {
      Context context = new Context();
      List<String> lines = Files.readAllLines(Paths.get(args[1]));
      for (String line : lines)
         context.addObject(line);
      context.rpeValues.put("IPMLCommandName", args[0]);

      for (String line : lines)
      {
         String[] triggerArgs = {line.substring(0, line.indexOf('|'))};
         int result = new BlockCloneValidationTrigger_mxJPO(context, triggerArgs).IsValidForCloning(context, triggerArgs);
         System.out.println(triggerArgs[0] + " " + (result == 0 ? "passes" : "blocked"));
      }
      for (String notice : context.notices)
         System.out.println("notice: " + notice);
   }
}
