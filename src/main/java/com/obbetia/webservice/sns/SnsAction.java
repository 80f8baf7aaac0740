/*
 * Client for the SNS action endpoint: each call method forwards its remote method name and
 * arguments in order to the inherited callFunc and returns the reply as a String. main resolves an
 * entry point for a host from its list and prints one get_coo_user_info result.
 */
package com.obbetia.webservice.sns;

import com.obbetia.webservice.EntryPoint;
import com.obbetia.webservice.RemoteClient;

import java.util.HashMap;
import java.util.Map;

public class SnsAction extends RemoteClient {
    public SnsAction() {
        super("http://obbetia.com/sns/sns_action", null);
    }

    public SnsAction(IAsyncCallbackListener asyncCallbackListener) {
        super("http://obbetia.com/sns/sns_action", asyncCallbackListener);
    }

    /**
     * Unlike the other two constructors, this one passes a resolved entry along with the endpoint
     * and false, and sets no callback listener.
     */
    public SnsAction(String entry) {
        super(entry, "http://obbetia.com/sns/sns_action", false);
    }
    public String get_coo_user_info(String u_id,int coo_id){
    	return callFunc("get_coo_user_info",u_id,coo_id).toString();
    }

	    public String publish(
	    		String u_id,
	    		String content,
	    		String type,
	    		String res,
	    		int exist_thumbnail,
	    		String cooids,
	    		int hide){
	    	// Seven arguments go to callFunc in declared order, with exist_thumbnail and hide as
	    	// ints, and the reply is turned into a String.
	    	return callFunc("publish",u_id,content,type,res,exist_thumbnail,cooids,hide).toString();
	    }
public static void main(String args[]){
		String[] arr = {
			"203.0.113.1",	
			"203.0.113.2",
			"203.0.113.3",
			"203.0.113.4",		
			"203.0.113.5",
			"203.0.113.6",
			"203.0.113.7",
			"203.0.113.8",
			};
		
		Map<String,Integer> m = new HashMap<String,Integer>();
 		m.put("skycloud", 0);
 		m.put("sina", 1);
 		m.put("qq", 1);
 		for (int k=0;k<1;k++){
 		String entry = EntryPoint.getEntryPoint(arr[k]);
			SnsAction sa = new SnsAction(entry);

		 				System.out.println(arr[k]);
		 	
		 	System.out.println("get_coo_user_info:"+sa.get_coo_user_info("0",1));

 		System.out.println();
 		}
 		}
}
