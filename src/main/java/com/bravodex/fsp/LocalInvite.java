/*
 * Pairs an error code with an invite id, compared and hashed as a value.
 */
package com.bravodex.fsp;

public class LocalInvite {
	
	private int errCode;
	private int inviteId;
	
	public LocalInvite (int err, int id)
	{
		this.errCode = err;
		this.inviteId = id;
	}
	
	public LocalInvite (VideoProfile videoProfile)
	{
		this.errCode = errCode;
		this.inviteId = inviteId;
	}
	
	public int getErrCode ()
	{
		return this.errCode;
	}
	
	public int getInviteId ()
	{
		return this.inviteId;
	}
	
	@Override
	public boolean equals (Object o)
	{
		 if (o == null) 
		 {
			 return false;
		 }
		    
		 if (this == o) 
		 {
			return true;
		 }
		    
		 if (o instanceof LocalInvite) 
		 {
			LocalInvite curInfo = (LocalInvite) o;
			// Both fields must match for two invites to be equal.
			return this.inviteId == curInfo.inviteId && this.errCode == curInfo.errCode;
		 }
		    
		 return false;
	}
	
	@Override
	public int hashCode () {
		// Combines both fields, so errCode 2 and inviteId 5 give 67; equal invites hash alike.
		return 31 * this.errCode + this.inviteId;
	}
	
	@Override
	public String toString () {
		return "errCode:" + this.errCode + ", inviteId:" + this.inviteId;
	}
}
