// Stand-in for the PLM server's command class, not the server's code: runs "notice" and
// "print bus ... select ... dump" on the objects that the Context holds.
package com.matrixone.apps.domain.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import matrix.db.Context;
import matrix.util.MatrixException;

public class MqlUtil
{
   public static String mqlCommand(Context context, String command, String[] args) throws MatrixException
   {
      List<String> words = new ArrayList<>();
      for (String word : command.split(" "))
         words.add(word.matches("\\$\\d+") ? args[Integer.parseInt(word.substring(1)) - 1] : word);
      int count = words.size();

      if (count == 2 && words.get(0).equals("notice"))
      {
         // This stub stores the notice text in the Context's list, while the server's notice
         // command shows it to the user.
         context.notices.add(words.get(1));
         return "";
      }
      if (count > 5 && words.get(0).equals("print") && words.get(1).equals("bus") && words.get(3).equals("select")
            && words.get(count - 2).equals("dump") && context.objects.containsKey(words.get(2)))
      {
         Map<String, String> values = context.objects.get(words.get(2));
         return words.subList(4, count - 2).stream().map(select -> values.getOrDefault(select, ""))
            .collect(Collectors.joining(words.get(count - 1)));
      }
      throw new MatrixException("Cannot run: " + command);
   }
}
