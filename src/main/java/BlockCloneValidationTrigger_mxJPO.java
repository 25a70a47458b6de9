/*
 * Asks a validation service whether an object may be cloned and returns its code, keeping a
 * non-zero code only when the running command, read from a global RPE value, is Clone. In that
 * case it sends the user a localized notice naming the object. The notice step reads the object's
 * type, name, revision, V_Name attribute and Title in one pipe-delimited MQL print and picks a
 * display name from them. Exceptions in either step are caught, so the trigger returns whatever
 * code it held when one was thrown.
 */
import com.dassault_systemes.BlockV5RepCloning.BlockCloneValidationServices;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.PropertyUtil;

import matrix.db.Context;
import matrix.util.MatrixException;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class BlockCloneValidationTrigger_mxJPO
{
   private static final XLogger _log = XLoggerFactory.getXLogger(BlockCloneValidationTrigger_mxJPO.class);

   public BlockCloneValidationTrigger_mxJPO (Context context, String args[]) throws Exception
   {
   }
   
   /**
    * Returns 0 to let the operation go on, or the service's non-zero code to block it; args[0]
    * must hold the object id used for the notice.
    */
   public int IsValidForCloning(Context context, String args[])
   {
       int intValue = 0;

       try
       {
    	   intValue = BlockCloneValidationServices.IsValidForCloning(context, args);
    	        	  
           // A non-zero value means the object is not valid for cloning
    	   if (0 != intValue)
    	   {
    	       // Check which command is running
    	       String strCmdName = PropertyUtil.getGlobalRPEValue(context, "IPMLCommandName");
    	       _log.trace("BlockCloneValidationTrigger_mxJPO::IsValidForCloning - IPMLCommandName = " + strCmdName);
    	       
    	       // Block only when called from the Clone command
    		   if (false == strCmdName.equalsIgnoreCase("Clone"))
    		   {
    		      // Outside the Clone command an invalid object is still let through.
    		      intValue = 0; // allows cloning
    		   }

    	       // Checked again because the line above may have reset the code to 0.
    	       if (0 != intValue)
    	          SendNotice(context, args[0], "UnsupportedOperation.Diagnostic");

    	       _log.trace("BlockCloneValidationTrigger_mxJPO::IsValidForCloning - oReturnVal = " + Integer.toString(intValue));
    	   }
       }
 	   catch (Exception ex)
       {
		  // The exception is swallowed, so the result stays as it was, for example 0 if the
		  // service call itself threw.
		  ex.printStackTrace();
       }

       return intValue;
   }
   
   /**
    * Send a notice to the user that the object cannot be cloned
    * @param context is the context of the user
    * @param strObjId is the object id of the object the notice is about
    * @param strMsg is the resource key of the message to send
    */
   private void SendNotice(Context context, String strObjId, String strMsg)
   {
       try
       {
 	      // The template comes from the string resource bundle in the session locale, and its {0}
 	      // placeholder is filled in further down.
 	      String strErrorMsg = EnoviaResourceBundle.getProperty(context, "emxVPLMJProductAuthoringStringResource", context.getSession().getLocale(), strMsg);

		  String sDelimiter = "|";
		  String busSelectType     = "type.kindOf";
		  String busSelectName     = "name";
		  String busSelectRevision = "revision";
		  String busSelectVName    = "attribute[" +
             PropertyUtil.getSchemaProperty(context,"attribute_PLMEntity.V_Name") + "]";
		  String busSelectTName    = "attribute[Title]";

		  String sValues = MqlUtil.mqlCommand(context,
		         "print bus $1 select $2 $3 $4 $5 $6 dump $7",
                 new String[] {strObjId, busSelectType, busSelectName, busSelectRevision, busSelectVName, busSelectTName, sDelimiter});

		  // Output without a delimiter can't be split into fields, so no notice is sent.
		  int iFirstBar = sValues.trim().indexOf (sDelimiter);

		  // no stream to parse for attribute values
		  if (iFirstBar == -1)
		  {
          	 _log.debug("SendNotice - Internal ERROR");
          	 return;
          }		  

	      int iSecondBar  = sValues.indexOf (sDelimiter, iFirstBar  + 1);
	      int iThirdBar   = sValues.indexOf (sDelimiter, iSecondBar + 1);
	      int iFourthBar  = sValues.indexOf (sDelimiter, iThirdBar  + 1);
	      // Fields follow the select order, and Title is everything after the fourth bar, so
	      // "Part|P1|A||Bracket" gives type Part, name P1, revision A, an empty V_Name and Title
	      // Bracket.
	      String strType     = sValues.substring (0         , iFirstBar );
	      String strName     = sValues.substring (iFirstBar  + 1, iSecondBar );
	      String strRevision = sValues.substring (iSecondBar + 1, iThirdBar );
	      String strVName    = sValues.substring (iThirdBar  + 1, iFourthBar );
	      String strTName    = sValues.substring (iFourthBar  + 1);
	      
	      String strNoticeMsg = "";
	      // Types whose kindOf contains PLMEntity are shown by V_Name; others by Title, or by name
	      // when Title is empty, and the revision is always appended, so the example above yields
	      // "Bracket A".
	      if (strType.indexOf ("PLMEntity") != -1)
	         strNoticeMsg = strErrorMsg.replace("{0}", strVName + " " + strRevision);
	      else if (strTName.equals(""))
             strNoticeMsg = strErrorMsg.replace("{0}", strName + " " + strRevision);
	      else 
	         strNoticeMsg = strErrorMsg.replace("{0}", strTName + " " + strRevision);
 	      	
	      MqlUtil.mqlCommand(context, "notice $1", new String[] {strNoticeMsg});
	      _log.trace("BlockCloneValidationTrigger_mxJPO::SendNotice - mqlCommand has just sent the message " + strNoticeMsg);

 	   }
 	   catch (MatrixException me1)
 	   {
 		  // Failures are only logged, so a failed notice never changes the trigger's result.
 		  _log.catching(me1);
 	   }
 	   catch (Exception ex)
 	   {
 		  _log.catching(ex);
 	   }
   }
}
