/*
 * Immutable record of a user's id, online status and custom text, with equality based on the id
 * and status.
 */
package com.bravodex.fsp;

public class FspUserInfo {
	
	/**
	 * Values used for the status field.
	 */
	public static final int FSP_USER_STATUS_OFFLINE = 0;
	public static final int FSP_USER_STATUS_ONLINE = 1;

	private String userId;
	private int status;
	private String customInfo;
	
	public FspUserInfo (String strUserId, int nStatus, String strCustomInfo)
	{
		this.userId = strUserId;
		this.status = nStatus;
		this.customInfo = strCustomInfo;
	}
	
	public String getUserId() {
		return userId;
	}

	public int getStatus() {
		return status;
	}

	public String getCustomInfo() {
		return customInfo;
	}
	
	@Override
	public boolean equals (Object obj)
	{
		if (obj == null)
	        return false;
		
		if (this == obj)
			return true;
		
		if (!(obj instanceof FspUserInfo))
	        return false;  
		
		FspUserInfo userInfo = (FspUserInfo)obj;
	    // customInfo is ignored, so records that differ only there are equal; userId must be
	    // non-null.
	    return this.status == userInfo.status && 
	        			this.userId.equals(userInfo.userId);
	}
	
	@Override
	public int hashCode () {
		// Hashing the id alone stays consistent with equals, because equal records share an id.
		return this.userId.hashCode ();
	}
	
	@Override
	public String toString ()
	{
		return "{userId='" + userId + "', status=" + status
				+ "', customInfo=" + customInfo + "}";
	}
}
