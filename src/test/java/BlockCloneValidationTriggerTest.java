/*
 * Checks the clone trigger against the stub Context. Each test loads object lines (id|validation
 * result|type.kindOf|name|revision|V_Name|Title), sets the command RPE value, runs the trigger,
 * then compares its return codes and the notices it recorded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.Collections;

import matrix.db.Context;

import org.junit.Test;

public class BlockCloneValidationTriggerTest
{
   private static final String NOTICE = " cannot be cloned: this operation is not supported for it.";

   private final Context context = new Context();

   /**
    * A new trigger is built per call, but the one context keeps its notices, so notices from
    * several calls in a test pile up in call order.
    */
   private int trigger(String command, String id) throws Exception
   {
      context.rpeValues.put("IPMLCommandName", command);
      String args[] = {id};
      return new BlockCloneValidationTrigger_mxJPO(context, args).IsValidForCloning(context, args);
   }

   @Test
   public void blocksCloneOfInvalidObjectWithNotice() throws Exception
   {
      // A validation result of 1 fails, and for a PLMEntity the notice uses V_Name "Bracket", not
      // the Title.
      context.addObject("p1|1|PLMEntity|prd-1|A.1|Bracket|Title");
      assertNotEquals(0, trigger("Clone", "p1"));
      assertEquals(Arrays.asList("Bracket A.1" + NOTICE), context.notices);
   }

   @Test
   public void passesOtherCommandAndValidObject() throws Exception
   {
      context.addObject("p1|1|PLMEntity|prd-1|A.1|Bracket|");
      context.addObject("p2|0|PLMEntity|prd-2|A.1|Shaft|");
      assertEquals(0, trigger("Copy", "p1"));
      assertEquals(0, trigger("Clone", "p2"));
      assertEquals(Collections.emptyList(), context.notices);
   }

   @Test
   public void namesOtherKindsByTitleElseName() throws Exception
   {
      context.addObject("d1|1|DOCUMENTS|DOC-1|B|VName|Guide");
      // V_Name and Title are both empty, so the notice falls back to the name DOC-2.
      context.addObject("d2|1|DOCUMENTS|DOC-2|C||");
      trigger("Clone", "d1");
      trigger("Clone", "d2");
      assertEquals(Arrays.asList("Guide B" + NOTICE, "DOC-2 C" + NOTICE), context.notices);
   }
}
